/*
 * Loads one page of tasks for the home fragment and passes it to showTask. The page number is
 * posted in a JSON body, and the reply goes through XApi's transformer and scheduler and the
 * fragment's lifecycle binding. Errors are only toasted.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.Task;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.MainFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for MainFragment's paged task list: all of the user's tasks, with no order filter.
 */
public class TaskPresent extends XPresent<MainFragment> {

  public void doTask(int pageindex) {
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    // Both values go out as strings; for example, page 3 gives {"pageindex":"3","pagesize":"20"},
    // and the page size is always 20.
    map.put("pageindex", pageindex + "");
    map.put("pagesize", 20 + "");
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    Api.getFxService().getTask(body)
        .compose(XApi.<Task>getApiTransformer())
        .compose(XApi.<Task>getScheduler())
        .compose(getV().<Task>bindToLifecycle())
        .subscribe(new ApiSubscriber<Task>() {
          @Override
          public void onNext(Task task) {
            getV().showTask(task);
          }

          @Override
          protected void onFail(NetError e) {
            // No callback on failure, so the fragment is not told that a page failed to load.
            ToastUtils.showShort(e.getMessage());
          }
        });
  }
}
