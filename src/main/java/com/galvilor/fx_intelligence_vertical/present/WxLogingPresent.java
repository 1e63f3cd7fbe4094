/*
 * Posts the WeChat openid with the device token and reports the outcome to WxFragment: a User goes
 * to loginSuccess and any failure's message goes to showError. The request is bound to the
 * fragment's lifecycle, so a reply that arrives after the fragment is destroyed reaches neither
 * callback.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.galvilor.fx_intelligence_vertical.model.User;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.loging.fragment.WxFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for WxFragment's WeChat login. Failures go to showError, which opens the phone binding
 * screen when the openid is "未绑定".
 */
public class WxLogingPresent extends XPresent<WxFragment> {

  /**
   * Neither argument is checked; a null openid or deviceToken is simply missing from the JSON that
   * Gson writes.
   */
  public void dowxLogin(String openid, String deviceToken) {
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    map.put("openid", openid);
    map.put("deviceToken", deviceToken);
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    Api.getFxService().getOpenid(body)
        .compose(XApi.<User>getApiTransformer())
        .compose(XApi.<User>getScheduler())
        .compose(getV().<User>bindToLifecycle())
        .subscribe(new ApiSubscriber<User>() {
          @Override
          public void onNext(User user) {
            getV().loginSuccess(user);
          }

          @Override
          protected void onFail(NetError e) {
            getV().showError(e.getMessage());
          }
        });
  }
}
