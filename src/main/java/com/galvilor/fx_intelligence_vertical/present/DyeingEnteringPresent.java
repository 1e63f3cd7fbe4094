/*
 * Builds gendan requests for the dyeing-step screen and routes each reply to the matching
 * DyeingActivitys callback. Every method serializes a HashMap to a JSON body and posts it. The
 * response then passes through XApi's transformer and scheduler and the view's lifecycle binding
 * before the callback runs. Save and update share one payload layout: update adds an IsFinish flag
 * and reports back through the same showSave_gendan callback, so the view is not told which of the
 * two finished.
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
import com.galvilor.fx_intelligence_vertical.model.location;
import com.galvilor.fx_intelligence_vertical.model.taskGendan;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.DyeingActivitys;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for DyeingActivitys (染前处理, 预定型, 染后定型): loads, saves, updates and looks up gendan
 * records like StereEnteringPresent. On failure it only shows a short toast.
 */
public class DyeingEnteringPresent extends XPresent<DyeingActivitys> {

    /**
     * Loads the gendan record for one task step, identified by the four keys. Gson leaves null
     * values out by default, so a null opttype produces a body without that key.
     */
    public void doTask_gendan(String taskid,String gongxutype,String gongxu,String opttype){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("taskid", taskid);
        map.put("gongxutype", gongxutype);
        map.put("gongxu", gongxu);
        map.put("opttype", opttype);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        // bindToLifecycle ties the subscription to the activity, so the request is disposed when
        // the view's lifecycle ends and onNext never reaches a destroyed screen.
        Api.getFxService().getTask_gendan(body).compose(XApi.<taskGendan>getApiTransformer())
                .compose(XApi.<taskGendan>getScheduler())
                .compose(DyeingEnteringPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<taskGendan>() {
                    @Override
                    public void onNext(taskGendan taskDetails) {

                        getV().showTask_gendan(taskDetails);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    /**
     * Saves a new record: contnet is sent under "item", the details list as a JSON array and
     * location as a nested object, each serialized field by field by Gson.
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
        // pics is sent unless its first entry is the empty string. For example, {} goes out as
        // "pics":[] and {"a.jpg"} as ["a.jpg"], while {""} is left out so the key is absent. The
        // array has to be non-null, because its length is read first.
        if (pics.length <= 0 || !pics[0].equals("")) {
            map.put("pics", pics);
        }
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getSave_gendan(body).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(DyeingEnteringPresent.this.getV().bindToLifecycle())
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
     * Sends the same payload as doSave_gendan plus IsFinish, whose key is capitalised unlike the
     * others; the reply goes to showSave_gendan just as a save's does.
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
        map.put("IsFinish", isFinish);
        map.put("location", location);
        // Keeps or drops pics the same way as in doSave_gendan: {""} drops it, while an empty
        // array or a non-empty first entry keeps it.
        if ((pics.length <= 0 || !pics[0].equals("")) && pics != null && !pics.equals("")) {
            map.put("pics", pics);
        }
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getUpdate_gendan(body).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(DyeingEnteringPresent.this.getV().bindToLifecycle())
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
     * Fetches a single gendan by its id, posted as {"gendanid": ...}, and hands the parsed result
     * to showByid.
     */
    public void dogendan_byid(String gendanid){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("gendanid", gendanid);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getgendan_byid(body).compose(XApi.<gendanByid>getApiTransformer())
                .compose(XApi.<gendanByid>getScheduler())
                .compose(DyeingEnteringPresent.this.getV().bindToLifecycle())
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
}
