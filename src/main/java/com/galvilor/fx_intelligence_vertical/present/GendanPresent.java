/*
 * Serves MentaryActivity with three requests: loading one page of gendan records, sending a check
 * result for one record, and deleting one record. Each method builds a JSON body from a HashMap
 * with Gson and posts it through Api.getFxService(). It then applies XApi's transformer and
 * scheduler and the view's lifecycle binding, and calls one show method on the view. Failures only
 * show a toast. After a check or a delete the view receives just the BaseModel, so refreshing the
 * list is left to the view.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.Gendan;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.MentaryActivity;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GendanPresent extends XPresent<MentaryActivity> {

    /**
     * Loads one page with a fixed page size of 20. The page number and size are sent as strings, so
     * pageIndex 3 gives "pageindex": "3". ishis is "N" here, while GendanTwoPresent sends the same
     * request with "Y".
     */
    public void doGendan(int  pageIndex) {
        Gson gson = new Gson();
        final HashMap hashMap = new HashMap();
        // An empty taskid is sent instead of being left out, so the key is always in the body.
        hashMap.put("taskid","");
        hashMap.put("ishis","N");
        hashMap.put("pageindex",pageIndex+"");
        hashMap.put("pagesize","20");
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().getGendan(body)
                .compose(XApi.<Gendan>getApiTransformer())
                .compose(XApi.<Gendan>getScheduler())
                .compose(getV().<Gendan>bindToLifecycle())
                .subscribe(new ApiSubscriber<Gendan>() {
                    @Override
                    public void onNext(Gendan gendan) {
                        // showGendan receives one page at a time, and combining the pages for
                        // later pageIndex values is left to the view.
                        getV().showGendan(gendan);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }

    /**
     * Posts id and isok to setGendan_record_check and passes the result to showGendan_record.
     */
    public void doGendan_record(final String id,final String isok) {
        Gson gson = new Gson();
        final HashMap hashMap = new HashMap();
        // Both values are sent exactly as given, and the presenter does not check isok against any
        // allowed set.
        hashMap.put("id",id);
        hashMap.put("isok",isok);
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().setGendan_record_check(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                      getV().showGendan_record(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed check only shows a toast, and the view is not called.
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }

    /**
     * Deletes by id through getGendan_record_del.
     */
    public void doGendan_record_del(final String id) {
        Gson gson = new Gson();
        final HashMap hashMap = new HashMap();
        hashMap.put("id",id);
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().getGendan_record_del(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The presenter keeps no list, so removing the deleted row on screen is up
                        // to showGendan_record_del.
                        getV().showGendan_record_del(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }
}
