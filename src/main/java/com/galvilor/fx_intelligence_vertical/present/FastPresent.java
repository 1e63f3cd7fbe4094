/*
 * Posts token and deviceToken as a JSON body to getToken for StartPageActivity. It passes a User
 * reply to loginSuccess and a failure message to showError.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.galvilor.fx_intelligence_vertical.model.User;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.start.StartPageActivity;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FastPresent extends XPresent<StartPageActivity> {
    public void dotoken(String token,String deviceToken) {
        Gson gson = new Gson();
        HashMap hashMap = new HashMap();
        hashMap.put("token",token);
        hashMap.put("deviceToken",deviceToken);
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, gson.toJson(hashMap));
        Api.getFxService().getToken(body)
                .compose(XApi.<User>getApiTransformer())
                .compose(XApi.<User>getScheduler())
                .compose(getV().<User>bindToLifecycle())
                .subscribe(new ApiSubscriber<User>() {
                    @Override
                    public void onNext(User user) {
                        // loginSuccess receives the User only after XApi's transformer has let the
                        // reply through.
                        getV().loginSuccess(user);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failure goes back to the view instead of a toast, so the start page
                        // handles a failed token exchange itself.
                        getV().showError(error.getMessage());

                    }
                });
    }
}
