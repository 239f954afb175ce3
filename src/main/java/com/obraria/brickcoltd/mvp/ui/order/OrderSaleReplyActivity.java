/*
 * Screen for replying to an after-sales order: the user types a description, optionally attaches
 * pictures and one video, and submits them with the order id passed in the launch intent. On start
 * it asks the presenter for temporary storage credentials, which getAliyunStsTokenAdminShow keeps
 * in three fields. Media picked in either picker come back in onActivityResult and are uploaded
 * with those credentials. The uploaded URLs collect in uploadList and uploadListVideo, which the
 * add and delete callbacks edit before refreshing the two grids. Submitting puts the URLs into the
 * request map, and on success the screen finishes with result 1111.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOrderSaleReplyComponent;
import com.obraria.brickcoltd.mvp.contract.OrderSaleReplyContract;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.ReplyOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.mvp.presenter.OrderSaleReplyPresenter;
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
 * MVP view for OrderSaleReplyPresenter; the presenter is set through the component built in
 * setupActivityComponent and answers through getAliyunStsTokenAdminShow and
 * replyOrderSalesAfterInfoShow.
 */
public class OrderSaleReplyActivity extends MyBaseActivity<OrderSaleReplyPresenter> implements OrderSaleReplyContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    @BindView(R.id.rlv_video)
    RecyclerView rlvVideo;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.rlv_picture)
    RecyclerView rlvPicture;
    @BindView(R.id.ll_reply_edit)
    LinearLayout llReplyEdit;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_input_num)
    TextView tvInputNum;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private OrderSalePicAdapter adapter;
    /**
     * Picker results waiting to be uploaded as pictures; each upload callback replaces it with a
     * new empty list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Uploaded picture URLs in display order; they feed the picture grid, the gallery preview and
     * the comma-joined img_list field.
     */
    private List<String> uploadList = new ArrayList<>();
    private OrderSaleVideoAdapter videoAdapter;
    /**
     * Picker result for the video upload, rebuilt on every video pick.
     */
    private List<LocalMedia> selectListVideo = new ArrayList<>();
    /**
     * Uploaded video URLs; only index 0 is submitted or played, and the video adapter's maximum is
     * set to 1.
     */
    private List<String> uploadListVideo = new ArrayList<>();
    /**
     * Temporary upload credentials; they stay null until getAliyunStsTokenAdminShow receives error
     * code 0, and each upload passes the values held at that moment.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Cap on pictures; the picker is opened for maxSelectNum minus the pictures already uploaded,
     * e.g. 9 - 3 = 6.
     */
    private int maxSelectNum = 9;
    /**
     * Both pickers return under request code 188, so onActivityResult reads this flag to tell a
     * video result from a picture result.
     */
    private boolean isVideo = false;
    /**
     * After-sales order id from the launch intent, sent with the reply and with each upload.
     */
    private String saleAfterId = "";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and injects it, which sets
        // mPresenter.
        DaggerOrderSaleReplyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Starts this screen with the order id under the extra key sales_after_id, the same key
     * initData reads back.
     */
    public static void getDef(Context context,String id){
        Intent intent = new Intent();
        intent.setClass(context, OrderSaleReplyActivity.class);
        intent.putExtra("sales_after_id", id);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_sale_reply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets isInitBar to false on the launch intent before the status-bar setup; onResume
        // repeats both steps.
        getIntent().putExtra("isInitBar", false);
        // Requests dark status-bar text; ImmersionBar uses the 0.2 alpha for the bar where dark
        // text is not supported.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.reply));
        saleAfterId = getIntent().getStringExtra("sales_after_id");
        // getUpdateInfo starts the credential request whose reply fills accessKeyId,
        // accessKeySecret and securityToken.
        initUpdate();
        getUpdateInfo();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyOrderSalesAfterInfo();
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text dims the button to 40% and makes it unclickable. This check uses the
                // raw length, so text of only spaces enables the button and is caught later by the
                // trim in replyOrderSalesAfterInfo.
                if (s.length() == 0) {
                    tvSure.setClickable(false);
                    tvSure.setAlpha(0.4f);
                } else {
                    tvSure.setClickable(true);
                    tvSure.setAlpha(1);
                }
                // Shows the raw length against 200, e.g. 57 characters shows 57/200.
                tvInputNum.setText(s.length()+"/200");
            }
        });
    }

    /**
     * Requests temporary storage credentials for the stored user id; the reply arrives in
     * getAliyunStsTokenAdminShow.
     */
    private void getUpdateInfo(){
        Map<String,String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        mPresenter.getAliyunStsTokenAdmin(map);
    }
    /**
     * 回复售后单请求
     */
    private void replyOrderSalesAfterInfo() {
        // Trimmed text: input of three spaces becomes empty and ends the method at the empty check
        // below, showing the reply_tip toast before any request is made.
        String describe = etInput.getText().toString().trim();
        String videoUrl ="";
        String imgUrl ="";
        // Only the first uploaded video is sent.
        if (uploadListVideo.size()>0) {
            videoUrl =  uploadListVideo.get(0);
        }
        String strPicUrls = "";
        // Builds the list with a leading comma, e.g. [a, b] gives ",a,b", which the next step
        // trims to "a,b"; an empty list leaves "" and img_list is left out.
        if (uploadList.size() > 0) {
            for (int i = 0; i < uploadList.size(); i++) {
                strPicUrls+="," + uploadList.get(i);
            }
        }
        if (strPicUrls.startsWith(",")){
            strPicUrls = strPicUrls.substring(1);
        }
        // Removes the snapshot query suffix if present so the plain video URL is posted; a URL
        // without it is unchanged.
        videoUrl = videoUrl.replace("?x-oss-process=video/snapshot,t_1000,m_fast","");
        imgUrl = strPicUrls;
        if (TextUtils.isEmpty(describe)){
            RxToast.showToast(getResources().getString(R.string.reply_tip));
            return;
        }
        // user_id, sales_after_id and describe are always sent; video_url and img_list only when
        // non-empty.
        Map<String,String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        map.put("sales_after_id",saleAfterId);
        map.put("describe",describe);
        if (!TextUtils.isEmpty(videoUrl)) {
            map.put("video_url", videoUrl);
        }
        if (!TextUtils.isEmpty(imgUrl)){
            map.put("img_list",imgUrl);
        }
        // The presenter's reply lands in replyOrderSalesAfterInfoShow.
        mPresenter.replyOrderSalesAfterInfo(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status-bar setup from initData each time the screen returns to the
        // foreground.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initUpdate() {
        //图片上传
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Four-column vertical grid for uploaded pictures.
        rlvPicture.setLayoutManager(manager);
        adapter = new OrderSalePicAdapter(this, new OrderSalePicAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Opens the image picker for the remaining room, e.g. 9 allowed with 3 uploaded
                // gives 6.
                picSelect(PictureMimeType.ofImage(), maxSelectNum, uploadList.size());
            }
        });
        adapter.setList(uploadList);
        adapter.setSelectMax(maxSelectNum);
        rlvPicture.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderSalePicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A local list, separate from the field of the same name. It wraps each uploaded
                // URL as a LocalMedia path so the gallery can page through all pictures, starting
                // at the tapped position.
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < uploadList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(uploadList.get(i));
                    selectList.add(localMedia);
                }
                PictureGalleryActivity.getDef(OrderSaleReplyActivity.this,position,selectList);
            }

            @Override
            public void onDelClick(int position) {
                // Edits uploadList directly, then refreshes the grid.
                uploadList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        //视频上传
        FullyGridLayoutManager managerVideo = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rlvVideo.setLayoutManager(managerVideo);
        videoAdapter = new OrderSaleVideoAdapter(this, new OrderSaleVideoAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                videoSelect();
            }
        });
        videoAdapter.setList(uploadListVideo);
        // At most one video.
        videoAdapter.setSelectMax(1);
        rlvVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OrderSaleVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Plays index 0 whatever position was tapped, which matches the one-video limit;
                // the snapshot suffix is removed first.
                String videoHomeUrl = uploadListVideo.get(0);
                videoHomeUrl = videoHomeUrl.replace("?x-oss-process=video/snapshot,t_1000,m_fast", "");
                VideoActivity.getDef(OrderSaleReplyActivity.this, videoHomeUrl);
            }

            @Override
            public void onDelClick(int position) {
                // Once the video is removed, uploadListVideo is empty, so a reply sent afterwards
                // carries no video_url.
                uploadListVideo.remove(position);
                videoAdapter.notifyDataSetChanged();
            }
        });

        RxPermissions rxPermissions = new RxPermissions(this);
        // Asks for storage write permission; if granted, it clears the picker's cached image
        // files, otherwise it shows the picture_jurisdiction toast; errors and completion are
        // ignored.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        if (aBoolean) {
                            // 权限通过
                            PictureFileUtils.deleteCacheDirFile(OrderSaleReplyActivity.this.getApplicationContext(), PictureMimeType.ofImage());
                        } else {
                            Toast.makeText(OrderSaleReplyActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 选择图片
     *
     * @param type
     */
    private void picSelect(int type, int selectMax, int listSize) {
        // Marks the pending result as pictures before launching, because onActivityResult branches
        // on this flag.
        isVideo = false;
        // The result returns through onActivityResult under request code 188, the same code
        // videoSelect uses.
        PictureSelector.create(OrderSaleReplyActivity.this)
                .openGallery(type)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(selectMax - listSize)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .imageFormat(".png")
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressQuality(50)// 图片压缩后输出质量
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoMinSecond(3)//限制视频最小时长
                .videoMaxSecond(0)//限制视频最大时长
                .recordVideoSecond(30)//视频秒数录制 默认60s int
                .forResult(188); //结果回调onActivityResult code

    }

    /**
     * 选择视频
     */
    private void videoSelect() {
        // Marks the pending result as video, so onActivityResult checks the size and uploads it as
        // a video.
        isVideo = true;
        // Single-selection video picker; recording may run up to 1200 seconds, and the size limit
        // is checked only after selection, in onActivityResult.
        PictureSelector.create(OrderSaleReplyActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)//最大视频数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .imageFormat(".png")// 照片保存格式
                .enableCrop(false)//关闭裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .videoMinSecond(0)//限制视频最小时长
                .minimumCompressSize(150)// 小于150kb的图片不压缩
                .videoQuality(1)// 视频录制质量 0 or 1
                .recordVideoSecond(1200)//视频秒数录制 默认60s
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers return under 188, so isVideo chooses the branch below.
        switch (requestCode) {
            case 188:
                // One callback object per result. Picture success appends all URLs to uploadList,
                // video success appends one URL to uploadListVideo, and failure only shows the
                // message. Each closes the loading dialog and posts its view work with
                // runOnUiThread.
                AliyunUploadFile aliyunUploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                    @Override
                    public void UploadSuccess(List<String> picUrls) {
                        LoadingUtil.closeDialog();
                        // Clears the pending picks so the next picture result starts from an empty
                        // list.
                        selectList = new ArrayList<>();
                        uploadList.addAll(picUrls);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setList(uploadList);
                            }
                        });
                    }

                    @Override
                    public void UploadVideoSuccess(String newUrl) {
                        LoadingUtil.closeDialog();
                        selectListVideo = new ArrayList<>();
                        uploadListVideo.add(newUrl);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoAdapter.setList(uploadListVideo);
                            }
                        });
                    }
                    @Override
                    public void Uploaddefeated(String Uploaddefeated) {
                        LoadingUtil.closeDialog();
                        // Only the picture pick list is cleared on failure; the video list is
                        // rebuilt on every video pick anyway.
                        selectList = new ArrayList<>();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RxToast.showToast(Uploaddefeated);
                            }
                        });
                    }
                });
                if (isVideo) {
                    List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(data);
                    if (videoList != null && videoList.size() != 0) {
                        // 1024 * 1024 * 1024 = 1,073,741,824; a larger reported size shows
                        // select_video_max and nothing is uploaded.
                        if (videoList.get(0).getSize() > 1024 * 1024 * 1024) {
                            RxToast.showToast(getResources().getString(R.string.select_video_max));
                        } else {
                            // The uploading dialog is shown only when data is present.
                            if (data != null) {
                                LoadingUtil.createLoadingDialog(OrderSaleReplyActivity.this, getResources().getString(R.string.uploading));
                            }
                            selectListVideo = new ArrayList<>();
                            selectListVideo.addAll(PictureSelector.obtainMultipleResult(data));
                            // Uploads the one selected video with the current credentials, tagged
                            // with the order id.
                            aliyunUploadFile.UploadFile(OrderSaleReplyActivity.this, accessKeyId, accessKeySecret, securityToken, "https://oss-cn-shanghai.aliyuncs.com/", "yetimall", selectListVideo, saleAfterId, isVideo, 2);
                        }
                    }
                } else {
                    if (data != null) {
                        LoadingUtil.createLoadingDialog(OrderSaleReplyActivity.this, getResources().getString(R.string.uploading));
                    }
                    // Unlike the video branch, this appends to selectList. It is reset after each
                    // upload, successful or failed.
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    // Passes false for the video flag, to match this picture branch.
                    aliyunUploadFile.UploadFile(OrderSaleReplyActivity.this, accessKeyId, accessKeySecret, securityToken, "https://oss-cn-shanghai.aliyuncs.com/", "yetimall", selectList, saleAfterId, false, 2);
                }
                break;
        }
    }

    @Override
    public void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean getAliyunStsTokenAdminBean) {
        // Error code 0 stores the three credential parts; any other code shows the server's error
        // text and keeps the earlier values.
        if (getAliyunStsTokenAdminBean.getErrorCode() == 0) {
            accessKeyId = getAliyunStsTokenAdminBean.getData().getAccessKeyId();
            accessKeySecret = getAliyunStsTokenAdminBean.getData().getAccessKeySecret();
            securityToken = getAliyunStsTokenAdminBean.getData().getSecurityToken();
        } else {
            RxToast.showToast(getAliyunStsTokenAdminBean.getErrorInfo());
        }
    }

    @Override
    public void replyOrderSalesAfterInfoShow(ReplyOrderSalesAfterInfoBean replyOrderSalesAfterInfoBean) {
        // The server message is shown in every case; only error code 0 returns result code 1111 to
        // the caller and closes the screen.
        RxToast.showToast(replyOrderSalesAfterInfoBean.getErrorInfo());
        if (replyOrderSalesAfterInfoBean.getErrorCode()==0){
            setResult(1111);
            finish();
        }
    }
}
