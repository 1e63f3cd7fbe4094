/*
 * Static helpers that each take a Context: a short toast, a check whether one of this app's
 * services is running, the installed version name, and hiding the soft keyboard. None of them
 * keeps state.
 */
package com.galvilor.fx_intelligence_vertical.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.List;

public class ActivityUtils {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Whether a service of this app with the simple class name serviceName (e.g.
     * "ForegroundService") is running.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        // Asks the system for its list of running services; Integer.MAX_VALUE sets no cap on how
        // many come back.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            String name = info.service.getClassName();
            // Only the text after the last dot is compared, so "com.x.ForegroundService" matches
            // "ForegroundService". A name with no dot gives lastIndexOf -1, so the substring
            // starts at 0 and the whole name is compared.
            if (name.substring(name.lastIndexOf('.') + 1).equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /** versionName of the installed app, "" if it can't be read. */
    public static String getAPPVersion(Context context) {
        try {
            // Flags 0 ask for the basic package info only, which includes versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Hides the soft keyboard of this activity. */
    public static void closeKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The context must be an Activity, or the cast throws ClassCastException; the token comes
        // from its decor view.
        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
    }
}
