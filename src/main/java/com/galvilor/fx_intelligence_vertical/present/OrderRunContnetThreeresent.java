/*
 * Fetches the process-progress data for one order and task and hands it to OrderThreeFragment.
 * doOrder_progress packs orderid and taskid into a JSON body and posts it through the shared Fx
 * service. The reply passes through the library's API transformer, its scheduler and the
 * fragment's lifecycle binding, in that order, before onNext passes the OrderProgress to
 * showProgress; any failure only shows its message as a short toast.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.OrderProgress;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderThreeFragment;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderRunContnetThreeresent extends XPresent<OrderThreeFragment> {

    //工序进度列表
    public  void doOrder_progress(String orderid,String taskid){
        Gson gson = new Gson();
        HashMap map = new HashMap();
        map.put("orderid",orderid);
        map.put("taskid",taskid);
        // Gson writes the raw map as a JSON object; with default settings a null orderid or taskid
        // drops that key instead of sending null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
        Api.getFxService()
                .getOrder_progress(body)
                .compose(XApi.<OrderProgress>getApiTransformer())
                .compose(XApi.<OrderProgress>getScheduler())
                .compose(getV().<OrderProgress>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderProgress>() {
                    @Override
                    public void onNext(OrderProgress orderProgress) {
                        getV().showProgress(orderProgress);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort( error.getMessage());
                    }
                });

    }
}
