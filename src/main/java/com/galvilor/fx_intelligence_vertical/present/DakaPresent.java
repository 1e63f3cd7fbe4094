/*
 * Turns the clock-in screen's requests into service calls and hands each parsed reply back to
 * SignInMapActivity. Every call runs the same chain: the response goes through XApi's API
 * transformer and scheduler, then is bound to the activity's lifecycle, so a reply that arrives
 * after the screen is destroyed is not delivered. The two reads pass the user ID as a map, while
 * the clock-in posts a JSON body that carries the coordinates.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.TaskSupply;
import com.galvilor.fx_intelligence_vertical.model.TaskSupplyDes;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.map.SignInMapActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for SignInMapActivity (打卡): today's suppliers, today's clock-ins and the clock-in
 * itself. Like MapPresent, the GET calls hand their map to the service and failures only toast.
 */
public class DakaPresent extends XPresent<SignInMapActivity> {

	//获取当日任务供应商及最近打卡
	public void doTodayTaskSupply(String userID) {
		// The map holds one entry, userID, and the service call receives it unchanged as the
		// request's parameters.
		Map<String, String> map = new HashMap<>();
		map.put("userID", userID);
		Api.getFxService().getTodayTaskSupply(map)
				.compose(XApi.<TaskSupply>getApiTransformer())
				.compose(XApi.<TaskSupply>getScheduler())
				.compose(getV().<TaskSupply>bindToLifecycle())
				.subscribe(new ApiSubscriber<TaskSupply>() {
					@Override
					public void onNext(TaskSupply subscribe) {
						// Success only forwards the reply; what to draw from it is left to
						// showTaskSupply.
						getV().showTaskSupply(subscribe);
					}

					@Override
					protected void onFail(NetError e) {
						// On failure only the toast appears, and the view gets no callback for
						// this request.
						ToastUtils.showShort(e.getMessage());
					}
				});
	}

	//当日打卡记录
	public void doTodayClockRecordsByUserID(String userID) {
		// Same shape as the supplier request but typed Map<String, Object>; the one value is still
		// the plain userID string.
		Map<String, Object> map = new HashMap<>();
		map.put("userID", userID);
		Api.getFxService().getTodayClockRecordsByUserID(map)
				.compose(XApi.<TaskSupplyDes>getApiTransformer())
				.compose(XApi.<TaskSupplyDes>getScheduler())
				.compose(getV().<TaskSupplyDes>bindToLifecycle())
				.subscribe(new ApiSubscriber<TaskSupplyDes>() {
					@Override
					public void onNext(TaskSupplyDes subscribe) {
						getV().showTodayClockRecordsByUserID(subscribe);
					}

					@Override
					protected void onFail(NetError e) {
						ToastUtils.showShort(e.getMessage());
					}
				});
	}

	//打卡
	public void doClockInAutomatically(String userID, double lat, double lng) {
		// lat and lng go in as doubles, so Gson writes them as JSON numbers, e.g.
		// {"userID":"u1","lat":30.25,"lng":120.16}; key order follows HashMap iteration, not the
		// order of the puts.
		Gson gson = new Gson();
		Map<String, Object> map = new HashMap<>();
		map.put("userID", userID);
		map.put("lat", lat);
		map.put("lng", lng);
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
		Api.getFxService().clockInAutomatically(body)
				.compose(XApi.<BaseModel>getApiTransformer())
				.compose(XApi.<BaseModel>getScheduler())
				.compose(getV().<BaseModel>bindToLifecycle())
				.subscribe(new ApiSubscriber<BaseModel>() {
					@Override
					public void onNext(BaseModel subscribe) {
						// The BaseModel reply is passed on whole, and the activity decides how to
						// report the clock-in.
						getV().showClockInAutomatically(subscribe);
					}

					@Override
					protected void onFail(NetError e) {
						ToastUtils.showShort(e.getMessage());
					}
				});
	}
}
