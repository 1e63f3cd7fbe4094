/*
 * Picks the first screen at launch from the stored session. initData either goes straight to
 * WxFragment or points Api.API_BASE_URL at the stored host and sends the token to
 * FastPresent.dotoken. loginSuccess and showError handle the two outcomes, and both finish this
 * activity after opening the next screen.
 */
package com.galvilor.fx_intelligence_vertical.ui.start;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.model.User;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.present.FastPresent;
import com.galvilor.fx_intelligence_vertical.service.ForegroundService;
import com.galvilor.fx_intelligence_vertical.ui.home.MainActivity;
import com.galvilor.fx_intelligence_vertical.ui.loging.fragment.WxFragment;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.umeng.message.PushAgent;

/**
 * Launcher. With no stored token it opens the login screen; otherwise it checks the token on the
 * stored server and, if it is still good, rebuilds the in-memory session and opens MainActivity.
 */
public class StartPageActivity extends XActivity<FastPresent> {

    @Override
    public void initData(Bundle savedInstanceState) {
        // Empty means no stored session; TextUtils.isEmpty treats null the same way.
        String token = SharedPref.getInstance(context).getString(Const.USER_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            // finish, then return, so nothing below runs without a token.
            WxFragment.start(context);
            finish();
            return;
        }
        // The base URL is replaced by the stored host before the token request is sent.
        Api.API_BASE_URL = SharedPref.getInstance(context).getString(Const.USER_HOST, "");
        getP().dotoken(token, PushAgent.getInstance(this).getRegistrationId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_page;
    }

    @Override
    public FastPresent newP() {
        return new FastPresent();
    }

    /**
     * The in-memory part of the login screens' loginSuccess: menu names, access flags and the
     * location service. The stored session is already there.
     */
    public void loginSuccess(User user) {
        // Clearing first keeps a repeated call from adding duplicates. "订单采购" is always the first
        // entry, followed by one name per access entry.
        TApplication.NameList.clear();
        TApplication.NameList.add("订单采购");
        if (user.data.accessList != null) {
            for (User.data.accessList a : user.data.accessList) {
                TApplication.NameList.add(a.name);
                // Each entry is matched on Attribute1, and the else-if chain lets it set at most
                // one flag. An entry matching none of the four only adds its name.
                if (a.Attribute1.equals("app上传位置")) {
                    TApplication.UploadLocationApp = a.OperateKey;
                    // The service is started only for the UploadLocationApp key, and only if it is
                    // not already running. From Android O on, startForegroundService is required
                    // to start it from here.
                    if (a.OperateKey.equals("UploadLocationApp") && !ActivityUtils.isServiceRunning(context, "ForegroundService")) {
                        Intent intent = new Intent(context, ForegroundService.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }
                    }
                } else if (a.Attribute1.equals("位置权限")) {
                    TApplication.LocationApp = a.OperateKey;
                } else if (a.Attribute1.equals("app查看所有订单权限")) {
                    TApplication.DingDanViewApp = a.OperateKey;
                } else if (a.Attribute1.equals("app跟单审核权限")) {
                    TApplication.GenDanCheckApp = a.OperateKey;
                }
            }
        }
        MainActivity.start(context);
        finish();
    }

    /**
     * Any error, whatever its message, falls back to the login screen, and this activity closes.
     */
    public void showError(String errorMsg) {
        WxFragment.start(context);
        finish();
    }
}
