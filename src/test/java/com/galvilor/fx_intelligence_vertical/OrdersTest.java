/*
 * Drives the order screens under Robolectric after logging in as U001: the contract order list,
 * the production and quality screens of one order, the purchase order list with its nested receipt
 * rows, and the web screen. Each test builds or opens an activity and waits until a list adapter
 * holds the expected rows. It then reads the visible texts in layout order, clicks rows or action
 * bar icons, and checks the Intent each click started. Paging is checked by scrolling to the end
 * and dragging up until the toast reports there is no more.
 */
package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilor.fx_intelligence_vertical.ui.home.OrderActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderQualityActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderRunActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderRunContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.ProductionActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.PurchaseblankActivity;
import com.galvilor.fx_intelligence_vertical.ui.web.MyWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class OrdersTest extends AppTest {
    @Before
    public void login() {
        loginAs("U001");
    }

    /** Every text shown under the view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden TextView adds nothing, and a hidden group hides its whole subtree, because
        // recursion only enters visible groups.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static RecyclerView rows(Activity a, int id, int count) {
        // Searches the whole window through the decor view, so an id is found in any part of the
        // screen.
        return rows(a.getWindow().getDecorView(), id, count);
    }

    static RecyclerView rows(View root, int id, int count) {
        RecyclerView rv = root.findViewById(id);
        // Waits for the adapter count and for at least one attached child, because the count can
        // be reached before layout, while getChildAt(0) would still return null.
        waitFor(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() > 0);
        return rv;
    }

    /**
     * Compares the target class and both string extras exactly, so any added or missing query
     * parameter in the url fails the check.
     */
    static void assertWeb(Intent web, String tag, String url) {
        assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(tag, web.getStringExtra("tag"));
        assertEquals(url, web.getStringExtra("url"));
    }

    @Test
    public void contractOrdersPageByPage() {
        OrderRunActivity a = Robolectric.buildActivity(OrderRunActivity.class).setup().get();
        RecyclerView rv = rows(a, R.id.rv, 2);
        assertEquals(List.of("客户", "杭州衣尚服饰", "订单号", "PO-A001", "产品", "全棉府绸", "业务员", "赵磊", "交货日期：2027-01-20", "编辑"),
                texts(rv.getChildAt(0)));
        String page = "https://app.example/#/?CUR_USER=U001&whitch=add_order&company=FX";
        ((ActionBarCommon) a.findViewById(R.id.simple_action_bar_3)).getRightIconView().performClick();
        // The add icon opens the web screen with tag 4 and the add-order page; editing then reuses
        // that page with tag 5.
        assertWeb(nextStarted(), "4", page);
        rv.getChildAt(1).findViewById(R.id.tv_bj).performClick();
        // Editing row 1 appends orderID=O002 and an empty taskID to the same page string, so the
        // expected url ends in "&taskID=".
        assertWeb(nextStarted(), "5", page + "&orderID=O002&taskID=");
        rv.getChildAt(1).findViewById(R.id.line).performClick();
        Intent order = nextStarted();
        assertEquals(OrderRunContnetActivity.class.getName(), order.getComponent().getClassName());
        // Tapping the row body, not the edit label, opens the order detail with the order id as
        // the id extra.
        assertEquals("O002", order.getStringExtra("id"));

        rv.scrollBy(0, 1000);
        // After scrolling to the end, dragging up by 200 px asks for the next page; with only two
        // orders the toast says there is no more and the count stays 2.
        drag(a.findViewById(R.id.single_refresh_layout), -200);
        waitFor(() -> "暂无更多...".equals(toastText()));
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void productionParametersAndQualityOfAnOrder() {
        ProductionActivity.start(RuntimeEnvironment.getApplication(), "O001");
        Activity p = open(nextStarted());
        // The single rv row reduces to one TextView, so the whole row reads as one string.
        assertEquals(List.of("坯布产品  40S全棉府绸坯布"), texts(rows(p, R.id.rv, 1)));
        // rv1 holds two process groups; the flattened texts give each group's title and then its
        // name and value pairs.
        assertEquals(List.of("染色 - 进缸", "温度", "130℃", "工艺", "溢流缸", "定型 - 后整理", "门幅", "150cm"), texts(rows(p, R.id.rv1, 2)));

        OrderQualityActivity.start(RuntimeEnvironment.getApplication(), "O001");
        Activity q = open(nextStarted());
        assertEquals(List.of("染色", "色牢度4级", "后整理", "缩水率≤3%"), texts(rows(q, R.id.rv, 2)));
    }

    @Test
    public void purchaseOrdersWithTheirReceipts() {
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView rv = rows(a, R.id.rv, 2);
        assertEquals(List.of("任务单号　　RW2026001-1", "坯布产品　　40S全棉府绸坯布", "供应商　　　华丰坯布厂", "现货定织　　坯布",
                "数量　　　　5200米", "颜色　　　　坯白", "到货日期　　2026-12-10", "采购员　　　钱伟", "2026-12-08 10:21:05  已购布2600", "已通过"),
                texts(rv.getChildAt(0)));
        // lin on the outer row opens the report screen with type 0; the nested itemrv row's lin
        // opens the receipt with type 1.
        rv.getChildAt(0).findViewById(R.id.lin).performClick();
        Intent report = nextStarted();
        assertEquals(PurchaseblankActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(List.of("P001", "0"), List.of(report.getStringExtra("id"), report.getStringExtra("type")));
        ((RecyclerView) rv.getChildAt(0).findViewById(R.id.itemrv)).getChildAt(0).findViewById(R.id.lin).performClick();
        Intent receipt = nextStarted();
        // Only the extras of the receipt intent are checked, not its target class.
        assertEquals(List.of("R001", "1"), List.of(receipt.getStringExtra("id"), receipt.getStringExtra("type")));
        // A later page that carries no list ends the list as an empty one does.
        backend.route("app/api/get_caigou_list", r -> null);
        // Same paging gesture as the contract list, with the route now returning null instead of a
        // page.
        rv.scrollBy(0, 1000);
        drag(a.findViewById(R.id.single_refresh_layout), -200);
        waitFor(() -> "暂无更多...".equals(toastText()));
    }

    @Test
    public void webPageLoadsItsUrlAndClosesFromThePage() throws Exception {
        String url = "https://h5.example/#/?CUR_USER=U001&whitch=edit_qulity&company=FX&orderID=O001&taskID=";
        MyWebActivity.start(RuntimeEnvironment.getApplication(), "7", url);
        MyWebActivity a = open(nextStarted());
        assertEquals("品质要求", ((ActionBarCommon) a.findViewById(R.id.simple_action_bar_3)).getTitleTextView().getText().toString());
        // The webview id names a container; the WebView itself is its first child.
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.webview)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Object page = shadowOf(web).getJavascriptInterface("android");
        // The JavaScript interface registered as "android" exposes app_back; invoking it by
        // reflection, as the page script would, must finish the activity.
        page.getClass().getMethod("app_back").invoke(page);
        assertTrue(a.isFinishing());
    }
}
