/*
 * Fetches the parameters of one order for ProductionActivity. doOrder_param wraps orderid in a
 * one-key JSON body, posts it through the FxService with the XApi transformer and scheduler, and
 * passes the decoded orderParam to showOrderParam. The subscription is bound to the activity's
 * lifecycle, so a reply arriving after it ends is not delivered; failures show the error text as a
 * short toast.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.orderParam;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.ProductionActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderParamPresent extends XPresent<ProductionActivity> {

  public void doOrder_param(String orderid) {
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    // A null orderid is dropped by Gson, so the server receives {}.
    map.put("orderid", orderid);
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    Api.getFxService().getOrder_param(body)
        .compose(XApi.<orderParam>getApiTransformer())
        .compose(XApi.<orderParam>getScheduler())
        .compose(getV().<orderParam>bindToLifecycle())
        .subscribe(new ApiSubscriber<orderParam>() {
          @Override
          public void onNext(orderParam orderparam) {
            getV().showOrderParam(orderparam);
          }

          @Override
          protected void onFail(NetError e) {
            ToastUtils.showShort(e.getMessage());
          }
        });
  }
}
