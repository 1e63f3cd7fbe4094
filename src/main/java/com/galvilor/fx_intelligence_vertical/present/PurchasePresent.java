/*
 * Presenter for PurchaseblankActivity that turns form values into JSON requests for the purchase
 * and gendan endpoints and hands each decoded reply back to the activity. Each public method packs
 * its arguments into a HashMap, serializes it with Gson into an application/json UTF-8 body, sends
 * it through Api.getFxService(), and passes the stream through the XApi transformer and scheduler
 * before subscribing. A successful reply goes to the matching callback on the view, and a NetError
 * only raises a short toast with its message. The methods keep no fields, so they can be called in
 * any order.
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
import com.galvilor.fx_intelligence_vertical.model.caigouByid;
import com.galvilor.fx_intelligence_vertical.model.gendanByid;
import com.galvilor.fx_intelligence_vertical.model.location;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.PurchaseblankActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PurchasePresent extends XPresent<PurchaseblankActivity> {


    /**
     * Saves a purchase entry. Each argument is stored under a key spelled exactly as in the map,
     * including the capital U of Unit, so renaming a key changes the JSON sent. pics becomes a
     * JSON array and location a nested object that Gson builds from its fields. Unlike
     * doUpdate_gendan, nothing is filtered out here.
     */
    public void doSave_caigou(String caigouid, String qty, String qtypi, String remark, String[] pics,location location, String Unit,String finishDate) {
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("caigouid", caigouid);
        hashMap.put("qty", qty);
        hashMap.put("qtypi", qtypi);
        hashMap.put("remark", remark);
        hashMap.put("pics", pics);
        hashMap.put("Unit", Unit);
        hashMap.put("finishDate", finishDate);
        hashMap.put("location", location);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        // getV() is read while the chain is being built, so the view must be attached when this
        // method is called. The lifecycle binding ends the stream if the activity ends first, and
        // showSave is then not called.
        Api.getFxService().getSave_caigou(requestBody)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().showSave(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The view gets no callback on failure; the toast is the only report.
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    //采购记录
    public void docaigou_byid(String caigouid) {
        // The body holds a single field, e.g. caigouid "12" gives {"caigouid":"12"}. The decoded
        // caigouByid goes to showCaigou_byid.
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("caigouid", caigouid);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        Api.getFxService().getcaigou_byid(requestBody)
                .compose(XApi.<caigouByid>getApiTransformer())
                .compose(XApi.<caigouByid>getScheduler())
                .compose(getV().<caigouByid>bindToLifecycle())
                .subscribe(new ApiSubscriber<caigouByid>() {
                    @Override
                    public void onNext(caigouByid model) {
                        getV().showCaigou_byid(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    //跟单计划
    public void dogendan_byid(String gendanid) {
        // Same one-key request as docaigou_byid, keyed gendanid and answered through showByid.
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

    public void doUpdate_gendan(String taskid, String gongxutype, String gongxu, String opttype, GendanContnet item,
                                List<GendanDetails> details,String[] pics,location location,String IsFinish,String Unit) {
        // The whole plan goes in one body: item and details as nested JSON, plus IsFinish, Unit
        // and location. pics is added only after the test below.
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("taskid", taskid);
        hashMap.put("gongxutype", gongxutype);
        hashMap.put("gongxu", gongxu);
        hashMap.put("opttype", opttype);
        hashMap.put("item", item);
        hashMap.put("details", details);
        hashMap.put("IsFinish", IsFinish);
        hashMap.put("Unit", Unit);
        hashMap.put("location", location);

            // pics is left out when the array is null or its first entry is an empty string. An
            // empty array passes the test and is sent as []. Examples: null or {""} gives no pics
            // key; {} gives "pics":[]; {"a.jpg",""} sends both entries, since only the first one
            // is checked.
            if ((pics == null || pics.equals("")) || pics.length > 0 && pics[0].equals("")) {
            } else {
                hashMap.put("pics", pics);
            }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        // Unlike the other calls in this class, this one is not bound to the view's lifecycle, so
        // showSave_gendan runs whenever the reply arrives while the screen still exists.
        Api.getFxService().getUpdate_gendan(requestBody)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showSave_gendan(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

}
