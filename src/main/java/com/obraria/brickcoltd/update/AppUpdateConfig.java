/*
 * Holds one process-wide set of update settings that the caller fills through chained setters and
 * that UpdateDialog reads when it is built. The instance is created by getInstance(Context), and
 * only after that can getInstance() return it; calling the no-argument form first throws. Setters
 * return the same instance, so config.setAppDownloadUrl(u).setForcedUpgrade(true) configures it in
 * one expression. The dialog copies the values in its constructor, so changes made after a dialog
 * exists do not reach that dialog.
 */
package com.obraria.brickcoltd.update;

import android.content.Context;

/**
 * 整个lib的配置管理类
 */
public class AppUpdateConfig {
    /**
     * Every getInstance(Context) call overwrites this, so it holds the context from the latest
     * call.
     */
    private static Context context;

    private OnDownloadListener onDownloadListener;
    private OnButtonClickListener onClickListener;

    private boolean forcedUpgrade = false;              //是否强制升级
    private int dialogImage = -1;                       //dialog顶部的图片
    /**
     * A value of -1 marks a colour as unset, and UpdateDialog restyles the download button only
     * when the value differs from -1.
     */
    private int dialogButtonColor = -1;                 //dialog下载按钮的颜色
    private int dialogButtonTextColor = -1;             //dialog下载按钮文字的颜色
    private String appDownloadUrl = "";                 //APP下载地址
    private String apkVersionName = "";                 //版本名
    private String appExplain = "";                     //更新内容描述

    public AppUpdateConfig setOnDownloadListener(OnDownloadListener downloadListener) {
        this.onDownloadListener = downloadListener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return this.onDownloadListener;
    }

    public String getAppExplain() {
        return appExplain;
    }

    public AppUpdateConfig setAppExplain(String appExplain) {
        this.appExplain = appExplain;
        return this;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public AppUpdateConfig setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
        return this;
    }

    private static AppUpdateConfig manager;
    /**
     * Needs an earlier getInstance(Context) call. Until then manager is null, and this throws a
     * RuntimeException instead of returning null.
     */
    public static AppUpdateConfig getInstance()  {
        if (manager == null){
            throw new RuntimeException("请先调用 getInstance(Context context) !");
        }
        return manager;
    }

    /**
     * Creates the shared instance only on the first call. Later calls return the same object and
     * only replace the stored context.
     */
    public static AppUpdateConfig getInstance(Context context)  {
        AppUpdateConfig.context = context;
        if (manager == null) {
            synchronized (AppUpdateConfig.class) {
                if (manager == null) {
                    manager = new AppUpdateConfig();
                }
            }
        }
        return manager;
    }

    public String getApkVersionName() {
        return apkVersionName;
    }

    public AppUpdateConfig setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public AppUpdateConfig setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public int getDialogImage() {
        return dialogImage;
    }

    public AppUpdateConfig setDialogImage(int dialogImage) {
        this.dialogImage = dialogImage;
        return this;
    }

    public int getDialogButtonColor() {
        return dialogButtonColor;
    }

    public AppUpdateConfig setDialogButtonColor(int dialogButtonColor) {
        this.dialogButtonColor = dialogButtonColor;
        return this;
    }

    public int getDialogButtonTextColor() {
        return dialogButtonTextColor;
    }

    public AppUpdateConfig setDialogButtonTextColor(int dialogButtonTextColor) {
        this.dialogButtonTextColor = dialogButtonTextColor;
        return this;
    }

    public AppUpdateConfig setButtonClickListener(OnButtonClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return this.onClickListener;
    }
}
