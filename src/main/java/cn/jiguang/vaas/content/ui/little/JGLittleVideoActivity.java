/*
 * Hosts the little-video screen and fills it with a JGLittleVideoFragment built from a
 * LittlePageConfig. The config comes from saved state or the launching intent. When there is none,
 * the activity fetches one media item by videoId behind a loading dialog and builds a default
 * config around it. The three start methods differ only in whether they pass a config, an id, or a
 * list wrapped in the default config. Saving config on state save lets a recreated activity skip
 * the fetch.
 */
package cn.jiguang.vaas.content.ui.little;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.common.net.ResponseCallback;
import cn.jiguang.vaas.content.common.util.ToastUtils;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.dialog.LoadingDialog2;
import cn.jiguang.vaas.content.ui.UIBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JGLittleVideoActivity extends UIBaseActivity {

    private LittlePageConfig config;
    private String videoId;

    private Fragment littleFragment;

    /**
     * Saved state takes priority, and intent extras are read only when there is none. Both keys
     * come from the same bundle, so either may be null.
     */
    private void getIntentData(Bundle savedInstanceState) {
        if (savedInstanceState == null && getIntent() != null) {
            savedInstanceState = getIntent().getExtras();
        }
        if (savedInstanceState != null) {
            config = (LittlePageConfig) savedInstanceState.getSerializable("page_config");
            videoId = savedInstanceState.getString("videoId");
        }
    }

    private void showLittleFragment() {
        // replace swaps out any fragment already in R.id.content. commitAllowingStateLoss lets
        // this run from the network callback even after state has been saved, without throwing.
        littleFragment = JGLittleVideoFragment.newInstance(config);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.beginTransaction()
                .replace(R.id.content, littleFragment)
                .commitAllowingStateLoss();
    }

    public static void start(Context context, LittlePageConfig littleConfig) {
        Intent intent = new Intent(context, JGLittleVideoActivity.class);
        intent.putExtra("page_config", littleConfig);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // Context不是Activity时需添加NEW_TASK标志
        }
        context.startActivity(intent);
    }

    /**
     * Passes only an id, so onCreate finds no config and falls back to the fetch.
     */
    public static void start(Context context, String videoId) {
        Intent intent = new Intent(context, JGLittleVideoActivity.class);
        intent.putExtra("videoId", videoId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // Context不是Activity时需添加NEW_TASK标志
        }
        context.startActivity(intent);
    }

    public static void start(Context context, List<MediaInfo> data) {
        Intent intent = new Intent(context, JGLittleVideoActivity.class);
        // DefaultConfig shows the top container and uses the LITTLE_VIDEO type.
        LittlePageConfig config = LittlePageConfig.DefaultConfig().setMediaList(data);
        intent.putExtra("page_config", config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // Context不是Activity时需添加NEW_TASK标志
        }
        context.startActivity(intent);
    }

    private void tryGetVideosById() {
        // Without an id there is nothing to show, so the activity closes at once.
        if (TextUtils.isEmpty(videoId)) {
            finish();
            return;
        }
        //弹出loading
        LoadingDialog2 dialog = new LoadingDialog2(this);
        dialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoId);
        DataRequestFacade.getInstance().fetchMediaInfo(videoId, new ResponseCallback<MediaInfo>() {
            public void onMediaInfo(MediaInfo mediaInfo) {
                if (mediaInfo == null){
                    dialog.dismiss();
                    return;
                }
                // The fragment is shown only while the dialog is still up; a null result, or a
                // dialog already dismissed, leaves the screen without a fragment.
                if (dialog.isShowing()){
                    dialog.dismiss();
                    List<MediaInfo> data = new ArrayList<>();
                    data.add(mediaInfo);
                    config = LittlePageConfig.DefaultConfig().setMediaList(data);
                    showLittleFragment();
                }
            }
            @Override
            public void onError(int code, String message, String errorMsg) {
                // Errors dismiss the dialog and toast errorMsg, leaving the activity open with no
                // fragment; onErrorWithInfo toasts detailMsg instead.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.showToast(JGLittleVideoActivity.this, errorMsg);
            }

            @Override
            public void onErrorWithInfo(int code, String message, String errorMsg, String type, String detailMsg) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.showToast(JGLittleVideoActivity.this, detailMsg);
            }

            @Override
            public void onSuccess(MediaInfo result) {
                onMediaInfo(result);
            }
        });
    }

    //禁用 activity 跳转动画
    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow finish to replace its exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        blackBarAndNavigation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jg_activity_littlevideo);
        findViewById(R.id.player_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getIntentData(savedInstanceState);

        if (config != null) {
            showLittleFragment();
        } else {
            tryGetVideosById();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing config, including one built after a fetch, lets a recreated activity show the
        // fragment without fetching again.
        outState.putSerializable("page_config", config);
        outState.putSerializable("videoId", videoId);
    }
}
