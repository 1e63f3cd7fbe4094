/*
 * Loads data for GendanTaskContnetActivity: the details of one task by taskid, and the progress of
 * an order together with a taskid. Each method posts a small JSON body built from a HashMap with
 * Gson and applies XApi's transformer and scheduler plus the view's lifecycle binding. It then
 * hands the typed reply to one view method. The two requests share no state, so the view may issue
 * them in either order and each result arrives on its own.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.OrderProgress;
import com.galvilor.fx_intelligence_vertical.model.taskByid;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.GendanTaskContnetActivity;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GendanTaskPresent extends XPresent<GendanTaskContnetActivity> {
    /**
     * Posts taskid to getTask_byid and passes the taskByid reply to the view's TaskByid method.
     */
    public void doTask_byid(final String taskid) {
        Gson gson = new Gson();
        final HashMap hashMap = new HashMap();
        hashMap.put("taskid",taskid);
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().getTask_byid(body)
                .compose(XApi.<taskByid>getApiTransformer())
                .compose(XApi.<taskByid>getScheduler())
                .compose(getV().<taskByid>bindToLifecycle())
                .subscribe(new ApiSubscriber<taskByid>() {
                    @Override
                    public void onNext(taskByid byid) {
                        getV().TaskByid(byid);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }

    /**
     * Sends orderid and taskid together to getOrder_progress and passes the OrderProgress reply to
     * showProgress.
     */
    public void doOrder_progress(final String orderid, final String taskid) {
        Gson gson = new Gson();
        final HashMap hashMap = new HashMap();
        hashMap.put("orderid",orderid);
        hashMap.put("taskid",taskid);
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().getOrder_progress(body)
                .compose(XApi.<OrderProgress>getApiTransformer())
                .compose(XApi.<OrderProgress>getScheduler())
                .compose(getV().<OrderProgress>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderProgress>() {
                    @Override
                    public void onNext(OrderProgress task_progress) {
                        getV().showProgress(task_progress);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure only shows a toast, so the view keeps showing whatever it had
                        // before.
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }
}
