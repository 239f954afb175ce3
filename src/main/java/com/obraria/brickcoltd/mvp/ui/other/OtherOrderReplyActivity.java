/*
 * Lets the user write a text reply to one after-sales record and attach up to nine images and one
 * video before sending it. On start, initData reads the record id from the intent, builds the two
 * media grids and asks the presenter for temporary upload credentials, which
 * getAliyunStsTokenAdminShow stores. Picking media opens PictureSelector. onActivityResult then
 * hands the chosen files to AliyunUploadFile, and its success callbacks append the returned URLs
 * to uploadList or uploadListVideo. Submitting joins those URLs and the trimmed text into one
 * request map for the presenter. A successful response sets result 1111 and closes the screen.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import android.Manifest;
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
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOtherOrderReplyComponent;
import com.obraria.brickcoltd.mvp.contract.OtherOrderReplyContract;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.ReplySalesAfterOtherInfoBean;
import com.obraria.brickcoltd.mvp.presenter.OtherOrderReplyPresenter;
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
 *类描述:售后回复
 */
public class OtherOrderReplyActivity extends MyBaseActivity<OtherOrderReplyPresenter> implements OtherOrderReplyContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_picture)
    RecyclerView rlvPicture;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.rlv_video)
    RecyclerView rlvVideo;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ll_reply_edit)
    LinearLayout llReplyEdit;
    @BindView(R.id.tv_input_num)
    TextView tvInputNum;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;

    /**
     * Remote URLs of uploaded images. Upload callbacks append to it, the grid's delete button
     * removes from it, and on submit it is joined comma-separated into img_list.
     */
    private List<String> uploadList = new ArrayList<>();
    /**
     * Remote URL of the uploaded video. The grid allows one entry, and only the first entry is
     * ever sent or played.
     */
    private List<String> uploadListVideo = new ArrayList<>();
    private OrderSalePicAdapter adapter;
    /**
     * Local files picked in the gallery and handed to the uploader. Each is replaced with a new
     * empty list once its upload succeeds.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectListVideo = new ArrayList<>();
    /**
     * Cap on attached images. The image picker opens with this cap minus the number already
     * uploaded.
     */
    private int maxSelectNum = 9;
    /**
     * Temporary upload credentials filled by getAliyunStsTokenAdminShow. They stay null until a
     * response with error code 0 arrives.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private OrderSaleVideoAdapter videoAdapter;
    /**
     * Set just before either picker opens. Both pickers return with request code 188, so
     * onActivityResult reads this flag to choose the video or image path.
     */
    private boolean isVideo = false;
    /**
     * After-sales record id from the sales_after_id extra. It is sent with the reply and passed to
     * every upload.
     */
    private String saleAfterId = "";

    /**
     * Builds the Dagger component with this activity as the view and injects the presenter that
     * getUpdateInfo and the submit path call.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerOtherOrderReplyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the launching intent's isInitBar extra to false and applies dark status-bar icons
        // directly. onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.reply));
        // Null when the extra is absent, which replaces the empty default.
        saleAfterId = getIntent().getStringExtra("sales_after_id");
        initUpdate();
        // Credentials are requested once here and nothing later requests them again.
        getUpdateInfo();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyOrderSalesAfterInfo();
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button starts out clickable; it dims and stops responding only after the
                // text becomes empty, for example when the user types and then deletes everything.
                // Whitespace-only text still enables it, so replyOrderSalesAfterInfo repeats the
                // empty check after trimming.
                if (editable.length() == 0) {
                    tvSure.setClickable(false);
                    tvSure.setAlpha(0.4f);
                }else {
                    tvSure.setClickable(true);
                    tvSure.setAlpha(1.0f);
                }
                // Shows the live count against 200, for example 37/200. This listener does not cut
                // longer text.
                tvInputNum.setText(editable.length() + "/200");
            }
        });
    }

    /**
     * Sends the stored user id to the presenter. The answer arrives in getAliyunStsTokenAdminShow.
     */
    private void getUpdateInfo() {
        Map<String, String> mapUser = new HashMap<>();
        mapUser.put("user_id", RxSPTool.getString(OtherOrderReplyActivity.this, "user_id"));
        mPresenter.getAliyunStsTokenAdmin(mapUser);
    }

    /**
     * Builds the reply request from the current text and the uploaded URLs. If the trimmed text is
     * empty, it shows a toast and sends nothing.
     */
    private void replyOrderSalesAfterInfo() {
        String describe = etInput.getText().toString().trim();
        String video = "";
        // Only the first video URL is used.
        if (uploadListVideo.size() > 0) {
            video = uploadListVideo.get(0);
        }
        // Strips the snapshot query suffix so the plain video URL is sent. A string without the
        // suffix, including the empty one, is left unchanged.
        video = video.replace("?x-oss-process=video/snapshot,t_1000,m_fast", "");
        String pic = "";
        if (uploadList.size() > 0) {
            // Each URL gets a leading comma, and the first comma is dropped below. For example,
            // [a, b] gives ",a,b" and then "a,b". With no images, pic stays empty.
            for (int i = 0; i < uploadList.size(); i++) {
                pic += "," + uploadList.get(i);
            }
        }
        if (pic.startsWith(",")) {
            pic = pic.substring(1);
        }
        // The text check runs after the URL joining, so an empty reply is rejected even when media
        // is attached.
        if (TextUtils.isEmpty(describe)) {
            RxToast.showToast(getResources().getString(R.string.reply_tip));
            return;
        }

        Map<String, String> mapUser = new HashMap<>();
        mapUser.put("user_id", RxSPTool.getString(OtherOrderReplyActivity.this, "user_id"));
        mapUser.put("sales_after_id", saleAfterId);
        mapUser.put("describe", describe);
        // video_url and img_list are added only when non-empty. A text-only reply therefore
        // carries just user_id, sales_after_id and describe.
        if (!TextUtils.isEmpty(video)) {
            mapUser.put("video_url", video);
        }
        if (!TextUtils.isEmpty(pic)) {
            mapUser.put("img_list", pic);
        }
        // The outcome comes back through replySalesAfterOtherInfoShow.
        mPresenter.replySalesAfterOtherInfo(mapUser);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the status-bar style every time the activity returns to the foreground, for
        // example after the picker, gallery or video screen closes.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Sets up the image and video grids and wires their add, view and delete callbacks. It then
     * asks for storage permission so the picker's image cache can be cleared.
     */
    private void initUpdate() {
        // Four columns per row; the video grid uses the same layout.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(OtherOrderReplyActivity.this, 4, GridLayoutManager.VERTICAL, false);
        rlvPicture.setLayoutManager(layoutManager);
        adapter = new OrderSalePicAdapter(this, new OrderSalePicAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Passes the remaining room: with 3 images already uploaded, the picker opens for
                // at most 9 - 3 = 6.
                picSelect(PictureMimeType.ofImage(), maxSelectNum, uploadList.size());
            }
        });
        adapter.setList(uploadList);
        adapter.setSelectMax(maxSelectNum);
        rlvPicture.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderSalePicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A local list, separate from the selectList field. It wraps each uploaded URL in
                // a LocalMedia path so the gallery can page through them, starting at the tapped
                // position.
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < uploadList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(uploadList.get(i));
                    selectList.add(localMedia);
                }
                PictureGalleryActivity.getDef(OtherOrderReplyActivity.this,position,selectList);
            }

            @Override
            public void onDelClick(int position) {
                // Removes the URL from the list that is submitted, so a deleted image is not sent.
                // notifyDataSetChanged then redraws the grid.
                uploadList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        //视频
        FullyGridLayoutManager layoutManagerVideo = new FullyGridLayoutManager(OtherOrderReplyActivity.this, 4, GridLayoutManager.VERTICAL, false);
        rlvVideo.setLayoutManager(layoutManagerVideo);
        videoAdapter = new OrderSaleVideoAdapter(this, new OrderSaleVideoAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                videoSelect();
            }
        });
        videoAdapter.setList(uploadListVideo);
        // Limits the video grid to one entry, matching the single-choice video picker.
        videoAdapter.setSelectMax(1);
        rlvVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OrderSaleVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Plays the first video whatever position was tapped, after stripping the snapshot
                // suffix as the submit path does.
                String url = uploadListVideo.get(0);
                url = url.replace("?x-oss-process=video/snapshot,t_1000,m_fast","");
                VideoActivity.getDef(OtherOrderReplyActivity.this,url);
            }

            @Override
            public void onDelClick(int position) {

                uploadListVideo.remove(position);
                videoAdapter.notifyDataSetChanged();
            }
        });

        // When permission is granted, deletes PictureSelector's cached image files; when denied,
        // only a toast is shown. The error and completion callbacks do nothing.
        RxPermissions permissions = new RxPermissions(OtherOrderReplyActivity.this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {

            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(getApplicationContext(), PictureMimeType.ofImage());
                } else {
                    Toast.makeText(OtherOrderReplyActivity.this,
                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            public void onError(Throwable e) {

            }

            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    /**
     * Opens the image picker in multi-select mode with the camera button, compression at quality
     * 50 and no cropping. The maxSelectNum parameter shadows the field, so the caller's value is
     * the one used.
     */
    private void picSelect(int faceType, int maxSelectNum, int selectSize) {
        // Cleared before the picker opens so the result goes to the image upload branch.
        isVideo = false;
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                .openGallery(faceType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(maxSelectNum - selectSize)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg PictureMimeType.PNG or PictureMimeType.JPEG
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressQuality(50)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(100)// 小于multiple_iamge_size kb的图片不压缩
                .videoMinSecond(3)// 显示多少秒以内的视频 int
                .videoMaxSecond(0)// 显示多少秒以内的视频 int
                .recordVideoSecond(30);// 视频秒数录制 int
        // Request code 188 is shared with videoSelect.
        pictureSelectionModel.forResult(188);
    }

    /**
     * Opens a single-choice video picker with high video quality and camera recording of up to
     * 1200 seconds.
     */
    private void videoSelect() {
        // Sends the next picker result to the video branch.
        isVideo = true;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_default_style) //主题样式设置
                .maxSelectNum(1)// 最大视频选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg PictureMimeType.PNG or PictureMimeType.JPEG
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .videoMinSecond(0)// 显示多少秒以内的视频 int
                .minimumCompressSize(150)// 小于multiple_video_size kb的视频不压缩
                .videoQuality(1)//视频分辨率，0（普通）、1（高清）
                .recordVideoSecond(1200)//录制视频秒数 int
                .forResult(188);
    }

    /**
     * Handles picker results. Both branches use one AliyunUploadFile whose callbacks close the
     * loading dialog; the success ones append the returned URLs. The branch is chosen by isVideo,
     * not by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            AliyunUploadFile aliyunUploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                @Override
                public void UploadSuccess(List<String> filePath) {
                    LoadingUtil.closeDialog();
                    // Resets the pending picks so the next selection starts empty; the image
                    // branch appends to this list rather than replacing it.
                    selectList = new ArrayList<>();
                    uploadList.addAll(filePath);
                    // Posts the adapter update through runOnUiThread so it runs on the main thread
                    // whatever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setList(uploadList);
                        }
                    });
                }

                @Override
                public void UploadVideoSuccess(String filePath) {
                    LoadingUtil.closeDialog();
                    selectListVideo = new ArrayList<>();
                    uploadListVideo.add(filePath);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoAdapter.setList(uploadListVideo);
                        }
                    });
                }

                @Override
                public void Uploaddefeated(String error) {
                    LoadingUtil.closeDialog();
                    selectList = new ArrayList<>();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RxToast.showToast(error);
                        }
                    });
                }
            });
            if (isVideo) {
                // Returns without uploading when the result list is null or empty.
                List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
                if (media == null || media.size() == 0) {
                    return;
                }
                // Rejects files over 1024 × 1024 × 1024 = 1,073,741,824 bytes with a toast and
                // uploads nothing.
                if (media.get(0).getSize() > 1024L * 1024 * 1024) {
                    RxToast.showToast(getResources().getString(R.string.select_video_max));
                } else {// 1GB
                    // The loading dialog is shown only when data is present; UploadVideoSuccess
                    // or Uploaddefeated closes it.
                    if (data != null) {
                        LoadingUtil.createLoadingDialog(OtherOrderReplyActivity.this, getResources().getString(R.string.uploading));
                    }
                    // Starts a fresh list so only this one video is uploaded.
                    selectListVideo = new ArrayList<>();
                    selectListVideo.addAll(PictureSelector.obtainMultipleResult(data));
                    // Uploads the video with the stored credentials and the record id, passing
                    // isVideo, which is true here.
                    aliyunUploadFile.UploadFile(this, accessKeyId, accessKeySecret, securityToken, "https://oss-cn-shanghai.aliyuncs.com/", "yetimall", selectListVideo, saleAfterId, isVideo, 2);
                }
            }else{
                if (data != null) {
                    LoadingUtil.createLoadingDialog(OtherOrderReplyActivity.this, getResources().getString(R.string.uploading));
                }
                // Appends to selectList rather than replacing it; the list is emptied in
                // UploadSuccess and Uploaddefeated.
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                // Passes false as the video flag, which matches isVideo in this branch.
                aliyunUploadFile.UploadFile(this, accessKeyId, accessKeySecret, securityToken, "https://oss-cn-shanghai.aliyuncs.com/", "yetimall", selectList, saleAfterId, false, 2);
            }
        }
    }

    /**
     * When errorCode is 0, keeps the three credential parts for later uploads. Otherwise it shows
     * the server's error text and leaves any earlier values in place.
     */
    @Override
    public void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean data) {
        if (data.getErrorCode() == 0) {
            accessKeyId = data.getData().getAccessKeyId();
            accessKeySecret = data.getData().getAccessKeySecret();
            securityToken = data.getData().getSecurityToken();
        } else {
            RxToast.showToast(data.getErrorInfo());
        }
    }

    /**
     * Always shows the server message. On errorCode 0 it returns result 1111, which
     * OtherOrderSaleListActivity checks before reloading the record, and closes.
     */
    @Override
    public void replySalesAfterOtherInfoShow(ReplySalesAfterOtherInfoBean replySalesAfterOtherInfoBean) {
        RxToast.showToast(replySalesAfterOtherInfoBean.getErrorInfo());
        if (replySalesAfterOtherInfoBean.getErrorCode() == 0) {
            setResult(1111);//获取重新刷新
            finish();
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_other_order_reply;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Rejects a null message before showing it as a snackbar.
     */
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
