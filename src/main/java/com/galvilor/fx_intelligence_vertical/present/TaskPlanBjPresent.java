/*
 * Presenter for DyeingBjActivity that lists and deletes plans for one task and step and loads
 * Supplier and ByTaskMsg data. doTask_plan, doDel_plan and doSupplier post Gson-serialized JSON
 * bodies, while doByTask passes a plain string map straight to the service method. All four
 * subscribe through XApi's transformer and scheduler, bound to the activity's lifecycle, and send
 * successes to separate view callbacks. Failures only show a toast.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.ByTaskMsg;
import com.galvilor.fx_intelligence_vertical.model.Supplier;
import com.galvilor.fx_intelligence_vertical.model.taskPlan;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.DyeingBjActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TaskPlanBjPresent extends XPresent<DyeingBjActivity> {

    /**
     * Loads the taskPlan for taskid, plantype and gongxu. doDel_plan sends the same three keys
     * together with planid.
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
                .compose(TaskPlanBjPresent.this.getV().bindToLifecycle())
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
     * Deletes one plan by planid. taskid, plantype and gongxu are sent with the same keys and
     * string form as in doTask_plan.
     */
    public void doDel_plan(String taskid,String plantype,String gongxu,String planid){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("taskid", taskid);
        map.put("plantype", plantype);
        map.put("gongxu", gongxu);
        map.put("planid", planid);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getDel_plan(body).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(TaskPlanBjPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {

                        // The activity gets the BaseModel reply through show without the planid.
                        // Its own state is the only record of which plan this reply concerns.
                        getV().show(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    /**
     * Same request as TaskPlanAddPresent.doSupplier, with the reply going to this activity's
     * showSupplier.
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
                .compose(TaskPlanBjPresent.this.getV().bindToLifecycle())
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
    public void doByTask(String taskID, String gongXu){
        // Unlike the other calls, no JSON body is built and the map is handed to getByTask as it
        // is. Its keys use different casing, "taskID" and "gongXu", from the lowercase keys used
        // elsewhere.
        HashMap<String,String> byTask=new HashMap<>();
        byTask.put("taskID",taskID);
        byTask.put("gongXu",gongXu);
        Api.getFxService().getByTask(byTask).compose(XApi.<ByTaskMsg>getApiTransformer())
                .compose(XApi.<ByTaskMsg>getScheduler())
                .compose(TaskPlanBjPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ByTaskMsg>() {
                    @Override
                    public void onNext(ByTaskMsg byTask) {
                        // The ByTaskMsg reply goes to byTaskMsg unchanged.
                        getV().byTaskMsg(byTask);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

}
