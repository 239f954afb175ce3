/*
 * Collects a feedback report: a type picked from a server-supplied list, a required description,
 * and either up to three images or one video, uploaded through AliyunUploadFile before the report
 * is sent. initData starts two presenter requests, one for storage credentials and one for the
 * type list, and wires the click listeners. The presenter answers through the ...Show callbacks,
 * which store the results in fields. Media flows from the add tile to the chooser popup, then to
 * PictureSelector with request code 188, then to onActivityResult, which uploads and appends the
 * returned URLs to uploadList; the grid adapter shows that list and commit sends it. isVideo and
 * maxSelectNum are shared mode state that the picker, the adapter and commit all read.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxDeviceTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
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
import com.obraria.brickcoltd.di.component.DaggerFeedBackComponent;
import com.obraria.brickcoltd.mvp.contract.FeedBackContract;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.GetProblemFeedbackTypeListBean;
import com.obraria.brickcoltd.mvp.model.entity.SubProblemFeedbackBean;
import com.obraria.brickcoltd.mvp.presenter.FeedBackPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.PictureGalleryActivity;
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
 * <pre>
 *     desc   : 意见反馈
 * </pre>
 */
public class FeedBackActivity extends MyBaseActivity<FeedBackPresenter> implements FeedBackContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.tv_des_num)
    TextView tvDesNum;
    @BindView(R.id.rlv_picture)
    RecyclerView rlvPicture;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Selection limit given to the adapter and the picker; the chooser popup sets it to 3 for
     * images and 1 for video.
     */
    private int maxSelectNum = 3;
    private FeedBackAdapter adapter;
    /**
     * Set by picSelect and videoSelect when a picker opens. It decides whether uploadList holds
     * image URLs or one video URL, which result branch runs, and which request key commit fills.
     */
    private boolean isVideo = false;
    /**
     * Local media passed to the uploader; it is replaced with an empty list after every successful
     * upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Remote URLs of uploaded media. The adapter gets this same list through setList, so
     * onDelClick removes from it directly and then refreshes the grid.
     */
    private List<String> uploadList = new ArrayList<>();
    /**
     * Temporary credentials filled by getAliyunStsTokenAdminShow; they stay null until that
     * response succeeds and are passed unchanged to every upload.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    /**
     * Feedback types from the server. reasonType is an index into this list, and -1 means no type
     * has been picked.
     */
    private List<GetProblemFeedbackTypeListBean.DataBean.ListBean> listBean = new ArrayList<>();
    private int reasonType = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects
        // mPresenter (see FeedBackActivity_MembersInjector).
        DaggerFeedBackComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets the isInitBar extra to false and styles the status bar with dark icons here;
        // onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.feedback));
        // Both requests start at once. The credentials must arrive before any upload can carry
        // them. The type list loads with false so the response does not open the popup.
        getUpdateInfo();
        getReason(false);

        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the list is still empty because the first load failed or hasn't returned, it
                // is fetched again with true so the response opens the popup itself.
                if (listBean.size() == 0) {
                    getReason(true);
                } else {
                    initPop(llType);
                }
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        // Four-column grid for the uploaded thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        rlvPicture.setLayoutManager(manager);
        // The adapter's add tile opens the image/video chooser; tvTitle serves only as the anchor
        // view for showAtLocation.
        adapter = new FeedBackAdapter(this, new FeedBackAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                initPicSelect(tvTitle);
            }
        });
        adapter.setList(uploadList);
        adapter.setSelectMax(maxSelectNum);
        rlvPicture.setAdapter(adapter);

        adapter.setOnItemClickListener(new FeedBackAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (isVideo) {
                    // In video mode the only entry, at index 0, is the video. The fixed query
                    // suffix is cut from it before VideoActivity gets the URL.
                    String videoPic = uploadList.get(0);
                    videoPic = videoPic.replace("?x-oss-process=video/snapshot,t_1000,m_fast", "");
                    VideoActivity.getDef(FeedBackActivity.this, videoPic);
                } else {
                    // In image mode each URL is wrapped in a LocalMedia so the gallery can open at
                    // the tapped position.
                    List<LocalMedia> selectList1 = new ArrayList<>();
                    for (int i = 0; i < uploadList.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(uploadList.get(i));
                        selectList1.add(localMedia);
                    }
                    PictureGalleryActivity.getDef(FeedBackActivity.this, position, selectList1);
                }
            }

            @Override
            public void onDelClick(int position) {
                // position must be a valid index into uploadList. Once the list is empty the
                // chooser allows either mode again, because it checks isVideo only while
                // uploadList is non-empty.
                uploadList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });

        RxPermissions permissions = new RxPermissions(this);
        // Asks for storage permission. When granted, PictureSelector's image cache is cleared;
        // when denied, a toast is shown. Errors are ignored.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // 请求成功
                            PictureFileUtils.deleteCacheDirFile(FeedBackActivity.this.getApplicationContext(), PictureMimeType.ofImage());
                        } else {
                            // 请求失败
                            Toast.makeText(FeedBackActivity.this,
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

    // 获取反馈类型
    public void getReason(boolean isFirst) {
        // Sends no parameters. isFirst comes back as isLoad in getProblemFeedbackTypeListShow,
        // where true opens the type popup.
        Map<String, String> params = new HashMap<>();
        mPresenter.getProblemFeedbackTypeList(params, isFirst);
    }

    //   sky_type 反馈类型、类型传类型名称，sky_describe 描述、sky_video_url 视频、img_list 图片图片最多三张
    public void commit() {
        // Checks run in a fixed order: type first, then a non-empty trimmed description. Each
        // failure shows a toast and returns without sending a request.
        String s = etDes.getText().toString().trim();
        if (reasonType == -1) {
            RxToast.showToast(getResources().getString(R.string.feedback_type));
            return;
        }
        if (TextUtils.isEmpty(s)) {
            RxToast.showToast(getResources().getString(R.string.feedback_des));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        // Device description built from the Android release, the app version name and the
        // manufacturer.
        params.put("phone_type", "android系统-" + Build.VERSION.RELEASE + ";app版本-" + RxDeviceTool.getAppVersionName(this)
                + ";机型-" + Build.MANUFACTURER + ")");
        // Sends the chosen type's title, not its index.
        params.put("sky_type", listBean.get(reasonType).getTitle());
        params.put("sky_describe", s);
        // Video mode sends only the first URL as sky_video_url. Image mode joins all URLs into
        // img_list. With nothing uploaded, neither key is sent.
        if (isVideo && uploadList.size() > 0) {
            params.put("sky_video_url", uploadList.get(0));
        }
        if (!isVideo && uploadList.size() > 0) {
            String imgList = "";
            for (int i = 0; i < uploadList.size(); i++) {
                // Only the first URL goes in without a comma, so ["a", "b", "c"] becomes "a,b,c".
                if (TextUtils.isEmpty(imgList)) {
                    imgList = uploadList.get(i);
                } else {
                    imgList = imgList + "," + uploadList.get(i);
                }
            }
            params.put("img_list", imgList);
        }
        mPresenter.subProblemFeedback(params);
    }

    private void picSelect() {
        // Sets image mode before opening the picker. The limit is the free slots left: with
        // maxSelectNum 3 and one image already uploaded, 3 - 1 = 2 more can be picked. The result
        // comes back to onActivityResult with code 188.
        isVideo = false;
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .maxSelectNum(maxSelectNum - uploadList.size())// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true) // 是否可预览图片 true or false
                .previewVideo(false) // 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true) // 是否显示拍照按钮 true or false
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .imageFormat(PictureMimeType.PNG) // 拍照保存图片格式后缀
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressQuality(50)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide 加载宽高
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoMinSecond(3)//显示多少秒以上的视频
                .videoMaxSecond(0) //显示多少秒以内的视频
                .recordVideoSecond(30)//视频秒数录制 int
                .forResult(188);//结果回调onActivityResult code
    }

    private void videoSelect() {
        // Sets video mode, then opens a single-select video picker limited to maxSelectNum (1
        // after the chooser). It uses the same request code 188 as the image picker.
        isVideo = true;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .theme(R.style.picture_default_style)// 主题样式
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true) // 是否可预览图片 true or false
                .previewVideo(false) // 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true) // 是否显示拍照按钮 true or false
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .imageFormat(PictureMimeType.PNG) // 拍照保存图片格式后缀
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide 加载宽高
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .videoMinSecond(0)//显示多少秒以上的视频
                .minimumCompressSize(150)// 小于150kb的图片不压缩
                .videoQuality(1)// 视频录制质量 0 or 1 int
                .recordVideoSecond(1200)//视频秒数录制 int
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the extra and the status bar style on every resume.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Requests storage credentials for the user_id stored in preferences.
     */
    private void getUpdateInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getAliyunStsTokenAdmin(params);
    }

    @Override
    public void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean bean) {
        // All three responses treat errorCode 0 as success; any other code shows the server's
        // errorInfo.
        if (bean.getErrorCode() == 0) {
            accessKeyId = bean.getData().getAccessKeyId();
            accessKeySecret = bean.getData().getAccessKeySecret();
            securityToken = bean.getData().getSecurityToken();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void getProblemFeedbackTypeListShow(GetProblemFeedbackTypeListBean bean, boolean isLoad) {
        if (bean.getErrorCode() == 0) {
            listBean = bean.getData().getList();
            // isLoad is true only when the user tapped the type row while the list was empty.
            if (isLoad) {
                initPop(llType);
            }
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void subProblemFeedbackShow(SubProblemFeedbackBean bean) {
        // On success, shows a toast and closes the screen.
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.feedback_submitted));
            finish();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Shows a full-screen, focusable popup with picture, video and cancel buttons; cancel and a
     * tap on the background both dismiss it.
     */
    private void initPicSelect(View anchorView) {
        View popupView = View.inflate(this, R.layout.view_pic_select, null);

        final PopupWindow mShowPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = popupView.findViewById(R.id.ll_all);
        TextView tvPic = popupView.findViewById(R.id.tv_pic);
        TextView tvVideo = popupView.findViewById(R.id.tv_video);
        TextView tvCancel = popupView.findViewById(R.id.tv_cancel);
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Images and video are never mixed. While items are uploaded, the picture button
                // opens the picker only if the current mode is images; otherwise it shows a toast.
                // With an empty list, either mode may start. The adapter's mode and limit are
                // updated before the picker opens, and the popup closes in every branch.
                if (uploadList.size() > 0) {
                    if (isVideo) {
                        RxToast.showToast(getResources().getString(R.string.picture_3_and_video_1));
                    } else {
                        maxSelectNum = 3;
                        adapter.setIsVideo(false);
                        adapter.setSelectMax(maxSelectNum);
                        picSelect();
                    }
                } else {
                    maxSelectNum = 3;
                    adapter.setIsVideo(false);
                    adapter.setSelectMax(maxSelectNum);
                    picSelect();
                }
                mShowPopWindow.dismiss();
            }
        });
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the picture button: the limit is 1 and the button proceeds only when the
                // list is empty or already holds a video.
                if (uploadList.size() > 0) {
                    if (!isVideo) {
                        RxToast.showToast(getResources().getString(R.string.picture_3_and_video_1));
                    } else {
                        maxSelectNum = 1;
                        adapter.setIsVideo(true);
                        adapter.setSelectMax(maxSelectNum);
                        videoSelect();
                    }
                } else {
                    maxSelectNum = 1;
                    adapter.setIsVideo(true);
                    adapter.setSelectMax(maxSelectNum);
                    videoSelect();
                }
                mShowPopWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 188 is the request code that both picSelect and videoSelect use.
        if (requestCode == 188) {
            // 图片、视频选择结果回调
            AliyunUploadFile aliyunUploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                @Override
                public void UploadSuccess(List<String> list) {
                    LoadingUtil.closeDialog();
                    selectList = new ArrayList<>();
                    uploadList.addAll(list);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setIsVideo(false);
                            adapter.setList(uploadList);
                        }
                    });
                }

                @Override
                public void UploadVideoSuccess(String s) {
                    LoadingUtil.closeDialog();
                    selectList = new ArrayList<>();
                    uploadList.add(s);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setIsVideo(true);
                            adapter.setList(uploadList);
                        }
                    });
                }

                @Override
                public void Uploaddefeated(String s) {
                    LoadingUtil.closeDialog();
                    selectList = new ArrayList<>();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RxToast.showToast(s);
                        }
                    });
                }
            });
            // isVideo still holds the mode of the picker that produced this result.
            if (isVideo) {
                List<LocalMedia> data1 = PictureSelector.obtainMultipleResult(data);
                if (data1 == null || data1.size() == 0) {
                    return;
                }
                // A video larger than 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB) gets a
                // toast and is not uploaded.
                if (data1.get(0).getSize() > 1024 * 1024 * 1024) {
                    RxToast.showToast(getResources().getString(R.string.select_video_max));
                } else {
                    LoadingUtil.createLoadingDialog(this, getResources().getString(R.string.uploading));
                    // A fresh list holding only the picked video is uploaded with the stored
                    // credentials.
                    selectList = new ArrayList<>();
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    aliyunUploadFile.UploadFile(this, accessKeyId, accessKeySecret, securityToken,
                            "https://oss-cn-shanghai.aliyuncs.com/", "example-bucket", selectList,
                            "", isVideo, 3);
                }
            } else {
                // The loading dialog opens only when a result intent exists. The picked images are
                // appended to selectList, and the whole list is handed to the uploader.
                if (data != null) {
                    LoadingUtil.createLoadingDialog(this, getResources().getString(R.string.uploading));
                }
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                aliyunUploadFile.UploadFile(this, accessKeyId, accessKeySecret, securityToken,
                        "https://oss-cn-shanghai.aliyuncs.com/", "example-bucket", selectList,
                        "", false, 3);
            }
        }
    }

    /**
     * Shows the feedback types in a full-screen popup with the current choice preselected. Confirm
     * copies the adapter's selection into reasonType and shows that type's title; with nothing
     * selected it shows a toast and stays open. Close and a background tap dismiss without
     * changing reasonType.
     */
    private void initPop(View anchorView) {
        View popupView = View.inflate(this, R.layout.view_order_edit_address, null);

        final PopupWindow mShowPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = popupView.findViewById(R.id.ll_all);
        ImageView ivClose = popupView.findViewById(R.id.iv_close);
        ListViewChangeView lvReason = popupView.findViewById(R.id.lv_reason);
        TextView tvConfirm = popupView.findViewById(R.id.tv_sure);
        TextView tvTitle = popupView.findViewById(R.id.tv_title);

        tvTitle.setText("反馈问题类型");

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        FeedBackReasonAdapter orderClassAdapter = new FeedBackReasonAdapter(this, listBean);
        // Preselects the current index; -1 leaves nothing selected.
        orderClassAdapter.setSelectPos(reasonType);
        lvReason.setAdapter(orderClassAdapter);
        orderClassAdapter.notifyDataSetChanged();
        lvReason.invalidate();

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定
                reasonType = orderClassAdapter.getSelectPos();
                if (reasonType != -1) {
                    tvType.setText(listBean.get(reasonType).getTitle());
                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast("请先选择反馈问题类型");
                }
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }
}
