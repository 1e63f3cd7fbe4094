/*
 * Covers the settings area: logging out, the update check, binding a WeChat account, feedback,
 * changing the avatar, the about and agreement pages, push taps, and two further screens. Most
 * tests log in, build SettingActivity through settings(), click one row by id, then follow the
 * Intent it started and check stored preferences and backend rows. Tests that leave a screen and
 * come back keep an ActivityController so they can drive pause, stop, restart and destroy in
 * order. That is how results delivered while the screen is away, and replies that arrive late, are
 * tested.
 */
package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.galvilor.fx_intelligence_vertical.ui.loging.fragment.WxFragment;
import com.galvilor.fx_intelligence_vertical.ui.setting.AboutActivity;
import com.galvilor.fx_intelligence_vertical.ui.setting.FeedbackActivity;
import com.galvilor.fx_intelligence_vertical.ui.setting.MyActivity;
import com.galvilor.fx_intelligence_vertical.ui.setting.SettingActivity;
import com.galvilor.fx_intelligence_vertical.ui.start.StartPageActivity;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SettingTest extends AppTest {
    /**
     * Application context used to read and write the shared preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private SettingActivity settings() {
        // setup runs create, start and resume, so the screen is ready for clicks.
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    /** The view under root that shows the text. */
    private static View withText(View root, String text) {
        // Depth-first: the view itself is checked before its children, and hidden views match too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void logOut() {
        // Keeps the token and host of this login so they can be put back after logout.
        String token = loginAs("U001");
        String host = SharedPref.getInstance(app).getString(Const.USER_HOST, "");
        SettingActivity s = settings();
        s.findViewById(R.id.tv_logout).performClick();
        assertEquals(WxFragment.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(s.isFinishing());
        // The default "-" shows that the token key now holds an empty string rather than being
        // absent.
        assertEquals("", SharedPref.getInstance(app).getString(Const.USER_TOKEN, "-"));
        // The old token, were it still stored, is refused by the server.
        SharedPref.getInstance(app).putString(Const.USER_TOKEN, token);
        SharedPref.getInstance(app).putString(Const.USER_HOST, host);
        // Starting the start page with the old token and host in place must still lead to login.
        Robolectric.buildActivity(StartPageActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals(WxFragment.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void checkForUpdates() {
        loginAs("U001");
        SettingActivity s = settings();
        s.findViewById(R.id.tv_update).performClick();
        // The offer dialog comes up only after the version reply, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("1.1版:首页新增采购提醒,修复若干问题", ((TextView) offer.findViewById(R.id.dialog_message_text)).getText().toString());
        offer.findViewById(R.id.dialog_message_confirm).performClick();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent views the downloaded file; only its file name is checked.
        assertTrue(install.getData().getPath().endsWith("/fx-1.1.apk"));
        // The app's own 1.0 the newest: the check says so.
        backend.table("versions").remove(1);
        s.findViewById(R.id.tv_update).performClick();
        // With 1.0 the newest version, the check shows a toast and no dialog.
        waitFor(() -> "当前是最新版本".equals(toastText()));
    }

    @Test
    public void bindWeChat() {
        loginAs("U007");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes the app see WeChat as installed, so the
        // bind click starts it.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup();
        c.get().findViewById(R.id.tv_bind).performClick();
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
        // Pause and stop model the user leaving the app for WeChat.
        c.pause().stop();
        // WeChat answers with the code of the user's consent, through its SDK channel.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-new";
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The content carries the app's APP_ID; the send starts an activity in this app, which the
        // test then opens as entry.
        args.content = "weixin://sendresp?appid=" + TApplication.APP_ID;
        args.bundle = b;
        MMessageActV2.send(app, args);
        Activity entry = open(nextStarted());
        // The entry activity finishes once it has handled the response.
        waitFor(entry::isFinishing);
        // Restart and resume bring settings back; USER_BIND becomes "1" once the server accepts
        // the code.
        c.restart().resume();
        waitFor(() -> "1".equals(SharedPref.getInstance(app).getString(Const.USER_BIND, "")));
        assertEquals("绑定成功！", toastText());
        JsonObject u = backend.find("users", "OpenID", "oWx0100");
        // The backend user with the new openid is now U007.
        assertEquals("U007", u.get("UserID").getAsString());
    }

    @Test
    public void feedback() {
        loginAs("U003");
        settings().findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity f = open(nextStarted());
        // Submit is found by its label because no id is used for it.
        View submit = withText(f.getWindow().getDecorView(), "提交");
        submit.performClick();
        // An empty submission is refused with a toast.
        assertEquals("请先填写反馈的意见。", toastText());
        idle();
        ((TextView) f.findViewById(R.id.tv1)).setText("打卡页面希望显示距离");
        submit.performClick();
        waitFor(f::isFinishing);
        assertEquals("提交成功", toastText());
        // Row 0 of the feedback table holds the user id and the text sent.
        JsonObject row = backend.table("feedback").get(0).getAsJsonObject();
        assertEquals("U003", row.get("UserID").getAsString());
        assertEquals("打卡页面希望显示距离", row.get("Feedback").getAsString());
    }

    @Test
    public void feedbackLeftBeforeTheReply() throws InterruptedException {
        loginAs("U003");
        ActivityController<FeedbackActivity> c = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(app, FeedbackActivity.class)).setup();
        ((TextView) c.get().findViewById(R.id.tv1)).setText("好用");
        withText(c.get().getWindow().getDecorView(), "提交").performClick();
        idle();
        // The reply waits on the main looper while the user leaves the screen.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) Thread.sleep(5);
        // Destroying the screen while the reply is still queued checks that the late reply does
        // not crash it.
        c.pause().stop().destroy();
        idle();
        // After idle runs the reply, exactly one feedback row is stored.
        assertEquals(1, backend.table("feedback").size());
    }

    @Test
    public void changeAvatar() throws Exception {
        loginAs("U002");
        // Sets the display name that MyActivity shows in tv1.
        SharedPref.getInstance(app).putString(Const.USER_NAME, "李明");
        ActivityController<MyActivity> c = Robolectric.buildActivity(MyActivity.class, new Intent(app, MyActivity.class)).setup();
        MyActivity m = c.get();
        assertEquals("李明", ((TextView) m.findViewById(R.id.tv1)).getText().toString());
        m.findViewById(R.id.pic).performClick();
        // The pic click starts the image picker for a result; the result is delivered back against
        // that same intent.
        Intent pick = shadowOf(m).getNextStartedActivityForResult().intent;
        // The picker hands back the path of a picture on the device.
        File photo = new File(app.getCacheDir(), "photo.png");
        // A small PNG is written to the cache dir so the upload has a real file to send.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
        Files.write(photo.toPath(), png);
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, new ArrayList<>(List.of(photo.getPath()))));
        // The upload is done once USER_HEAD becomes non-empty.
        waitFor(() -> !SharedPref.getInstance(app).getString(Const.USER_HEAD, "").isEmpty());
        assertEquals("修改头像成功", toastText());
        String url = SharedPref.getInstance(app).getString(Const.USER_HEAD, "");
        // The stored avatar url matches the user's Attribute11 on the backend.
        assertEquals(url, backend.find("users", "UserID", "U002").get("Attribute11").getAsString());
        // Fetches the stored url and compares the bytes to the file written, showing the upload
        // reached the server unchanged.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(png, r.body().bytes());
        }
        // Closed, it hears no more uploads.
        c.pause().stop().destroy();
        // Once destroyed, the activity is no longer registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(m));
    }

    @Test
    public void about() {
        settings().findViewById(R.id.tv_about).performClick();
        AboutActivity a = open(nextStarted());
        // The about text joins the app name with version 1.0.
        assertEquals("示例应用1.0", ((TextView) a.findViewById(R.id.tv1)).getText().toString());
    }

    @Test
    public void agreementAndPrivacy() {
        SettingActivity s = settings();
        s.findViewById(R.id.tv_agreement).performClick();
        Activity w = open(nextStarted());
        // The agreement loads a bundled asset page, while the privacy page loads a remote url.
        assertEquals("file:///android_asset/useragreement.html", shadowOf(webView(w)).getLastLoadedUrl());
        // idle runs pending work before the second click.
        idle();
        s.findViewById(R.id.tv_privacy).performClick();
        w = open(nextStarted());
        assertEquals("https://app.example/privacy/index.html", shadowOf(webView(w)).getLastLoadedUrl());
    }

    private static WebView webView(Activity a) {
        return (WebView) ((ViewGroup) a.findViewById(R.id.webview)).getChildAt(0);
    }

    @Test
    public void pushTapOpensTheScreen() {
        // The push payload is a JSON string in the data extra; jumpType selects the target screen
        // and jumpID becomes its id extra.
        Intent push = new Intent(app, PushActivirty.class).putExtra("data", "{\"jumpID\":\"R002\",\"jumpType\":\"gendan\"}");
        Activity p = Robolectric.buildActivity(PushActivirty.class, push).setup().get();
        Intent next = nextStarted();
        assertEquals("com.galvilor.fx_intelligence_vertical.ui.home.TaskContnetActivity", next.getComponent().getClassName());
        assertEquals("R002", next.getStringExtra("id"));
        // PushActivirty finishes itself after starting the target.
        assertTrue(p.isFinishing());
        // The same intent with a plan payload adds plantype and gongxu extras for DyeingActivity.
        push.putExtra("data", "{\"jumpID\":\"T001\",\"jumpType\":\"plan\",\"plantype\":\"染缸安排\",\"gongxu\":\"染色\"}");
        Robolectric.buildActivity(PushActivirty.class, push).setup();
        next = nextStarted();
        assertEquals("com.galvilor.fx_intelligence_vertical.ui.home.DyeingActivity", next.getComponent().getClassName());
        assertEquals("T001", next.getStringExtra("id"));
        assertEquals("染缸安排", next.getStringExtra("plantype"));
        assertEquals("染色", next.getStringExtra("gongxu"));
    }

    @Test
    public void gaugeAndHomeScreens() {
        Activity v = Robolectric.buildActivity(com.galvilor.fx_intelligence_vertical.ui.VesActivity.class).setup().get();
        // Only checks that each screen lays out with its key view shown.
        assertTrue(v.findViewById(R.id.mptc_set_temp).isShown());
        Activity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(h.findViewById(R.id.but).isShown());
    }
}
