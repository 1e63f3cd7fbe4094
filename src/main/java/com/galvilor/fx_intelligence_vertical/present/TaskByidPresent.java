/*
 * Presenter for TaskOneFragment that loads one task by id. doTask_byid sends {"taskid": taskId} as
 * a UTF-8 JSON body and runs the reply through XApi's transformer and scheduler, bound to the
 * fragment's lifecycle. It then passes the taskByid result to TaskByid, and a failure only shows a
 * toast with the error message.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.taskByid;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.TaskOneFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TaskByidPresent extends XPresent<TaskOneFragment> {

    public void doTask_byid(String taskId){
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("taskid", taskId);
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), route);
        Api.getFxService().getTask_byid(body).compose(XApi.<taskByid>getApiTransformer())
                .compose(XApi.<taskByid>getScheduler())
                .compose(TaskByidPresent.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<taskByid>() {
                    @Override
                    public void onNext(taskByid taskDetails) {

                        // The fragment receives the parsed taskByid unchanged. Nothing is cached
                        // in the presenter, so each call fetches again.
                        getV().TaskByid(taskDetails);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
}
