/*
 * Callbacks for a download: preparation, success with a result string, or failure.
 */
package com.soltazo.service_sdk.utils;

public interface SerAndroidDownloadManagerListener {
    void onSuccess(String result);
    void onFailed(Throwable throwable);

    void onPrepare();
}
