/*
 * Opens OrderRunContnetActivity for order O001 as user U001 before each test, and each test checks
 * one of its pager tabs. tab clicks a title inside magic_indicator, then waits until the matching
 * fragment is the visible one and returns its view. Row, text and web-intent checks come from
 * OrdersTest. click searches a view tree by text, and popup compares against the popup that was
 * latest before the tap so it reads only a newly opened one. Some tests add backend copies and
 * drag the refresh layout, positive to reload and negative to load more.
 */
package com.galvilor.fx_intelligence_vertical;

import static com.galvilor.fx_intelligence_vertical.OrdersTest.assertWeb;
import static com.galvilor.fx_intelligence_vertical.OrdersTest.rows;
import static com.galvilor.fx_intelligence_vertical.OrdersTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvilor.fx_intelligence_vertical.ui.home.DyeingBjActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.MachiningActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderRunContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.TaskContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderFourFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderOneFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderQualityFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderSheetFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderThreeFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderTwoFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderWorkingFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

/** One order (O001) in OrderRunContnetActivity, a test per tab. */
public class OrderTabsTest extends AppTest {
    /**
     * Assigned anew in openOrder, so every test starts with its own activity on the default tab.
     */
    OrderRunContnetActivity a;

    @Before
    public void openOrder() {
        loginAs("U001");
        a = Robolectric.buildActivity(OrderRunContnetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderRunContnetActivity.class).putExtra("id", "O001")).setup().get();
    }

    /** Taps the tab's title and returns the view of its page once it is there. */
    View tab(String title, Class<? extends Fragment> page) {
        // click's result is ignored, so a title that matches nothing shows up as a timeout in the
        // wait below.
        click(a.findViewById(R.id.magic_indicator), title);
        View[] v = new View[1];
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // getUserVisibleHint picks the page the pager shows; neighbouring pages are
                // created too and would also pass the isInstance check alone.
                if (page.isInstance(f) && f.getUserVisibleHint()) v[0] = f.getView();
            }
            return v[0] != null;
        });
        return v[0];
    }

    static boolean click(View v, String text) {
        // Depth-first: clicks the first TextView whose whole text matches and returns
        // performClick's result; a leaf with other text ends that branch with false.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the button and returns the texts of the popup it opens, once they show the text. */
    static List<String> popup(View button, String shows) {
        // Kept so that a popup left over from an earlier tap is not taken for the new one.
        PopupWindow before = latestPopup();
        button.performClick();
        waitFor(() -> {
            PopupWindow p = latestPopup();
            // Also waits for the given text, because the popup can be showing before its content
            // has loaded.
            return p != before && p.isShowing() && texts(p.getContentView()).contains(shows);
        });
        return texts(latestPopup().getContentView());
    }

    @Test
    public void orderDetails() {
        View v = tab("订单详情", OrderOneFragment.class);
        // The two rows' texts are flattened in order, four per row, the last of each empty.
        assertEquals(List.of("藏青", "3000", "色牢度4级", "", "白色", "2000", "白度≥85", ""), texts(rows(v, R.id.rv, 2)));
        List<String> shown = texts(v);
        assertEquals(List.of("订单号", "PO-A001", "签订日期", "2026-11-20", "交货日期：2027-01-20"), shown.subList(0, 5));
        // Indexes 15 and 16 depend on every text shown before them, so adding or removing a label
        // earlier on the page shifts them.
        assertEquals(List.of("业务员", "赵磊"), shown.subList(15, 17));
    }

    @Test
    public void parametersAndQuality() {
        View v = tab("参数及品质", OrderQualityFragment.class);
        assertEquals(List.of("染色", "色牢度4级", "后整理", "缩水率≤3%"), texts(rows(v, R.id.rv3, 2)));
        assertEquals(List.of("定型", "门幅  ", "150cm"), texts(rows(v, R.id.rv2, 1)));
        assertEquals(List.of("进缸", "温度  ", "130℃", "工艺  ", "溢流缸"), texts(rows(v, R.id.rv1, 1)));
        assertEquals(List.of("坯布产品　　40S全棉府绸坯布", "经向原料　　40S", "纬向原料　　40S", "门幅　　　　160cm", "克重　　　　120g"),
                texts(rows(v, R.id.rv, 1)));
        // %s takes each button's whitch value; taskID stays empty because no task is chosen on
        // this tab.
        String page = "https://h5.example/#/?CUR_USER=U001&whitch=%s&company=FX&orderID=O001&taskID=";
        v.findViewById(R.id.tv_1).performClick();
        assertWeb(nextStarted(), "6", String.format(page, "params"));
        v.findViewById(R.id.tv_2).performClick();
        assertWeb(nextStarted(), "7", String.format(page, "edit_qulity"));
    }

    @Test
    public void productionSheets() {
        View v = tab("生产指示单", OrderSheetFragment.class);
        View row = rows(v, R.id.rv, 1).getChildAt(0);
        // Called only for its wait on the sheet's inner list of three rows; the returned view is
        // not needed.
        rows(row, R.id.rv, 3);
        assertEquals(List.of("RW2026001-1", "编辑", "删除", "1#藏青  2#白色  ", "交货日期 ：2027-01-15", "染色-染厂安排", "定型-加工安排", "发货-加工安排"),
                texts(row));
        String page = "https://h5.example/#/?CUR_USER=U001&whitch=shenchan&company=FX&orderID=O001&taskID=";
        v.findViewById(R.id.img_add).performClick();
        assertWeb(nextStarted(), "8", page);
        row.findViewById(R.id.but_bj).performClick();
        // Editing appends the task id T001 to the same page the add button opens.
        assertWeb(nextStarted(), "9", page + "T001");
        click(row, "染色-染厂安排");
        Intent plan = nextStarted();
        assertEquals(DyeingBjActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(List.of("T001", "染缸安排", "染色"),
                List.of(plan.getStringExtra("id"), plan.getStringExtra("plantype"), plan.getStringExtra("gongxu")));

        row.findViewById(R.id.but_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定删除此生产指示单吗？", ((TextView) confirm.findViewById(R.id.dialog_message_text)).getText().toString());
        confirm.findViewById(R.id.dialog_message_confirm).performClick();
        // Deleting the only sheet brings up the empty view and removes T001 from the backend.
        waitFor(() -> "删除成功！".equals(toastText()) && v.findViewById(R.id.wzd).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) v.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertNull(backend.find("tasks", "ID", "T001"));
    }

    @Test
    public void deletingASheetAfterLoadingMoreReloadsTheFirstPage() {
        // With 21 copies the order has 22 sheets: a first page of 20 and 2 more.
        addCopies("tasks", "T001", 21);
        View v = tab("生产指示单", OrderSheetFragment.class);
        RecyclerView rv = rows(v, R.id.rv, 20);
        rv.scrollToPosition(19);
        idle();
        drag(v.findViewById(R.id.single_refresh_layout), -300);
        rows(v, R.id.rv, 22).scrollToPosition(0);
        idle();
        // rv is the same RecyclerView that showed 22 rows; after the delete it holds the first
        // page of 20, not the 21 that remain loaded.
        rv.getChildAt(0).findViewById(R.id.but_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_confirm).performClick();
        // Waits for any change so that a wrong count fails the assert below instead of timing out.
        waitFor(() -> rv.getAdapter().getItemCount() != 22);
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    @Test
    public void sheetsShownAgainAfterOtherTabsStartFromTheFirstPage() {
        addCopies("tasks", "T001", 21);
        View v = tab("生产指示单", OrderSheetFragment.class);
        rows(v, R.id.rv, 20).scrollToPosition(19);
        idle();
        drag(v.findViewById(R.id.single_refresh_layout), -300);
        rows(v, R.id.rv, 22);
        // the pager settles on the last tab, as after a tap on its title: far pages lose their views
        ((ViewPager) a.findViewById(R.id.contentViewPager)).setCurrentItem(6, false);
        idle();
        // Coming back yields a fresh page view, so rv is looked up again and starts from the first
        // page.
        RecyclerView rv = tab("生产指示单", OrderSheetFragment.class).findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    @Test
    public void processTrackingWithItsPopups() {
        View v = tab("工序跟踪", OrderWorkingFragment.class);
        // The order has three process rows; only the first one's texts and popups are checked.
        View row = rows(v, R.id.rv, 3).getChildAt(0);
        assertEquals(List.of("染色", "  | 永盛印染厂", "指示单：RW2026001-1", "跟单员: 王芳", "交期：", "2026-12-30",
                "开始时间：", "2026-12-12 09:31:40", "完成时间：", ""), texts(row).subList(0, 10));
        // Each of tv_1, tv_2 and tv_3 opens its own popup; the text passed to popup appears only
        // once that popup's data is in.
        assertEquals(List.of("参数要求", "进缸", "温度", "130℃", "工艺", "溢流缸"), popup(row.findViewById(R.id.tv_1), "130℃"));
        assertEquals(List.of("跟单记录提交参数", "染前处理", "未审核", "跟单日期：", "2026-12-14 14:00", "完成日期：", "", "温度", "96℃", "时间", "45分钟"),
                popup(row.findViewById(R.id.tv_2), "96℃"));
        assertEquals(List.of("打卡记录", "2026-12-12", "王芳  2026-12-12 09:10:00打卡", "王芳  2026-12-12 11:40:00打卡"),
                popup(row.findViewById(R.id.tv_3), "打卡记录"));
    }

    @Test
    public void followUpRecords() {
        View v = tab("跟单记录", OrderTwoFragment.class);
        View row = rows(v, R.id.rv, 5).getChildAt(0);
        assertEquals(List.of("王芳", "#染前处理#", "待审核", "供应商：永盛印染厂", "完成日期：2026-12-14 14:00", "处理数量：2600",
                "2026-12-14 14:00", "任务编号：RW2026001-1", "查看任务"), texts(row));
        row.findViewById(R.id.lin).performClick();
        Intent record = nextStarted();
        assertEquals(TaskContnetActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("R005", record.getStringExtra("id"));
        row.findViewById(R.id.lins).performClick();
        Intent task = nextStarted();
        assertEquals(MachiningActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("T001", task.getStringExtra("id"));
        // newer records push the plans down: the rows that showed them show all of their own lines
        addCopies("records", "R005", 2);
        drag(v.findViewById(R.id.single_refresh_layout), 300);
        rows(v, R.id.rv, 7);
        // The two added copies of R005 come first, so their rows must show identical texts.
        assertEquals(texts(row(v, R.id.rv, 0)), texts(row(v, R.id.rv, 1)));
    }

    @Test
    public void productionProgress() {
        View v = tab("生产进度", OrderThreeFragment.class);
        // Waits for rv1 to hold its one row, then reads every text on the page as a single list.
        rows(v, R.id.rv1, 1);
        assertEquals(List.of("购坯", "染色", "后整理", "发货", "购坯", "购坯 2600米", "2026-12-08 10:20购坯 2600米", "染色", "染色进仓",
                "2026-12-12 09:30染色进仓", "后整理", "暂无数据", "发货", "暂无数据"), texts(v));
    }

    @Test
    public void orderLog() {
        View v = tab("日志", OrderFourFragment.class);
        // Five log rows are awaited; the first holds the time and the entry text.
        assertEquals(List.of("2026-12-14 14:02:10", "王芳    新增染前处理记录"), texts(rows(v, R.id.rv, 5).getChildAt(0)));
    }
}
