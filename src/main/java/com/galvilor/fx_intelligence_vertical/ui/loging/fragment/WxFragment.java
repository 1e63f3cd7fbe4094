/*
 * WeChat login screen. A click on wx_but sends a SendAuth request through the IWXAPI registered in
 * initData. The answer arrives when the static responsePending flag is true and a JSON string is
 * stored under "responseInfo" in the "userInfo" preferences. onResume parses that string, calls
 * dowxLogin with the openid and push id, then clears those preferences. loginSuccess mirrors
 * PhoneFragment's session setup. showError sends "未绑定" errors to BindActivity with the parsed
 * WeChat profile, and the back key goes to the home screen instead of closing.
 */
package com.galvilor.fx_intelligence_vertical.ui.loging.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.model.User;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.present.WxLogingPresent;
import com.galvilor.fx_intelligence_vertical.service.ForegroundService;
import com.galvilor.fx_intelligence_vertical.ui.home.MainActivity;
import com.galvilor.fx_intelligence_vertical.ui.loging.BindActivity;
import com.galvilor.fx_intelligence_vertical.ui.loging.ExperienceActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class WxFragment extends XActivity<WxLogingPresent> {

    private IWXAPI api;
    /**
     * Public and static, so it can be set from outside this instance. onResume resets it after
     * every check.
     */
    public static boolean responsePending = false;
    /**
     * openid and the three profile fields below are filled in onResume and later passed to
     * BindActivity by showError. They stay null if showError runs before any response has been
     * parsed.
     */
    String openid;
    String headerUrl;
    String name;
    String gender;
    @BindView(R.id.wx_but)
    RelativeLayout wx_but;
    @BindView(R.id.tv_dx)
    TextView tv_dx;
    @BindView(R.id.img_exp)
    RelativeLayout img_exp;

    public static void start(Context context) {

        Intent intent = new Intent(context, WxFragment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The same id string goes to both createWXAPI and registerApp. The third argument, false,
        // turns off signature checking.
        api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", false);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        wx_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!api.isWXAppInstalled()) {
                    Toast.makeText(context, "你的设备没有安装微信，请先下载微信", Toast.LENGTH_SHORT).show();
                } else {
                    //构造一个请求对象
                    SendAuth.Req req = new SendAuth.Req();
                    //填充参数 scope为必填项，不能为空
                    req.scope = "snsapi_userinfo";
                    // WeChat returns state unchanged in its response. No code here compares it.
                    req.state = "wechat_sdk_demo_test";
                    //调用api接口，发送数据到微信
                    api.sendReq(req);
                }
            }
        });

        tv_dx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PhoneFragment.start(context);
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
        return R.layout.fragment_wxlogin;
    }

    @Override
    public WxLogingPresent newP() {
        return new WxLogingPresent();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared whether or not a response string was found, so each pending response
        // is handled at most once.
        if (responsePending) {
            SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
            String responseInfo = sp.getString("responseInfo", "");
            if (!responseInfo.isEmpty()) {
                try {
                    // getString throws JSONException if any of the four keys is missing. In that
                    // case dowxLogin is skipped, but the preferences are still cleared.
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    openid = jsonObject.getString("openid");
                    headerUrl = jsonObject.getString("headimgurl");
                    name = jsonObject.getString("nickname");
                    gender = jsonObject.getString("sex");

                    PushAgent mPushAgent = PushAgent.getInstance(context);

                    getP().dowxLogin(openid, mPushAgent.getRegistrationId());

                    Log.e("Log:", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // clear removes every key in "userInfo", not just responseInfo. commit writes
                // synchronously before onResume returns.
                SharedPreferences.Editor e = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
                e.clear();
                e.commit();
            }
            responsePending = false;
        }
    }

    /**
     * Same steps as PhoneFragment.loginSuccess: store the session, set the base URL with a
     * trailing slash, rebuild NameList and the permission keys, maybe start ForegroundService,
     * then open MainActivity.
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

        TApplication.NameList.clear();
        TApplication.NameList.add("订单采购");

        if (user.data.accessList != null && user.data.accessList.size() > 0) {
            for (int i = 0; i < user.data.accessList.size(); i++) {

                TApplication.NameList.add(user.data.accessList.get(i).name);

                if (user.data.accessList.get(i).Attribute1.equals("app上传位置")) {

                    TApplication.UploadLocationApp = user.data.accessList.get(i).OperateKey;
                    if (TApplication.UploadLocationApp.equals("UploadLocationApp")) {

                        if (!ActivityUtils.isServiceRunning(context, "ForegroundService")) {
                            Intent mIntent = new Intent(context, ForegroundService.class);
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

        // Substring match: any message containing "未绑定" opens BindActivity, passing the "绑定手机号"
        // title with the parsed profile values. Every other message becomes a toast.
        if (errorMsg.contains("未绑定")) {

            BindActivity.start(context, openid, name, headerUrl, "绑定手机号");
        } else {
            ActivityUtils.toast(context, errorMsg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Starts the launcher's home activity and returns true, so the back key never finishes
        // this screen; it stays in the back stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
