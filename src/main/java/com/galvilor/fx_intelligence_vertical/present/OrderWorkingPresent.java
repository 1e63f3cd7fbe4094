/*
 * Loads data for OrderWorkingFragment while a task is being worked: the finished process steps of
 * an order, the process-file parameters in two variants keyed by order or by task, and a worker's
 * clock-in records. Each method puts its arguments into a map that is handed straight to its Fx
 * service method, then composes the library transformer, scheduler and the fragment's lifecycle
 * binding. Results go to the matching show callback and failures appear as a short toast. Both
 * parameter requests report through showParameter.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.ClockInRecord;
import com.galvilor.fx_intelligence_vertical.model.Parameter_;
import com.galvilor.fx_intelligence_vertical.model.gongXuList;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderWorkingFragment;

import java.util.HashMap;

public class OrderWorkingPresent extends XPresent<OrderWorkingFragment>{
    //根据任务Id获取加工完成的工序列表
    public  void doGongXuList(String orderId){
        // The map is passed as-is instead of as a JSON body, with camel-case keys such as orderId.
        HashMap<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        Api.getFxService()
                .getGongXuList(map)
                .compose(XApi.<gongXuList>getApiTransformer())
                .compose(XApi.<gongXuList>getScheduler())
                .compose(getV().<gongXuList>bindToLifecycle())
                .subscribe(new ApiSubscriber<gongXuList>() {
                    @Override
                    public void onNext(gongXuList gongXuList) {
                        // The fragment receives the whole gongXuList result; this presenter does
                        // not filter it.
                        getV().showGongXuList(gongXuList);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort( error.getMessage());
                    }
                });
    }


    //获取洗水版 工艺文件参数 是否是最后一道工序(Parameter)
    public void doParameter(String orderId,String gongXu){
        // Keyed by order id plus the process-step name; doGongXuParameter asks for the same kind
        // of data keyed by task id instead.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("gongXu", gongXu);
        Api.getFxService()
                .getParameter(map)
                .compose(XApi.<Parameter_>getApiTransformer())
                .compose(XApi.<Parameter_>getScheduler())
                .compose(getV().<Parameter_>bindToLifecycle())
                .subscribe(new ApiSubscriber<Parameter_>() {
                    @Override
                    public void onNext(Parameter_ parameter) {
                        // The Parameter_ reaches the fragment through the same callback that
                        // doGongXuParameter uses.
                        getV().showParameter(parameter);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort( error.getMessage());
                    }
                });
    }

    //获取成衣版 工艺文件参数 是否是最后一道工序(Parameter)
    public void doGongXuParameter(String taskId,String gongXu){
        // Same map shape as doParameter except that taskId replaces orderId, and the request goes
        // to getGongXuParameter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("gongXu", gongXu);
        Api.getFxService()
                .getGongXuParameter(map)
                .compose(XApi.<Parameter_>getApiTransformer())
                .compose(XApi.<Parameter_>getScheduler())
                .compose(getV().<Parameter_>bindToLifecycle())
                .subscribe(new ApiSubscriber<Parameter_>() {
                    @Override
                    public void onNext(Parameter_ parameter) {
                        // Sharing showParameter with doParameter means the fragment handles both
                        // variants through one path, so a change to that callback affects both
                        // requests.
                        getV().showParameter(parameter);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort( error.getMessage());
                    }
                });
    }

    //获取工人打卡记录
    public void doClockInRecord(String supplierId,String userId,String begin,String end){
        // startTime is put as given, even if null or empty; only the end time gets special
        // handling below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("supplierId", supplierId);
        map.put("userId", userId);
        map.put("startTime", begin);
        // endTime is always present: null or an empty end both send "", so end=null gives
        // "endTime":"", while "2" is passed through unchanged.
        if (end!=null&&end.length()>0){
            map.put("endTime", end);
        }else {
            map.put("endTime", "");
        }
        Api.getFxService()
                .getClockInRecord(map)
                .compose(XApi.<ClockInRecord>getApiTransformer())
                .compose(XApi.<ClockInRecord>getScheduler())
                .compose(getV().<ClockInRecord>bindToLifecycle())
                .subscribe(new ApiSubscriber<ClockInRecord>() {
                    @Override
                    public void onNext(ClockInRecord clockInRecord) {
                        // The whole record set goes to the fragment in one callback.
                        getV().showClockInRecord(clockInRecord);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort( error.getMessage());
                    }
                });
    }

}
