package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import backend.FxBackend;
import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The app under Robolectric, talking to a fresh backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected FxBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = FxBackend.start(0);
        Api.API_BASE_URL = backend.baseUrl();
        WXEntryActivity.WX_API = backend.baseUrl() + "wx/";
    }

    @After
    public void stopBackend() {
        idle();
        backend.stop();
    }

    /** A stored session of the user, as a login leaves it; the app then talks to its ServerHost. */
    protected String loginAs(String userId) {
        String token = backend.openSession(userId);
        SharedPref pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        pref.putString(Const.USER_TOKEN, token);
        pref.putString(Const.USER_ID, userId);
        pref.putString(Const.USER_COM, "FX");
        pref.putString(Const.USER_HOST, backend.baseUrl() + "s/" + token + "/");
        Api.API_BASE_URL = backend.baseUrl() + "s/" + token + "/";
        return token;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies arrive from RxJava's io thread). */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the latest toast: ToastUtils shows its text in a view of its own. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        View v = toast.getView(), message = v.findViewById(android.R.id.message);
        // its icons come first when it shows a plain text in its own layout
        if (message instanceof TextView) return ((TextView) message).getText().toString();
        while (v instanceof ViewGroup) v = ((ViewGroup) v).getChildAt(0);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** A finger drag over the view, dy pixels down (negative: up), then the main looper idles. */
    protected static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Waits for the app to start an activity and returns the intent. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
