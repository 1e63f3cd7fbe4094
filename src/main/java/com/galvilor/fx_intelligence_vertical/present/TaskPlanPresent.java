/*
 * Fetches the dyeing screen's task plan and its suppliers and hands each reply to DyeingActivity.
 * Both methods post a JSON body made from a HashMap and pass the response through XApi's
 * transformer and scheduler. The result is bound to the activity's lifecycle, and on error the
 * message is only toasted, with no call to the view.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.Supplier;
import com.galvilor.fx_intelligence_vertical.model.taskPlan;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.DyeingActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for DyeingActivity: the same plan list and supplier requests as TaskPlanBjPresent.
 */
public class TaskPlanPresent extends XPresent<DyeingActivity> {

    /**
     * Asks for one plan, keyed by task, plan type and process. For example, ("T1","2","dye") posts
     * {"taskid":"T1","plantype":"2","gongxu":"dye"} in whatever order the HashMap yields, and a
     * null argument is dropped from the JSON.
     */
    public void doTask_plan(String taskid,String plantype,String gongxu){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("taskid", taskid);
        map.put("plantype", plantype);
        map.put("gongxu", gongxu);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getTask_plan(body).compose(XApi.<taskPlan>getApiTransformer())
                .compose(XApi.<taskPlan>getScheduler())
                .compose(TaskPlanPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<taskPlan>() {
                    @Override
                    public void onNext(taskPlan taskDetails) {

                        getV().showTask(taskDetails);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    /**
     * Asks for the suppliers of one process of a task. Unlike doTask_plan it sends no plan type,
     * and the parsed Supplier goes to showSupplier.
     */
    public void doSupplier(String taskid,String gongxu){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("taskid", taskid);
        map.put("gongxu", gongxu);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getSupplier(body).compose(XApi.<Supplier>getApiTransformer())
                .compose(XApi.<Supplier>getScheduler())
                .compose(TaskPlanPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Supplier>() {
                    @Override
                    public void onNext(Supplier supplier) {

                        getV().showSupplier(supplier);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
}
