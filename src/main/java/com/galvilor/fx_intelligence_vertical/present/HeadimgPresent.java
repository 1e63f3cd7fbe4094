/*
 * Fetches home data for MyFragemnt with a single request and passes the Home_data reply to the
 * fragment's Home_data method. A failure only shows a toast.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.Home_data;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.MyFragemnt;

public class HeadimgPresent extends XPresent<MyFragemnt> {

    public void getHome_data() {
        // Unlike the other presenters, this call builds no JSON body and passes no arguments. The
        // lifecycle binding still ties the request to the fragment.
        Api.getFxService().getHome_data()
                .compose(XApi.<Home_data>getApiTransformer())
                .compose(XApi.<Home_data>getScheduler())
                .compose(getV().<Home_data>bindToLifecycle())
                .subscribe(new ApiSubscriber<Home_data>() {
                    @Override
                    public void onNext(Home_data home_data) {
                     getV().Home_data(home_data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());

                    }
                });
    }
}
