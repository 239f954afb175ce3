/*
 * Full-screen album screen: it hosts JGLittleVideoFragment with the album list and
 * AlbumPopFragment as a bottom popup for picking a video. start passes the chosen video as the
 * "data" extra, which LittleAlbumPresenter selects in the shared data model. initView fills the
 * album header, builds the page config from a copy of the list marked with referpage "album", adds
 * the content fragment and opens the popup. The title bottom margin in LittleVideoConfig is set to
 * 20 while this screen exists and restored from the saved value in onDestroy.
 */
package cn.jiguang.vaas.content.ui.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.ui.mvp.JGBaseActivity;
import cn.jiguang.vaas.content.common.util.ViewUtils;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.UserEvent;
import cn.jiguang.vaas.content.ui.configs.LittleVideoConfig;
import cn.jiguang.vaas.content.ui.little.JGLittleType;
import cn.jiguang.vaas.content.ui.little.JGLittleVideoFragment;
import cn.jiguang.vaas.content.ui.little.LittlePageConfig;

import java.util.ArrayList;
import java.util.List;

public final class LittleAlbumActivity extends JGBaseActivity<LittleAlbumPresenter> {
    private Fragment contentFragment;
    private Fragment albumPopFragment;
    /**
     * Global title-bottom value from before this screen changed it, put back in onDestroy.
     */
    int savedDpTitleBottom;

    public static void start(Context context, MediaInfo mediaInfo) {
        Intent intent = new Intent(context, LittleAlbumActivity.class);
        if (mediaInfo != null) {
            intent.putExtra("data", mediaInfo);
        }
        // Starting an activity from a context that is not an Activity, such as the Application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.rl_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // findAlternateMedia gives the first list entry that is not the current video
                    // object; the report uses that entry's album and video id, and the popup opens
                    // whether or not a report is sent.
                    MediaInfo mediaInfo = presenter.findAlternateMedia();
                    if (mediaInfo != null && mediaInfo.getAlbumInfo() != null) {
                        ReportManager.getInstance()
                                .reportAlbum(UserEvent.ALBUM_CLICK,
                                        mediaInfo.getReferpage(),
                                        mediaInfo.getAlbumInfo().getAlbum_id(),
                                        mediaInfo.getVideo_id()
                                );
                    }
                }
                showAlbumPopup();
            }
        });
        // 初始化专辑头部相关信息
        bindAlbumHeader(rootView, presenter.getCurrentMedia());
        rootView.findViewById(R.id.player_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 初始化容器
        List<MediaInfo> mediaList = new ArrayList<>(presenter.copyMediaList());
        for (MediaInfo mediaInfo : mediaList) {
            mediaInfo.setReferpage("album");
        }
        LittlePageConfig littlePageConfig = new LittlePageConfig()
                .setAlbumViewState(1)
                .setLittleType(JGLittleType.ALBUM)
                .setAdEnable(false)
                .setMediaList(mediaList);
        // Keeps an existing content fragment if initView runs again instead of creating a second
        // one.
        if (contentFragment == null) {
            contentFragment = JGLittleVideoFragment.newInstance(littlePageConfig);
        }
        ViewUtils.FragmentSwitcher.from(getSupportFragmentManager()).add2(R.id.content, contentFragment);
        // 弹出专辑
        showAlbumPopup();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // 设置尺寸
        savedDpTitleBottom = LittleVideoConfig.getInstance().getDpTitleBottom();
        LittleVideoConfig.getInstance().setDpTitleBottom(20);
        return inflater.inflate(R.layout.jg_activity_littlealbum, null);
    }

    private void bindAlbumHeader(View rootView, MediaInfo currentMedia) {
        if (currentMedia == null || currentMedia.getAlbumInfo() == null) {
            return;
        }
        ImageView albumIcon = rootView.findViewById(R.id.img_album);
        TextView albumTitle = rootView.findViewById(R.id.text_album);
        if (currentMedia.getAlbumInfo().getIcon() != null) {
            ImageLoader2.loadImage(albumIcon, currentMedia.getAlbumInfo().getIcon());
        }
        if (currentMedia.getAlbumInfo().getDisplay() != null) {
            albumTitle.setText(currentMedia.getAlbumInfo().getDisplay());
        }
    }

    private void showAlbumPopup() {
        // The first call adds the popup with style 2 into album_frag_content; later calls only
        // show the hidden instance, which keeps its list and scroll state.
        if (albumPopFragment == null) {
            albumPopFragment = AlbumPopFragment.newInstance(2, presenter.getCurrentMedia());
            ViewUtils.FragmentSwitcher.from(getSupportFragmentManager()).setBottomAnimations().add2(R.id.album_frag_content, albumPopFragment);
        } else {
            ViewUtils.FragmentSwitcher.from(getSupportFragmentManager()).setBottomAnimations().show2(albumPopFragment);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only reopens the popup; the extra in the new intent is not read here.
        showAlbumPopup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LittleVideoConfig.getInstance().setDpTitleBottom(savedDpTitleBottom);
    }
}
