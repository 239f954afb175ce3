/*
 * Callbacks for the stages of an apk download: start, progress against a maximum, the finished
 * file, failure and cancellation.
 */
package com.obraria.brickcoltd.update;

import java.io.File;

/**
 * apk下载监听
 */
public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void error(Exception e);

    void cancel();
}
