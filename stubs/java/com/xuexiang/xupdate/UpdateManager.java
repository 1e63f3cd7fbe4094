// Stand-in for XUpdate's UpdateManager: downloads a file into the APK cache directory through the IUpdateHttpService
// given to XUpdate, reporting to the listener on the main thread.
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class UpdateManager {
    private final String apkCacheDir;

    private UpdateManager(String apkCacheDir) {
        this.apkCacheDir = apkCacheDir;
    }

    /** The file is named after the URL's last path segment. */
    public void download(String url, OnFileDownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        XUpdate.get().httpService.download(url, apkCacheDir, Uri.parse(url).getLastPathSegment(),
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        main.post(listener::onStart);
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        main.post(() -> listener.onProgress(progress, total));
                    }

                    @Override
                    public void onSuccess(File file) {
                        main.post(() -> listener.onCompleted(file));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        main.post(() -> listener.onError(throwable));
                    }
                });
    }

    public static class Builder {
        private String apkCacheDir;

        Builder(Context context) {
        }

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(apkCacheDir);
        }
    }
}
