/*
 * Loads one page of the order list for OrderRunActivity. doOrderRun sends only paging values as a
 * JSON body to getOrder_list, and the reply runs through the library transformer, scheduler and
 * the activity's lifecycle binding before showOrderRun receives the OrderRun. A failure shows its
 * message as a short toast.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.OrderRun;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderRunActivity;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderRunPresent  extends XPresent<OrderRunActivity>{

    public  void doOrderRun(int pageindex){
        Gson gson = new Gson();
        HashMap map = new HashMap();
        // Both paging values are sent as strings, for example pageindex 3 gives "pageindex":"3"
        // with "pagesize":"20"; no order or task filter is sent.
        map.put("pageindex", pageindex + "");
        map.put("pagesize", "20");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
        Api.getFxService()
                .getOrder_list(body)
                .compose(XApi.<OrderRun>getApiTransformer())
                .compose(XApi.<OrderRun>getScheduler())
                .compose(getV().<OrderRun>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderRun>() {
                    @Override
                    public void onNext(OrderRun orderRun) {
                        // getV() is looked up again at delivery, after the lifecycle binding has
                        // passed the result through.
                        getV().showOrderRun(orderRun);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort( error.getMessage());
                    }
                });
    }

}
