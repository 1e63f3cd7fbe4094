/*
 * Runs as a foreground service that repeatedly reads the device location and posts it as an
 * automatic clock-in. Creation sets up the channel where needed, enters the foreground with an
 * ongoing notification and starts the upload runnable on a main-thread Handler. That runnable
 * requests a location, sends each fix it gets through clockIn and reschedules itself. Destruction
 * removes the pending runnable, so no upload starts after the service stops.
 */
package com.galvilor.fx_intelligence_vertical.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.location.BDLocation;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.SignBdMapLocationUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Started after login when the user's access list holds "app上传位置". While it runs it shows a
 * notification and sends the user's location as an automatic clock-in every UPLOAD_INTERVAL.
 */
public class ForegroundService extends Service {
    private static final String TAG = "ForegroundService";
    private static final String CHANNEL_ID = "location_upload";
    private static final int NOTIFICATION_ID = 1;
    /** 位置上传间隔 (毫秒) */
    public static final long UPLOAD_INTERVAL = 5 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable upload = new Runnable() {
        @Override
        public void run() {
            // A new location helper is made on every run, and its callback is set right after the
            // request is started.
            SignBdMapLocationUtils mapLocationUtils = new SignBdMapLocationUtils();
            mapLocationUtils.doCallBackMethod(ForegroundService.this);
            mapLocationUtils.setCallBack(new SignBdMapLocationUtils.LocationCallBack() {
                @Override
                public void callBack(BDLocation location) {
                    clockIn(location.getLatitude(), location.getLongitude());
                }
            });
            // Reposting from inside run makes the loop: runs start UPLOAD_INTERVAL apart, 5 * 60 *
            // 1000 = 300000 ms, whether or not the previous upload has finished.
            handler.postDelayed(this, UPLOAD_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from Android 8.0 (API 26) on; older versions need none
        // for the notification to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "位置上传", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在上传位置信息")
                .setOngoing(true)
                .build();
        // Entering the foreground comes before the first upload, so the notification is already
        // showing when work begins.
        startForeground(NOTIFICATION_ID, notification);
        handler.post(upload);
    }

    @Override
    public void onDestroy() {
        // Removing the callbacks cancels the next scheduled run; without it the Handler would keep
        // posting uploads after the service is gone.
        handler.removeCallbacks(upload);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Posts {"userID", "lat", "lng"} to clockInAutomatically. */
    private void clockIn(double lat, double lng) {
        Map<String, Object> map = new HashMap<>();
        // The user ID is read on each upload, and an empty string is sent when none is stored.
        map.put("userID", SharedPref.getInstance(this).getString(Const.USER_ID, ""));
        map.put("lat", lat);
        map.put("lng", lng);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        // Nothing binds this call to a lifecycle, so a request already sent still completes after
        // the service stops.
        Api.getFxService().clockInAutomatically(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                    }

                    @Override
                    protected void onFail(NetError e) {
                        Log.e(TAG, "位置上传失败: " + e.getMessage());
                    }
                });
    }
}
