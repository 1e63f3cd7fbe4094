/*
 * Drives the follow-up entry screen OutActivity: it loads the follow-up form for a task step,
 * saves or updates a filled-in entry, loads one entry by id, and fetches batch numbers and staff
 * for a color. Every method builds a raw map, serializes it with Gson into a JSON body and posts
 * it to its Fx service method. The reply runs through the library transformer, scheduler and the
 * activity's lifecycle binding before the result goes to a view callback, and every failure shows
 * its message as a short toast. The task id, process type, step and operation type recur as the
 * key that ties these requests to one follow-up step.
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
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.OutActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OutEnteringPresent extends XPresent<OutActivity> {
    // 工单跟单事项-》根据工单号获取跟单信息(N)
    public void doTask_gendan(String taskid, String gongxutype, String gongxu, String opttype) {
        // The four values name the follow-up step; the same four keys are sent again by
        // doSave_gendan and doUpdate_gendan for that step.
        Gson gson = new Gson();
        HashMap map = new HashMap();
        map.put("taskid", taskid);
        map.put("gongxutype", gongxutype);
        map.put("gongxu", gongxu);
        map.put("opttype", opttype);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
        Api.getFxService()
                .getTask_gendan(body)
                .compose(XApi.<taskGendan>getApiTransformer())
                .compose(XApi.<taskGendan>getScheduler())
                .compose(getV().<taskGendan>bindToLifecycle())
                .subscribe(new ApiSubscriber<taskGendan>() {
                    @Override
                    public void onNext(taskGendan gendan) {
                        getV().showTask_gendan(gendan);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    // 保存跟单数据(N)
    public void doSave_gendan(String taskid, String gongxutype, String gongxu, String opttype, GendanContnet item,
                              List<GendanDetails> details, String pics[], location location) {
        // item, details and location are objects that Gson writes as nested JSON, with details
        // becoming an array; null values among them are left out by Gson's default settings.
        Gson gson = new Gson();
        HashMap map = new HashMap();
        map.put("taskid", taskid);
        map.put("gongxutype", gongxutype);
        map.put("gongxu", gongxu);
        map.put("opttype", opttype);
        map.put("item", item);
        map.put("details", details);
        map.put("location", location);

        // When the first picture entry is an empty string, the "pics" key is left out entirely, so
        // {""} sends no pictures, while {"a.jpg"} sends "pics":["a.jpg"].
        if(pics.length>0){
            if(pics[0].equals("")){

            }else{
                map.put("pics", pics);
            }
        }else{
            // An empty array is still sent, as "pics":[].
            map.put("pics", pics);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
        Api.getFxService()
                .getSave_gendan(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        // Save success reaches showSave_gendan, the same callback the update
                        // request uses.
                        getV().showSave_gendan(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    // 修改保存跟单数据(N)
    public void doUpdate_gendan(String taskid, String gongxutype, String gongxu, String opttype, GendanContnet item,
                                List<GendanDetails> details, String pics[], location location,String isFinish) {
        // Builds the same body as doSave_gendan plus an IsFinish flag, and posts it to
        // getUpdate_gendan instead.
        Gson gson = new Gson();
        HashMap map = new HashMap();
        map.put("taskid", taskid);
        map.put("gongxutype", gongxutype);
        map.put("gongxu", gongxu);
        map.put("opttype", opttype);
        map.put("item", item);
        map.put("details", details);
        // This key starts with a capital letter, unlike the lower-case keys around it; the server
        // reads it under that exact name.
        map.put("IsFinish", isFinish);
        map.put("location", location);
        // As in saving, a first picture entry of "" leaves out the "pics" key, and any other
        // non-empty array is sent as given.
        if (pics.length > 0) {
            if (pics[0].equals("")) {

            } else {
                map.put("pics", pics);
            }
        }else {
            // For an empty array this check does not match, so the array is put and sent as
            // "pics":[].
            if(pics == null || pics.equals("")) {

            }else{
                map.put("pics", pics);
            }
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
        Api.getFxService()
                .getUpdate_gendan(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        // Update results reuse showSave_gendan, so the activity treats save and
                        // update replies alike.
                        getV().showSave_gendan(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    //详情
    public void dogendan_byid(String id) {
        Gson gson = new Gson();
        HashMap map = new HashMap();
        // The id argument is sent under the key gendanid, so dogendan_byid("12") posts
        // {"gendanid":"12"}.
        map.put("gendanid", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
        Api.getFxService()
                .getgendan_byid(body)
                .compose(XApi.<gendanByid>getApiTransformer())
                .compose(XApi.<gendanByid>getScheduler())
                .compose(getV().<gendanByid>bindToLifecycle())
                .subscribe(new ApiSubscriber<gendanByid>() {
                    @Override
                    public void onNext(gendanByid byid) {
                        // The detailed entry goes to showByid.
                        getV().showByid(byid);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    //获取中间站，货站 和色样房的人员(N)
    public void doGangHao(String gongxutype, String gongxu, String taskid, String color) {
        // The step keys are joined by a color, and the reply comes back as a gendanGanghao.
        Gson gson = new Gson();
        HashMap map = new HashMap();
        map.put("gongxutype", gongxutype);
        map.put("gongxu", gongxu);
        map.put("taskid", taskid);
        map.put("color", color);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
        Api.getFxService()
                .getGangHao(body)
                .compose(XApi.<gendanGanghao>getApiTransformer())
                .compose(XApi.<gendanGanghao>getScheduler())
                .compose(getV().<gendanGanghao>bindToLifecycle())
                .subscribe(new ApiSubscriber<gendanGanghao>() {
                    @Override
                    public void onNext(gendanGanghao ganghao) {
                        // The activity's callback carries the same name as the result type,
                        // gendanGanghao.
                        getV().gendanGanghao(ganghao);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });

    }
}
