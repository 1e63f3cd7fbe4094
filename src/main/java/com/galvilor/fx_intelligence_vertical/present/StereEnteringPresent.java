/*
 * Presenter for StereotypeActivity that turns gendan form data into JSON requests and sends each
 * reply back to the activity. Every method puts its fields into a HashMap, serializes it with
 * Gson, wraps it as a UTF-8 JSON body and subscribes to the matching service call through the same
 * chain: XApi's transformer, its scheduler, then the view's lifecycle binding. Each success goes
 * to its own view method. Failures only show a short toast with the error message, so the view
 * gets no callback on error. No state is kept between calls, and a new Gson and map are built each
 * time.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.GendanContnet;
import com.galvilor.fx_intelligence_vertical.model.GendanDetails;
import com.galvilor.fx_intelligence_vertical.model.gendanByid;
import com.galvilor.fx_intelligence_vertical.model.gendanGanghao;
import com.galvilor.fx_intelligence_vertical.model.location;
import com.galvilor.fx_intelligence_vertical.model.taskGendan;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.StereotypeActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StereEnteringPresent extends XPresent<StereotypeActivity> {

    /**
     * Requests the task_gendan data for one task and process step, sending taskid, gongxutype,
     * gongxu and opttype as JSON strings.
     */
    public void doTask_gendan(String taskid,String gongxutype,String gongxu,String opttype){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("taskid", taskid);
        map.put("gongxutype", gongxutype);
        map.put("gongxu", gongxu);
        map.put("opttype", opttype);
        // Map keys become JSON field names exactly as written, so their casing must be kept. Field
        // order in the JSON follows HashMap iteration and is not fixed.
        String route = gson.toJson(map);
        // OkHttp encodes the string with the charset named in the media type, here UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        // getV() is called here, at subscribe time, so the presenter must already be attached to
        // its view.
        Api.getFxService().getTask_gendan(body).compose(XApi.<taskGendan>getApiTransformer())
                .compose(XApi.<taskGendan>getScheduler())
                .compose(StereEnteringPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<taskGendan>() {
                    @Override
                    public void onNext(taskGendan taskDetails) {

                        // Hands the whole taskGendan reply to the activity unchanged.
                        getV().showTask_gendan(taskDetails);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Only a toast of the error message appears, and nothing in the activity
                        // is called or reset.
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
    /**
     * Saves a record from the four step identifiers plus the form content under "item", the detail
     * rows under "details" and the location object. Gson writes these objects out by their fields
     * as nested JSON.
     */
    public void doSave_gendan(String taskid, String gongxutype, String gongxu, String opttype, GendanContnet contnet,
                              List<GendanDetails> details, String[] pics, location location){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("taskid", taskid);
        map.put("gongxutype", gongxutype);
        map.put("gongxu", gongxu);
        map.put("opttype", opttype);
        map.put("item", contnet);
        map.put("details", details);
        map.put("location", location);
        // pics is added when the array is empty or its first element is not the empty string. For
        // example, {""} leaves "pics" out, {} sends "pics":[] and {"a.jpg",""} sends both entries.
        // pics.length is read first, so pics must be non-null.
        if (pics.length <= 0 || !pics[0].equals("")) {
            map.put("pics", pics);
        }
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getSave_gendan(body).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(StereEnteringPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {

                        getV().showSave_gendan(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    /**
     * Same body as doSave_gendan plus IsFinish, sent to the update endpoint. The
     * reply goes to the same showSave_gendan callback, so the view sees no difference between save
     * and update.
     */
    public void doUpdate_gendan(String taskid,String gongxutype,String gongxu,String opttype,GendanContnet contnet,List<GendanDetails> details,String[] pics, location location,String isFinish){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("taskid", taskid);
        map.put("gongxutype", gongxutype);
        map.put("gongxu", gongxu);
        map.put("opttype", opttype);
        map.put("item", contnet);
        map.put("details", details);
        // IsFinish is the only capitalized key in this map, and isFinish is sent as the given
        // string.
        map.put("IsFinish", isFinish);
        map.put("location", location);
        // Same pics rule as in doSave_gendan: the field is dropped only when the array has an
        // element and the first one is the empty string. pics.length is evaluated before the other
        // tests, so pics must be non-null on entry.
        if ((pics.length <= 0 || !pics[0].equals("")) && pics != null && !pics.equals("")) {
            map.put("pics", pics);
        }
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getUpdate_gendan(body).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(StereEnteringPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().showSave_gendan(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    /**
     * Fetches one record by gendanid and passes the gendanByid reply to showByid.
     * TaskContnetPresent sends the identical request.
     */
    public void dogendan_byid(String gendanid){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("gendanid", gendanid);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getgendan_byid(body).compose(XApi.<gendanByid>getApiTransformer())
                .compose(XApi.<gendanByid>getScheduler())
                .compose(StereEnteringPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<gendanByid>() {
                    @Override
                    public void onNext(gendanByid byid) {

                        getV().showByid(byid);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
    /**
     * The argument order differs from the other methods, with gongxutype first and taskid third.
     * The JSON keys still match theirs, and color is added.
     */
    public void doGangHao(String gongxutype,String gongxu,String taskid,String color){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("gongxutype", gongxutype);
        map.put("gongxu", gongxu);
        map.put("taskid", taskid);
        map.put("color", color);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getGangHao(body).compose(XApi.<gendanGanghao>getApiTransformer())
                .compose(XApi.<gendanGanghao>getScheduler())
                .compose(StereEnteringPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<gendanGanghao>(){
                    @Override
                    public void onNext(gendanGanghao ganghao) {

                        // The reply is delivered to the activity's gendanGanghao method, which is
                        // named after the model type.
                        getV().gendanGanghao(ganghao);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
}
