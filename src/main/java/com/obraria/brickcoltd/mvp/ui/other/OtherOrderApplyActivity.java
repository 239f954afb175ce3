/*
 * Collects an after-sales application for an order from another sales channel: an order number,
 * one order screenshot, up to nine problem pictures, one video, a reason type and a description.
 * On start it asks the presenter for temporary upload credentials. Every media pick goes through
 * PictureSelector with request code 188 and comes back to onActivityResult, which uploads the
 * files through AliyunUploadFile and appends the returned URLs to the list behind the matching
 * grid adapter. The flags isVideo and isOrderImage are set just before a picker opens and decide
 * which list receives the result. Reason types load on the first tap of the type row and are
 * chosen in a popup, which also sets whether pictures and video are required; apply checks every
 * field and submits through the presenter.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import android.Manifest;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOtherOrderApplyComponent;
import com.obraria.brickcoltd.mvp.contract.OtherOrderApplyContract;
import com.obraria.brickcoltd.mvp.model.entity.AddSalesAfterOtherInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterOtherTypeListBean;
import com.obraria.brickcoltd.mvp.presenter.OtherOrderApplyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.PictureGalleryActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSalePicAdapter;
import com.obraria.brickcoltd.mvp.ui.order.OrderSaleVideoAdapter;
import com.obraria.brickcoltd.mvp.ui.order.VideoActivity;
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
 * Implements the contract's View, so the presenter reports its three network replies to the
 * ...Show callbacks below; mPresenter is filled by the Dagger injection in setupActivityComponent.
 */
public class OtherOrderApplyActivity extends MyBaseActivity<OtherOrderApplyPresenter> implements OtherOrderApplyContract.View {
    /**
     * Grid of uploaded problem pictures, backed by uploadList and capped at maxSelectNum.
     */
    @BindView(R.id.rlv_picture)
    MyRecyclerView rlvPicture;
    @BindView(R.id.rlv_video)
    MyRecyclerView rlvVideo;
    /**
     * Holds the order number; apply refuses to submit while it is blank after trimming.
     */
    @BindView(R.id.et_buy_type)
    EditText etBuyType;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Grid for the single order screenshot, backed by orderUploadList; apply always requires one
     * entry here.
     */
    @BindView(R.id.rlv_order_picture)
    MyRecyclerView rlvOrderPicture;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des_num)
    TextView tvDesNum;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_buy_type)
    LinearLayout llBuyType;
    /**
     * Marker made visible by the popup's confirm button when the chosen reason type requires
     * pictures; tvVideoMust below does the same for video.
     */
    @BindView(R.id.tv_image_must)
    TextView tvImageMust;
    @BindView(R.id.tv_video_must)
    TextView tvVideoMust;
    /**
     * Index into typeList of the chosen reason type, or -1 while none is chosen; apply rejects -1,
     * and initPop passes the value in as the preselected row.
     */
    private int reasonType = -1;
    /**
     * Both flags are set only when a reason type is confirmed in the popup, and stay false until
     * then, so pictures and video are optional before a type is picked.
     */
    private boolean isImgMust = false;
    private boolean isVideoMust = false;

    /**
     * Left empty; upload progress is shown through LoadingUtil dialogs instead.
     */
    @Override
    public void hideLoading() {

    }

    /**
     * Handles the results of both pickers. It builds an uploader whose callbacks route the
     * returned URLs into the right list, then uploads the picked files, choosing the video,
     * order-screenshot or problem-picture path from the flags set when the picker was opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code that both picSelect and videoSelect pass to forResult, so every
        // picker result arrives here.
        if (requestCode == 188) {
            // The success callbacks post adapter refreshes through runOnUiThread, so the grids are
            // redrawn on the main thread whichever thread the uploader reports from.
            AliyunUploadFile aliyunUploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                @Override
                public void UploadSuccess(List<String> urlList) {
                    // isOrderImage still holds the value set by the add-tile click that opened the
                    // picker, which sends the URLs to the order-screenshot list.
                    if (isOrderImage) {
                        LoadingUtil.closeDialog();
                        // The local selection is replaced after a successful upload; the next pick
                        // is added to this list and the whole list is uploaded, so keeping the old
                        // entries would upload earlier files again.
                        orderSelectList = new ArrayList<>();
                        // URLs are appended, so pictures uploaded earlier stay. The adapter is
                        // handed the same list object that apply and the delete handler read.
                        orderUploadList.addAll(urlList);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                orderAdapter.setList(orderUploadList);
                            }
                        });
                    } else {
                        LoadingUtil.closeDialog();
                        selectList = new ArrayList<>();
                        uploadList.addAll(urlList);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setList(uploadList);
                            }
                        });
                    }
                }

                @Override
                public void UploadVideoSuccess(String url) {
                    LoadingUtil.closeDialog();
                    // Clears the local video pick and appends its URL; with the video cap of 1 the
                    // list holds at most the one uploaded video.
                    selectListVideo = new ArrayList<>();
                    uploadListVideo.add(url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoAdapter.setList(uploadListVideo);
                        }
                    });
                }

                @Override
                public void Uploaddefeated(String url) {
                    LoadingUtil.closeDialog();
                    orderSelectList = new ArrayList<>();
                    selectList = new ArrayList<>();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RxToast.showToast(url);
                        }
                    });
                }
            });

            // isVideo is true only when videoSelect opened the picker; picSelect resets it to
            // false.
            if (isVideo) {
                List<LocalMedia> selectVideoList = PictureSelector.obtainMultipleResult(data);
                if (selectVideoList == null || selectVideoList.size() == 0) {
                    return;
                }
                // 1024 * 1024 * 1024 is 1,073,741,824 bytes (1 GiB). Only the first item is
                // checked because the video picker runs in single-selection mode.
                if (selectVideoList.get(0).getSize() > 1024 * 1024 * 1024) {
                    RxToast.showToast(getResources().getString(R.string.select_video_max));
                } else {
                    // The loading dialog opens only when result data came back; the upload
                    // callbacks close it.
                    if (data != null) {
                        LoadingUtil.createLoadingDialog(this,
                                getResources().getString(R.string.uploading));
                    }
                    // Starts from a fresh list, so only this pick is uploaded.
                    selectListVideo = new ArrayList<>();
                    selectListVideo.addAll(PictureSelector.obtainMultipleResult(data));
                    // The three credentials come from getAliyunStsTokenAdminShow, so an upload
                    // relies on that reply having arrived first. isVideo is passed as the video
                    // flag.
                    aliyunUploadFile.UploadFile(this,
                            accessKeyId,
                            accessKeySecret,
                            securityToken,
                            "https://oss-cn-shanghai.aliyuncs.com/",
                            "yetimall",
                            selectListVideo,
                            "otherOrderSale",
                            isVideo, 2);
                }
            } else {
                // Picture results open the loading dialog under the same condition as the video
                // path.
                if (data != null) {
                    LoadingUtil.createLoadingDialog(this,
                            getResources().getString(R.string.uploading));
                }
                // Chooses the target list from the flag set by whichever grid's add tile was
                // tapped.
                if (isOrderImage) {
                    orderSelectList.addAll(PictureSelector.obtainMultipleResult(data));
                    // Uploads the order-screenshot picks with the video flag false; the URLs
                    // return through UploadSuccess.
                    aliyunUploadFile.UploadFile(this,
                            accessKeyId,
                            accessKeySecret,
                            securityToken,
                            "https://oss-cn-shanghai.aliyuncs.com/",
                            "yetimall",
                            orderSelectList,
                            "otherOrderSale",
                            false, 2);
                } else {
                    // New problem-picture picks join selectList, which was emptied after the last
                    // upload, so only the new files are sent.
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    aliyunUploadFile.UploadFile(this,
                            accessKeyId,
                            accessKeySecret,
                            securityToken,
                            "https://oss-cn-shanghai.aliyuncs.com/",
                            "yetimall",
                            selectList,
                            "otherOrderSale",
                            false, 2);
                }
            }
        }
    }

    /**
     * 注入dagger2
     *
     * @param appComponent
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the generated component with this activity as the view and injects it; this fills
        // the mPresenter that every request below goes through.
        DaggerOtherOrderApplyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * 初始化View
     *
     * @param savedInstanceState
     * @return
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource for the base class to show.
        return R.layout.activity_other_order_apply;
    }

    private OrderSalePicAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<String> uploadList = new ArrayList<>();

    private OrderSalePicAdapter orderAdapter;
    private List<LocalMedia> orderSelectList = new ArrayList<>();
    private List<String> orderUploadList = new ArrayList<>();

    private int maxSelectNum = 9;

    private OrderSaleVideoAdapter videoAdapter;
    private List<LocalMedia> selectListVideo = new ArrayList<>();
    private List<String> uploadListVideo = new ArrayList<>();

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    private boolean isVideo = false;
    private boolean isOrderImage = false;

    private List<GetSalesAfterOtherTypeListBean.DataBean> typeList = new ArrayList<>();

    /**
     * 初始化Data
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets isInitBar to false on the intent and sets up the status bar with dark icons here;
        // onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        tvTitle.setText(getResources().getString(R.string.shenqing_shouhou));

        // Credentials are requested before the grids are wired, so the reply can arrive before the
        // user picks media; initUpdate also asks for the storage permission.
        getUpdateInfo();
        initUpdate();

        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, e.g. a 57-character description reads
                // "57/200".
                String substring = s.toString();
                tvDesNum.setText(substring.length() + "/" + 200);
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });

        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reason types are fetched on the first tap, and getSalesAfterOtherTypeListShow
                // opens the popup when they arrive; later taps reuse the cached list. If the
                // server returns an empty list, every tap fetches again.
                if (typeList.size() == 0) {
                    getReason();
                } else {
                    initPop(llType);
                }
            }
        });

    }


    /**
     * Sends an empty parameter map; the reply comes back through getSalesAfterOtherTypeListShow.
     */
    private void getReason() {
        HashMap<String, String> params = new HashMap<>();
        mPresenter.getSalesAfterOtherTypeList(params);
    }

    /**
     * Sends the stored user_id; the reply comes back through getAliyunStsTokenAdminShow.
     */
    private void getUpdateInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getAliyunStsTokenAdmin(params);
    }

    /**
     * Wires the three four-column grids (order screenshot, problem pictures, video) to their URL
     * lists and pickers, then requests the storage permission.
     */
    private void initUpdate() {
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        rlvOrderPicture.setLayoutManager(layoutManager);
        orderAdapter = new OrderSalePicAdapter(this, new OrderSalePicAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
//                　点击添加图片跳转
                isOrderImage = true;
                // Marks the next result as an order screenshot and opens the image picker; its cap
                // is 1 minus the current count, so 1 while the list is empty.
                picSelect(PictureMimeType.ofImage(), 1, orderUploadList.size());
            }
        });
        // The adapter shares orderUploadList itself, so later additions and removals show after
        // each refresh.
        orderAdapter.setList(orderUploadList);
        orderAdapter.setSelectMax(1);
        rlvOrderPicture.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OrderSalePicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
//                点击图片放大预览查看
                List<LocalMedia> listLocalMedia = new ArrayList<>();
                for (int i = 0; i < orderUploadList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(orderUploadList.get(i));
                    listLocalMedia.add(media);
                }

                PictureGalleryActivity.getDef(OtherOrderApplyActivity.this, position, listLocalMedia);
            }

            @Override
            public void onDelClick(int position) {
//                点击删除按钮
                orderUploadList.remove(position);
                orderAdapter.notifyDataSetChanged();
            }
        });


        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        rlvPicture.setLayoutManager(manager);
        adapter = new OrderSalePicAdapter(this, new OrderSalePicAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
//                　点击添加图片跳转
                isOrderImage = false;
                // The picker cap is 9 minus the pictures already uploaded, e.g. 3 uploaded allows
                // 6 more.
                picSelect(PictureMimeType.ofImage(), maxSelectNum, uploadList.size());
            }
        });
        adapter.setList(uploadList);
        // Passes the nine-picture cap to the adapter, matching the picker cap above.
        adapter.setSelectMax(maxSelectNum);
        rlvPicture.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderSalePicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
//                点击图片放大预览查看
                List<LocalMedia> listLocalMedia = new ArrayList<>();
                for (int i = 0; i < uploadList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(uploadList.get(i));
                    listLocalMedia.add(media);
                }

                PictureGalleryActivity.getDef(OtherOrderApplyActivity.this, position, listLocalMedia);
            }

            @Override
            public void onDelClick(int position) {
//                点击删除按钮
                uploadList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });

        FullyGridLayoutManager managerVideo = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        rlvVideo.setLayoutManager(managerVideo);
        videoAdapter = new OrderSaleVideoAdapter(this, new OrderSaleVideoAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Opens the single-video picker; it does not change isOrderImage, which the video
                // result path never reads.
                videoSelect();
            }
        });
        videoAdapter.setList(uploadListVideo);
        // The video grid is capped at one entry.
        videoAdapter.setSelectMax(1);
        rlvVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OrderSaleVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // At most one video is held, so index 0 is played whatever position was tapped;
                // the snapshot query suffix is stripped, if present, so the video itself is
                // opened.
                String s = uploadListVideo.get(0).replace("?x-oss-process=video/snapshot,t_1000,m_fast", "");
                VideoActivity.getDef(OtherOrderApplyActivity.this, s);
            }

            @Override
            public void onDelClick(int position) {
//                点击删除按钮
                uploadListVideo.remove(position);
                videoAdapter.notifyDataSetChanged();
            }
        });
        requestPermissions();

    }

    /**
     * Opens the image picker with isVideo cleared, so the result takes the picture path in
     * onActivityResult. The maxSelectNum parameter shadows the field, and the picker allows
     * maxSelectNum minus selectNum more picks.
     */
    private void picSelect(int def, int maxSelectNum, int selectNum) {
        isVideo = false;
        PictureSelector.create(this).openGallery(def)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum - selectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageFormat(".png")//选择预览格式，默认为.jpg
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(50)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb不压缩
                .videoMinSecond(3)// 显示多少秒以内的视频or音频也可适用
                .videoMaxSecond(0)// 显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(30)//视频秒数录制
                .forResult(188);
    }

    /**
     * Opens the picker in video mode for exactly one file and sets isVideo, so onActivityResult
     * takes the size check and video upload path.
     */
    private void videoSelect() {
        isVideo = true;
        PictureSelector.create(this).openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine
                        .createGlideEngine())
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(1)// 视频最大选择数量
                .minSelectNum(1)// 视频最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageFormat(".png")//选择预览格式，默认为.jpg
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .videoMinSecond(0)
                .minimumCompressSize(150)
                .videoQuality(1)// 视频录制质量 0 or 1
                .recordVideoSecond(1200)
                .forResult(188);
    }

    /**
     * Requests write access to external storage. When granted, it clears PictureSelector's cached
     * image files; when denied, it shows a toast. Errors are ignored.
     */
    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(getApplicationContext(), PictureMimeType.ofImage());
                } else {
                    Toast.makeText(OtherOrderApplyActivity.this,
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

    /*  提交申请*/
    private void apply() {
        // Checks the fields in a fixed order: order number, reason type, order screenshot,
        // required video, required pictures, description. The first failure shows a toast and
        // stops the submission.
        String orderNum = etBuyType.getText().toString().trim();
        if (TextUtils.isEmpty(orderNum)) {
            RxToast.showToast(getResources().getString(R.string.input_order_num));
            return;
        }
        if (reasonType == -1) {
            RxToast.showToast(getResources().getString(R.string.select_return_type));
            return;
        }
        // Joins the URLs with commas by adding a comma before each one and then dropping the
        // leading comma, e.g. [a, b] gives ",a,b" and then "a,b"; an empty list stays "".
        String orderImg = "";
        if (orderUploadList.size() > 0) {
            for (int i = 0; i < orderUploadList.size(); i++) {
                orderImg = orderImg + "," + orderUploadList.get(i);
            }
        }
        if (orderImg.startsWith(",")) {
            orderImg = orderImg.substring(1);
        }
        String des = etDes.getText().toString().trim();
        String video = "";
        // Only the first video is sent, which matches the one-video cap.
        if (uploadListVideo.size() > 0) {
            video = uploadListVideo.get(0);
        }

        // Strips the snapshot query suffix; with no video the string stays empty, and the later
        // emptiness checks rely on that.
        String videoUrl = video.replace("?x-oss-process=video/snapshot,t_1000,m_fast", "");
        String imgs = "";
        if (uploadList.size() > 0) {
            for (int i = 0; i < uploadList.size(); i++) {
                imgs = imgs + "," + uploadList.get(i);
            }
        }

        if (imgs.startsWith(",")) {
            imgs = imgs.substring(1);
        }

        // The order screenshot is required for every reason type, unlike the picture and video
        // checks below.
        if (TextUtils.isEmpty(orderImg)) {
            RxToast.showToast(getResources().getString(R.string.upload_img_first));
            return;
        }

        // Runs only when the confirmed reason type marked video as required.
        if (isVideoMust) {
            //当前类型为必填视频
            if (TextUtils.isEmpty(videoUrl)) {
                RxToast.showToast(getResources().getString(R.string.upload_a_video));
                return;
            }
        }
        // Runs only when the confirmed reason type marked pictures as required; otherwise the
        // problem pictures are optional.
        if (isImgMust) {
            //当前类型为必填图片
            if (TextUtils.isEmpty(imgs)) {
                RxToast.showToast(getResources().getString(R.string.upload_a_picture));
                return;
            }
        }

        if (TextUtils.isEmpty(des)) {
            RxToast.showToast(getResources().getString(R.string.describe_the_issue));
            return;
        }
        // Builds the request. platform is a fixed literal, and sky_type carries the chosen type's
        // title rather than its index; reasonType is valid here because the checks above rejected
        // -1.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        params.put("platform", "微店");
        params.put("order_img", orderImg);
        params.put("order_num", orderNum);
        params.put("sky_describe", des);
        params.put("sky_type", String.valueOf(typeList.get(reasonType).getTitle()));

        // The video and picture fields are added only when non-empty, so the request omits them
        // instead of sending blanks.
        if (!TextUtils.isEmpty(videoUrl)) {
            params.put("sky_video_url", videoUrl);
        }

        if (!TextUtils.isEmpty(imgs)) {
            params.put("img_list", imgs);
        }

        // The server reply comes back through addSalesAfterOtherInfoShow.
        mPresenter.addSalesAfterOtherInfo(params);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status-bar setup, so it is applied again when the user returns from the
        // picker, gallery or video screen.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Left empty, like hideLoading.
     */
    @Override
    public void showLoading() {
    }


    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws on a null message before the snackbar is shown.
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
        // Lets the presenter close the screen.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields after super.onCreate has run.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void getSalesAfterOtherTypeListShow(GetSalesAfterOtherTypeListBean bean) {
        // An error code of 0 means success: the types are cached and the popup opens at once.
        // Otherwise the server's error text is shown and typeList keeps its previous contents.
        if (bean.getErrorCode() == 0) {
            typeList = bean.getData();
            initPop(llType);
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void addSalesAfterOtherInfoShow(AddSalesAfterOtherInfoBean bean) {
        // The server message is shown in both cases. On success the caller receives result code
        // 10001 and the screen closes, which keeps the user from submitting the same form twice.
        RxToast.showToast(bean.getErrorInfo());
        if (bean.getErrorCode() == 0) {
            setResult(10001);
            finish();
        }
    }

    @Override
    public void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean bean) {
        // Stores the three credentials that every later upload passes to AliyunUploadFile; on
        // failure they keep their earlier values.
        if (bean.getErrorCode() == 0) {
            accessKeyId = bean.getData().getAccessKeyId();
            accessKeySecret = bean.getData().getAccessKeySecret();
            securityToken = bean.getData().getSecurityToken();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Builds a new full-screen, focusable popup on every call and shows it at the bottom of the
     * anchor view. The row selection is written to reasonType only on confirm, so closing the
     * popup any other way keeps the earlier choice.
     */
    private void initPop(View addressView) {
        /*获取showPpPwindow布局*/
        View showPpPwindowView = View.inflate(this, R.layout.view_order_sale_apply_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(showPpPwindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Outside touches are off, but the popup fills the screen, and taps on its root layout
        // dismiss it through the listener below.
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = showPpPwindowView.findViewById(R.id.ll_all);
        ImageView imgClose = (ImageView) showPpPwindowView.findViewById(R.id.iv_close);
        ListViewChangeView lv = (ListViewChangeView) showPpPwindowView.findViewById(R.id.lv_reason);
        TextView tvSure = (TextView) showPpPwindowView.findViewById(R.id.tv_sure);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });

        // The list adapter reads the cached typeList, so row positions match the indices stored in
        // reasonType.
        OtherOrderApplyAdapter areaAdapter = new OtherOrderApplyAdapter(OtherOrderApplyActivity.this, typeList);
        // Highlights the earlier choice, or nothing when reasonType is -1.
        areaAdapter.setSelectPos(reasonType);
        lv.setAdapter(areaAdapter);
        areaAdapter.notifyDataSetChanged();
        lv.invalidate();

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the adapter's highlighted row; -1 means nothing was picked, which shows a
                // toast and leaves the popup open.
                reasonType = areaAdapter.getSelectPos();
                if (reasonType != -1) {
                    tvType.setText(typeList.get(reasonType).getTitle());
                    // A nonzero flag on the chosen type makes pictures or video required. The
                    // markers below follow the flags, and apply enforces them.
                    isImgMust = (typeList.get(reasonType).getIs_must_image() != 0);
                    isVideoMust = (typeList.get(reasonType).getIs_must_video() != 0);

                    if (isVideoMust) {
                        tvVideoMust.setVisibility(View.VISIBLE);
                    } else {
                        tvVideoMust.setVisibility(View.GONE);
                    }
                    if (isImgMust) {
                        tvImageMust.setVisibility(View.VISIBLE);
                    } else {
                        tvImageMust.setVisibility(View.GONE);
                    }

                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast(getResources().getString(R.string.select_return_type));
                }
            }
        });

        // A tap on the root layout dismisses the popup without changing the chosen type.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });

        /*显示效果*/
        mShowPopWindow.showAtLocation(addressView, Gravity.BOTTOM, 0, 0);

    }


}
