/*
 * Presenter for OrderActivity that loads the caigou list page by page. doTask posts only paging
 * fields as JSON, passes each caigou reply to showTask and shows failures as a toast.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.caigou;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TaskOrderPresent extends XPresent<OrderActivity> {

    public void doTask(int pageIndex){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        // No filter is sent, only paging fields. pageIndex is turned into a string, so 1 becomes
        // "1", and the page size is always requested as "20".
        map.put("pageindex", pageIndex+"");
        map.put("pagesize", "20");
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getCaigou_list(body).compose(XApi.<caigou>getApiTransformer())
                .compose(XApi.<caigou>getScheduler())
                .compose(TaskOrderPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<caigou>() {
                    @Override
                    public void onNext(caigou caigou) {

                        getV().showTask(caigou);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
}
