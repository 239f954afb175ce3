/*
 * Plays the video at the path passed through getDef with GSYVideoPlayer, starting as soon as
 * initData runs, and offers a download button. orientationUtils is shared by the player's back
 * button, its fullscreen button and onBackPressed: in landscape (getIsLand not 0) back returns to
 * portrait, otherwise it closes the screen. With write-storage permission the download button
 * starts a SerAndroidDownloadManager on the same path and saves the file with
 * SerFileTool.saveVideo on success. Playback is paused in onPause and released in onDestroy.
 */
package com.soltazo.service_sdk.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.utils.SerAndroidDownloadManager;
import com.soltazo.service_sdk.utils.SerAndroidDownloadManagerListener;
import com.soltazo.service_sdk.utils.SerFileTool;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

public class SerVideoActivity extends BaseActivity {
    StandardGSYVideoPlayer videoView;
    TextView tvDown;
    /**
     * Created in initData; the back handlers use it without a null check, so initData must have
     * run first, while onDestroy checks it.
     */
    private OrientationUtils orientationUtils;
    private String path;
    /**
     * Replaced with a new manager on each download click with permission.
     */
    SerAndroidDownloadManager manager;
    public static void getDef(Context context,String path){
        Intent intent=new Intent();
        intent.setClass(context, SerVideoActivity.class);
        intent.putExtra("path",path);
        context.startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initView having assigned the player.
        videoView.release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback while the screen is in the background.
        videoView.onVideoPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayout() {
        return R.layout.ser_activity_video;
    }

    @Override
    public void initView() {
        videoView=(StandardGSYVideoPlayer)findViewById(R.id.videoView);
        tvDown=(TextView)findViewById(R.id.tv_down);
    }

    @Override
    public void initData() {
        path=getIntent().getStringExtra("path");
        //外部辅助的旋转，帮助全屏
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Options are applied to the player before setUp is called below.
        gsyVideoOption.setRotateViewAuto(true)
                .setLockLand(false)
                .build(videoView);

        // Created after the options are built and before playback starts.
        orientationUtils = new OrientationUtils(this, videoView);
        // The path is played without caching and with an empty title.
        videoView.setUp(path, false, "");
        videoView.startPlayLogic();
        videoView.getBackButton().setVisibility(View.VISIBLE);
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-zero value means landscape, so back first returns to portrait instead of
                // closing.
                if (orientationUtils.getIsLand() != 0) {
                    orientationUtils.backToProtVideo();
                }else{
                    SerVideoActivity.this.finish();
                }

            }
        });
        // The fullscreen button switches orientation through the same helper the back handlers
        // check.
        videoView.getFullscreenButton().setOnClickListener((View v)->{orientationUtils.resolveByClick();});

        tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without write permission the click only asks for it; below API 23 no request is
                // made at all.
                if (ContextCompat.checkSelfPermission(SerVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                    //还没有权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                            //已有权限
                        }
                        else {
                            //申请权限
                            ActivityCompat.requestPermissions(SerVideoActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                        }
                    }
                }else{
                    //有权限
                    manager = new SerAndroidDownloadManager(SerVideoActivity.this, path);
                    // The toast appears as soon as the download is requested, before any listener
                    // result.
                    Toast.makeText(SerVideoActivity.this,"文件开始下载...",Toast.LENGTH_SHORT).show();
                    manager.download();
                    manager.setListener(new SerAndroidDownloadManagerListener() {
                        @Override
                        public void onPrepare() {
                        }

                        @Override
                        public void onSuccess(String path) {
                            Toast.makeText(SerVideoActivity.this,"下载成功",Toast.LENGTH_SHORT).show();
                            File file=new File(path);
                            SerFileTool.saveVideo(SerVideoActivity.this,file);
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            // On failure only a toast is shown; the download is not retried.
                            Toast.makeText(SerVideoActivity.this,"下载失败,请稍后重试",Toast.LENGTH_SHORT).show();
                        }

                    });
                }
            }

        });

    }
    @Override
    public void onBackPressed() {
        // Matches the player's back button: landscape goes back to portrait before the activity
        // can close.
        if (orientationUtils.getIsLand() != 0) {
            orientationUtils.backToProtVideo();
        }else{
            super.onBackPressed();
        }

    }
}
