/*
 * Serves the order's work-order sheet in OrderSheetFragment with two requests: doTask loads a page
 * of tasks for an order, and doDelTaskOrder deletes one task by id. Both run their reply through
 * the library transformer, scheduler and the fragment's lifecycle binding, hand the result to a
 * separate fragment callback, and show any failure message as a short toast. The presenter keeps
 * no state of its own between calls.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.Task;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderSheetFragment;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 订单流程表
 */
public class OrderSheetPresent extends XPresent<OrderSheetFragment>{
    //工单任务列表
    public  void doTask(String orderid,int pageIndex){
        Gson gson = new Gson();
        HashMap map = new HashMap();
        map.put("orderid",orderid);
        map.put("pageindex", pageIndex + "");
        map.put("pagesize", "20");
        // The body is the JSON form of the map, with page number and the fixed size of 20 both as
        // strings, so page 1 sends "pageindex":"1","pagesize":"20".
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
        Api.getFxService()
                .getTask(body)
                .compose(XApi.<Task>getApiTransformer())
                .compose(XApi.<Task>getScheduler())
                .compose(getV().<Task>bindToLifecycle())
                .subscribe(new ApiSubscriber<Task>() {
                    @Override
                    public void onNext(Task task) {
                        getV().showTask(task);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort( error.getMessage());
                    }
                });
    }

    //删除
    public void doDelTaskOrder(String taskID) {
        // Unlike doTask, the map itself is handed to getDelTaskOrder instead of a JSON body, so
        // the service method decides how taskID is encoded in the request.
        HashMap<String, String> map = new HashMap();
        map.put("taskID", taskID);
        Api.getFxService()
                .getDelTaskOrder(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel deltaskorder) {
                        // The raw BaseModel goes to the fragment, which must read the server's
                        // result itself; only transport or API errors reach onFail.
                        getV().showDelTaskOrder(deltaskorder);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort( error.getMessage());

                    }
                });
    }


}
