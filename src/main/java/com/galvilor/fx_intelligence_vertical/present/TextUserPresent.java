/*
 * Serves the trial-login screen's two requests and reports the results to ExperienceActivity. Each
 * call goes through XApi's transformer, scheduler and lifecycle binding. Unlike the presenters
 * that only toast, both failures are passed to the activity's showError with the error message.
 */
package com.galvilor.fx_intelligence_vertical.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.galvilor.fx_intelligence_vertical.model.TestDe;
import com.galvilor.fx_intelligence_vertical.model.User;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.ui.loging.ExperienceActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for ExperienceActivity: lists the trial accounts and logs in as the one of a role.
 * Both are GET calls, so the map goes to the service as query parameters.
 */
public class TextUserPresent extends XPresent<ExperienceActivity> {

  /**
   * Fetches the list of trial accounts for this device token, and the reply goes to TestDeSuccess.
   */
  public void doTestLogin(String deviceToken) {
    Map<String, String> map = new HashMap<>();
    map.put("deviceToken", deviceToken);
    // The lifecycle binding drops the reply if the activity is destroyed first.
    Api.getFxService().test(map)
        .compose(XApi.<TestDe>getApiTransformer())
        .compose(XApi.<TestDe>getScheduler())
        .compose(getV().<TestDe>bindToLifecycle())
        .subscribe(new ApiSubscriber<TestDe>() {
          @Override
          public void onNext(TestDe testDe) {
            getV().TestDeSuccess(testDe);
          }

          @Override
          protected void onFail(NetError e) {
            getV().showError(e.getMessage());
          }
        });
  }

  /**
   * Logs in with the trial account of the given role. roleName and deviceToken are the only
   * parameters, and a successful User goes to loginSuccess.
   */
  public void doLogin(String roleName, String deviceToken) {
    Map<String, String> map = new HashMap<>();
    map.put("roleName", roleName);
    map.put("deviceToken", deviceToken);
    Api.getFxService().testAccount(map)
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
