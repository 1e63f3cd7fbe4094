package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import java.time.Duration;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import per.goweii.actionbarex.common.ActionBarCommon;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TimePicker;
import android.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import backend.FxBackend;
import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.galvilor.fx_intelligence_vertical.model.MessageEvent;
import com.galvilor.fx_intelligence_vertical.net.Api;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.wxapi.WXEntryActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The app under Robolectric, talking to a fresh backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected FxBackend backend;
    /**
     * The texts of the upload events OssService posted (from the SDK's thread), taken after the
     * screens' subscribers, so a screen has its event queued when the count moves.
     */
    protected final List<String> uploads = new CopyOnWriteArrayList<>();
    /** What RxJava reports as undelivered, such as an exception thrown by a reply's callback. */
    private final List<Throwable> rxErrors = new CopyOnWriteArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = FxBackend.start(0);
        Api.API_BASE_URL = backend.baseUrl();
        WXEntryActivity.WX_API = backend.baseUrl() + "wx/";
        Const.OSS_HOST = URI.create(backend.baseUrl()).getAuthority();
        // Screens of earlier tests stay registered on the process-wide bus: each test has its own.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.getDefault().register(this);
        RxJavaPlugins.setErrorHandler(rxErrors::add);
    }

    @After
    public void stopBackend() {
        idle();
        EventBus.getDefault().unregister(this);
        Const.OSS_HOST = null;
        backend.stop();
        RxJavaPlugins.reset();
        // FileProvider keeps each authority's roots for the process; each test has its own files dir.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (!rxErrors.isEmpty()) throw new AssertionError(rxErrors.get(0));
    }

    @Subscribe(priority = -1)
    public void onUpload(MessageEvent event) {
        uploads.add(event.getMessage());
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
        long end = System.currentTimeMillis() + 20000;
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

    /** Answers the photo picker the screen just started with a small JPEG, and waits for its upload. */
    protected String pickPhoto(Activity screen) throws IOException {
        String photo = photo(screen);
        pick(screen, photo);
        if (!uploads.get(uploads.size() - 1).equals("上传成功")) fail(uploads.get(uploads.size() - 1));
        return photo;
    }

    protected static String photo(Activity screen) throws IOException {
        File photo = File.createTempFile("photo", ".jpg", screen.getCacheDir());
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        return photo.getPath();
    }

    /** Answers the photo picker with these files (a missing one fails its upload), and waits for their uploads. */
    protected void pick(Activity screen, String... paths) {
        int before = uploads.size();
        answerPicker(screen, paths);
        waitFor(() -> uploads.size() >= before + paths.length);
        idle();
    }

    /** Answers the photo picker the screen just started with these files, without waiting for their uploads. */
    protected static void answerPicker(Activity screen, String... paths) {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, new ArrayList<>(List.of(paths))));
    }

    /** Gives the device a last known GPS fix, and the app the permission to read it. */
    protected static void giveLocation(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Picks the item with this text in the menu dialog (MenuDialog) shown last. */
    protected static void choose(String text) {
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView list = menu.findViewById(R.id.dialog_menu_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().equals(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no menu item " + text);
    }

    protected void addRecord(String json) {
        backend.table("records").add(JsonParser.parseString(json));
    }

    /** n copies of the seed row as the table's newest rows. */
    protected void addCopies(String table, String id, int n) {
        for (int i = 0; i < n; i++) {
            JsonObject t = backend.find(table, "ID", id).deepCopy();
            t.addProperty("ID", "X" + i);
            backend.table(table).add(t);
        }
    }

    protected JsonObject lastRecord() {
        JsonArray records = backend.table("records");
        return records.get(records.size() - 1).getAsJsonObject();
    }

    protected static void save(Activity screen) {
        ((ActionBarCommon) screen.findViewById(R.id.simple_action_bar_3)).getRightIconView().performClick();
        idle();
    }

    protected static void click(Activity screen, int id) {
        view(content(screen), id).performClick();
        idle();
    }

    protected static View content(Activity screen) {
        return screen.findViewById(android.R.id.content);
    }

    /** The shown row of the list, after a frame has laid it out. */
    protected static View row(View root, int list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ((RecyclerView) root.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    /** The screen's own view with this id, not one in a list's rows. */
    protected static View view(View v, int id) {
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && !(v instanceof RecyclerView) && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = view(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The number of tiles in an editor's photo grid (rv1), the add tile included. */
    protected static int grid(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv1)).getAdapter().getItemCount();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) view(content(screen), id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) view(content(screen), id)).setText(text);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Sets the time in the time picker shown last and confirms it. */
    protected static void pickTime(int hour, int minute) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker clock = find(dialog.getWindow().getDecorView(), TimePicker.class);
        clock.setHour(hour);
        clock.setMinute(minute);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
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
