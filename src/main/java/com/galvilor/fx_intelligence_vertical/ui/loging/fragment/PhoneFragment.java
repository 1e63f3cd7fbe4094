/*
 * Phone-number login screen: the layout supplies company, phone and code fields, an SMS link, a
 * login button, a WeChat link and an experience panel, and each click hands its input to
 * LogingPresent or opens another screen. Its public methods take the results. loginSMS starts a
 * 60-second resend countdown, which runs through the handler, runnable and count fields and is
 * stopped in onDestroy. loginSuccess saves the session to SharedPref, points Api.API_BASE_URL at
 * the user's server, rebuilds the static permission state in TApplication, may start
 * ForegroundService and then opens MainActivity. showError shows a toast.
 */
package com.galvilor.fx_intelligence_vertical.ui.loging.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.User;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.present.LogingPresent;
import com.galvilor.fx_intelligence_vertical.service.ForegroundService;
import com.galvilor.fx_intelligence_vertical.ui.home.MainActivity;
import com.galvilor.fx_intelligence_vertical.ui.loging.ExperienceActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.umeng.message.PushAgent;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class PhoneFragment extends XActivity<LogingPresent> {

    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.but_login)
    Button but_login;
    @BindView(R.id.tv_com)
    EditText tv_com;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.tv_code)
    EditText tv_code;
    @BindView(R.id.tv_sm)
    TextView tv_sm;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.img_exp)
    RelativeLayout img_exp;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so that a Context that is not an Activity can also launch this
     * screen.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, PhoneFragment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {

                PhoneFragment.this.finish();
            }
        });

        but_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The push registration id is sent with the login. The arguments go in the order
                // phone, code, company, id.
                PushAgent mPushAgent = PushAgent.getInstance(context);

                getP().doLogin(tv_phone.getText().toString(), tv_code.getText().toString(), tv_com.getText().toString(), mPushAgent.getRegistrationId());
            }
        });

        tv_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the phone text exactly as typed. No local check is made for an empty or
                // malformed number.
                getP().sendSMS(tv_phone.getText().toString());
            }
        });

        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WxFragment.start(context);
            }
        });

        img_exp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ExperienceActivity.start(context);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phonelogin;
    }

    @Override
    public LogingPresent newP() {
        return new LogingPresent();
    }

    /**
     * Created lazily by setSeconds, so it stays null until the first SMS result arrives; onDestroy
     * checks for that.
     */
    private Handler handler;
    /**
     * Seconds left in the resend countdown. The runnable puts it back to 60 once it reaches zero,
     * ready for the next SMS.
     */
    private int count = 60;

    /**
     * The content of baseModel is not read. Any call restarts the countdown and shows the "SMS
     * sent" toast.
     */
    public void loginSMS(BaseModel baseModel) {

        setSeconds();

        ActivityUtils.toast(context, "短信发送注意查收！");
    }

    /**
     * The session values go into SharedPref before MainActivity starts. ServerHost gets a trailing
     * slash both in the stored USER_HOST and in the global Api.API_BASE_URL, so a host of
     * "host:8080" becomes "host:8080/".
     */
    public void loginSuccess(User user) {

        SharedPref.getInstance(context).putString(Const.USER_COM, user.data.Company);
        SharedPref.getInstance(context).putString(Const.USER_ID, user.data.UserID);
        SharedPref.getInstance(context).putString(Const.USER_TOKEN, user.data.Token);
        SharedPref.getInstance(context).putString(Const.USER_HOST, user.data.ServerHost + "/");
        SharedPref.getInstance(context).putString(Const.USER_HEAD, user.data.Attribute11);
        SharedPref.getInstance(context).putString(Const.USER_NAME, user.data.Attribute1);
        SharedPref.getInstance(context).putString(Const.USER_BIND, user.data.Attribute3);

        Api.API_BASE_URL = user.data.ServerHost + "/";

        // Clearing first keeps a repeated login from piling up entries. The list always starts
        // with the fixed "订单采购" entry, then holds one name per access item in list order.
        TApplication.NameList.clear();
        TApplication.NameList.add("订单采购");

        if (user.data.accessList != null && user.data.accessList.size() > 0) {
            for (int i = 0; i < user.data.accessList.size(); i++) {

                TApplication.NameList.add(user.data.accessList.get(i).name);

                // Attribute1 decides which TApplication field receives this item's OperateKey.
                // Each item takes at most one branch, and a later item with the same Attribute1
                // overwrites an earlier one.
                if (user.data.accessList.get(i).Attribute1.equals("app上传位置")) {

                    TApplication.UploadLocationApp = user.data.accessList.get(i).OperateKey;
                    // The service starts only when the key is exactly "UploadLocationApp" and no
                    // service named "ForegroundService" is already running, so a repeated login
                    // does not launch a second one.
                    if (TApplication.UploadLocationApp.equals("UploadLocationApp")) {

                        if (!ActivityUtils.isServiceRunning(context, "ForegroundService")) {
                            Intent mIntent = new Intent(context, ForegroundService.class);
                            // From Android 8.0 onward, background service starts must go through
                            // startForegroundService, and the service then has to call
                            // startForeground promptly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(mIntent);
                            } else {
                                startService(mIntent);
                            }
                        }
                    }
                } else if (user.data.accessList.get(i).Attribute1.equals("位置权限")) {

                    TApplication.LocationApp = user.data.accessList.get(i).OperateKey;
                } else if (user.data.accessList.get(i).Attribute1.equals("app查看所有订单权限")) {

                    TApplication.DingDanViewApp = user.data.accessList.get(i).OperateKey;
                } else if (user.data.accessList.get(i).Attribute1.equals("app跟单审核权限")) {

                    TApplication.GenDanCheckApp = user.data.accessList.get(i).OperateKey;
                }
            }
        }

        ActivityUtils.toast(context, "登录成功！");

        MainActivity.start(context);
    }

    public void showError(String errorMsg) {

        ActivityUtils.toast(context, errorMsg);
    }


    private void setSeconds() {
        // A countdown still running starts over, so only one runs.
        if (handler == null) handler = new Handler();
        handler.removeCallbacks(runnable);
        // The first tick comes one second after the SMS result.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the runnable no longer updates tv_sm after the screen is gone.
        if (handler != null) handler.removeCallbacks(runnable);
    }

    /**
     * Each tick decrements count and reposts itself while count is above zero, and tv_sm stays
     * unclickable meanwhile. Starting from 60, the label counts down from 59 to 0 over 60 ticks.
     * The 61st tick re-enables tv_sm, sets its text to "重新获取" and resets count to 60 without
     * reposting.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (String.valueOf(count).equals("0")) {
                tv_sm.setClickable(true);
                tv_sm.setText("重新获取");
                count = 60;

                handler.removeCallbacks(runnable);
            } else {
                count--;
                tv_sm.setClickable(false);
                tv_sm.setText(count + "秒后重新获取");
                handler.postDelayed(this, 1000);
            }
        }
    };
}
