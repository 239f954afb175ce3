package cn.jiguang.vaas.content.player.ylplayer;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.vaas.content.config.PridConfig;
import cn.jiguang.vaas.content.player.ylplayer.callback.OnPlayerCallBack;
import cn.jiguang.vaas.content.reprotlib.JGReportConfig;
import cn.jiguang.vaas.content.videocache.config.CacheConfigBuilder;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class JGPlayerConfig {
    public static final String PAGE_LITTLE = "PAGE_LITTLE";
    public static final String PAGE_WEB = "PAGE_WEB";
    public static final String PAGE_DETAIL = "PAGE_DETAIL";
    public static final String PAGE_FEED = "PAGE_FEED";
    public static final String PAGE_HYBRID = "PAGE_HYBRID";
    public static final JGPlayerConfig config = new JGPlayerConfig();
    private boolean isVideoLoop;
    private int videoSurfaceModel;
    private OnPlayerCallBack playerCallBack;
    private String prid;
    private int dpHotBottom;
    private int seekBarBottomPadding;
    private int themeColor;
    private boolean cacheEnable;
    private int mediaModel;
    public static final int MEDIA_MODEL_EXO = 0x01;
    public static final int MEDIA_MODEL_IJK = 0x00;
    public static final int MEDIA_MODEL_YL = 0x02;
    public static final int MEDIA_MODEL_SYSTEM = 0x03;

    private JGPlayerConfig() {
        isVideoLoop = false;
        videoSurfaceModel = SURFACE_MODEL_CROP;
        prid = "";
        dpHotBottom = 0;
        seekBarBottomPadding = 0;
        cacheEnable = true;
        mediaModel = -1;
        themeColor = 0xff119ae4;
    }

    public static JGPlayerConfig config() {
        return config;
    }

    /**
     * Returns the prid set by {@link #prid(java.lang.String)}.
     */
    public String getPrid() {
        return prid;
    }

    /**
     * Sets the prid, applied in {@link #build(android.content.Context)}.
     */
    public void prid(@NonNull String prid) {
        this.prid = prid;
    }

    /**
     * Sets cacheable, applied in {@link #build(android.content.Context)}.
     * default is true
     */
    public void cacheEnable(boolean isCacheable) {
        this.cacheEnable = isCacheable;
    }

    /**
     * Applies the global configuration; call it before the player is used.
     */
    public void build(@Nullable Context context) {
        //init prid
        PridConfig.INSTANCE.setPrid(prid);
        PridConfig.INSTANCE.release();
        //report init
        JGReportConfig.config.prid(this.prid);
        JGReportConfig.config.build();
        if (context != null && cacheEnable) {
            //init cache config
            CacheConfigBuilder cacheConfigBuilder = new CacheConfigBuilder();
            cacheConfigBuilder.setMaxConnections(28) //sets max connections
                    .setMaxAge(6 * 60 * 60 * 1000L) // set max age(ms)
                    .setMaxSize(256 * 1024 * 1024L)// set max size
                    .setCacheDir(context.getCacheDir().getAbsolutePath() + File.separator + "jg_videoCache")// set cache disk path
                    .build(); //init cache config
        }
    }

    public int getThemeColor() {
        return this.themeColor;
    }

    /**
     * Sets the theme color.
     */
    public void setThemeColor(@ColorInt int themeColor) {
        this.themeColor = themeColor;
    }

    public boolean isCacheEnable() {
        return cacheEnable;
    }

    /**
     * Registers the playback status events
     */
    public void registerPlayerCallBack(@Nullable OnPlayerCallBack playerCallBack) {
        this.playerCallBack = playerCallBack;
    }

    public OnPlayerCallBack getPlayerCallBack() {
        return this.playerCallBack;
    }

    public void unRegisterPlayerCallback() {
        this.playerCallBack = null;
    }

    public void setVideoLoop(boolean isVideoLoop) {
        this.isVideoLoop = isVideoLoop;
    }

    /**
     * The bottom margin of the region at the bottom
     */
    public void setDpHotBottom(int dpHotBottom) {
        this.dpHotBottom = dpHotBottom;
    }

    /**
     * Same as {@link #setDpHotBottom(int)}.
     */
    public void setDpHotBarBottom(int dpHotBottom) {
        this.dpHotBottom = dpHotBottom;
    }

    public int getDpHotBottom() {
        return dpHotBottom;
    }

    /**
     * Bottom padding of the seek bar.
     */
    public void setSeekBarBottomPadding(int seekBarBottomPadding) {
        this.seekBarBottomPadding = seekBarBottomPadding;
    }

    public int getSeekBarBottomPadding() {
        return seekBarBottomPadding;
    }


    /**
     * The whole video is shown inside the surface.
     */
    public static final int SURFACE_MODEL_FIT = 0x00;

    public int getVideoSurfaceModel() {
        return videoSurfaceModel;
    }

    /**
     * The surface is fully filled by the video (the default).
     */
    public static final int SURFACE_MODEL_CROP = 0x01;

    public boolean isVideoLoop() {
        return isVideoLoop;
    }

    /**
     * set videoSurfaceModel , about {@link JGPlayerConfig#SURFACE_MODEL_FIT } and {@link JGPlayerConfig#SURFACE_MODEL_CROP }
     */
    public void setVideoSurfaceModel(int videoSurfaceModel) {
        this.videoSurfaceModel = videoSurfaceModel;
    }

    public void setMediaModel(int model) {
        if (model > 0x03 || model < 0x00) return;
        this.mediaModel = model;
    }

    public int getMediaModel() {
        return mediaModel;
    }

    @IntDef({SURFACE_MODEL_CROP, SURFACE_MODEL_FIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SurfaceModel {
    }
}
