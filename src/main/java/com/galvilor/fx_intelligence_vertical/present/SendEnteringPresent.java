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
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.SendoutActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for SendoutActivity offering the same five requests, with the same keys and endpoints,
 * as the report screen's presenter: load a gendan plan by taskid, gongxutype, gongxu and opttype;
 * save it; fetch a record by gendanid; update it; and fetch ganghao data for a colour. Each method
 * builds a fresh map and body, sends it through Api.getFxService() with the XApi transformer and
 * scheduler, and binds the stream to the activity's lifecycle. Replies go to showTask_gendan,
 * showSave_gendan, showByid or gendanGanghao. Failures raise only a short toast, and every call
 * needs the view attached because getV() is dereferenced when the chain is assembled.
 */
public class SendEnteringPresent extends XPresent<SendoutActivity> {
    //获取跟单计划
    public void doTask_gendan(String taskid, String gongxutype, String gongxu, String opttype) {
        // All four keys have string values, so a String-valued map is used. The JSON has exactly
        // these keys, e.g. {"taskid":"5","gongxutype":"a","gongxu":"b","opttype":"c"} in some
        // order.
        Gson gson = new Gson();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("taskid", taskid);
        hashMap.put("gongxutype", gongxutype);
        hashMap.put("gongxu", gongxu);
        hashMap.put("opttype", opttype);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        // The taskGendan reply goes straight to showTask_gendan. The lifecycle binding ends the
        // stream if the activity goes away first.
        Api.getFxService().getTask_gendan(requestBody)
                .compose(XApi.<taskGendan>getApiTransformer())
                .compose(XApi.<taskGendan>getScheduler())
                .compose(getV().<taskGendan>bindToLifecycle())
                .subscribe(new ApiSubscriber<taskGendan>() {
                    @Override
                    public void onNext(taskGendan model) {
                        getV().showTask_gendan(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    //保存跟单信息
    public void doSave_gendan(String taskid, String gongxutype, String gongxu, String opttype, GendanContnet item,
                              List<GendanDetails> details,String[] pics,location location) {
        // The save body holds the four lookup keys plus item, details and location, which Gson
        // serializes from their fields as nested objects and an array.
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("taskid", taskid);
        hashMap.put("gongxutype", gongxutype);
        hashMap.put("gongxu", gongxu);
        hashMap.put("opttype", opttype);
        hashMap.put("item", item);
        hashMap.put("details", details);
        hashMap.put("location", location);
        // Only the first entry is tested: {""} drops the pics key, while {} is sent as [] and
        // {"p.jpg"} as ["p.jpg"]. pics must not be null, since its length is read without a null
        // test.
        if (pics.length > 0 && pics[0].equals("")) {
        } else {
            hashMap.put("pics", pics);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        // On success the reply goes to showSave_gendan, which doUpdate_gendan also uses, so the
        // view gets the same callback for both.
        Api.getFxService().getSave_gendan(requestBody)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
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



    //   跟单计划记录
    public void dogendan_byid(String gendanid) {
        // Sends only {"gendanid": id} and gives the gendanByid reply to showByid.
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("gendanid", gendanid);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        Api.getFxService().getgendan_byid(requestBody)
                .compose(XApi.<gendanByid>getApiTransformer())
                .compose(XApi.<gendanByid>getScheduler())
                .compose(getV().<gendanByid>bindToLifecycle())
                .subscribe(new ApiSubscriber<gendanByid>() {
                    @Override
                    public void onNext(gendanByid model) {
                        getV().showByid(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    //修改跟单计划
    public void doUpdate_gendan(String taskid, String gongxutype, String gongxu, String opttype, GendanContnet item,
                                List<GendanDetails> details,String[] pics,location location,String IsFinish) {
        // Same fields as doSave_gendan plus IsFinish, posted to the update endpoint.
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("taskid", taskid);
        hashMap.put("gongxutype", gongxutype);
        hashMap.put("gongxu", gongxu);
        hashMap.put("opttype", opttype);
        hashMap.put("item", item);
        hashMap.put("details", details);
        hashMap.put("IsFinish", IsFinish);
        hashMap.put("location", location);

        // pics is dropped when its first entry is an empty string; otherwise the whole array,
        // empty or not, is sent.
        if (pics.length > 0 && pics[0].equals("") || (pics == null || pics.equals(""))) {
        } else {
            hashMap.put("pics", pics);
        }


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        // This update is lifecycle-bound, so the reply reaches showSave_gendan only while the
        // activity is alive.
        Api.getFxService().getUpdate_gendan(requestBody)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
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

    //杠号
    public void doGangHao(String gongxutype, String gongxu, String taskid,String color) {
        // The argument order is gongxutype, gongxu, taskid, color, not taskid first as in the
        // other methods, so check the order at call sites. The four string values go into a String
        // map.
        Gson gson = new Gson();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("gongxutype", gongxutype);
        hashMap.put("gongxu", gongxu);
        hashMap.put("taskid", taskid);
        hashMap.put("color", color);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        // The gendanGanghao reply is handed to the view method of the same name.
        Api.getFxService().getGangHao(requestBody)
                .compose(XApi.<gendanGanghao>getApiTransformer())
                .compose(XApi.<gendanGanghao>getScheduler())
                .compose(getV().<gendanGanghao>bindToLifecycle())
                .subscribe(new ApiSubscriber<gendanGanghao>() {
                    @Override
                    public void onNext(gendanGanghao model) {
                        getV().gendanGanghao(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
}
