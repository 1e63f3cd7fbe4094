// A host for the app under Robolectric, standing in for the device: starts the backend stand-in,
// points the app at it, launches the manifest's launcher activity with TApplication, follows the
// screens it opens, and prints the one it lands on (activity and visible texts).
// Run: mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.FxBackend;

import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        FxBackend backend = FxBackend.start(0);
        Api.API_BASE_URL = backend.baseUrl();
        WXEntryActivity.WX_API = backend.baseUrl() + "wx/";
        Const.OSS_HOST = java.net.URI.create(backend.baseUrl()).getAuthority();
        System.out.println("backend stand-in at " + backend.baseUrl());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = null;
        while (intent != null) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            long end = System.currentTimeMillis() + 3000;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Thread.sleep(20);
            } while (intent == null && !screen.isFinishing() && System.currentTimeMillis() < end);
        }
        System.out.println("screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
        backend.stop();
    }

    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
