/*
 * Receives the stages of one RetrofitHttp download: start, percentage progress, the finished file
 * or an error text.
 */
package com.obraria.brickcoltd.update;

import java.io.File;

public interface DownloadCallBack {

    void onStart();

    void onProgress(int progress);
    
    void onCompleted(File file);
    
    void onError(String errorMsg);
}
