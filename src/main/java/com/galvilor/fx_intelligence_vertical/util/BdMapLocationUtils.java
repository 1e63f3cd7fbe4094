package com.galvilor.fx_intelligence_vertical.util;

import android.content.Context;

import com.baidu.location.BDLocation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One location fix, handed to the callback on the main thread as JSON
 * {"lat": latitude, "lon": longitude, "address": address text}. The fix always arrives after
 * doCallBackMethod returns, so setCallBack may come after it.
 */
public class BdMapLocationUtils {

    public interface LocationCallBack {
        void callBack(String strInfo);
    }

    private LocationCallBack callBack;

    public void setCallBack(LocationCallBack callBack) {
        this.callBack = callBack;
    }

    public void doCallBackMethod(Context context) {
        SignBdMapLocationUtils fix = new SignBdMapLocationUtils();
        fix.setCallBack(new SignBdMapLocationUtils.LocationCallBack() {
            @Override
            public void callBack(BDLocation location) {
                JSONObject json = new JSONObject();
                try {
                    json.put("lat", location.getLatitude());
                    json.put("lon", location.getLongitude());
                    json.put("address", location.getAddrStr() == null ? "" : location.getAddrStr());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callBack != null) {
                    callBack.callBack(json.toString());
                }
            }
        });
        fix.doCallBackMethod(context);
    }
}
