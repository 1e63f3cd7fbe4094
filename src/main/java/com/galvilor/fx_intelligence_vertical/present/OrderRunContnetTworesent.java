/*
 * Loads one page of follow-up records for an order and hands it to OrderTwoFragment. doGendan
 * posts a JSON body with the order id and page number to the Fx service, then applies the library
 * transformer, scheduler and the fragment's lifecycle binding. The Gendan result goes to
 * showGendan, and a failure shows its message as a short toast.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.Gendan;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderTwoFragment;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderRunContnetTworesent extends XPresent<OrderTwoFragment> {
    public  void doGendan(String orderid,int pageindex){
        Gson gson = new Gson();
        HashMap map = new HashMap();
        map.put("orderid",orderid);
        // The page number goes out as a string, so page 2 becomes "pageindex":"2", and each
        // request asks for a fixed page size of 20.
        map.put("pageindex", pageindex + "");
        map.put("pagesize", "20");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
        Api.getFxService()
                .getGendan(body)
                .compose(XApi.<Gendan>getApiTransformer())
                .compose(XApi.<Gendan>getScheduler())
                .compose(getV().<Gendan>bindToLifecycle())
                .subscribe(new ApiSubscriber<Gendan>() {
                    @Override
                    public void onNext(Gendan gendan) {
                        // The fragment receives each page as it arrives; the callback itself does
                        // not join it with earlier pages.
                        getV().showGendan(gendan);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort( error.getMessage());
                    }
                });
    }

}
