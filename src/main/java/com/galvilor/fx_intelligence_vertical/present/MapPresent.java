/*
 * Fetches map-screen data for MapActivity: a location record for a user, today's task list, and
 * today's clock records for one supplier. doLat posts a JSON body, while the other two hand their
 * string map straight to the service method, leaving its encoding to the service interface.
 * Replies from the task and clock-record calls go to showMap and
 * showTodayClockRecordsBySupplierID, and every call shows a toast on failure. The chains use the
 * XApi transformer and scheduler and are bound to the activity's lifecycle.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.LatLag;
import com.galvilor.fx_intelligence_vertical.model.TodayClockRecordsBySupplierID;
import com.galvilor.fx_intelligence_vertical.model.TodayTaskSupply;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.map.MapActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MapPresent extends XPresent<MapActivity> {

	public void doLat(String userid) {
		Gson gson = new Gson();
		Map<String, String> map = new HashMap<>();
		// The key is lowercase userid here, while doTodayTaskSupply sends userID; the server
		// receives each spelling exactly as written.
		map.put("userid", userid);
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
		Api.getFxService().getLat(body)
				.compose(XApi.<LatLag>getApiTransformer())
				.compose(XApi.<LatLag>getScheduler())
				.compose(getV().<LatLag>bindToLifecycle())
				.subscribe(new ApiSubscriber<LatLag>() {
					@Override
					public void onNext(LatLag subscribe) {
					}

					@Override
					protected void onFail(NetError e) {
						ToastUtils.showShort(e.getMessage());
					}
				});
	}

	//获取当日任务列表
	public void doTodayTaskSupply(String userID) {
		Map<String, String> map = new HashMap<>();
		map.put("userID", userID);
		// No JSON is built here, so a null userID stays in the map as a null value for the service
		// layer.
		Api.getFxService().getTodayTaskSupplies(map)
				.compose(XApi.<TodayTaskSupply>getApiTransformer())
				.compose(XApi.<TodayTaskSupply>getScheduler())
				.compose(getV().<TodayTaskSupply>bindToLifecycle())
				.subscribe(new ApiSubscriber<TodayTaskSupply>() {
					@Override
					public void onNext(TodayTaskSupply subscribe) {
						getV().showMap(subscribe);
					}

					@Override
					protected void onFail(NetError e) {
						ToastUtils.showShort(e.getMessage());
					}
				});
	}

	public void doTodayClockRecordsBySupplierID(String supplierID) {
		Map<String, String> map = new HashMap<>();
		map.put("supplierID", supplierID);
		// Calls for different supplier IDs run independently and may finish out of order, each
		// reply going to the same view callback.
		Api.getFxService().getTodayClockRecordsBySupplierID(map)
				.compose(XApi.<TodayClockRecordsBySupplierID>getApiTransformer())
				.compose(XApi.<TodayClockRecordsBySupplierID>getScheduler())
				.compose(getV().<TodayClockRecordsBySupplierID>bindToLifecycle())
				.subscribe(new ApiSubscriber<TodayClockRecordsBySupplierID>() {
					@Override
					public void onNext(TodayClockRecordsBySupplierID subscribe) {
						getV().showTodayClockRecordsBySupplierID(subscribe);
					}

					@Override
					protected void onFail(NetError e) {
						ToastUtils.showShort(e.getMessage());
					}
				});
	}
}
