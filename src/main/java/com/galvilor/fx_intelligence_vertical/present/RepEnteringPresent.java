/*
 * Presenter for ReportActivity that loads the gendan plan for a taskid and its gongxutype, gongxu
 * and opttype values, saves it, fetches a saved record by id, updates it, and fetches ganghao data
 * for a colour. Every method takes the same path: arguments into a HashMap, Gson into a JSON body,
 * a call on Api.getFxService(), the XApi transformer and scheduler, then a binding to the
 * activity's lifecycle. doSave_gendan and doUpdate_gendan both answer through showSave_gendan, so
 * the view cannot tell by callback which request succeeded. Failures appear only as a short toast.
 * No state is kept between calls, but each call needs an attached view because getV() is read
 * while the chain is built.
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
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.ReportActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RepEnteringPresent extends XPresent<ReportActivity> {
    //获取跟单计划
    public void doTask_gendan(String taskid, String gongxutype, String gongxu, String opttype) {
        // All four values are strings, so a String-valued map is enough here. The save and update
        // maps hold Object because they also carry model objects.
        Gson gson = new Gson();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("taskid", taskid);
        hashMap.put("gongxutype", gongxutype);
        hashMap.put("gongxu", gongxu);
        hashMap.put("opttype", opttype);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        // The taskGendan reply is passed unchanged to showTask_gendan. If the activity's lifecycle
        // ends before the reply arrives, the stream is ended and nothing reaches the view.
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
        // The body carries the same four keys as doTask_gendan, plus item, details and location.
        // Gson writes these as nested JSON: item and location as objects and details as an array
        // of objects.
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("taskid", taskid);
        hashMap.put("gongxutype", gongxutype);
        hashMap.put("gongxu", gongxu);
        hashMap.put("opttype", opttype);
        hashMap.put("item", item);
        hashMap.put("details", details);
        hashMap.put("location", location);
        // The pics key is skipped when the first entry is an empty string. Any other array,
        // including an empty one, is sent as a JSON array. Examples: {""} gives no pics key; {}
        // gives "pics":[]; {"x.jpg"} gives "pics":["x.jpg"]. pics must be non-null here, because
        // its length is read with no null test.
        if (pics.length > 0 && pics[0].equals("")) {
        } else {
            hashMap.put("pics", pics);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        // A success here lands in showSave_gendan, the same callback doUpdate_gendan uses.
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
        // The body is just {"gendanid": id}, and the gendanByid reply goes to showByid.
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
        // Builds the same body as doSave_gendan plus IsFinish, but posts it to the update endpoint
        // instead of the save one.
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

        // pics is left out when the array is null or its first entry is an empty string; an empty
        // array is still sent as []. Null is tested first, so pics.length is not read when pics is
        // null.
        if ((pics == null || pics.equals("")) || pics.length > 0 && pics[0].equals("")) {
        } else {
            hashMap.put("pics", pics);
        }


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        // Unlike the update in PurchasePresent, this one is bound to the view's lifecycle, so the
        // reply is dropped if the activity ends first.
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
        // The parameters come in the order gongxutype, gongxu, taskid, color, unlike the
        // taskid-first order of the other methods, so callers must pass arguments in this order.
        // All values are strings, so a String map is used.
        Gson gson = new Gson();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("gongxutype", gongxutype);
        hashMap.put("gongxu", gongxu);
        hashMap.put("taskid", taskid);
        hashMap.put("color", color);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        // The decoded gendanGanghao goes to the view method of the same name rather than to a
        // show... callback.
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
