/*
 * Loads one page of log entries for an order and task and hands it to OrderFourFragment.
 * doOrder_log posts a JSON body with both ids and the paging values to getOrder_log, then composes
 * the library transformer, scheduler and the fragment's lifecycle binding. The Order_log result
 * goes to the fragment's OrderLog method, and a failure shows its message as a short toast.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.Order_log;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderFourFragment;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderlogPresent extends XPresent<OrderFourFragment>{

    //订单日志列表
    public  void doOrder_log(String orderid,String taskid,int pageIndex){
        Gson gson = new Gson();
        HashMap map = new HashMap();
        map.put("orderid",orderid);
        map.put("taskid",taskid);
        map.put("pagesize","20");
        // The page number is sent as a string next to a fixed size of 20, so pageIndex 4 sends
        // "pageindex":"4"; put order in the map does not affect the JSON.
        map.put("pageindex",pageIndex + "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
        Api.getFxService()
                .getOrder_log(body)
                .compose(XApi.<Order_log>getApiTransformer())
                .compose(XApi.<Order_log>getScheduler())
                .compose(getV().<Order_log>bindToLifecycle())
                .subscribe(new ApiSubscriber<Order_log>() {
                    @Override
                    public void onNext(Order_log order_log) {
                      // The callback is OrderLog on the fragment, not a show-prefixed method as in
                      // the other presenters.
                      getV().OrderLog(order_log);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort( error.getMessage());
                    }
                });
    }
}
