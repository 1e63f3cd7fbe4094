/*
 * Sends three JSON requests for the settings screen: ending a session by token, checking the app
 * version, and updating an account binding with openid, nickname, headimg, company and device
 * fields. Each method puts its arguments into a string map, serialises it with Gson into a JSON
 * request body, calls one FxService endpoint, and hands the decoded reply to a SettingActivity
 * callback. Every chain passes through the XApi transformer and scheduler and is bound to the
 * activity's lifecycle, so a reply arriving after the activity ends is not delivered. No state is
 * kept between calls, but getV() is used while each chain is built, so the view must be attached
 * when a method is called.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.User;
import com.galvilor.fx_intelligence_vertical.model.Versions;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.setting.SettingActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LogingOutPresent extends XPresent<SettingActivity> {


  public void LogOut(String token) {
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    map.put("token", token);
    // Gson leaves out map entries whose value is null, so a null token gives the body {} with no
    // token key.
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    Api.getFxService().getLogout(body)
        .compose(XApi.<BaseModel>getApiTransformer())
        .compose(XApi.<BaseModel>getScheduler())
        .compose(getV().<BaseModel>bindToLifecycle())
        .subscribe(new ApiSubscriber<BaseModel>() {
          @Override
          public void onNext(BaseModel userResultEntity) {
            getV().Logout(userResultEntity);
          }

          @Override
          protected void onFail(NetError e) {
            ToastUtils.showShort(e.getMessage());
          }
        });
  }

  /**
   * Posts the installed version and OS type; a successful Versions reply goes to showUpdate.
   */
  public void doUpdate(String ver, String ostype) {
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    map.put("ver", ver);
    map.put("ostype", ostype);

    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    Api.getFxService().getUpdate_ver(body)
        .compose(XApi.<Versions>getApiTransformer())
        .compose(XApi.<Versions>getScheduler())
        .compose(getV().<Versions>bindToLifecycle())
        .subscribe(new ApiSubscriber<Versions>() {
          @Override
          public void onNext(Versions versions) {
            getV().showUpdate(versions);
          }

          @Override
          protected void onFail(NetError e) {
            // Any failure, network errors included, shows this fixed up-to-date message rather
            // than the error's own text.
            ToastUtils.showShort("当前是最新版本");
          }
        });
  }

  public void doOutLogin(String userid, String company, String openid, String nickname, String headimg, String deviceToken) {
    Gson gson = new Gson();
    Map<String, String> map = new HashMap<>();
    map.put("openid", openid);
    map.put("nickname", nickname);
    map.put("headimg", headimg);
    map.put("userid", userid);
    map.put("company", company);
    map.put("deviceToken", deviceToken);
    // All six fields go into one flat JSON object; for example a null deviceToken drops that key
    // and leaves five.
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(map));
    Api.getFxService().UpdateWxBind(body)
        .compose(XApi.<User>getApiTransformer())
        .compose(XApi.<User>getScheduler())
        .compose(getV().<User>bindToLifecycle())
        .subscribe(new ApiSubscriber<User>() {
          @Override
          public void onNext(User userResultEntity) {
            getV().loginSuccess(userResultEntity);
          }

          @Override
          protected void onFail(NetError e) {
            ToastUtils.showShort(e.getMessage());
          }
        });
  }


}
