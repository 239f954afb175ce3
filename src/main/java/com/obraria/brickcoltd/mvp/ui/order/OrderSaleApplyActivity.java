/*
 * Lets a user file an after-sales request for one order: choose a reason type from a server list,
 * write a description with a live character count, attach up to nine pictures and one video, then
 * submit. initData asks the presenter for temporary upload credentials at start. Media picked in
 * the gallery returns in onActivityResult, is uploaded with those credentials, and the returned
 * URLs land in uploadList or uploadListVideo, which the two grid adapters display. The reason list
 * is fetched on the first tap and cached in typeList; choosing an entry sets reasonType and
 * whether pictures or video are required, which addOrderSalesAfterInfo checks before sending.
 * Presenter replies arrive through the three *Show callbacks.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.base.baselibrary.view.MyRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOrderSaleApplyComponent;
import com.obraria.brickcoltd.mvp.contract.OrderSaleApplyContract;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterTypeListNBean;
import com.obraria.brickcoltd.mvp.presenter.OrderSaleApplyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.PictureGalleryActivity;
import com.obraria.brickcoltd.utils.AliyunUploadFile;
import com.obraria.brickcoltd.utils.GlideEngine;
import com.obraria.brickcoltd.utils.LoadingUtil;
import com.obraria.brickcoltd.weight.FullyGridLayoutManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The View side of the contract: the presenter in mPresenter, set through the members injector,
 * calls back into the *Show methods and the base view methods below.
 */
public class OrderSaleApplyActivity extends MyBaseActivity<OrderSaleApplyPresenter> implements OrderSaleApplyContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.tv_des_num)
    TextView tvDesNum;
    @BindView(R.id.rlv_picture)
    MyRecyclerView rlvPicture;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rlv_video)
    MyRecyclerView rlvVideo;

    /**
     * Local images for the pending upload; reset after each upload attempt so only the newest pick
     * is sent.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Remote URLs of uploaded pictures; the picture adapter holds this same list, so removing an
     * entry and notifying updates the grid. It is also the source of img_list on submit.
     */
    private List<String> uploadList = new ArrayList<>();
    /**
     * Local video pick for the pending upload, rebuilt on each video result.
     */
    private List<LocalMedia> selectListVideo = new ArrayList<>();
    /**
     * Uploaded video URLs; the adapter is capped at one, and only the first entry is played or
     * sent.
     */
    private List<String> uploadListVideo = new ArrayList<>();

    /**
     * Picture cap; each gallery open offers only the slots still free.
     */
    private int maxSelectNum = 9;
    /**
     * Both pickers return under request code 188, so this flag, set when a picker opens, is what
     * onActivityResult uses to tell a video result from an image one.
     */
    private boolean isVideo = false;

    private OrderSalePicAdapter adapter;
    private String orderId = "";//订单id
    /**
     * Index into typeList of the chosen reason, or -1 while none is chosen; submit stops at -1.
     */
    private int reasonType = -1;
    /**
     * Empty until the first tap on the type row triggers a fetch; after that, taps only show the
     * popup.
     */
    private List<GetSalesAfterTypeListNBean.DataBean> typeList = new ArrayList<>();

    private OrderSaleVideoAdapter videoAdapter;
    @BindView(R.id.tv_video_must)
    TextView tvVideoMust;
    @BindView(R.id.tv_image_must)
    TextView tvImageMust;
    /**
     * Set from the chosen reason's is_must flags; they show the required markers and gate
     * submission.
     */
    private boolean isVideoMust = false;
    private boolean isImgMust = false;

    /**
     * Builds the component with this activity as the view and injects it, which is how mPresenter
     * gets its value.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderSaleApplyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_sale_apply;
    }

    /**
     * Starts this screen for one order; initData reads the id back under the same "orderId" key.
     */
    public static void getDef(Context context, String orderId) {
        Intent intent = new Intent();
        intent.setClass(context, OrderSaleApplyActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the isInitBar extra to false and sets up the status bar with dark icons; onResume
        // repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();

        orderId = getIntent().getStringExtra("orderId");
        tvTitle.setText(getResources().getString(R.string.shenqing_shouhou));

        //初始化上传图片
        initUpdate();
        //获取上传凭证
        getUpdateInfo();
        //文本框
        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Shows the current length over 200; for example, 37 characters shows 37/200.
                tvDesNum.setText(str.length() + "/200");
            }
        });
        //选择退货类型
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list means the types are not fetched yet; the fetch reply opens the
                // popup itself in getSalesAfterTypeListNShow, so this branch shows nothing
                // directly.
                if(typeList.size() ==0){
                    //获取类型
                    getSalesAfterTypeListN();
                }else{
                    //弹窗
                    initPop(llType);
                }
            }
        });
        //提交
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addOrderSalesAfterInfo();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the status-bar setup each time the screen returns to the foreground, such as
        // after the picker or gallery closes.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
    }

    /**
     * Asks for the reason types for this order; the answer arrives in getSalesAfterTypeListNShow.
     */
    private void getSalesAfterTypeListN(){
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        mPresenter.getSalesAfterTypeListN(map);
    }

    /**
     * Checks, in this order, that a reason is chosen, a required video exists, required pictures
     * exist and the trimmed description is not empty; the first failure shows a toast and stops,
     * otherwise the form goes to the presenter.
     */
    private void addOrderSalesAfterInfo(){
        if(reasonType == -1){
            RxToast.showToast(getResources().getString(R.string.select_return_type));
            return;
        }
        String des = etDes.getText().toString().trim();
        String videoUrl = "";
        String imgUrl = "";
        if(uploadListVideo.size() > 0 ){
            videoUrl = uploadListVideo.get(0);
        }
        // Removes the snapshot query suffix, if present, so the plain video URL is sent; a URL
        // without it is unchanged.
        videoUrl = videoUrl.replace("?x-oss-process=video/snapshot,t_1000,m_fast","");
        if(uploadList.size() > 0 ){
            // Joins the URLs with commas: ["a","b"] builds ",a,b", and the leading comma is then
            // cut to give "a,b".
            for(int i = 0;i<uploadList.size();i++){
                imgUrl = imgUrl + "," + uploadList.get(i);
            }
            if(imgUrl.startsWith(",")){
                imgUrl = imgUrl.substring(1);
            }
        }
        if(isVideoMust && TextUtils.isEmpty(videoUrl) ){
            RxToast.showToast(getResources().getString(R.string.upload_a_video));
            return;
        }
        if(isImgMust && TextUtils.isEmpty(imgUrl) ){
            RxToast.showToast(getResources().getString(R.string.upload_a_picture));
            return;
        }
        if(TextUtils.isEmpty(des)){
            RxToast.showToast(getResources().getString(R.string.describe_the_issue));
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The user id is read from shared preferences.
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        map.put("order_id", orderId);
        // The type is sent as the chosen entry's title, not its index.
        map.put("sky_type",  String.valueOf(typeList.get(reasonType).getTitle()));
        map.put("sky_describe", des);
        // Optional media fields are added only when present, so a request with no video carries no
        // sky_video_url key.
        if(!TextUtils.isEmpty(videoUrl)){
            map.put("sky_video_url", videoUrl);
        }
        if(!TextUtils.isEmpty(imgUrl)){
            map.put("img_list", imgUrl);
        }
        mPresenter.addOrderSalesAfterInfo(map);
    }

    /**
     * Requests the upload credentials once at start; getAliyunStsTokenAdminShow stores them in the
     * three fields below, and every upload in onActivityResult passes them on.
     */
    private void getUpdateInfo(){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        mPresenter.getAliyunStsTokenAdmin(map);
    }

    /**
     * Null until a successful credential reply; an upload before then receives null values.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    //上传图片
    private void initUpdate() {
        // Sets up two four-column grids, one for pictures and one for video; each adapter shares
        // its list object with this activity, so list edits plus notifyDataSetChanged redraw the
        // grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(OrderSaleApplyActivity.this, 4, 1, false);
        rlvPicture.setLayoutManager(manager);
        adapter = new OrderSalePicAdapter(OrderSaleApplyActivity.this, new OrderSalePicAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {

                // Passes the remaining slots: with 9 allowed and 3 uploaded, the picker lets 6
                // more be chosen.
                picSelect(PictureMimeType.ofImage(), maxSelectNum, uploadList.size());
            }
        });
        adapter.setList(uploadList);
        adapter.setSelectMax(maxSelectNum);
        rlvPicture.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderSalePicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Wraps each uploaded URL as a LocalMedia path so the gallery screen can page
                // through the remote pictures, opening at the tapped position.
                List<LocalMedia> selectListPhoto = new ArrayList<>();
                for(int i = 0;i<uploadList.size();i++ ){
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(uploadList.get(i) );
                    selectListPhoto.add(localMedia);
                }
                PictureGalleryActivity.getDef(OrderSaleApplyActivity.this,position,selectListPhoto);
            }

            @Override
            public void onDelClick(int position) {
                uploadList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });


        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(OrderSaleApplyActivity.this, 4, 1, false);
        rlvVideo.setLayoutManager(manager1);
        videoAdapter = new OrderSaleVideoAdapter(OrderSaleApplyActivity.this, new OrderSaleVideoAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                videoSelect();
            }
        });
        videoAdapter.setList(uploadListVideo);
        videoAdapter.setSelectMax(1);
        rlvVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OrderSaleVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Always plays the first video whatever the position, since the adapter allows
                // only one.
                String videoUrl= uploadListVideo.get(0);
                videoUrl = videoUrl.replace("?x-oss-process=video/snapshot,t_1000,m_fast","");
                VideoActivity.getDef(OrderSaleApplyActivity.this,videoUrl);
            }

            @Override
            public void onDelClick(int position) {
                uploadListVideo.remove(position);
                videoAdapter.notifyDataSetChanged();
            }
        });

        // Requests storage write permission; when it is granted, the picker's cached image files
        // are deleted, otherwise a toast is shown.
        new RxPermissions(OrderSaleApplyActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {

                    PictureFileUtils.deleteCacheDirFile(getApplicationContext(), PictureMimeType.ofImage());
                } else {
                    Toast.makeText(OrderSaleApplyActivity.this,
                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    //打开相册
    private void picSelect(int num,int max,int g){
        // Opens a multi-select image picker for max minus g items, where g is the number already
        // uploaded, with camera, compression at quality 50 and GIFs allowed; isVideo false routes
        // the result to the image branch.
        isVideo = false;
        PictureSelector.create(OrderSaleApplyActivity.this)
                .openGallery(num)
                .loadImageEngine(GlideEngine.createGlideEngine())

                .maxSelectNum(max-g)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".png")
                .enableCrop(false)
                .compress(true)
                .compressQuality(50)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .videoMinSecond(3)
                .videoMaxSecond(0)
                .recordVideoSecond(30)
                .forResult(188);
    }


    private void videoSelect(){
        // Opens a single-item video picker with camera recording; isVideo true routes the shared
        // request code 188 to the video branch.
        isVideo = true;
        PictureSelector.create(OrderSaleApplyActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".png")
                .enableCrop(false)
                .compress(true)

                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .videoMinSecond(0)
                .minimumCompressSize(150)
                .videoQuality(1)
                .recordVideoSecond(1200)
                .forResult(188);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Rejects a null message before showing it in a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results, request code 188, are handled here.
        if (requestCode != 188) {
            return;
        }
        switch (requestCode) {
            case 188:
                // The uploader's callbacks close the loading dialog; successes append the returned
                // URLs to the upload lists and refresh the adapters through runOnUiThread.
                AliyunUploadFile aliyunUploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                    @Override
                    public void UploadSuccess(List<String> list) {
                        LoadingUtil.closeDialog();
                        selectList = new ArrayList<>();
                        uploadList.addAll(list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setList(uploadList);
                            }
                        });

                    }

                    @Override
                    public void UploadVideoSuccess(String videoURL) {
                        LoadingUtil.closeDialog();
                        selectListVideo = new ArrayList<>();
                        uploadListVideo.add(videoURL);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoAdapter.setList(uploadListVideo);
                            }
                        });
                    }

                    // A failed upload closes the dialog, shows the message and drops the picks.
                    @Override
                    public void Uploaddefeated(String localPath) {
                        LoadingUtil.closeDialog();
                        selectList = new ArrayList<>();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RxToast.showToast(localPath);
                            }
                        });
                    }
                });



                if(isVideo){
                    List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);//选择后取得地址和参数
                    // A cancelled or empty pick ends here without an upload.
                    if(selectMedia==null || selectMedia.size() == 0){
                        return;
                    }
                    long size = selectMedia.get(0).getSize();
                    // Rejects videos above 1024*1024*1024 bytes, that is 1 GiB, by the size the
                    // picker reports.
                    if(size > 1024*1024*1024){
                        RxToast.showToast(getResources().getString(R.string.select_video_max));
                        return;
                    }
                    // The loading dialog is shown only when result data is present.
                    if (data != null) {
                        LoadingUtil.createLoadingDialog(this,getResources().getString(R.string.uploading));
                    }
                    selectListVideo = new ArrayList<LocalMedia>();
                    selectListVideo.addAll(PictureSelector.obtainMultipleResult(data));//选择后取得地址和参数
                    // Uploads the video with the stored credentials and the order id; success
                    // arrives in UploadVideoSuccess.
                    aliyunUploadFile.UploadFile(OrderSaleApplyActivity.this,accessKeyId, accessKeySecret,securityToken,"https://oss-cn-shanghai.aliyuncs.com/", "yetimall", selectListVideo,orderId,isVideo,2);
                }else{
                    if (data != null) {
                        LoadingUtil.createLoadingDialog(this,getResources().getString(R.string.uploading));
                    }
                    // Without a reset, any earlier local images still in selectList would be
                    // uploaded again; it is cleared after every upload, failed or not.
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));//选择后取得地址和参数
                    // Image uploads always pass false for the video flag; success arrives in
                    // UploadSuccess with the list of URLs.
                    aliyunUploadFile.UploadFile(OrderSaleApplyActivity.this, accessKeyId, accessKeySecret,securityToken,"https://oss-cn-shanghai.aliyuncs.com/", "yetimall", selectList,orderId,false,2);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean bean) {
        // On error code 0 stores the three credentials; otherwise shows the server's text, and the
        // fields keep their earlier values.
        if(bean.getErrorCode() ==0 ){
            accessKeyId = bean.getData().getAccessKeyId();
            accessKeySecret = bean.getData().getAccessKeySecret();
            securityToken = bean.getData().getSecurityToken();
        }else{
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void getSalesAfterTypeListNShow(GetSalesAfterTypeListNBean bean) {
        if(bean.getErrorCode() ==0 ){
            // Caches the list so later taps skip the fetch, then opens the popup.
            typeList = bean.getData();
            //弹窗
            initPop(llType);
        }else{
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void addOrderSalesAfterInfoShow(AddOrderSalesAfterInfoBean bean) {
        // The server message is shown either way; on success the caller receives result code 10001
        // and the screen closes.
        RxToast.showToast(bean.getErrorInfo());
        if(bean.getErrorCode() ==0 ){
            setResult(10001);
            finish();
        }
    }


    /**
     * Shows a full-screen focusable popup at the bottom listing typeList, with the current
     * reasonType preselected; the close icon and the llAll view dismiss it without changing the
     * choice, and confirm copies the adapter's selection into reasonType.
     */
    private void initPop(View mViewLanguage){
        View inflate = View.inflate(this, R.layout.view_order_sale_apply_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = (LinearLayout)inflate.findViewById(R.id.ll_all);
        ImageView ivClose = (ImageView)inflate.findViewById(R.id.iv_close);
        ListViewChangeView lvReason = (ListViewChangeView)inflate.findViewById(R.id.lv_reason);
        TextView tvSure = (TextView) inflate.findViewById(R.id.tv_sure);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        OrderSaleApplyAdapter adapter = new OrderSaleApplyAdapter(OrderSaleApplyActivity.this,typeList);
        adapter.setSelectPos(reasonType);
        lvReason.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvReason.invalidate();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reasonType = adapter.getSelectPos();
                if(reasonType != -1){
                    tvType.setText(typeList.get(reasonType).getTitle());
                    // A non-zero is_must flag marks pictures or video as required, which shows its
                    // marker and makes submit demand an upload.
                    isImgMust = (typeList.get(reasonType).getIs_must_image() !=0 );
                    isVideoMust = (typeList.get(reasonType).getIs_must_video() !=0 );
                    if(isVideoMust){
                        tvVideoMust.setVisibility(View.VISIBLE);
                    }else{
                        tvVideoMust.setVisibility(View.GONE);
                    }
                    if(isImgMust){
                        tvImageMust.setVisibility(View.VISIBLE);
                    }else{
                        tvImageMust.setVisibility(View.GONE);
                    }
                    mShowPopWindow.dismiss();
                }else{
                    // Confirming with nothing selected keeps the popup open and asks for a choice.
                    RxToast.showToast(getResources().getString(R.string.select_return_type));
                }
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(mViewLanguage, Gravity.BOTTOM,0,0);//在底部显示

    }


}
