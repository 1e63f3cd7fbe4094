/*
 * Robolectric tests of the clock-in screens. They cover the supplier map that lists who clocked in
 * at each supplier, the sign-in map that allows a clock-in only inside a supplier's circle, the
 * popup of the user's own clock-ins for today, the guide link, and the foreground service that
 * uploads location from login until logout. Tests seed rows into the backend's "clockIns" table
 * with clockedIn and place the device with deviceAt. They then open each activity from the intent
 * its static start queued, and read back views, map overlays and background resource ids.
 */
package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.galvilor.fx_intelligence_vertical.service.ForegroundService;
import com.galvilor.fx_intelligence_vertical.ui.loging.ExperienceActivity;
import com.galvilor.fx_intelligence_vertical.ui.map.MapActivity;
import com.galvilor.fx_intelligence_vertical.ui.map.SignInMapActivity;
import com.galvilor.fx_intelligence_vertical.ui.setting.SettingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

import java.time.Duration;

public class ClockInTest extends AppTest {

    /**
     * Every helper reads its shadows from this one application, so permissions, the location fix
     * and the started-activity and service queues are all shared within a test.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants the location permission and gives the device a last known location. */
    private static void deviceAt(double lat, double lng) {
        // Sets both the fine-location grant and a GPS last known fix; a test that never calls this
        // leaves the device with no fix at all.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Stamping the fix with the current time keeps it recent for any code that compares its
        // age.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /**
     * Writes a clock-in row straight into the backend table without going through the app, stamped
     * with backend.now() so that it falls on today.
     */
    private void clockedIn(String user, String supplier, String type) {
        JsonObject k = new JsonObject();
        k.addProperty("UserID", user);
        k.addProperty("SupplierID", supplier);
        k.addProperty("Type", type);
        k.addProperty("ColokInType", "自动打卡");
        k.addProperty("LastDate", backend.now());
        k.addProperty("Address", "");
        backend.table("clockIns").add(k);
    }

    /**
     * The newest row is the last array element; on an empty table the get call throws instead of
     * returning null.
     */
    private JsonObject lastClockIn() {
        JsonArray t = backend.table("clockIns");
        return t.get(t.size() - 1).getAsJsonObject();
    }

    /**
     * Gives the resource id that the view's background drawable was created from, so tests compare
     * it with R.drawable constants instead of with drawable objects.
     */
    private static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static BaiduMap map(View a, int id) {
        return ((MapView) a.findViewById(id)).getMap();
    }

    /**
     * The static start only queues an intent on the application; open then builds the activity
     * from that queued intent.
     */
    private static SignInMapActivity signIn() {
        SignInMapActivity.start(app());
        return open(nextStarted());
    }

    @Test
    public void recordsBySupplier() {
        loginAs("U002");
        clockedIn("U003", "S002", "进");
        clockedIn("U003", "S002", "出");
        MapActivity.start(app());
        MapActivity a = open(nextStarted());
        View root = a.getWindow().getDecorView();
        RecyclerView rv = a.findViewById(R.id.rv), rv1 = a.findViewById(R.id.rv1);
        // Both lists fill in later, so the test polls. The two rows seeded for one user at one
        // supplier collapse into a single person row, and three suppliers are listed.
        waitFor(() -> rv1.getChildCount() == 1 && rv.getChildCount() == 3);
        assertEquals("永盛印染厂", text(rv.getChildAt(0), R.id.tv_name));
        // The map's first overlay is the marker of the selected supplier, so its latitude tells
        // which supplier the map shows.
        MarkerOptions marker = (MarkerOptions) map(root, R.id.bmapview).getOverlays().get(0);
        assertEquals(30.0105, marker.getPosition().latitude, 1e-9);
        assertEquals("王芳", text(rv1.getChildAt(0), R.id.tv1));
        RecyclerView inOut = rv1.getChildAt(0).findViewById(R.id.rv_1);
        // The nested list holds that person's entries, here the seeded in entry and the out entry
        // in seeding order, which is why index 0 carries the in icon.
        waitFor(() -> inOut.getChildCount() == 2);
        assertEquals(R.drawable.img_jin, background(inOut.getChildAt(0).findViewById(R.id.img)));
        assertEquals(R.drawable.img_chu, background(inOut.getChildAt(1).findViewById(R.id.img)));
        assertEquals("永盛印染厂", text(inOut.getChildAt(1), R.id.tv3));

        // Selecting the second supplier, where nobody clocked in, hides the people list, shows
        // wz_img in its place and moves the marker to that supplier.
        rv.getChildAt(1).findViewById(R.id.tv_name).performClick();
        waitFor(() -> rv1.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.wz_img).getVisibility());
        marker = (MarkerOptions) map(root, R.id.bmapview).getOverlays().get(0);
        assertEquals(30.0457, marker.getPosition().latitude, 1e-9);
    }

    @Test
    public void noSuppliersTodayShowsTheEmptyViews() {
        loginAs("U005");
        MapActivity.start(app());
        MapActivity a = open(nextStarted());
        // A user with no suppliers today gets both empty images, w_img and wz_img.
        waitFor(() -> a.findViewById(R.id.w_img).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.wz_img).getVisibility());
    }

    @Test
    public void clockInWithinRange() {
        loginAs("U003");
        // The device is 0.0003° off the supplier's centre on each axis, about 33 m north–south and
        // 29 m east–west at this latitude, or roughly 44 m in all, well inside the 500 m circle.
        deviceAt(30.0108, 120.6120);
        SignInMapActivity a = signIn();
        View root = a.getWindow().getDecorView(), dk = a.findViewById(R.id.lin_dk);
        BaiduMap map = map(root, R.id.mapview);
        // The range circle comes first among the two overlays, so index 0 can be cast to
        // CircleOptions.
        waitFor(() -> map.getOverlays().size() == 2);
        CircleOptions circle = (CircleOptions) map.getOverlays().get(0);
        assertEquals(500, circle.getRadius());
        assertEquals(120.6123, circle.getCenter().longitude, 1e-9);
        // The blue button background marks a clock-in as allowed; tv_contnet still shows the text
        // for having no record yet.
        assertEquals(R.drawable.home_lanse, background(dk));
        assertEquals("无打卡记录", text(root, R.id.tv_contnet));

        dk.performClick();
        waitFor(() -> "已打卡".equals(text(root, R.id.tv_time)));
        assertTrue(text(root, R.id.tv_dk).matches("\\d\\d:\\d\\d"));
        assertEquals("U003 S002 进", lastClockIn().get("UserID").getAsString() + " "
                + lastClockIn().get("SupplierID").getAsString() + " " + lastClockIn().get("Type").getAsString());
        // The row count is kept so the refused click further down can be shown to add nothing.
        int made = backend.table("clockIns").size();

        // Pending work is run first so the supplier list is bound before its second row is read.
        idle();
        RecyclerView rv = a.findViewById(R.id.rv);
        rv.getChildAt(1).findViewById(R.id.tv_name).performClick();
        // The second supplier is far from the device, so the button turns grey, and tapping it
        // gives the out-of-range toast and writes no row.
        waitFor(() -> background(dk) == R.drawable.home_huise);
        idle();
        dk.performClick();
        assertEquals("未到打卡范围不可以打卡", toastText());
        assertEquals(made, backend.table("clockIns").size());
    }

    @Test
    public void noClockInBeforeTheFirstFix() {
        loginAs("U003");
        SignInMapActivity a = signIn();
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv)).getChildCount() == 2);
        a.findViewById(R.id.lin_dk).performClick();
        assertEquals("未到打卡范围不可以打卡", toastText());
    }

    @Test
    public void allMyClockInsToday() {
        loginAs("U003");
        clockedIn("U003", "S002", "进");
        // Only the logged-in user's row may appear, so U007's row at the same supplier is left out
        // and the popup shows one row.
        clockedIn("U007", "S002", "进");
        SignInMapActivity a = signIn();
        a.findViewById(R.id.tv_all).performClick();
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("永盛印染厂", text(rows.getChildAt(0), R.id.tv_contnet));

        popup.dismiss();
        // A second row added after the popup is dismissed must show on reopening. The wait for a
        // different popup instance proves a new one was built, and its first row is the newer out
        // entry.
        clockedIn("U003", "S002", "出");
        idle();
        a.findViewById(R.id.tv_all).performClick();
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != popup);
        RecyclerView fresh = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        waitFor(() -> fresh.getChildCount() == 2);
        assertEquals(R.drawable.img_chu, background(fresh.getChildAt(0).findViewById(R.id.tv_jin)));
    }

    @Test
    public void guidePage() {
        loginAs("U003");
        SignInMapActivity a = signIn();
        a.findViewById(R.id.img_wz).performClick();
        Intent web = nextStarted();
        // The guide opens a web screen whose url extra carries the current user id U003 in its
        // query.
        assertEquals("111", web.getStringExtra("tag"));
        assertEquals("https://webapp.example/#/?CUR_USER=U003&whitch=introduction&company=FX", web.getStringExtra("url"));
    }

    @Test
    public void loginUploadsTheLocationUntilLogout() {
        // The device is placed inside the supplier's circle before login, so the service's first
        // upload can produce an automatic in clock-in.
        deviceAt(30.0106, 120.6121);
        ExperienceActivity login = Robolectric.buildActivity(ExperienceActivity.class).setup().get();
        login.findViewById(R.id.tv3).performClick();
        // This consumes the activity intent that login started, so the next started service can
        // then be read.
        nextStarted();
        Intent start = shadowOf(app()).getNextStartedService();
        int seeded = backend.table("clockIns").size();
        // Robolectric only records started services, so the service is built here from the
        // recorded intent and run through create and startCommand.
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1);
        ShadowService shadow = shadowOf(service.get());
        assertEquals("正在上传位置信息", shadow.getLastForegroundNotification().extras.getString("android.text"));
        assertFalse(shadow.isForegroundStopped());
        // Exactly one row is expected from the first upload, and it records U003 entering S002.
        waitFor(() -> backend.table("clockIns").size() == seeded + 1);
        assertEquals("U003 S002 进", lastClockIn().get("UserID").getAsString() + " "
                + lastClockIn().get("SupplierID").getAsString() + " " + lastClockIn().get("Type").getAsString());

        SignInMapActivity a = signIn();
        // The sign-in screen picks up the automatic record, and its content line ends with the
        // type and the supplier name.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_contnet).endsWith("进  永盛印染厂"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_type).getVisibility());

        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.tv_logout).performClick();
        Intent[] stopped = new Intent[1];
        // A one-element array lets the lambda hand the stopped-service intent out, since lambda
        // locals must be effectively final.
        waitFor(() -> (stopped[0] = shadowOf(app()).getNextStoppedService()) != null);
        assertEquals(ForegroundService.class.getName(), stopped[0].getComponent().getClassName());
        service.destroy(); // as the system does with a stopped service
        // Logging in again gives a timer that outlived destroy a user to upload for; one upload
        // interval on the main looper plus half a second of real time must still add no row.
        loginAs("U003");
        int uploaded = backend.table("clockIns").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ForegroundService.UPLOAD_INTERVAL));
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(uploaded, backend.table("clockIns").size());
    }
}
