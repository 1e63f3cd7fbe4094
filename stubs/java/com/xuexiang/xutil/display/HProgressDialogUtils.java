// Stand-in for XUtil's HProgressDialogUtils: one horizontal ProgressDialog at a time, progress in percent.
package com.xuexiang.xutil.display;

import android.app.ProgressDialog;
import android.content.Context;

public class HProgressDialogUtils {
    private static ProgressDialog dialog;

    public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
        cancel();
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void setProgress(int percent) {
        if (dialog != null) {
            dialog.setProgress(percent);
        }
    }

    public static void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
