/*
 * Loads the home-screen data and checks the app version for MainActivity. getHome_data sends no
 * request body and hands the decoded Home_data to the activity; doUpdate posts ver and ostype as
 * JSON and passes a Versions reply to showUpdate. Both chains go through the XApi transformer and
 * scheduler and are bound to the activity's lifecycle.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.Home_data;
import com.galvilor.fx_intelligence_vertical.model.Versions;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.MainActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainPresent extends XPresent<MainActivity> {
  public void getHome_data() {


    // Nothing is validated or cached; each call starts a new request, so repeated calls can
    // deliver Home_data more than once.
    Api.getFxService().getHome_data()
        .compose(XApi.<Home_data>getApiTransformer())
        .compose(XApi.<Home_data>getScheduler())
        .compose(getV().<Home_data>bindToLifecycle())
        .subscribe(new ApiSubscriber<Home_data>() {
          @Override
          public void onNext(Home_data homeData) {
            getV().Home_data(homeData);
          }

          @Override
          protected void onFail(NetError e) {
            ToastUtils.showShort(e.getMessage());
          }
        });
  }
  public void doUpdate(String ver, String ostype) {
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    map.put("ver", ver);
    map.put("ostype", ostype);

    // For ver "1.0" and ostype "android" the body is a JSON object with just those two string
    // keys, in HashMap order.
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    Api.getFxService().getUpdate_ver(body)
        .compose(XApi.<Versions>getApiTransformer())
        .compose(XApi.<Versions>getScheduler())
        .compose(getV().<Versions>bindToLifecycle())
        .subscribe(new ApiSubscriber<Versions>() {
          @Override
          public void onNext(Versions versions) {
            getV().showUpdate(versions);
          }

          @Override
          protected void onFail(NetError e) {
          }
        });
  }





}
