/*
 * Presenter for TaskTwoFragment that loads gendan entries for one task a page at a time. doGendan
 * sends taskid, the page index and a fixed page size of 20 as JSON, and hands each Gendan page to
 * showGendan.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.Gendan;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.TaskTwoFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TaskContnetTworesent extends XPresent<TaskTwoFragment> {

    public void doGendan(String taskid,int pageIndex){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("taskid", taskid);
        // Page index and size are sent as strings, not numbers; for example, pageIndex 2 gives
        // "pageindex":"2","pagesize":"20". The presenter holds no paging state, so the caller
        // tracks which page to ask for.
        map.put("pageindex", pageIndex+"");
        map.put("pagesize", "20");
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getGendan(body).compose(XApi.<Gendan>getApiTransformer())
                .compose(XApi.<Gendan>getScheduler())
                .compose(TaskContnetTworesent.this.getV().bindToLifecycle())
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
