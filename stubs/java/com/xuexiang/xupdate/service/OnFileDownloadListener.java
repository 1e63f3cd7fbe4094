// Stand-in for XUpdate's OnFileDownloadListener: called on the main thread while UpdateManager.download runs.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    /** Returns whether XUpdate should install the file itself; the app returns false and installs it. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
