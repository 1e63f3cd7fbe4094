/*
 * Sends four JSON requests for EnteringActivity1: loading the form data of one task step, saving a
 * new entry, updating an existing one, and fetching one saved entry by id. Each method puts its
 * arguments into a HashMap, turns it into a UTF-8 application/json body with Gson and posts it
 * through Api.getFxService(). Every chain applies XApi's transformer and scheduler, then the
 * view's bindToLifecycle, and sends a successful reply to one show method on the view. Every
 * failure is shown only as a short toast with the NetError message, and the view gets no callback
 * for it.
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
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.EnteringActivity1;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Entering_twoPresent extends XPresent<EnteringActivity1> {

    /**
     * Posts taskid, gongxutype, gongxu and opttype to getTask_gendan and passes the taskGendan
     * reply to showTask_gendan. All four values go out as JSON strings. With Gson's default
     * settings, a null argument drops its key from the body instead of sending null.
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
        // getV() is read while the chain is built, so the view must already be attached when this
        // method is called. bindToLifecycle comes last, so it wraps the stream after it has been
        // transformed and scheduled.
        Api.getFxService().getTask_gendan(body)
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
                        // The method does not retry, and the view is not told that the request
                        // ended.
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }

    /**
     * Posts a new entry to getSave_gendan. Besides the four step keys, content goes under "item",
     * the detail rows under "details" and location under "location", and Gson writes each as
     * nested JSON. The BaseModel reply goes to showSave_gendan.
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
        // pics is sent only when the array is empty or its first entry is non-empty, because only
        // pics[0] is compared. For example, {} sends "pics": [] and {"a.jpg"} sends the array,
        // while {"", "b.jpg"} leaves the key out entirely.
        if (pics.length <= 0 || !pics[0].equals("")){
            hashMap.put("pics",pics);
        }

        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().getSave_gendan(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().showSave_gendan(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }

    /**
     * Builds the same body as doSave_gendan plus "IsFinish" and posts it to getUpdate_gendan
     * instead.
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
        // The result matches doSave_gendan's rule: an empty array, or one whose first entry is
        // non-empty, is sent. For example, {"x.jpg"} is sent and {""} is not.
        if ((pics.length <= 0 || !pics[0].equals("")) && pics != null && !pics.equals("")){
            hashMap.put("pics",pics);
        }

        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().getUpdate_gendan(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The update reply also goes to showSave_gendan, so that callback alone
                        // does not tell the view whether a save or an update finished.
                        getV().showSave_gendan(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }

    /**
     * Posts only gendanid to getgendan_byid and passes the gendanByid reply to showByid.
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
                .compose(getV().<gendanByid>bindToLifecycle())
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
