/*
 * Connects seven rows to one click handler, and each row either sends a request through
 * LogingOutPresent or opens another screen. Logout, showUpdate and loginSuccess handle a logout
 * answer, a new-version answer and a bind answer. WeChat binding takes two steps: the tv_bind
 * click sends an auth request, and a later onResume sees WxFragment.responsePending. It then reads
 * the stored response and sends it to doOutLogin with the stored user id, company and push
 * registration id.
 */
package com.galvilor.fx_intelligence_vertical.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.User;
import com.galvilor.fx_intelligence_vertical.model.Versions;
import com.galvilor.fx_intelligence_vertical.present.LogingOutPresent;
import com.galvilor.fx_intelligence_vertical.ui.home.MainActivity;
import com.galvilor.fx_intelligence_vertical.ui.loging.fragment.WxFragment;
import com.galvilor.fx_intelligence_vertical.ui.web.FzqWebActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.dialog.MessageDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xutil.app.PathUtils;
import com.xuexiang.xutil.display.HProgressDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

/**
 * Settings: log out, check for updates, bind WeChat, and the about, feedback, agreement and
 * privacy pages.
 */
public class SettingActivity extends XActivity<LogingOutPresent> implements View.OnClickListener {

    /**
     * WeChat API handle, created and registered in initData; the tv_bind click uses it.
     */
    private IWXAPI api;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActionBarCommon abc = findViewById(R.id.simple_action_bar_3);
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All seven ids must be in activity_setting, since a missing one makes findViewById return
        // null and the setOnClickListener call throw. Every id listed here has a case in onClick.
        for (int id : new int[]{R.id.tv_logout, R.id.tv_update, R.id.tv_bind, R.id.tv_about,
                R.id.tv_feedback, R.id.tv_agreement, R.id.tv_privacy}) {
            findViewById(id).setOnClickListener(this);
        }
        api = WXAPIFactory.createWXAPI(context, TApplication.APP_ID, false);
        // registerApp runs here, before any sendReq in onClick.
        api.registerApp(TApplication.APP_ID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_logout:
                // Sends the stored token, or an empty string if none is stored.
                getP().LogOut(SharedPref.getInstance(context).getString(Const.USER_TOKEN, ""));
                break;
            case R.id.tv_update:
                // Sends the installed app version with a fixed second argument of "0".
                getP().doUpdate(ActivityUtils.getAPPVersion(context), "0");
                break;
            case R.id.tv_bind:
                // The same request as WxFragment's; WXEntryActivity stores the answer for onResume.
                if (!api.isWXAppInstalled()) {
                    ActivityUtils.toast(context, "你的设备没有安装微信，请先下载微信");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks for the user's profile, whose openid,
                    // nickname and headimgurl onResume reads.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                }
                break;
            case R.id.tv_about:
                AboutActivity.start(context);
                break;
            case R.id.tv_feedback:
                FeedbackActivity.start(context);
                break;
            case R.id.tv_agreement:
                // The agreement and privacy pages differ only in the first argument.
                FzqWebActivity.start(context, "1", "");
                break;
            case R.id.tv_privacy:
                FzqWebActivity.start(context, "2", "");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WeChat user info, read as WxFragment reads it, binds to the logged-in account.
        if (WxFragment.responsePending) {
            // The prefs and the flag are cleared before parsing, so a response is used on one
            // resume only, even if it fails to parse.
            SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
            String responseInfo = sp.getString("responseInfo", "");
            sp.edit().clear().commit();
            WxFragment.responsePending = false;
            try {
                // An empty or malformed response, or one missing any of the three keys, throws a
                // JSONException. That exception is caught below, and then no bind request is sent.
                JSONObject o = new JSONObject(responseInfo);
                getP().doOutLogin(SharedPref.getInstance(context).getString(Const.USER_ID, ""),
                        SharedPref.getInstance(context).getString(Const.USER_COM, ""),
                        o.getString("openid"), o.getString("nickname"), o.getString("headimgurl"),
                        PushAgent.getInstance(context).getRegistrationId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public LogingOutPresent newP() {
        return new LogingOutPresent();
    }

    /**
     * Hands session teardown to TApplication.handleAuthError and closes the settings screen.
     */
    public void Logout(BaseModel baseModel) {
        TApplication.handleAuthError();
        finish();
    }

    /**
     * Shows the version's Describe text. Confirming downloads UpdateUrl into the external
     * downloads directory, with a horizontal progress dialog.
     */
    public void showUpdate(Versions versions) {
        new MessageDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage(versions.data.Describe)
                .setConfirm("立即更新")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        XUpdate.newBuild(context)
                                .apkCacheDir(PathUtils.getExtDownloadsPath())
                                .build()
                                .download(versions.data.UpdateUrl, new OnFileDownloadListener() {
                                    @Override
                                    public void onStart() {
                                        HProgressDialogUtils.showHorizontalProgressDialog(context, "下载进度", false);
                                    }

                                    @Override
                                    public void onProgress(float progress, long total) {
                                        // progress is a fraction scaled to a whole percent, so
                                        // 0.426 becomes 43.
                                        HProgressDialogUtils.setProgress(Math.round(progress * 100));
                                    }

                                    @Override
                                    public boolean onCompleted(File file) {
                                        // The progress dialog is closed before the install starts,
                                        // and also on error.
                                        HProgressDialogUtils.cancel();
                                        MainActivity.installApk(context, file.getPath());
                                        return false;
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        HProgressDialogUtils.cancel();
                                        ActivityUtils.toast(context, throwable.getMessage());
                                    }
                                });
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .show();
    }

    public void loginSuccess(User user) {
        // Stores the returned Attribute3 under USER_BIND, then confirms the binding with a toast.
        SharedPref.getInstance(context).putString(Const.USER_BIND, user.data.Attribute3);
        ActivityUtils.toast(context, "绑定成功！");
    }
}
