package com.galvilor.fx_intelligence_vertical.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Takes one location fix with the Baidu location client and hands it to the callback on the main
 * thread. The fix always arrives after doCallBackMethod returns, so setCallBack may come after it.
 */
public class SignBdMapLocationUtils {

    public interface LocationCallBack {
        void callBack(BDLocation location);
    }

    private LocationCallBack callBack;

    public void setCallBack(LocationCallBack callBack) {
        this.callBack = callBack;
    }

    /** Starts the fix; the client stops itself once the fix has come. */
    public void doCallBackMethod(Context context) {
        final LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        final Handler handler = new Handler(Looper.getMainLooper());
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation location) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        client.stop();
                        if (callBack != null) {
                            callBack.callBack(location);
                        }
                    }
                });
            }
        });
        client.start();
    }
}
