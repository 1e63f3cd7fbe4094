/*
 * Presenter for TaskContnetActivity that makes three requests on gendan records: loading one by
 * gendanid, sending a check result and deleting one. Each builds a small map, serializes it with
 * Gson to a UTF-8 JSON body and subscribes through XApi's transformer and scheduler, bound to the
 * activity's lifecycle. Each success has its own view callback, so the activity can tell a check
 * reply from a delete reply even though both carry a BaseModel. Any failure only shows a toast.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.gendanByid;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.TaskContnetActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TaskContnetPresent extends XPresent<TaskContnetActivity> {

    /**
     * Same request and callback name as in StereEnteringPresent, but here the reply goes to
     * TaskContnetActivity.showByid.
     */
    public void dogendan_byid(String gendanid){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("gendanid", gendanid);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getgendan_byid(body).compose(XApi.<gendanByid>getApiTransformer())
                .compose(XApi.<gendanByid>getScheduler())
                .compose(TaskContnetPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<gendanByid>() {
                    @Override
                    public void onNext(gendanByid byid) {
                        getV().showByid(byid);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        // The activity is not called on failure and only sees the toast text.
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    /**
     * Sends the check result for record id. The parameter is_ok goes out under the key "isok" as a
     * string, and its value is not checked here.
     */
    public void doGendan_record(String id,String is_ok){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("isok",is_ok);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().setGendan_record_check(body).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(TaskContnetPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {

                        // Check replies arrive at showGendan_record, separately from the delete
                        // callback.
                        getV().showGendan_record(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
    /**
     * Sends the delete request for record id. The result reaches showGendan_record_del.
     */
    public void doGendan_record_del(String id){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        // Uses getGendan_record_del, a different endpoint from the check call. Its body, {"id":
        // id}, is the check request's shape without isok.
        Api.getFxService().getGendan_record_del(body).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(TaskContnetPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {

                        getV().showGendan_record_del(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
}
