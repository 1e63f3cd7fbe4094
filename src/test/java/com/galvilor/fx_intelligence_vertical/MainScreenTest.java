/*
 * Drives MainActivity under Robolectric against the backend tables that AppTest exposes. Each test
 * logs in as a user and may edit those tables or TApplication.NameList before openMain sets up the
 * activity. It then taps views, waits for the asynchronous replies and asserts on what is shown or
 * on the next started Intent. The private helpers find a page's fragment view, click a tab and
 * idle, read the badge beside the message tab, scroll a RecyclerView row into view and search a
 * view tree for a text. NameList is static application state, so resetMenu clears it before every
 * test.
 */
package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.FxBackend;
import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.galvilor.fx_intelligence_vertical.ui.home.DyeingActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.GendanTaskContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.MachiningActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.MainActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.MentaryActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderRunActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.TaskContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.EnteringActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.ReturnActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.MainFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.MessageFragemnt;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.MyFragemnt;
import com.galvilor.fx_intelligence_vertical.ui.map.MapActivity;
import com.galvilor.fx_intelligence_vertical.ui.map.SignInMapActivity;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.xuexiang.xutil.app.PathUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import q.rorbin.badgeview.QBadgeView;

/** MainActivity's tabs, its dialogs, and its three pages: home dashboard, task list, messages. */
public class MainScreenTest extends AppTest {
    /**
     * Set by openMain and read by page, tab and badge, so those helpers work only after openMain
     * in the same test; the pause/resume step in the badge test also goes through it.
     */
    private ActivityController<MainActivity> main;

    /**
     * NameList is static, so tiles added by one test would otherwise still be listed when the next
     * test's home page builds its menu grid.
     */
    @Before
    public void resetMenu() {
        TApplication.NameList.clear();
    }

    /**
     * setup() runs create, start, resume and visible, so the first page has begun loading and any
     * dialog shown at start-up exists once this returns.
     */
    private MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /**
     * Searches only the fragments attached to the activity's fragment manager. A page the pager
     * has not created, or has dropped, fails with an AssertionError instead of returning null, so
     * callers switch tabs first.
     */
    private View page(Class<? extends Fragment> cls) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls + " not shown");
    }

    /**
     * The idle after the click lets the pager change and any load the click posts run before the
     * caller asserts.
     */
    private void tab(int id) {
        main.get().findViewById(id).performClick();
        idle();
    }

    /** The badge QBadgeView put beside text_message. */
    private QBadgeView badge() {
        // The badge is looked for as the second child of text_message's parent, the first being
        // the label itself.
        ViewGroup frame = (ViewGroup) main.get().findViewById(R.id.text_message).getParent();
        View badge = frame.getChildCount() > 1 ? frame.getChildAt(1) : null;
        return badge instanceof QBadgeView ? (QBadgeView) badge : null; // none before the first bind
    }

    private static String badgeText(QBadgeView b) {
        // A missing or hidden badge reads as an empty string, so a wait for "no unread messages"
        // checks isEmpty instead of handling null.
        return b == null || b.getVisibility() != View.VISIBLE ? "" : b.getText().toString();
    }

    /** The RecyclerView's row at position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // Scrolling and idling lets layout bind a holder for the position; an off-screen position
        // would otherwise have no holder and the itemView access would throw.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null. Matching is exact, so extra spaces make a view unfindable.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Consumes the next started Intent, so each click that starts a screen needs exactly one
     * assertOpens or nextStarted. The "id" extra is compared only when an id is passed.
     */
    private static void assertOpens(Class<? extends Activity> screen, String id) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (id != null) assertEquals(id, next.getStringExtra("id"));
    }

    /** The menu grid shows TApplication.NameList in order, each tile opening its screen. */
    @SafeVarargs
    private static void assertTiles(View home, Class<? extends Activity>... screens) {
        RecyclerView menu = home.findViewById(R.id.namerv);
        // The tile count must equal the number of screens passed, so a NameList entry with no
        // mapped screen fails here.
        assertEquals(screens.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            assertEquals(TApplication.NameList.get(i), text(row(menu, i), R.id.tv_text));
            row(menu, i).findViewById(R.id.lin).performClick();
            assertOpens(screens[i], null);
            // Idling after each click lets the start settle before the next tile is scrolled into
            // view and clicked.
            idle();
        }
    }

    @Test
    public void tabsSwitchPagesAndBadgeFollowsUnreadMessages() {
        loginAs("U003");
        backend.table("versions").remove(1); // the app's own 1.0 is the newest: no update offer
        MainActivity a = openMain();
        // U003 starts with two unread messages, M002 and M004, so the first unread count gives a
        // badge of 2.
        waitFor(() -> "2".equals(badgeText(badge())));
        ViewPager pager = a.findViewById(R.id.vp_tab);
        // each count is asked for once nothing else is in flight: replies may come back in any order
        backend.find("messages", "ID", "M002").addProperty("ReadStatus", "已读");
        // Switching to the message tab asks for the count again; it is now one lower because M002
        // was just marked read in the backend.
        tab(R.id.text_message);
        // Pager indexes run opposite to the tab row: messages is page 2, home 1 and my 0.
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> "1".equals(badgeText(badge())));
        backend.find("messages", "ID", "M004").addProperty("ReadStatus", "已读");
        // Pausing and resuming the activity asks for the count once more. With M004 also read, the
        // badge goes away instead of showing 0.
        main.pause().resume();
        waitFor(() -> badgeText(badge()).isEmpty());
        tab(R.id.text_home);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.parseColor("#2074ff"), ((TextView) a.findViewById(R.id.text_home)).getCurrentTextColor());
        // Checking text_my as well confirms that a switch resets the tab that is not selected, not
        // only that it highlights the new one.
        assertEquals(Color.parseColor("#FF212121"), ((TextView) a.findViewById(R.id.text_my)).getCurrentTextColor());
        tab(R.id.text_my);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Color.parseColor("#2074ff"), ((TextView) a.findViewById(R.id.text_my)).getCurrentTextColor());
        // With the newer version row removed and notifications left at their default, start-up
        // shows no dialog for U003.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void notificationsOffLeadToTheAppsSettings() {
        loginAs("U003");
        Context app = RuntimeEnvironment.getApplication();
        // Turned off before openMain, because the notice appears during setup and is checked
        // straight after.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        openMain();
        Dialog notice = null;
        // The update offer can be showing at the same time, so the notice is taken as the last
        // shown dialog that has a dialog_message_confirm button.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.dialog_message_confirm) != null) notice = d;
        }
        assertEquals("通知没有开启,无法接收推送消息", text(notice.getWindow().getDecorView(), R.id.dialog_message_text));
        notice.findViewById(R.id.dialog_message_confirm).performClick();
        Intent next = nextStarted();
        // Confirming opens the system's details screen for this package, addressed by a "package:"
        // URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + app.getPackageName(), next.getDataString());
    }

    @Test
    public void updateOfferDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        loginAs("U003");
        MainActivity a = openMain();
        Dialog[] offer = new Dialog[1];
        // The offer follows an asynchronous versions query, so the wait polls the latest dialog
        // until it has the xjq button. The one-element array lets the lambda hand that dialog out.
        waitFor(() -> (offer[0] = ShadowDialog.getLatestDialog()) != null && offer[0].findViewById(R.id.xjq) != null);
        assertEquals("1.1版:首页新增采购提醒,修复若干问题", text(offer[0].getWindow().getDecorView(), R.id.tv1));
        offer[0].findViewById(R.id.xjq).performClick();
        // without the right to install packages, the app first asks for it
        Intent ask = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        // The progress dialog is already up while the install right is still being asked for.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog));
        // Granting the right in the package-manager shadow and then returning RESULT_OK for the
        // permission request lets the flow go on to start the installer.
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is passed as a content URI under the app's ".provider" authority, not as a file
        // path.
        assertEquals("content", install.getData().getScheme());
        assertEquals(a.getPackageName() + ".provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/fx-1.1.apk"));
        // The download is written to the external Downloads path under the same name as the URI's
        // last segment.
        File apk = new File(PathUtils.getExtDownloadsPath(), "fx-1.1.apk");
        assertEquals("stand-in APK 1.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void homeDashboardShowsTheUsersDayAndOpensEachRow() {
        loginAs("U003");
        // Setting R003's OptDate to the date formatted at run time keeps the dashboard's result
        // independent of the day the test runs.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        backend.find("records", "ID", "R003").addProperty("OptDate", today);
        // Menu tiles come from NameList; these three names are paired, in this order, with the
        // three screens passed to assertTiles below.
        TApplication.NameList.addAll(Arrays.asList("订单采购", "跟单打卡", "订单回仓"));
        // The greeting name comes from SharedPref under Const.USER_NAME, not from the backend.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString(Const.USER_NAME, "王芳");
        openMain();
        View home = page(MyFragemnt.class);
        // The summary line fills only after the backend reply, so it is awaited before any row is
        // read.
        waitFor(() -> text(home, R.id.tv_1).equals("1 个订单   1 个任务"));
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(home, R.id.tv_date));
        assertEquals("王芳", text(home, R.id.tit_name));
        View started = row(home.findViewById(R.id.rv), 0);
        assertEquals("染色 | 2026-12-12 09:30开始", text(started, R.id.tv1));
        View todayTask = row(home.findViewById(R.id.rv1), 0);
        assertEquals("【染色】永盛印染厂「G01」进缸1300公斤", text(todayTask, R.id.tv1));
        View tracking = row(home.findViewById(R.id.rv2), 0);
        assertEquals("指示单号RW2026001-1", text(tracking, R.id.tv1));
        assertEquals("订单SO2026001/ 产品全棉府绸", text(tracking, R.id.tv3));
        assertEquals("2026-12-10 | 华丰坯布厂2600米", text(row(home.findViewById(R.id.rv4), 0), R.id.tv1));
        assertTiles(home, OrderActivity.class, SignInMapActivity.class, ReturnActivity.class);

        started.findViewById(R.id.lin).performClick();
        Intent next = nextStarted();
        assertEquals(EnteringActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R002", next.getStringExtra("id"));
        assertEquals("3", next.getStringExtra("type"));
        // Each idle between clicks lets the started screen settle, so nextStarted returns the
        // Intent of the click just made.
        idle();
        todayTask.findViewById(R.id.lin).performClick();
        assertOpens(MachiningActivity.class, "T001");
        idle();
        tracking.findViewById(R.id.lin).performClick();
        assertOpens(GendanTaskContnetActivity.class, "T001");

        // the follow-up is finished elsewhere: a pull down reloads and hides the emptied list
        backend.find("records", "ID", "R002").addProperty("IsFinish", "1");
        idle();
        // A positive drag pulls down to refresh; the load-more helpers use a negative drag.
        drag(home.findViewById(R.id.single_refresh_layout), 300);
        // rela holds the list of started follow-ups. It hides once R002, the only unfinished one
        // shown, is finished.
        waitFor(() -> home.findViewById(R.id.rela).getVisibility() == View.GONE);
    }

    @Test
    public void followUpConfirmTileCountsRecordsAwaitingReview() {
        loginAs("U002");
        TApplication.NameList.addAll(Arrays.asList("订单采购", "订单管理", "打卡记录", "跟单确认"));
        openMain();
        View home = page(MyFragemnt.class);
        // U002's summary is awaited first; the badge count and the rela check read only after this
        // load.
        waitFor(() -> text(home, R.id.tv_1).equals("2 个订单   2 个任务"));
        assertEquals("2", text(row(home.findViewById(R.id.namerv), 3), R.id.tv_number)); // R002, R005
        assertEquals(View.GONE, home.findViewById(R.id.rela).getVisibility()); // no follow-up started
        // Four names, so the grid must hold exactly four tiles, the last one opening
        // MentaryActivity.
        assertTiles(home, OrderActivity.class, OrderRunActivity.class, MapActivity.class, MentaryActivity.class);
    }

    /**
     * Scrolls to the last loaded row first, then drags up on the page's refresh layout to load the
     * next page.
     */
    private static void loadMore(View page, RecyclerView rv) {
        row(rv, rv.getAdapter().getItemCount() - 1);
        drag(page.findViewById(R.id.single_refresh_layout), -300);
    }

    /**
     * Idles first so a pending scroll is laid out before the first visible position is read.
     */
    private static int firstShown(RecyclerView rv) {
        idle();
        return ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void secondTapOnTheShownTabScrollsItsPageToTheTop() {
        loginAs("U002");
        addCopies("tasks", "T002", 20);
        openMain();
        tab(R.id.text_home);
        RecyclerView tasks = page(MainFragment.class).findViewById(R.id.rv);
        // The first load stops at 20 rows even though U002 has more tasks, so the later load-more
        // has rows to add.
        waitFor(() -> tasks.getAdapter().getItemCount() == 20);
        row(tasks, 19);
        // the app counts a second tap within half a second of the last; the list's load may take longer
        assertTrue(firstShown(tasks) > 0);
        // Two taps on the tab already shown count as the double tap that scrolls its page back to
        // the top.
        tab(R.id.text_home);
        tab(R.id.text_home);
        assertEquals(0, firstShown(tasks));

        addCopies("messages", "M001", 20);
        tab(R.id.text_message);
        RecyclerView msgs = page(MessageFragemnt.class).findViewById(R.id.rv);
        waitFor(() -> msgs.getAdapter().getItemCount() == 20);
        row(msgs, 19);
        assertTrue(firstShown(msgs) > 0);
        tab(R.id.text_message);
        tab(R.id.text_message);
        assertEquals(0, firstShown(msgs));

        tab(R.id.text_my);
        View scroll = page(MyFragemnt.class).findViewById(R.id.scroll_view);
        // The my page scrolls a view, not a list, so its offset is set directly. The tap that
        // switched to this tab already counts as the first one.
        scroll.scrollTo(0, 200);
        assertTrue(scroll.getScrollY() > 0);
        tab(R.id.text_my);
        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void messageReloadsStartFromTheFirstPage() {
        loginAs("U003");
        // With these copies the list holds 24 messages: a first page of 20 and a second page of 4.
        addCopies("messages", "M004", 22);
        View page;
        RecyclerView rv;
        // Held in an array so the anonymous observer can increment it; each onChanged counts a
        // full-list replacement, as a first-page load makes.
        int[] firstPages = {0};
        // The stand-in answers under its lock: held until the list is watched, no reply is missed.
        synchronized (backend) {
            openMain();
            tab(R.id.text_message);
            page = page(MessageFragemnt.class);
            rv = page.findViewById(R.id.rv);
            rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    firstPages[0]++;
                }
            });
        }
        // First shown, the page asks for page 1 twice (initData, setUserVisibleHint): a late
        // first page would be appended after the load-more.
        waitFor(() -> firstPages[0] == 2);
        assertEquals(20, rv.getAdapter().getItemCount());
        loadMore(page, rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 24);
        // Leaving the tab and coming back reloads from the first page, dropping the 4 rows loaded
        // after it.
        tab(R.id.text_home);
        tab(R.id.text_message);
        // Waits for any change, not exactly 20, so a wrong count fails the assert below instead of
        // ending in a timeout.
        waitFor(() -> rv.getAdapter().getItemCount() != 24);
        assertEquals(20, rv.getAdapter().getItemCount());

        loadMore(page, rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 24);
        // Marking everything read also reloads from the first page after a load-more.
        withText(page, "全部已读").performClick();
        waitFor(() -> rv.getAdapter().getItemCount() != 24);
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    @Test
    public void taskListPagesRefreshesAndOpensATask() {
        loginAs("U002");
        addCopies("tasks", "T002", 20);
        openMain();
        tab(R.id.text_home);
        View tasks = page(MainFragment.class);
        RecyclerView rv = tasks.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        View first = row(rv, 0);
        assertEquals("RW2026001-1", text(first, R.id.tv_1));
        // Each colour entry is followed by two spaces, so the expected text ends with them.
        assertEquals("1#藏青  2#白色  ", text(first, R.id.tv_2));
        assertEquals("SO2026001", text(first, R.id.tv_3));
        assertEquals("交货日期 ：2027-01-15", text(first, R.id.tv_4));

        View refresh = tasks.findViewById(R.id.single_refresh_layout);
        row(rv, 19);
        // Loading more from the last row adds U002's remaining 2 tasks, taking the count from 20
        // to 22.
        drag(refresh, -300);
        waitFor(() -> rv.getAdapter().getItemCount() == 22);
        row(rv, 21);
        // A further load at the end adds nothing; a toast says there is no more and the count
        // stays at 22.
        drag(refresh, -300);
        waitFor(() -> "暂无更多...".equals(toastText()));
        assertEquals(22, rv.getAdapter().getItemCount());
        row(rv, 0);
        // A pull-down from the top replaces the list with the first page of 20 again.
        drag(refresh, 300);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);

        row(rv, 0).findViewById(R.id.lin).performClick();
        assertOpens(MachiningActivity.class, "T001");
    }

    @Test
    public void taskListWithoutTasksShowsTheEmptyView() {
        loginAs("U004");
        openMain();
        tab(R.id.text_home);
        View tasks = page(MainFragment.class);
        // U004 has no tasks, so the list's empty view wzd becomes visible once the reply arrives.
        waitFor(() -> tasks.findViewById(R.id.wzd).getVisibility() == View.VISIBLE);
    }

    @Test
    public void messagesListByTypeMarkReadAndOpenTheirScreens() {
        loginAs("U003");
        openMain();
        tab(R.id.text_message);
        View msgs = page(MessageFragemnt.class);
        RecyclerView rv = msgs.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        View plan = row(rv, 0);
        assertEquals("李明安排了染缸计划", text(plan, R.id.tv1));
        // tv3 is the unread marker on a row; it is visible before the message is opened.
        assertEquals(View.VISIBLE, plan.findViewById(R.id.tv3).getVisibility());
        assertEquals("李明:染色进仓记录请补充码单照片", text(row(rv, 1), R.id.tv1));

        plan.findViewById(R.id.lin).performClick();
        Intent next = nextStarted();
        assertEquals(DyeingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T001", next.getStringExtra("id"));
        assertEquals("染缸安排", next.getStringExtra("plantype"));
        assertEquals("染色", next.getStringExtra("gongxu"));
        // Opening the message marks M002 read in the backend, and the list reloads with its marker
        // hidden.
        waitFor(() -> "已读".equals(FxBackend.str(backend.find("messages", "ID", "M002"), "ReadStatus"))
                && row(rv, 0).findViewById(R.id.tv3).getVisibility() == View.GONE);
        idle();

        // The mark-all action hides the second row's marker too, and a toast confirms it.
        withText(msgs, "全部已读").performClick();
        waitFor(() -> row(rv, 1).findViewById(R.id.tv3).getVisibility() == View.GONE);
        assertEquals("操作成功！", toastText());
        // Tapping the shown message tab again asks for the unread count, which is now empty.
        tab(R.id.text_message);
        waitFor(() -> badgeText(badge()).isEmpty());
        row(rv, 1).findViewById(R.id.lin).performClick();
        assertOpens(TaskContnetActivity.class, "R002");
        idle();

        // Switching to the system type lists one message; its row opens MapActivity with no id
        // extra.
        withText(msgs, "系统消息").performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("请到永盛印染厂打卡", text(row(rv, 0), R.id.tv_contnet));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.rela2).getVisibility());
        row(rv, 0).findViewById(R.id.lin).performClick();
        assertOpens(MapActivity.class, null);
    }
}
