/*
 * Sets up process-wide services and holds global session state. onCreate initializes the Baidu map
 * SDK, keeps the application context in _instance, registers XApi's network provider, starts Umeng
 * and push registration, and configures XUpdate. The static fields act as flags and lists shared
 * across screens. handleAuthError is the logout path, reached from the provider when the server
 * returns a login-required message. It depends on _instance, so it must only run after onCreate
 * has set that field.
 */
package com.galvilor.fx_intelligence_vertical;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.mapapi.SDKInitializer;
import com.galvilor.fx_intelligence_vertical.model.LatKey;
import com.galvilor.fx_intelligence_vertical.service.ForegroundService;
import com.galvilor.fx_intelligence_vertical.ui.loging.fragment.WxFragment;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.OKHttpUpdateHttpService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class TApplication extends Application {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * Holds the application context, not the Application object. It is set in onCreate and used by
     * handleAuthError for SharedPref, stopService and navigation.
     */
    public static Context _instance;
    private static final String TAG = TApplication.class.getName();
    /**
     * These switches hold text, so "1" and "0" are strings here, not numbers or booleans.
     */
    public static String UploadLocationApp = "1";//位置上传开关0为关,1为开
    public static String LocationApp = "1";//查看坐标开关0为关,1为开
    public static String DingDanViewApp = "1";//订单跟单查看
    public static String GenDanCheckApp = "1";//备布判定
    /**
     * The shared static lists live for the whole process, and handleAuthError does not reset them.
     */
    public static List<LatKey> mlist = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
        _instance = getApplicationContext();
        // Configures XApi's OkHttp clients with no extra interceptors, no cookie jar, an unchanged
        // HTTPS builder, logging on, 15 * 1000 ms connect and read timeouts, no progress dispatch
        // and no request handler.
        XApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {

                return new Interceptor[0];
            }


            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 15 * 1000;
            }

            @Override
            public long configReadTimeoutMills() {
                return 15 * 1000;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean handleError(NetError error) {
                // Logout is triggered by an exact text match on the server message, so any change
                // in wording or punctuation stops it. Returning true reports the error as handled;
                // false leaves it to the caller.
                if (error.getMessage().equals("请先登录!") || error.getMessage().equals("请登录!")) {
                    handleAuthError();

                    return true;
                }

                return false;
            }
        });

        // Umeng is initialized before PushAgent is fetched and registered. The device token
        // returned on success is only logged, not stored.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG,"注册成功：deviceToken：-------->  " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG,"注册失败：-------->  " + "s:" + s +",s1:" + s1);
            }
        });
        // Update checks run only on Wi-Fi, use GET and are not automatic. They send the version
        // code and package name as common parameters, and a failure is shown as a toast with the
        // error text.
        XUpdate.get()
                .isWifiOnly(true)// 默认设置只在wifi下检查版本更新
                .isGet(true)// 默认设置使用get请求检查版本
                .isAutoMode(false)// 默认设置非自动模式，可根据具体使用配置
                .param("VersionCode", UpdateUtils.getVersionCode(this))// 设置默认公共请求参数
                .param("AppKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {
                        ActivityUtils.toast(getApplicationContext(),error.toString());
                    }
                })
                .setIUpdateHttpService(new OKHttpUpdateHttpService())// 这个必须设置！实现网络请求功能。
                .init(this);
    }

    /**
     * handleAuthError sets this after its logout work, and nothing in this class sets it back to
     * false.
     */
    public static boolean sessionCleared = false;

    /**
     * Blanks every stored user field with an empty string, stops the session's location upload,
     * then hands over to WxFragment.start.
     */
    public static void handleAuthError() {
        // Six user keys are overwritten with empty strings rather than removed.
        SharedPref.getInstance(_instance).putString(Const.USER_COM, "");
        SharedPref.getInstance(_instance).putString(Const.USER_ID, "");
        SharedPref.getInstance(_instance).putString(Const.USER_TOKEN, "");
        SharedPref.getInstance(_instance).putString(Const.USER_HOST, "");
        SharedPref.getInstance(_instance).putString(Const.USER_HEAD, "");
        SharedPref.getInstance(_instance).putString(Const.USER_NAME, "");
        // The service is stopped before navigation, so it does not keep running under the cleared
        // user data.
        _instance.stopService(new Intent(_instance, ForegroundService.class));

        WxFragment.start(_instance);

        sessionCleared = true;
    }
    public static boolean Refresh_P = false;
    public static  List<String> NameList = new ArrayList<>();
}
