/*
 * Supplies OrderQualityFragment with two sets of data for one order, production quality and
 * technics, each fetched by orderID. Unlike the JSON-posting presenters, both methods hand a
 * string map straight to the service method. Replies go to showProductQuality and showGendan,
 * failures to a short toast, and both chains are bound to the fragment's lifecycle. The two calls
 * are independent and may finish in either order.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.ProductQuality;
import com.galvilor.fx_intelligence_vertical.model.Technics;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderQualityFragment;

import java.util.HashMap;
import java.util.Map;

public class OrderQuality extends XPresent<OrderQualityFragment> {

	//生产质量信息
	public void doOrderProductQuality(String orderID) {
		Map<String, String> map = new HashMap<>();
		map.put("orderID", orderID);
		Api.getFxService().getOrderProductQuality(map)
				.compose(XApi.<ProductQuality>getApiTransformer())
				.compose(XApi.<ProductQuality>getScheduler())
				.compose(getV().<ProductQuality>bindToLifecycle())
				.subscribe(new ApiSubscriber<ProductQuality>() {
					@Override
					public void onNext(ProductQuality subscribe) {
						getV().showProductQuality(subscribe);
					}

					@Override
					protected void onFail(NetError e) {
						ToastUtils.showShort(e.getMessage());
					}
				});
	}

	//工单信息
	public void doGendan(String orderID) {
		Map<String, String> map = new HashMap<>();
		map.put("orderID", orderID);
		Api.getFxService().getOrderProductTechnics(map)
				.compose(XApi.<Technics>getApiTransformer())
				.compose(XApi.<Technics>getScheduler())
				.compose(getV().<Technics>bindToLifecycle())
				.subscribe(new ApiSubscriber<Technics>() {
					@Override
					public void onNext(Technics subscribe) {
						// An exception thrown while the fragment handles the technics data is
						// caught and printed here, so it never reaches the subscriber's error
						// handling and no toast appears.
						try {
							getV().showGendan(subscribe);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					protected void onFail(NetError e) {
						ToastUtils.showShort(e.getMessage());
					}
				});
	}

}
