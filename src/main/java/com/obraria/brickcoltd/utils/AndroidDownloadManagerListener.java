package com.obraria.brickcoltd.utils;

/**
 * 下载管理监听
 */
public interface AndroidDownloadManagerListener {
    /**
     * Called before the download starts.
     */
    void onPrepare();// 下载准备
    void onSuccess(String path); // 成功
    void onFailed(Throwable e); // 失败
}
