/*
 * Loads data for OrderOneFragment: pages of tasks for an order and a sale contract looked up by
 * id. doTask posts a JSON body with paging fields, while doOrder_byid hands its map straight to
 * the service method. Both run through the XApi transformer and scheduler, are bound to the
 * fragment's lifecycle, and pass the decoded reply to showTask or showOrder_byid; failures become
 * a short toast.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.ContractById;
import com.galvilor.fx_intelligence_vertical.model.Task;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderOneFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderRunContnetPresent extends XPresent<OrderOneFragment> {

  public void doTask(String orderid, int pageindex) {
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    map.put("orderid", orderid);
    // pageindex is sent as a string and pagesize is fixed at "20"; for example orderid "A1" with
    // page 1 gives orderid "A1", pageindex "1", pagesize "20".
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
            ToastUtils.showShort(e.getMessage());
          }
        });
  }


  /**
   * Calls are independent, so replies for two ids requested in quick succession may reach
   * showOrder_byid in either order.
   */
  public void doOrder_byid(String id) {
    Map<String, String> map = new HashMap<>();
    map.put("id", id);
    Api.getFxService().getSaleContractById(map)
        .compose(XApi.<ContractById>getApiTransformer())
        .compose(XApi.<ContractById>getScheduler())
        .compose(getV().<ContractById>bindToLifecycle())
        .subscribe(new ApiSubscriber<ContractById>() {
          @Override
          public void onNext(ContractById byIdResultEntity) {
            getV().showOrder_byid(byIdResultEntity);
          }

          @Override
          protected void onFail(NetError e) {
            ToastUtils.showShort(e.getMessage());
          }
        });
  }
}
