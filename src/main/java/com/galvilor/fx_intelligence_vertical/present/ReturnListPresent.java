/*
 * Presenter for ReturnActivity that requests one page of warehouse return records and hands the
 * WareHouse reply to showReturnList, or shows a toast on failure. The request goes out as a plain
 * string map, not a JSON body, and the page size is fixed.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.WareHouse;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.ReturnActivity;

import java.util.HashMap;

public class ReturnListPresent extends XPresent<ReturnActivity> {

    /**
     * The page is sent as text next to a fixed size of 20, e.g. page 2 gives pageindex "2" and
     * pagesize "20". No range check is made, so 0 or negative pages are sent as given.
     */
    public void doReturnList(int page) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageindex",page + "");
        hashMap.put("pagesize", "20");

        Api.getFxService().backWareHouse(hashMap)
                .compose(XApi.<WareHouse>getApiTransformer())
                .compose(XApi.<WareHouse>getScheduler())
                .compose(getV().<WareHouse>bindToLifecycle())
                .subscribe(new ApiSubscriber<WareHouse>() {
                    @Override
                    public void onNext(WareHouse model) {
                        getV().showReturnList(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

}
