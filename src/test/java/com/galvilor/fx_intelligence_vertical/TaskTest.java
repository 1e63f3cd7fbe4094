/*
 * Tests the task screens and their follow-up records: the task detail tab, the record list tab
 * with paging, single records with approve, delete and edit, the pending and checked lists, and
 * order tracking. Tests log in, open MachiningActivity or a record screen with an id extra, find
 * views by their visible text, and wait until the backend replies fill them. Two static flags,
 * TApplication.Refresh_P and TaskTwoFragment.isRefresh, outlive each test, so resetFlags clears
 * both before every test. addRecords copies seed record R005 to give the lists enough rows to test
 * pages of 20.
 */
package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilor.fx_intelligence_vertical.ui.home.GendanTaskContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.MachiningActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.MentaryActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.TaskContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.TaskOneFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.TaskTwoFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tasks and their follow-up records: view, approve, delete, edit, the check lists, order tracking. */
public class TaskTest extends AppTest {
    @Before
    public void resetFlags() {
        TApplication.Refresh_P = false;
        TaskTwoFragment.isRefresh = false;
    }

    @Test
    public void taskShowsItsDetailAndOpensItsScreens() {
        loginAs("U003");
        // fragment returns the root view of the TaskOneFragment attached to the task screen.
        View one = fragment(machining("T001").get(), TaskOneFragment.class);
        TextView product = one.findViewById(R.id.tv1);
        waitFor(() -> product.getText().length() > 0);
        assertEquals("全棉府绸", product.getText().toString());
        // Each colour line ends with a newline, including the last one.
        assertEquals("1#藏青  3000\n2#白色  2000\n", ((TextView) one.findViewById(R.id.tv2)).getText().toString());
        assertEquals("交货日期：2027-01-15", ((TextView) one.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(texts(one).containsAll(Arrays.asList("染色", "后整理 - 定型", "发货", "永盛印染厂", "王芳")));

        ((View) text(one, "进仓").getParent()).performClick();
        // The label's parent is the clickable container, so the click goes to the parent.
        Intent editor = nextStarted();
        // The regex drops everything up to the last dot, so ".ui.home.Renwu.EnteringActivity"
        // compares as "EnteringActivity".
        assertEquals("EnteringActivity", editor.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Type 0 with the task id here; the record's edit button passes type 1 and the record id
        // instead.
        assertEquals(Arrays.asList("T001", "染色", "染色", "进仓", "0"), extras(editor, "id", "plantype", "gongxu", "showName", "type"));
        ((View) text(one, "染缸安排").getParent()).performClick();
        // U003 may not arrange dye vats but may view the arrangement through the separate link.
        assertEquals("您当前没有操作权限.", toastText());
        text(one, "查看染缸安排").performClick();
        assertEquals(Arrays.asList("T001", "染缸安排", "染色"), extras(nextStarted(), "id", "plantype", "gongxu"));
        text(one, "生产参数").performClick();
        assertEquals("O001", nextStarted().getStringExtra("id"));
        text(one, "品质要求").performClick();
        assertEquals("OrderQualityActivity", nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void linksOfATaskThatFailedToLoadDoNothing() {
        loginAs("U003");
        // T999 is unknown, so the detail never loads.
        View one = fragment(machining("T999").get(), TaskOneFragment.class);
        waitFor(() -> "任务不存在".equals(toastText()));
        one.findViewById(R.id.tv3).performClick();
        one.findViewById(R.id.tv4).performClick();
        // After the error toast, the tv3 and tv4 links start no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void taskRecordsComePageByPageForThisTaskOnly() {
        loginAs("U003");
        // 25 added plus 5 seeded records gives T001 30; the single T002 record must never show.
        addRecords(25, "T001");
        addRecords(1, "T002");
        FragmentActivity a = machining("T001").get();
        text(a.getWindow().getDecorView(), "跟单记录").performClick();
        RecyclerView rv = fragment(a, TaskTwoFragment.class).findViewById(R.id.rv);
        // The first page holds 20, the next brings the last 10.
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        loadMore(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 30);
        // an editor asks for a reload when the tab shows again: from the first page
        TApplication.Refresh_P = true;
        OrderTabsTest.click(a.findViewById(R.id.magic_indicator), "任务详情");
        OrderTabsTest.click(a.findViewById(R.id.magic_indicator), "跟单记录");
        // Waiting for the count to leave 30 and then finding 20 shows the list restarted at page
        // 1.
        waitFor(() -> rv.getAdapter().getItemCount() != 30);
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    @Test
    public void planRowsShowTheirOwnDateAndTaskCode() {
        loginAs("U003");
        FragmentActivity a = machining("T001").get();
        text(a.getWindow().getDecorView(), "跟单记录").performClick();
        RecyclerView rv = fragment(a, TaskTwoFragment.class).findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        // The plan row is found by its title text, then its date and task code are read.
        View plan = row(rv, "#加工安排#");
        assertEquals(Arrays.asList("2026-12-13 11:05:00", "任务编号：RW2026001-1"), Arrays.asList(text(plan, R.id.tv_date), text(plan, R.id.tv_id)));
    }

    @Test
    public void recordShowsItsFieldsLogDetailsAndPhotos() {
        loginAs("U003");
        Activity t = record("R002");
        View root = t.getWindow().getDecorView();
        // Waiting on the name shows that the reply has filled the page.
        waitFor(() -> texts(root).contains("王芳"));
        assertTrue(texts(root).containsAll(Arrays.asList("待审核", "#染色-进仓#", "发货地点: 华丰坯布厂", "进仓地点: 永盛印染厂",
                "产品:　40S全棉府绸坯布", "数量:　2600", "任务编号：RW2026001-1", "王芳   2026-12-12 09:31 新增染色进仓记录")));
        // but2 approves; U002 sees it later, but it is hidden here for U003.
        assertEquals(View.GONE, t.findViewById(R.id.but2).getVisibility());

        RecyclerView photos = t.findViewById(R.id.imgrv);
        // Tapping the second photo opens the previewer on both photo urls at index 1.
        photos.getChildAt(1).findViewById(R.id.iv_image).performClick();
        Intent preview = nextStarted();
        assertEquals("com.previewlibrary.GPreviewActivity", preview.getComponent().getClassName());
        // Photo urls are built on the backend's base url.
        assertEquals(Arrays.asList(backend.baseUrl() + "files/gdpic/202612120930001.jpg", backend.baseUrl() + "files/gdpic/202612120930002.jpg"),
                preview.getStringArrayListExtra("urls"));
        assertEquals(1, preview.getIntExtra("index", 0));
    }

    @Test
    public void pretreatmentRecordShowsItsParameters() {
        loginAs("U003");
        Activity t = record("R005");
        waitFor(() -> texts(t.getWindow().getDecorView()).contains("供应商: 永盛印染厂"));
        // The parameter list gives each label and value as separate texts.
        assertTrue(texts(t.findViewById(R.id.textrv)).containsAll(Arrays.asList("温度: ", "96℃", "时间: ", "45分钟")));
    }

    @Test
    public void approvingClosesTheRecordAndTheTaskListShowsTheNewStatus() {
        loginAs("U002");
        ActivityController<MachiningActivity> m = machining("T001");
        text(m.get().getWindow().getDecorView(), "跟单记录").performClick();
        RecyclerView rv = fragment(m.get(), TaskTwoFragment.class).findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        row(rv, "#染色-进仓#").findViewById(R.id.lin).performClick();
        Intent open = nextStarted();
        assertEquals("R002", open.getStringExtra("id"));
        // Pausing the task screen while the record is open and resuming it later makes the record
        // list reload with the new status.
        m.pause();
        Activity t = open(open);
        waitFor(() -> t.findViewById(R.id.but2).getVisibility() == View.VISIBLE);
        t.findViewById(R.id.but2).performClick();
        waitFor(t::isFinishing);
        assertEquals("操作成功", toastText());
        JsonObject r = backend.find("records", "ID", "R002");
        assertEquals(Arrays.asList("已通过", "U002"), Arrays.asList(r.get("MStatus").getAsString(), r.get("CheckUserID").getAsString()));
        // Approval also writes an order log entry.
        assertTrue(backend.table("orderLogs").toString().contains("审核通过染色进仓记录"));
        m.resume();
        waitFor(() -> texts(row(rv, "#染色-进仓#")).contains("已通过"));
    }

    @Test
    public void deletingClosesTheRecordAndThePendingListLosesIt() {
        loginAs("U002");
        addRecords(25, "T001");
        ActivityController<MentaryActivity> m = Robolectric.buildActivity(MentaryActivity.class).setup();
        RecyclerView rv = m.get().findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        loadMore(rv);
        // 25 added plus 2 seeded pending records gives 27 over two pages.
        waitFor(() -> rv.getAdapter().getItemCount() == 27);
        row(rv, "#染色-进仓#").findViewById(R.id.lin).performClick();
        m.pause();
        Activity t = open(nextStarted());
        waitFor(() -> t.findViewById(R.id.but3).getVisibility() == View.VISIBLE);
        t.findViewById(R.id.but3).performClick();
        waitFor(t::isFinishing);
        // Deleting R002 removes it from the backend.
        assertNull(backend.find("records", "ID", "R002"));
        m.resume();
        // The reload starts again from page 1.
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        loadMore(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 26);

        // The task opened next reloads its record list only once that list exists.
        rv.getChildAt(0).findViewById(R.id.lins).performClick();
        // The lins link of the first row opens that record's task.
        View one = fragment(open(nextStarted()), TaskOneFragment.class);
        waitFor(() -> ((TextView) one.findViewById(R.id.tv1)).getText().length() > 0);
    }

    @Test
    public void editOpensTheRecordsEditorInEditMode() {
        loginAs("U003");
        Activity t = record("R002");
        waitFor(() -> t.findViewById(R.id.but4).getVisibility() == View.VISIBLE);
        t.findViewById(R.id.but4).performClick();
        Intent editor = nextStarted();
        assertEquals("com.galvilor.fx_intelligence_vertical.ui.home.Renwu.EnteringActivity", editor.getComponent().getClassName());
        assertEquals(Arrays.asList("R002", "染色", "染色", "进仓", "1"), extras(editor, "id", "plantype", "gongxu", "showName", "type"));
    }

    @Test
    public void pendingAndCheckedListsPageAndOpenRecordsAndTasks() {
        loginAs("U002");
        addRecords(25, "T001");
        // Records of no operation type that are no plan show their product and time.
        backend.find("records", "ID", "XT00110").remove("OptType");
        backend.find("records", "ID", "R001").remove("OptType");
        Activity m = Robolectric.buildActivity(MentaryActivity.class).setup().get();
        RecyclerView rv = m.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        // The text "#染色#" matches exactly one list entry, so row finds a record whose title
        // carries no operation type.
        assertTrue(row(rv, "#染色#").<TextView>findViewById(R.id.tv_1).getText().toString().startsWith("订单产品："));
        loadMore(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 27);
        loadMore(rv);
        // A third page has nothing left, so the toast reports there is no more.
        waitFor(() -> "暂无更多...".equals(toastText()));
        rv.scrollToPosition(0);
        idle();
        // Back at the top, dragging down by 200 refreshes from page 1, leaving 20.
        drag(m.findViewById(R.id.single_refresh_layout), 200);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);

        // tv_quit opens the checked list, which holds only R001.
        m.findViewById(R.id.tv_quit).performClick();
        Activity h = open(nextStarted());
        RecyclerView checked = h.findViewById(R.id.rv);
        waitFor(() -> checked.getAdapter().getItemCount() == 1);
        assertTrue(texts(checked).containsAll(List.of("李明   2026-12-08 15:00:00   已通过", "订单产品：40S全棉府绸坯布#坯白")));
        checked.getChildAt(0).findViewById(R.id.lin).performClick();
        assertEquals("R001", nextStarted().getStringExtra("id"));
        // lins opens the task of the record, T001.
        checked.getChildAt(0).findViewById(R.id.lins).performClick();
        Intent task = nextStarted();
        assertEquals(MachiningActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("T001", task.getStringExtra("id"));
    }

    @Test
    public void orderTrackingShowsTheTaskAndItsProgress() {
        loginAs("U001");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GendanTaskContnetActivity.class).putExtra("id", "T001");
        Activity g = open(in);
        RecyclerView goupi = g.findViewById(R.id.rv1), ranse = g.findViewById(R.id.rv2);
        // Waits for rv2 to fill, then idles so the other lists bind too.
        waitFor(() -> ranse.getAdapter().getItemCount() == 2);
        idle();
        assertTrue(texts(g.getWindow().getDecorView()).containsAll(Arrays.asList("RW2026001-1", "SO2026001", "杭州衣尚服饰", "交货日期：2027-01-15", "藏青  3000")));
        assertTrue(texts(goupi).contains("购坯 2600米"));
        assertTrue(texts(ranse).containsAll(Arrays.asList("染色进仓", "染前处理 2600米")));
        // rv3 and rv4 have no progress entries yet.
        assertEquals(0, ((RecyclerView) g.findViewById(R.id.rv3)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) g.findViewById(R.id.rv4)).getAdapter().getItemCount());
    }

    /**
     * setup attaches the fragments; the controller is returned so tests can pause and resume the
     * screen.
     */
    private ActivityController<MachiningActivity> machining(String taskId) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MachiningActivity.class).putExtra("id", taskId);
        return Robolectric.buildActivity(MachiningActivity.class, in).setup();
    }

    private Activity record(String id) {
        return open(new Intent(RuntimeEnvironment.getApplication(), TaskContnetActivity.class).putExtra("id", id));
    }

    /**
     * Returns the view of the first attached fragment of the class, or fails naming the class.
     */
    private static View fragment(Activity a, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls.getSimpleName());
    }

    /** Pending copies of R005 for the task, newer than the seed's records. */
    private void addRecords(int n, String taskId) {
        for (int i = 0; i < n; i++) {
            // A deep copy, so seed R005 itself stays unchanged.
            JsonObject g = backend.find("records", "ID", "R005").deepCopy();
            // IDs are "X" plus task id plus index, such as XT0010 for i = 0 and XT00110 for i =
            // 10.
            g.addProperty("ID", "X" + taskId + i);
            g.addProperty("TaskID", taskId);
            // OrderID is copied from the task's POrderID so the copies belong to that task's
            // order.
            g.addProperty("OrderID", backend.find("tasks", "ID", taskId).get("POrderID").getAsString());
            // T001 copies are dated 2026-12-20 and others 2026-12-21, with minute i, so i = 7
            // gives 08:07:00; the minutes stay valid only while n is at most 60.
            g.addProperty("created", String.format("2026-12-2%d 08:%02d:00", taskId.equals("T001") ? 0 : 1, i));
            backend.table("records").add(g);
        }
    }

    /**
     * Values come back in key order, with null for a missing extra.
     */
    private static List<String> extras(Intent in, String... keys) {
        List<String> v = new ArrayList<>();
        for (String k : keys) v.add(in.getStringExtra(k));
        return v;
    }

    /** Scrolls the list to its end and drags up. */
    private static void loadMore(RecyclerView rv) {
        // Scrolls to the last row and idles so layout settles before the drag.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        // The drag goes to the parent, the refresh layout; a negative dy drags up, which loads
        // more.
        drag((View) rv.getParent(), -200);
    }

    /** A finger drag over the view: down, a move beyond the touch slop, up. */
    private static void drag(View v, float dy) {
        // Events start at the view's centre; the move comes 50 ms after down and the up 50 ms
        // later.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** The row showing the text, scrolled into view. */
    private static View row(RecyclerView rv, String text) {
        // Each position is scrolled into view before its holder is read, since only bound rows
        // have one.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle();
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            // List.contains needs one text exactly equal, so partial text does not match.
            if (texts(v).contains(text)) return v;
        }
        throw new AssertionError("no row with " + text);
    }

    private static TextView text(View root, String text) {
        // Unlike the other finders here, only shown views match; contentEquals compares the
        // CharSequence directly.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The texts the user sees in the view. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree, whether it is a TextView or a group.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
