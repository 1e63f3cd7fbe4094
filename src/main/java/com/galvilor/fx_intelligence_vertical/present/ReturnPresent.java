/*
 * Presenter for AddReturnActivity that loads a return task's detail and saves, reloads and updates
 * its gendan record. doReturnDetail sends a plain string map, while the other three build a Gson
 * JSON body the same way as the other presenters. Only doReturnDetail is bound to the activity's
 * lifecycle. The save, fetch-by-id and update requests run to completion on their own and check
 * getV() for null before calling the view. Save and update both report success through
 * showSave_gendan, and a failure only shows a short toast.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.BackDetail;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.GendanContnet;
import com.galvilor.fx_intelligence_vertical.model.gendanByid;
import com.galvilor.fx_intelligence_vertical.model.location;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.AddReturnActivity;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReturnPresent extends XPresent<AddReturnActivity> {
    /**
     * The map holds only the one id, and the BackDetail reply goes to showReturnDetail.
     */
    public void doReturnDetail(String taskId) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The task id is sent under the key "taskId" with a capital I, unlike the "taskid" key
        // used by the other requests.
        hashMap.put("taskId", taskId);

        // This request is bound to the lifecycle, so if the activity ends before the reply
        // arrives, showReturnDetail is not called.
        Api.getFxService().getBackDetail(hashMap)
                .compose(XApi.<BackDetail>getApiTransformer())
                .compose(XApi.<BackDetail>getScheduler())
                .compose(getV().<BackDetail>bindToLifecycle())
                .subscribe(new ApiSubscriber<BackDetail>() {
                    @Override
                    public void onNext(BackDetail model) {
                        getV().showReturnDetail(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    //保存跟单信息
    public void doSave_gendan(String taskid, String gongxutype, String gongxu, String opttype, GendanContnet item,String[] pics,location location) {
        // Unlike the save in the entering presenters, this body has no details list: it carries
        // only the four keys, item, location and, when present, pics.
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("taskid", taskid);
        hashMap.put("gongxutype", gongxutype);
        hashMap.put("gongxu", gongxu);
        hashMap.put("opttype", opttype);
        hashMap.put("item", item);
        hashMap.put("location", location);
        // When the first entry is an empty string, the pics key is dropped; any other array, empty
        // included, is sent. pics must be non-null, because its length is read straight away.
        if (pics.length > 0 && pics[0].equals("")) {
        } else {
            hashMap.put("pics", pics);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        // Not bound to the view's lifecycle, so the save goes on when the screen is left; the reply
        // reaches showSave_gendan while the screen still exists.
        Api.getFxService().getSave_gendan(requestBody)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showSave_gendan(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    //   跟单计划记录
    public void dogendan_byid(String gendanid) {
        // The body is the single key gendanid, e.g. {"gendanid":"7"} for id "7".
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("gendanid", gendanid);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        // Also not lifecycle-bound: showByid is called while the activity exists, even after it has
        // moved on.
        Api.getFxService().getgendan_byid(requestBody)
                .compose(XApi.<gendanByid>getApiTransformer())
                .compose(XApi.<gendanByid>getScheduler())
                .subscribe(new ApiSubscriber<gendanByid>() {
                    @Override
                    public void onNext(gendanByid model) {
                        if (getV() != null) getV().showByid(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    //修改跟单计划
    public void doUpdate_gendan(String taskid, String gongxutype, String gongxu, String opttype, GendanContnet item,String[] pics,location location,String IsFinish) {
        // Updates a gendan plan without details; IsFinish "1" marks it finished.
        Gson gson = new Gson();
        // The body matches doSave_gendan apart from the added IsFinish key and the update endpoint
        // it is posted to.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("taskid", taskid);
        hashMap.put("gongxutype", gongxutype);
        hashMap.put("gongxu", gongxu);
        hashMap.put("opttype", opttype);
        hashMap.put("item", item);
        hashMap.put("location", location);
        hashMap.put("IsFinish", IsFinish);

        // pics is omitted when its first entry is an empty string; an empty array still goes out
        // as [].
        if (pics.length > 0 && pics[0].equals("") || (pics == null || pics.equals(""))) {
        } else {
            hashMap.put("pics", pics);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                gson.toJson(hashMap));
        Api.getFxService().getUpdate_gendan(requestBody)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showSave_gendan(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }
}
