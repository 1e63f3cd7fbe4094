/*
 * Fetches quality data for one order for OrderQualityActivity. The orderid goes into a one-key
 * JSON object that is posted through the FxService with the XApi transformer and scheduler, and
 * the decoded orderQuality reply is passed to showOrderQuality. The chain ends with the activity's
 * lifecycle, and any failure is shown as a short toast carrying the error message.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.orderQuality;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderQualityActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderQualityPresent extends XPresent<OrderQualityActivity> {

  public void doOrder_quality(String orderid) {
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    // The key is lowercase orderid, which differs from the orderID key sent by the map-based order
    // calls in OrderQuality.
    map.put("orderid", orderid);
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    Api.getFxService().getOrder_quality(body)
        .compose(XApi.<orderQuality>getApiTransformer())
        .compose(XApi.<orderQuality>getScheduler())
        .compose(getV().<orderQuality>bindToLifecycle())
        .subscribe(new ApiSubscriber<orderQuality>() {
          @Override
          public void onNext(orderQuality orderquality) {
            getV().showOrderQuality(orderquality);
          }

          @Override
          protected void onFail(NetError e) {
            ToastUtils.showShort(e.getMessage());
          }
        });
  }

}
