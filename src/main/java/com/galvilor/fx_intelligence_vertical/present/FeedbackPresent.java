package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.setting.FeedbackActivity;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackPresent extends XPresent<FeedbackActivity> {
    /**
     * Posts the feedback text under the key "feedback" to getSub_user and passes the result to
     * showFeed while the screen still exists. This chain has no bindToLifecycle step, so the request
     * is not tied to the view's lifecycle.
     */
    public void doFeedback(final String feedback) {
        Gson gson = new Gson();
        final HashMap hashMap = new HashMap();
        hashMap.put("feedback",feedback);
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().getSub_user(body)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showFeed(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }
}
