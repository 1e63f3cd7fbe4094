/*
 * Sends a headimg value for MyActivity: the string is wrapped in a one-key JSON object, posted
 * through the FxService with the XApi transformer and scheduler, and the decoded Headimg reply is
 * passed to the activity's Headimg callback. The chain is bound to the activity's lifecycle, and
 * failures appear as a short toast with the error message.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.Headimg;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.setting.MyActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyPresent extends XPresent<MyActivity> {

  public void doHeadimg(String headimg) {
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    map.put("headimg", headimg);
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    Api.getFxService().getHeadimg(body)
        .compose(XApi.<Headimg>getApiTransformer())
        .compose(XApi.<Headimg>getScheduler())
        .compose(getV().<Headimg>bindToLifecycle())
        .subscribe(new ApiSubscriber<Headimg>() {
          @Override
          public void onNext(Headimg headimg) {
            getV().Headimg(headimg);
          }

          @Override
          protected void onFail(NetError e) {
            ToastUtils.showShort(e.getMessage());
          }
        });
  }

}
