package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.EnteringActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import per.goweii.actionbarex.common.ActionBarCommon;

/** The record editors: a new record, an edit or confirm, and a refused empty field. */
public class EditorsTest extends AppTest {

    @Test
    public void enteringForDyeing() throws Exception {
        loginAs("U003");
        giveLocation(30.0105, 120.6123);
        EnteringActivity.start(RuntimeEnvironment.getApplication(), "T001", "染色", "染色", "进仓", "0");
        EnteringActivity screen = open(nextStarted());
        waitFor(() -> screen.mTaskGendan != null && screen.mLocation.Lat != null);
        save(screen);
        assertEquals("请先选择发货地点", toastText());
        click(screen, R.id.rela);
        choose("华丰坯布厂");
        assertEquals("产品:40S全棉府绸坯布", text(row(screen, R.id.rv, 0), R.id.tv1));
        click(screen, R.id.tv_3);
        pickTime(15, 30);
        click(screen, R.id.pic1);
        String photo = pickPhoto(screen);
        save(screen);
        waitFor(screen::isFinishing);
        assertEquals("提交成功", toastText());
        JsonObject rec = lastRecord();
        assertEquals("进仓", rec.get("OptType").getAsString());
        assertEquals("S001", rec.get("OutSupplierID").getAsString());
        assertTrue(rec.get("OptDate").getAsString().endsWith(" 15:30"));
        assertEquals("2600", rec.getAsJsonArray("details").get(0).getAsJsonObject().get("DQty").getAsString());
        assertEquals("30.0105", rec.get("Lat").getAsString());
        assertTrue(rec.getAsJsonArray("attachments").get(0).getAsJsonObject().get("Path").getAsString().startsWith("gdpic/"));
    }

    private JsonObject lastRecord() {
        JsonArray records = backend.table("records");
        return records.get(records.size() - 1).getAsJsonObject();
    }

    private static void save(Activity screen) {
        ((ActionBarCommon) screen.findViewById(R.id.simple_action_bar_3)).getRightIconView().performClick();
        idle();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** The shown row of the list, after a frame has laid it out. */
    private static View row(Activity screen, int list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ((RecyclerView) screen.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Sets the time in the time picker shown last and confirms it. */
    private static void pickTime(int hour, int minute) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker clock = find(dialog.getWindow().getDecorView(), TimePicker.class);
        clock.setHour(hour);
        clock.setMinute(minute);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
