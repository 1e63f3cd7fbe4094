/*
 * Presenter for DyeingAddActivity that loads Supplier and DetailColor data for a task and sends
 * plans to be saved or updated. Every method serializes a HashMap with Gson to a UTF-8 JSON body
 * and subscribes through XApi's transformer and scheduler, bound to the activity's lifecycle. Save
 * and update both report to the same show callback, so the callback alone does not tell the
 * activity which one finished. The two lookups have their own callbacks, and any failure only
 * shows a toast.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.DetailColor;
import com.galvilor.fx_intelligence_vertical.model.Planlist;
import com.galvilor.fx_intelligence_vertical.model.Supplier;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.DyeingAddActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TaskPlanAddPresent extends XPresent<DyeingAddActivity> {

    /**
     * Looks up Supplier data for a task and step. TaskPlanBjPresent sends the same request, and
     * each presenter feeds its own activity's showSupplier.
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
                .compose(TaskPlanAddPresent.this.getV().bindToLifecycle())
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

    /**
     * Updates one plan: a single Planlist goes under the key "plan", whereas doSave_plan sends a
     * list under "planlist". Gson writes the object's fields as a nested JSON object.
     */
    public void doUpdate(String unit,String taskid,String plantype,String gongxu,Planlist planlist){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("taskid", taskid);
        // Keys are sent exactly as written, so "Unit" keeps its capital letter in both doUpdate
        // and doSave_plan.
        map.put("Unit", unit);
        map.put("plantype", plantype);
        map.put("gongxu", gongxu);
        map.put("plan", planlist);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getUpdate(body).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(TaskPlanAddPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {

                        // Update replies share the show callback with doSave_plan.
                        getV().show(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
    /**
     * Saves several plans in one request. The list becomes a JSON array under "planlist", so an
     * empty list sends [] rather than leaving the field out.
     */
    public void doSave_plan(String unit,String taskid,String plantype,String gongxu, List<Planlist> planlist){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("taskid", taskid);
        map.put("Unit", unit);
        map.put("plantype", plantype);
        map.put("gongxu", gongxu);
        map.put("planlist", planlist);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getSave_plan(body).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(TaskPlanAddPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {

                        getV().show(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    /**
     * Fetches DetailColor data with only taskid in the body and gives the result to showDetail.
     */
    public void doDetail(String taskid){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("taskid", taskid);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getDetail(body).compose(XApi.<DetailColor>getApiTransformer())
                .compose(XApi.<DetailColor>getScheduler())
                .compose(TaskPlanAddPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DetailColor>() {
                    @Override
                    public void onNext(DetailColor detail) {

                        getV().showDetail(detail);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
 }
