/*
 * Drives phone-number login for PhoneFragment: requesting an SMS code, then logging in with that
 * code. Each method first checks its required fields with TextUtils.isEmpty, which treats null and
 * "" alike, and reports the first missing one through showError with a Const message without
 * touching the network. Valid input becomes a JSON body sent through the FxService, with the XApi
 * transformer and scheduler applied and the chain tied to the fragment's lifecycle. Server and
 * network failures also go to showError, so the fragment has a single error path.
 */
package com.galvilor.fx_intelligence_vertical.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.User;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.loging.fragment.PhoneFragment;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LogingPresent extends XPresent<PhoneFragment> {

  /**
   * 获取验证码
   *
   * @param tel 用户账号
   */


  public void sendSMS(String tel) {
    // A whitespace-only number such as " " is not empty here and is sent to the server as is.
    if (TextUtils.isEmpty(tel)) {
      getV().showError(Const.AccountNotNull);
      return;
    }
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    map.put("tel", tel);
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    Api.getFxService().sendSMS(body)
        .compose(XApi.<BaseModel>getApiTransformer())
        .compose(XApi.<BaseModel>getScheduler())
        .compose(getV().<BaseModel>bindToLifecycle())
        .subscribe(new ApiSubscriber<BaseModel>() {
          @Override
          public void onNext(BaseModel model) {
            getV().loginSMS(model);
          }

          @Override
          protected void onFail(NetError e) {
            getV().showError(e.getMessage());
          }
        });
  }

  public void doLogin(String tel, String code, String company, String deviceToken) {

    // Checks run in the order tel, code, company, so with all three blank only the account message
    // is shown.
    if (TextUtils.isEmpty(tel)) {
      getV().showError(Const.AccountNotNull);
      return;
    }
    if (TextUtils.isEmpty(code)) {
      getV().showError(Const.PWNotNull);
      return;
    }
    if (TextUtils.isEmpty(company)) {
      getV().showError(Const.COMNotNull);
      return;
    }
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    map.put("tel", tel);
    map.put("code", code);
    map.put("company", company);
    // deviceToken is not checked; if it is null Gson drops the key and the body carries three
    // fields.
    map.put("deviceToken", deviceToken);
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    Api.getFxService().getLogin(body)
        .compose(XApi.<User>getApiTransformer())
        .compose(XApi.<User>getScheduler())
        .compose(getV().<User>bindToLifecycle())
        .subscribe(new ApiSubscriber<User>() {
          @Override
          public void onNext(User user) {
            getV().loginSuccess(user);
          }

          @Override
          protected void onFail(NetError e) {
            getV().showError(e.getMessage());
          }
        });
  }

}
