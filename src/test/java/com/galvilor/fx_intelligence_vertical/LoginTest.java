package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.service.ForegroundService;
import com.galvilor.fx_intelligence_vertical.ui.home.MainActivity;
import com.galvilor.fx_intelligence_vertical.ui.loging.BindActivity;
import com.galvilor.fx_intelligence_vertical.ui.loging.ExperienceActivity;
import com.galvilor.fx_intelligence_vertical.ui.loging.fragment.PhoneFragment;
import com.galvilor.fx_intelligence_vertical.ui.loging.fragment.WxFragment;
import com.galvilor.fx_intelligence_vertical.ui.setting.SettingActivity;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class LoginTest extends AppTest {
    private static SharedPref pref() {
        return SharedPref.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String started() {
        return nextStarted().getComponent().getClassName();
    }

    /**
     * Plays WeChat's part: the screen goes to the background, WeChat answers the auth request by
     * starting WXEntryActivity with the SDK's message extras (checksum made by the SDK itself), and
     * the screen comes back.
     */
    private static void weChatAnswers(ActivityController<?> screen, String code) {
        screen.pause();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, pkg));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        waitFor(entry::isFinishing);
        screen.resume();
    }

    @Test
    public void smsCodeCountsDown() {
        PhoneFragment a = Robolectric.buildActivity(PhoneFragment.class).setup().get();
        TextView sm = a.findViewById(R.id.tv_sm);
        sm.performClick();
        assertEquals(Const.AccountNotNull, toastText());
        idle();
        type(a, R.id.tv_phone, "13800000001");
        sm.performClick();
        waitFor(() -> "短信发送注意查收！".equals(toastText()));
        assertEquals(6, backend.lastSmsCode("13800000001").length());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", sm.getText().toString());
        assertFalse(sm.isClickable());
    }

    @Test
    public void phoneLogin() {
        PhoneFragment a = Robolectric.buildActivity(PhoneFragment.class).setup().get();
        backend.sendSms("13800000003");
        type(a, R.id.tv_phone, "13800000003");
        type(a, R.id.tv_com, "FX");
        type(a, R.id.tv_code, "x" + backend.lastSmsCode("13800000003"));
        a.findViewById(R.id.but_login).performClick();
        waitFor(() -> "验证码错误".equals(toastText()));
        idle();
        type(a, R.id.tv_code, backend.lastSmsCode("13800000003"));
        a.findViewById(R.id.but_login).performClick();
        assertEquals(MainActivity.class.getName(), started());
        String token = pref().getString(Const.USER_TOKEN, "");
        assertEquals("U003", backend.userOfToken(token).get("UserID").getAsString());
        assertEquals(backend.baseUrl() + "s/" + token + "/", Api.API_BASE_URL);
        assertEquals("[订单采购, 跟单打卡, 订单回仓]", TApplication.NameList.toString());
        assertEquals("UploadLocationApp", TApplication.UploadLocationApp);
        assertEquals(ForegroundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void weChatLoginOfBoundAccount() {
        weChatAnswers(Robolectric.buildActivity(WxFragment.class).setup(), "wx-code-wangfang");
        assertEquals(MainActivity.class.getName(), started());
        assertEquals("U003", pref().getString(Const.USER_ID, ""));
    }

    @Test
    public void unboundWeChatBindsPhone() {
        weChatAnswers(Robolectric.buildActivity(WxFragment.class).setup(), "wx-code-new");
        Intent bind = nextStarted();
        assertEquals(BindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("oWx0100", bind.getStringExtra("opid"));
        BindActivity b = open(bind);
        type(b, R.id.tv_phone, "13800000007");
        b.findViewById(R.id.tv_sm).performClick();
        waitFor(() -> "验证码已发送注意查收！".equals(toastText()));
        idle();
        type(b, R.id.tv_code, backend.lastSmsCode("13800000007"));
        type(b, R.id.tv_com, "FX");
        b.findViewById(R.id.but_login).performClick();
        assertEquals(MainActivity.class.getName(), started());
        assertEquals("oWx0100", backend.find("users", "UserID", "U007").get("OpenID").getAsString());

        pref().putString(Const.USER_ID, "");
        weChatAnswers(Robolectric.buildActivity(WxFragment.class).setup(), "wx-code-new");
        assertEquals(MainActivity.class.getName(), started());
        assertEquals("U007", pref().getString(Const.USER_ID, ""));
    }

    @Test
    public void demoAccounts() {
        ExperienceActivity a = Robolectric.buildActivity(ExperienceActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 6 && rv.getChildCount() > 2);
        TextView role = rv.getChildAt(2).findViewById(R.id.tv1), name = rv.getChildAt(2).findViewById(R.id.tv2);
        assertEquals("跟单员 王芳", role.getText() + " " + name.getText());
        a.findViewById(R.id.tv3).performClick();
        assertEquals(MainActivity.class.getName(), started());
        assertEquals("U003", pref().getString(Const.USER_ID, ""));
    }

    @Test
    public void expiredSessionGoesToLogin() {
        backend.endSession(loginAs("U007"));
        weChatAnswers(Robolectric.buildActivity(SettingActivity.class).setup(), "wx-code-new");
        assertEquals(WxFragment.class.getName(), started());
        assertEquals("", pref().getString(Const.USER_TOKEN, "x"));
        assertEquals("", pref().getString(Const.USER_HOST, "x"));
    }
}
