/*
 * Builds the FxService client from XApi's Retrofit for API_BASE_URL and the application instance.
 */
package com.galvilor.fx_intelligence_vertical.net;

import cn.droidlover.xdroidmvp.net.XApi;

import com.galvilor.fx_intelligence_vertical.TApplication;

public class Api {
    public static String API_BASE_URL = "https://service.example/api/";

    private static FxService fxService;

    public static FxService getFxService() {
        // Runs on every call, reading API_BASE_URL at that moment and overwriting fxService with
        // the newly created proxy.
        fxService = XApi.getInstance().getRetrofit(API_BASE_URL, TApplication._instance, true).create(FxService.class);
        return fxService;
    }
}
