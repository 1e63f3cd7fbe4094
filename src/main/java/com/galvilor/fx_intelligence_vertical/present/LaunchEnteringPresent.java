/*
 * Runs LaunchActivity's form for one task step. It loads the step's form data, saves or updates an
 * entry, fetches a saved entry by gendanid, and sends gongxutype, gongxu, taskid and color to
 * getGangHao. Each method posts a JSON body built with Gson through Api.getFxService() and applies
 * XApi's transformer and scheduler. It hands the typed reply to one view method only when getV()
 * is non-null. Failures only show a toast with the NetError message.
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
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.LaunchActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for LaunchActivity. Its first four methods build the same bodies as
 * Entering_twoPresent. None of its chains has a bindToLifecycle step, so its requests are not tied
 * to the view's lifecycle and callbacks reach getV() whenever the response arrives while the screen
 * still exists.
 */
public class LaunchEnteringPresent extends XPresent<LaunchActivity> {

    /**
     * Builds the same four-key body as Entering_twoPresent.doTask_gendan and posts it to
     * getTask_gendan.
     */
    public void doTask_gendan(final String taskid, final String gongxutype, final String gongxu, String opttype) {
        Gson gson = new Gson();
        final HashMap hashMap = new HashMap();
        hashMap.put("taskid",taskid);
        hashMap.put("gongxutype",gongxutype);
        hashMap.put("gongxu",gongxu);
        hashMap.put("opttype",opttype);
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().getTask_gendan(body)
                .compose(XApi.<taskGendan>getApiTransformer())
                .compose(XApi.<taskGendan>getScheduler())
                .subscribe(new ApiSubscriber<taskGendan>() {
                    @Override
                    public void onNext(taskGendan gendan) {
                        // The subscription is not kept and is not bound to the view, so the reply
                        // can arrive with no view attached. In that case the null check drops the
                        // reply without any error.
                        if (getV() != null) getV().showTask_gendan(gendan);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }

    /**
     * Builds the save body: the four step keys, content as "item", then details and location, with
     * pics added under the first-entry rule below. The body is posted to getSave_gendan, and a
     * BaseModel reply goes to showSave_gendan.
     */
    public void doSave_gendan(final String taskid, final String gongxutype, final String gongxu, final String opttype,
                              GendanContnet content, List<GendanDetails>  details, String[]  pics, location location) {
        Gson gson = new Gson();
        final HashMap hashMap = new HashMap();

        hashMap.put("taskid",taskid);
        hashMap.put("gongxutype",gongxutype);
        hashMap.put("gongxu",gongxu);
        hashMap.put("opttype",opttype);
        hashMap.put("item",content);
        hashMap.put("details",details);
        hashMap.put("location",location);
        // Only pics[0] is compared with the empty string. So {"img1.jpg"} and {} are sent, while
        // {""} or {"", "img2.jpg"} leave the pics key out of the JSON.
        if (pics.length <= 0 || !pics[0].equals("")){
            hashMap.put("pics",pics);
        }

        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().getSave_gendan(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showSave_gendan(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }

    /**
     * Builds the same body as doSave_gendan plus "IsFinish" and posts it to getUpdate_gendan. Both
     * methods report to showSave_gendan, so the activity cannot tell from the callback which
     * request finished.
     */
    public void doUpdate_gendan(final String taskid, final String gongxutype, final String gongxu, final String opttype,
                                GendanContnet content, List<GendanDetails>  details, String[]  pics, location location, String IsFinish) {
        Gson gson = new Gson();
        final HashMap hashMap = new HashMap();

        hashMap.put("taskid",taskid);
        hashMap.put("gongxutype",gongxutype);
        hashMap.put("gongxu",gongxu);
        hashMap.put("opttype",opttype);
        hashMap.put("item",content);
        hashMap.put("details",details);
        hashMap.put("IsFinish",IsFinish);
        hashMap.put("location",location);
        // Whether pics is sent works out the same as in doSave_gendan: it is sent when the array
        // is empty or pics[0] is non-empty.
        if ((pics.length <= 0 || !pics[0].equals(""))&&pics!=null && !pics.equals("")){
            hashMap.put("pics",pics);
        }
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().getUpdate_gendan(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // As with the save reply, the result is dropped when no view is attached.
                        if (getV() != null) getV().showSave_gendan(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }

    /**
     * Posts only gendanid to getgendan_byid and passes the gendanByid reply to showByid when the
     * view is still attached.
     */
    public void dogendan_byid(final String gendanid) {
        Gson gson = new Gson();
        final HashMap hashMap = new HashMap();
        hashMap.put("gendanid",gendanid);
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().getgendan_byid(body)
                .compose(XApi.<gendanByid>getApiTransformer())
                .compose(XApi.<gendanByid>getScheduler())
                .subscribe(new ApiSubscriber<gendanByid>() {
                    @Override
                    public void onNext(gendanByid byid) {
                        if (getV() != null) getV().showByid(byid);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }

    /**
     * Posts gongxutype, gongxu, taskid and color to getGangHao. It is the only request here that
     * sends a color. The gendanGanghao reply goes to the view's gendanGanghao method.
     */
    public void doGangHao(final String gongxutype, final String gongxu, final String taskid,final String color) {
        Gson gson = new Gson();
        final HashMap hashMap = new HashMap();
        hashMap.put("gongxutype",gongxutype);
        hashMap.put("gongxu",gongxu);
        hashMap.put("taskid",taskid);
        hashMap.put("color",color);
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().getGangHao(body)
                .compose(XApi.<gendanGanghao>getApiTransformer())
                .compose(XApi.<gendanGanghao>getScheduler())
                .subscribe(new ApiSubscriber<gendanGanghao>() {
                    @Override
                    public void onNext(gendanGanghao ganghao) {
                        if (getV() != null) getV().gendanGanghao(ganghao);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // As in every method here, the view is not notified of the failure, so any
                        // waiting state it shows must be cleared by the view itself.
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }
}
