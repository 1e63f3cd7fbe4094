package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.Gendan;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.MentaryTwoActivity;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for MentaryTwoActivity.
 */
public class GendanTwoPresent extends XPresent<MentaryTwoActivity> {

    /**
     * Sends the same request as GendanPresent.doGendan except that ishis is "Y". The page size is
     * fixed at 20, and pageIndex goes out as a string, so 1 becomes "1". Changing the paging here
     * without changing GendanPresent makes the two lists page differently.
     */
    public void doGendan(int  pageIndex) {
        Gson gson = new Gson();
        final HashMap hashMap = new HashMap();
        hashMap.put("taskid","");
        hashMap.put("ishis","Y");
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
                        getV().showGendan(gendan);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }

}
