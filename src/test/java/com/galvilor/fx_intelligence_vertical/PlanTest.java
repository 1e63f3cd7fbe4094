/*
 * Exercises the dye vat and processing plan screens for task T001: a read-only list, a managed
 * list with delete and edit, and the form that adds or edits rows. Each test logs in, starts a
 * screen with the task id, plan type and process, waits for adapter counts, and reads row fields
 * through row, which lays the list out so every row has a view holder. Form input goes through
 * type and pick so focus and dialog callbacks run as they would for the user. Saves are checked
 * against the backend tables and the toast.
 */
package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import backend.FxBackend;

import com.galvilor.fx_intelligence_vertical.ui.home.DyeingActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.DyeingAddActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.DyeingBjActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;


public class PlanTest extends AppTest {

    @Test
    public void viewsAProcessPlans() {
        loginAs("U003");
        DyeingActivity.start(RuntimeEnvironment.getApplication(), "T001", "染缸安排", "染色");
        Activity a = open(nextStarted());
        // Waits for both the row and the header text before reading either.
        waitFor(() -> rows(a) == 1 && text(a, R.id.tv1).length() > 0);
        assertEquals("供应商:永盛印染厂", text(a, R.id.tv1));
        View r = row(a, 0);
        // texts joins the fields with single spaces, so an empty field would show as two spaces in
        // a row.
        assertEquals("2026-12-16 G01 藏青 NV-01 1300", texts(r, R.id.tv_date, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4));

        DyeingActivity.start(RuntimeEnvironment.getApplication(), "T001", "加工安排", "定型");
        Activity b = open(nextStarted());
        waitFor(() -> rows(b) == 1 && text(b, R.id.tv2).length() > 0);
        assertEquals("工序:定型", text(b, R.id.tv2));
        // The processing plan rows use different ids (tv_1, tv_2) from the dye vat rows above.
        assertEquals("日期 2026-12-22 投产数量 3000", texts(row(b, 0), R.id.tv_1, R.id.tv1, R.id.tv_2, R.id.tv2));

        DyeingActivity.start(RuntimeEnvironment.getApplication(), "T001", "加工安排", "发货");
        Activity c = open(nextStarted());
        // With no plan for this process, the empty-state view wzd appears and the adapter has no
        // rows.
        waitFor(() -> c.findViewById(R.id.wzd).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(c));
    }

    @Test
    public void managesPlansAndDeletesOne() {
        loginAs("U002");
        DyeingBjActivity.start(RuntimeEnvironment.getApplication(), "T001", "加工安排", "定型");
        Activity a = open(nextStarted());
        RecyclerView params = a.findViewById(R.id.rv1);
        // Both the plan list rv and the parameter list rv1 must be filled before reading.
        waitFor(() -> rows(a) == 1 && params.getAdapter().getItemCount() == 1);
        assertEquals("门幅:  150cm", texts(row(params, 0), R.id.tv1, R.id.tv2));
        assertEquals("2026-12-22 3000", texts(row(a, 0), R.id.tv1, R.id.tv2));

        // Deleting R004 empties the list, shows the success toast and removes the record from the
        // backend.
        row(a, 0).findViewById(R.id.but_del).performClick();
        waitFor(() -> a.findViewById(R.id.wzd).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(a));
        assertEquals("操作成功", toastText());
        assertNull(backend.find("records", "ID", "R004"));
    }

    @Test
    public void addsDyeVatPlans() {
        loginAs("U002");
        DyeingBjActivity.start(RuntimeEnvironment.getApplication(), "T001", "染缸安排", "染色");
        // Kept as a controller so the list can be paused and resumed after the add form closes,
        // which reloads it.
        ActivityController<DyeingBjActivity> bj = Robolectric.buildActivity(DyeingBjActivity.class, nextStarted()).setup();
        waitFor(() -> rows(bj.get()) == 1);
        save(bj.get());
        Intent add = nextStarted();
        // Save on the plan list opens the form in add mode, type 1.
        assertEquals("1", add.getStringExtra("type"));
        Activity a = open(add);
        // mDetailColor is read by reflection; once it is non-null the colour list has arrived and
        // the tv_3 picker has items.
        waitFor(() -> rows(a) == 1 && field(a, "mDetailColor") != null);
        assertEquals("公斤", text(row(a, 0), R.id.tv_ut));
        // img_add appends a second row to the form.
        a.findViewById(R.id.img_add).performClick();
        row(a, 0).findViewById(R.id.tv_1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        type(row(a, 0), R.id.tv_2, "G02");
        pick(row(a, 0), R.id.tv_3, 1);
        type(row(a, 0), R.id.tv_5, "800");
        type(row(a, 1), R.id.tv_2, "G03");
        pick(row(a, 1), R.id.tv_3, 0);
        type(row(a, 1), R.id.tv_5, "900");
        save(a);
        waitFor(a::isFinishing);
        assertEquals("操作成功", toastText());

        bj.pause().resume();
        // Pause then resume reloads the list: the one seeded row plus the two added makes 3.
        waitFor(() -> rows(bj.get()) == 3);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " G02 白色 800", texts(row(bj.get(), 1), R.id.tv_date, R.id.tv1, R.id.tv2, R.id.tv4));
        assertEquals(" G03 藏青 900", texts(row(bj.get(), 2), R.id.tv_date, R.id.tv1, R.id.tv2, R.id.tv4));
        // Saving also stores a message for U003 keyed by the task id, carrying the plan type and
        // process as Attr1 and Attr2.
        JsonObject m = backend.find("messages", "SrcID", "T001");
        assertEquals("U003 染缸安排 染色", m.get("RecUserID").getAsString() + " " + m.get("Attr1").getAsString() + " " + m.get("Attr2").getAsString());
    }

    @Test
    public void editsAPlan() {
        loginAs("U002");
        JsonObject gongyi = backend.find("suppliers", "SupplierID", "S003").getAsJsonObject("gongyi");
        // Turning supplier S003's gongyi field into a select with two options makes tv_7 a picker,
        // so picking index 0 stores 高温定型 as DyeVatType.
        gongyi.addProperty("ctltype", "select");
        gongyi.add("selectlist", JsonParser.parseString("[\"高温定型\",\"预缩\"]"));
        DyeingBjActivity.start(RuntimeEnvironment.getApplication(), "T001", "加工安排", "定型");
        Activity bj = open(nextStarted());
        waitFor(() -> rows(bj) == 1);
        row(bj, 0).findViewById(R.id.but_bj).performClick();
        Intent edit = nextStarted();
        // The edit button opens the form with type 2 and the record id, and the form starts filled
        // with that record's date and quantity.
        assertEquals("2 R004", edit.getStringExtra("type") + " " + edit.getStringExtra("ID"));
        Activity a = open(edit);
        waitFor(() -> rows(a) == 1);
        assertEquals("2026-12-22 3000", texts(row(a, 0), R.id.tv_1, R.id.tv_5));
        type(row(a, 0), R.id.tv_5, "2800");
        pick(row(a, 0), R.id.tv_7, 0);
        save(a);
        waitFor(a::isFinishing);
        JsonObject p = backend.find("records", "ID", "R004");
        // Quantity and process type change, while the untouched date stays 2026-12-22.
        assertEquals("2800 高温定型 2026-12-22", p.get("Qty").getAsString() + " " + p.get("DyeVatType").getAsString() + " " + p.get("OptDate").getAsString());
    }

    @Test
    public void refusesARowWithoutItsProcessType() {
        loginAs("U002");
        // The fourth argument is the mode, 1 for add; the remaining eight are empty.
        DyeingAddActivity.start(RuntimeEnvironment.getApplication(), "T001", "加工安排", "定型", "1", "", "", "", "", "", "", "", "");
        Activity a = open(nextStarted());
        waitFor(() -> rows(a) == 1);
        type(row(a, 0), R.id.tv_5, "100");
        a.findViewById(R.id.img_add).performClick();
        type(row(a, 1), R.id.tv_5, "200");
        type(row(a, 1), R.id.tv_7, "高温");
        // Row 0 has a quantity but no tv_7 value, so saving toasts that a field is empty and the
        // screen stays open.
        save(a);
        assertEquals("字段不能为空", toastText());
        assertFalse(a.isFinishing());
    }

    @Test
    public void tapsBeforeTheRepliesArrive() {
        loginAs("U002");
        // With get_task_detail failing, the form gets its row but no colour list.
        backend.route("app/api/get_task_detail", r -> { throw new FxBackend.Fail("超时"); });
        DyeingAddActivity.start(RuntimeEnvironment.getApplication(), "T001", "染缸安排", "染色", "1", "", "", "", "", "", "", "", "");
        Activity a = open(nextStarted());
        waitFor(() -> rows(a) == 1);
        // No colours yet: the tap opens nothing.
        row(a, 0).findViewById(R.id.tv_3).performClick();
        backend.route("app/api/get_task_gongxu_supplier", r -> { throw new FxBackend.Fail("超时"); });
        // Edit mode, type 2, for record R004, with the supplier process list failing.
        DyeingAddActivity.start(RuntimeEnvironment.getApplication(), "T001", "加工安排", "定型", "2", "", "", "", "", "", "", "R004", "");
        Activity b = open(nextStarted());
        // In edit mode img_add is hidden, so no rows can be added.
        assertEquals(View.GONE, b.findViewById(R.id.img_add).getVisibility());
        save(b);
        // With the process list missing, save does not finish the screen.
        assertFalse(b.isFinishing());
    }

    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    private static View row(Activity a, int i) {
        return row((RecyclerView) a.findViewById(R.id.rv), i);
    }

    /** The row's view, after laying the list out tall enough to hold every row. */
    private static View row(RecyclerView rv, int i) {
        // An exact 1080 by 6000 px measure and layout gives the list enough height to bind the few
        // rows used here, so their view holders exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Reads each id in order and joins the texts with one space.
     */
    private static String texts(View v, int... ids) {
        String[] t = new String[ids.length];
        for (int i = 0; i < ids.length; i++) t[i] = text(v, ids[i]);
        return String.join(" ", t);
    }

    /** Types as the user does: the field takes focus, then its text changes. */
    private static void type(View row, int id, String s) {
        EditText e = row.findViewById(id);
        e.requestFocus();
        e.setText(s);
    }

    /** Opens the field's MenuDialog and picks the item from its list. */
    private static void pick(View row, int id, int item) {
        row.findViewById(id).performClick();
        // The list is taken from the latest dialog, so pick must run right after the click that
        // opened it.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_menu_list);
        // performItemClick with a null view passes only position and id; idle then lets the
        // dialog's callback update the row.
        list.performItemClick(null, item, item);
        idle();
    }

    /**
     * Reads a declared private field; a missing field fails the test as an AssertionError instead
     * of a checked exception.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
