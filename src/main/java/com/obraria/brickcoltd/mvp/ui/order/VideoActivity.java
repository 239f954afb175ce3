/*
 * Plays one video from a path passed in the launching intent and lets the user download that same
 * path. getDef stores the path under the "path" key, and initData reads it back. initData then
 * configures the player for auto-rotation, starts playback and wires the back, fullscreen and
 * download buttons. One OrientationUtils instance, created in initData, decides whether a back
 * action leaves landscape or closes the screen, and onDestroy releases it along with the player.
 * The download button first requests storage write permission, then passes the path to
 * AndroidDownloadManager and hands the finished file to RxFileTool.saveVideo.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxFileTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerVideoComponent;
import com.obraria.brickcoltd.mvp.contract.VideoContract;
import com.obraria.brickcoltd.mvp.presenter.VideoPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.utils.AndroidDownloadManager;
import com.obraria.brickcoltd.utils.AndroidDownloadManagerListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class VideoActivity extends MyBaseActivity<VideoPresenter> implements VideoContract.View {
        @BindView(R.id.tv_down)
        TextView tvDown;
        @BindView(R.id.videoView)
        StandardGSYVideoPlayer videoView;
    /**
     * Media location read from the "path" extra; it is both the playback source and the download
     * source.
     */
    private String path;
    /**
     * Created in initData and read by the player's back button, the fullscreen button and
     * onBackPressed, so those paths assume initData has already run.
     */
    private OrientationUtils orientationUtils;
    /**
     * Replaced by a new instance on every granted download tap, so this field only refers to the
     * latest download.
     */
    AndroidDownloadManager manager;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view and injects the presenter into it.
        DaggerVideoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Starts this screen with the path stored under "path", the same key that initData reads back.
     */
    public static void getDef(Context activity,String path){
        Intent intent=new Intent();
        intent.setClass(activity,VideoActivity.class);
        intent.putExtra("path",path);
        activity.startActivity(intent);
        return;
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        path=getIntent().getStringExtra("path");
        // The builder is applied to the player before setUp, so rotation follows the device and
        // playback is not locked to landscape.
        new GSYVideoOptionBuilder()
                .setRotateViewAuto(true)//设置是否开启旋转
                .setLockLand(false)//设置播放中是否始终横屏（即使是竖屏播放）
                .build(videoView);//设置播放UI
//初始化OrientationUtils类
        orientationUtils=new OrientationUtils(this,videoView);//传入上下文和播放器
        // Loads the path with an empty title and starts playback at once, without waiting for a
        // tap.
        videoView.setUp(path,false,"");
        videoView.startPlayLogic();
        videoView.getBackButton().setVisibility(View.VISIBLE);
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getIsLand is non-zero while the player is in landscape, so the first back tap
                // returns to portrait and only a tap in portrait closes the screen.
                if (orientationUtils.getIsLand() != 0) {
                    orientationUtils.backToProtVideo();
                } else {
                    finish();
                }
            }
        });
        // Fullscreen toggling goes through OrientationUtils so that its landscape state matches
        // what the back paths check.
        videoView.getFullscreenButton().setOnClickListener(v -> {
            orientationUtils.resolveByClick();
        });

        tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is requested on every tap, and onNext receives true only when write
                // access is granted.
                new RxPermissions(VideoActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    // All requested permissions are granted
                                            manager = new AndroidDownloadManager(VideoActivity.this,path);
                                            RxToast.showToast("文件开始下载...");
                                            manager.download();
                                            // On success a toast is shown and the downloaded file
                                            // path is handed to RxFileTool.saveVideo; on failure
                                            // only a toast is shown and nothing is retried.
                                            manager.setListener(new AndroidDownloadManagerListener() {
                                                @Override
                                                public void onPrepare() {
                                                }
                                                @Override
                                                public void onSuccess(String filePath) {
                                                    RxToast.showToast("下载成功");
                                                    File file = new File(filePath);
                                                    RxFileTool.saveVideo(VideoActivity.this, file);
                                                }
                                                @Override
                                                public void onFailed(Throwable throwable) {
                                                    RxToast.showToast("下载失败,请稍后重试");
                                                }
                                            });
                                } else {
                                    // At least one permission is denied
                                    Toast.makeText(VideoActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Errors and completion from the permission stream are ignored, so a
                            // failed request shows nothing to the user.
                            @Override
                            public void onError(Throwable throwable) {
                            }
                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Follows the same landscape-first rule as the player's own back button.
        if (orientationUtils.getIsLand() != 0) {
            orientationUtils.backToProtVideo();
        } else {
            super.onBackPressed();
        }
        return;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        videoView.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // The player and the orientation listener are released before super.onDestroy runs.
        videoView.release();
        orientationUtils.releaseListener();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
           }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message instead of showing an empty snackbar.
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
        // Releases the player before finishing so that playback stops right away.
        videoView.release();
        finish();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// Binds the annotated fields tvDown and videoView to this activity's views.
ButterKnife.bind(this);
    }
}
