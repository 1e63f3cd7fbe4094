/*
 * Loads pages of messages and marks single messages as read for MessageFragemnt. Both methods post
 * a JSON body built from a string map, run it through the XApi transformer and scheduler bound to
 * the fragment's lifecycle, and hand the decoded reply to showMsgList or showMsgRead. Failures
 * show the error message as a short toast.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.MsgList;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.MessageFragemnt;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MsgListPresent extends XPresent<MessageFragemnt> {

  public void doMsgList(int pageindex, String msgtype) {
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    map.put("msgtype", msgtype);
    // Numbers go out as JSON strings: pageindex 3 with msgtype "1" yields pageindex "3", pagesize
    // "20" and msgtype "1"; the page size is fixed at 20, so callers choose only the page.
    map.put("pageindex", pageindex + "");
    map.put("pagesize", 20 + "");
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    Api.getFxService().getMsgList(body)
        .compose(XApi.<MsgList>getApiTransformer())
        .compose(XApi.<MsgList>getScheduler())
        .compose(getV().<MsgList>bindToLifecycle())
        .subscribe(new ApiSubscriber<MsgList>() {
          @Override
          public void onNext(MsgList msgList) {
            getV().showMsgList(msgList);
          }

          @Override
          protected void onFail(NetError e) {
            ToastUtils.showShort(e.getMessage());
          }
        });
  }

  public void doMsgRead(String msgid) {
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    // Only the message id is sent; this presenter keeps no list state, so the shown list changes
    // only if the fragment changes it.
    map.put("msgid", msgid);
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    Api.getFxService().getMsgRead(body)
        .compose(XApi.<BaseModel>getApiTransformer())
        .compose(XApi.<BaseModel>getScheduler())
        .compose(getV().<BaseModel>bindToLifecycle())
        .subscribe(new ApiSubscriber<BaseModel>() {
          @Override
          public void onNext(BaseModel baseModel) {
            getV().showMsgRead(baseModel);
          }

          @Override
          protected void onFail(NetError e) {
            ToastUtils.showShort(e.getMessage());
          }
        });
  }


}
