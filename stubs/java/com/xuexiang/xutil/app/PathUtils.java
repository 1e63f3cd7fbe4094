// Stand-in for XUtil's PathUtils.
package com.xuexiang.xutil.app;

import android.os.Environment;

import com.xuexiang.xupdate.XUpdate;

public class PathUtils {
    /** The app's own Downloads directory on external storage (no storage permission needed). */
    public static String getExtDownloadsPath() {
        return XUpdate.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
