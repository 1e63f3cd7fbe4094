/*
 * Drives the production, shipment, quality-report, return-to-warehouse and purchase editors under
 * Robolectric, each against the fake backend that AppTest sets up. Every test logs in, fixes a
 * location, opens an editor, checks the validation toast of a missing field, fills the form, adds
 * photos, saves and then reads the stored record back through lastRecord. The tests then open the
 * same record again from a list or from the task detail and edit it, and also open it in confirm
 * mode, passing the last start argument "3", to check that IsFinish becomes "1". The photo steps
 * use the keys set, which onKey fills from bus events, and the uploads list to check that photo
 * uploads made in the same second still get distinct keys.
 */
package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.FxBackend;

import com.galvilor.fx_intelligence_vertical.model.MessageEvent;
import com.galvilor.fx_intelligence_vertical.ui.home.MachiningActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.PurchaseblankActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.TaskContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.AddReturnActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.ReportActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.ReturnActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.SendoutActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.StereotypeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The record editors for 生产, 发货, the quality report, 回仓 and purchases. */
public class EditorsTwoTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Distinct keys of the MessageEvents delivered to onKey; being a set, two events with one key
     * count once, which is what the two-key assertion in qualityReport relies on. It is concurrent
     * because EventBus calls a default subscriber on the posting thread, which need not be the
     * test thread.
     */
    private final Set<String> keys = ConcurrentHashMap.newKeySet();

    @Subscribe
    public void onKey(MessageEvent event) {
        keys.add(event.getKey());
    }

    /** Opens the screen the intent names, tapping the view before any reply has arrived. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T tapEarly(Intent intent, int id) throws Exception {
        // Only onCreate has run when the click happens, so the tap lands before the screen has
        // started or loaded any reply; the rest of the lifecycle runs afterwards. The intent must
        // name its component explicitly, or getComponent() returns null here.
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).create();
        click(c.get(), id);
        return c.start().postCreate(null).resume().visible().get();
    }

    @Test
    public void production() throws Exception {
        // Seeds an earlier dye-stage record for T001 carrying vat G02 and colour 白色, the same vat
        // and colour that are chosen below.
        addRecord("{ID:'R101',TaskID:'T001',OrderID:'O001',GongXuType:'染色',GongXu:'染色',OptType:'出缸',MStatus:'已通过',SupplierID:'S002',GangHao:'G02',Color:'白色',Qty:'1280'}");
        loginAs("U003");
        giveLocation(30.0457, 120.5538);
        StereotypeActivity.start(app, "T001", "后整理", "定型", "生产", "0");
        StereotypeActivity screen = open(nextStarted());
        // Both the supplier name and the location fix must be in before saving, because the saved
        // Lat is asserted to be the value given above.
        waitFor(() -> text(screen, R.id.tv3).equals("恒达定型厂") && screen.mLocation.Lat != null);
        // Saving before a colour is chosen only shows the validation toast; the screen stays open.
        save(screen);
        assertEquals("请先选择产品颜色", toastText());
        click(screen, R.id.tv_xuanze1);
        choose("全棉府绸#白色");
        click(screen, R.id.tv_xuanze2);
        choose("G02");
        // The processing arrangement fills the quantity put in and its date.
        click(screen, R.id.tv_xuanze3);
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        row(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.rv, 0).findViewById(R.id.lin).performClick();
        // Picking the first arrangement row copies its quantity into tv4, and that quantity is
        // later saved as TQty rather than Qty.
        assertEquals("3000", text(screen, R.id.tv4));
        // A second lookup shows a popup of its own reply.
        OrderTabsTest.popup(view(content(screen), R.id.tv_xuanze3), "投产数量　　3000");
        EditText width = row(content(screen), R.id.rv, 0).findViewById(R.id.tv2);
        width.requestFocus();
        // The width typed into the first parameter row ends up inside the ParamVal JSON as
        // realparamval, which is checked after the save.
        width.setText("148cm");
        type(screen, R.id.tv5, "2950");
        click(screen, R.id.pic1);
        // One readable photo and one missing file: the grid shows 2 items, one photo plus the add
        // tile, and only one attachment is stored.
        pick(screen, photo(screen), screen.getCacheDir() + "/missing.jpg");
        assertEquals(2, grid(screen));
        save(screen);
        waitFor(screen::isFinishing);
        assertEquals("操作成功", toastText());
        // Later steps mutate rec and read it again after other screens save, so they rely on it
        // being the backend's stored record rather than a snapshot.
        JsonObject rec = lastRecord();
        assertEquals("G02", rec.get("GangHao").getAsString());
        assertEquals("3000", rec.get("TQty").getAsString());
        assertEquals("2026-12-22", rec.get("LinkDate").getAsString());
        assertTrue(rec.get("ParamVal").getAsString().contains("\"realparamval\":\"148cm\""));
        assertEquals("30.0457", rec.get("Lat").getAsString());
        // In the task's follow-up records, opened in its detail and edited from there.
        MachiningActivity task = open(new Intent(app, MachiningActivity.class).putExtra("id", "T001"));
        ((ViewPager) task.findViewById(R.id.contentViewPager)).setCurrentItem(1);
        View records = ((FragmentActivity) task).getSupportFragmentManager().getFragments().get(1).getView();
        // The type label is built from the start arguments 后整理 and 生产, which confirms that the row
        // is the record just saved.
        waitFor(() -> row(records, R.id.rv, 0) != null && text(row(records, R.id.rv, 0), R.id.tv_type).equals("#后整理-生产#"));
        row(records, R.id.rv, 0).findViewById(R.id.lin).performClick();
        TaskContnetActivity detail = open(nextStarted());
        waitFor(() -> text(detail, R.id.tv_2).equals("缸号: G02"));
        assertEquals("订单产品: 全棉府绸 白色", text(detail, R.id.tv_1));
        assertEquals("生产数量: 2950", text(detail, R.id.tv_7));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imgrv).getVisibility());
        click(detail, R.id.but4);
        StereotypeActivity edit = open(nextStarted());
        // Waiting for the unit as well as the quantity makes sure the record has fully loaded
        // before its values are overwritten.
        waitFor(() -> text(edit, R.id.tv5).equals("2950") && text(edit, R.id.tv_danwei).length() > 0);
        // The vat chooser lists the vats of the record's product.
        click(edit, R.id.tv_xuanze2);
        choose("G02");
        type(edit, R.id.tv5, "2940");
        save(edit);
        waitFor(edit::isFinishing);
        assertEquals("2940", rec.get("Qty").getAsString());
        // The edit keeps the one attachment already stored and adds none.
        assertEquals(1, rec.getAsJsonArray("attachments").size());
        // Confirmed from the home list: a record of no colour; a vat lookup before it has loaded does nothing.
        rec.addProperty("Color", "");
        StereotypeActivity.start(app, rec.get("ID").getAsString(), "后整理", "定型", "生产", "3");
        StereotypeActivity confirm = tapEarly(nextStarted(), R.id.tv_xuanze3);
        waitFor(() -> text(confirm, R.id.tv5).equals("2940"));
        // The confirm save succeeds even though the record's Color was cleared and the early vat
        // tap did nothing.
        save(confirm);
        waitFor(confirm::isFinishing);
        assertEquals("1", rec.get("IsFinish").getAsString());
    }

    @Test
    public void shipment() throws Exception {
        loginAs("U007");
        giveLocation(30.0221, 120.5902);
        SendoutActivity.start(app, "T001", "发货", "发货", "发货", "0");
        // The product chooser is tapped before the consignee and product list have loaded.
        SendoutActivity screen = tapEarly(nextStarted(), R.id.tv_xz);
        waitFor(() -> text(screen, R.id.tv1).equals("陈先生") && screen.mLocation.Lat != null);
        save(screen);
        assertEquals("请输入物流单号", toastText());
        type(screen, R.id.tv4, "SF1234567");
        type(screen, R.id.tv5, "周师傅");
        type(screen, R.id.tv6, "13800000009");
        click(screen, R.id.tv_xz);
        // The product chooser opens as a dialog; tapping the pic of its first row selects that
        // product, and text_qr confirms the choice.
        View products = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        row(products, R.id.rv, 0).findViewById(R.id.pic).performClick();
        products.findViewById(R.id.text_qr).performClick();
        // The quantity edit sits in the first row of the product list that the confirmed choice
        // adds.
        EditText qty = row(content(screen), R.id.rv, 0).findViewById(R.id.tv4);
        qty.requestFocus();
        qty.setText("2950");
        click(screen, R.id.pic1);
        pick(screen, photo(screen), screen.getCacheDir() + "/missing.jpg");
        assertEquals(2, grid(screen));
        save(screen);
        waitFor(screen::isFinishing);
        assertEquals("操作成功", toastText());
        JsonObject rec = lastRecord();
        assertEquals("SF1234567", rec.get("LPO").getAsString());
        JsonObject line = rec.getAsJsonArray("details").get(0).getAsJsonObject();
        // The detail line takes its colour from the selected product and its DQty from the typed
        // quantity, giving "藏青 2950".
        assertEquals("藏青 2950", line.get("Color").getAsString() + " " + line.get("DQty").getAsString());
        assertEquals(1, rec.getAsJsonArray("attachments").size());
        // Confirmed from the home list of started records.
        SendoutActivity.start(app, rec.get("ID").getAsString(), "发货", "发货", "发货", "3");
        SendoutActivity confirm = open(nextStarted());
        waitFor(() -> row(content(confirm), R.id.rv, 0) != null);
        // In confirm mode the consignee's name, address and phone are shown from the stored
        // record.
        assertEquals("陈先生 杭州市余杭区衣尚路1号 13900000001", text(confirm, R.id.tv1) + " " + text(confirm, R.id.tv2) + " " + text(confirm, R.id.tv3));
        save(confirm);
        waitFor(confirm::isFinishing);
        assertEquals("1", rec.get("IsFinish").getAsString());
        // Confirming leaves the stored detail quantity unchanged.
        assertEquals("2950", rec.getAsJsonArray("details").get(0).getAsJsonObject().get("DQty").getAsString());
    }

    @Test
    public void qualityReport() throws Exception {
        loginAs("U003");
        giveLocation(30.0457, 120.5538);
        ReportActivity.start(app, "T001", "后整理", "定型", "品质检验", "0");
        // The product chooser is tapped before the screen's data has arrived.
        ReportActivity screen = tapEarly(nextStarted(), R.id.tv_xuanze1);
        waitFor(() -> text(screen, R.id.tv2).equals("缩水率≤3%") && screen.mLocation.Lat != null);
        click(screen, R.id.tv_xuanze1);
        choose("全棉府绸#白色");
        save(screen);
        assertEquals("请输入品质报告", toastText());
        type(screen, R.id.tv3, "缩水率2.5%");
        // A second report screen for the same task, so that two screens pick a photo at once.
        ReportActivity.start(app, "T001", "后整理", "定型", "品质检验", "0");
        ReportActivity other = open(nextStarted());
        // Two screens picking a photo in the same second upload it under keys of their own.
        String p = photo(screen);
        for (Activity s : new Activity[]{screen, other}) {
            view(content(s), R.id.pic1).performClick();
            answerPicker(s, p);
        }
        waitFor(() -> uploads.size() == 2);
        // Two uploads and two distinct event keys show the keys differ even for one file in one
        // second.
        assertEquals(2, keys.size());
        // Eight more through the add tile fill the grid; a delete brings the tile back.
        RecyclerView grid = screen.findViewById(R.id.rv1);
        // Row 1 is the add tile, since only one photo is in the grid.
        row(grid, R.id.rv1, 1).findViewById(R.id.iv_image).performClick();
        // Eight more photos make nine, and the tile disappears; deleting row 0 leaves eight photos
        // plus the tile again, 9 items in all.
        pick(screen, p, p, p, p, p, p, p, p);
        row(grid, R.id.rv1, 0).findViewById(R.id.imgdle).performClick();
        assertEquals(9, grid.getAdapter().getItemCount());
        // A replacement whose upload fails leaves the grid and the keys; the others stay.
        row(grid, R.id.rv1, 1).findViewById(R.id.iv_image).performClick();
        pick(screen, screen.getCacheDir() + "/missing.jpg");
        assertEquals(8, grid.getAdapter().getItemCount());
        save(screen);
        waitFor(screen::isFinishing);
        JsonObject rec = lastRecord();
        assertEquals("品质检验", rec.get("OptType").getAsString());
        assertEquals("全棉府绸 白色", rec.get("ProductName").getAsString() + " " + rec.get("Color").getAsString());
        ReportActivity.start(app, rec.get("ID").getAsString(), "后整理", "定型", "品质检验", "1");
        // The controller is kept so the screen can be destroyed at the end of the test.
        ActivityController<ReportActivity> opened = Robolectric.buildActivity(ReportActivity.class, nextStarted()).setup();
        ReportActivity edit = opened.get();
        waitFor(() -> text(edit, R.id.tv3).equals("缩水率2.5%"));
        type(edit, R.id.tv3, "缩水率2.8%");
        save(edit);
        waitFor(edit::isFinishing);
        // In this editor ParamVal holds the report text itself rather than JSON.
        assertEquals("缩水率2.8%", rec.get("ParamVal").getAsString());
        assertEquals(7, rec.getAsJsonArray("attachments").size());
        // Closed, it leaves the event bus.
        opened.pause().stop().destroy();
        // After destroy the screen is no longer registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(edit));
    }

    @Test
    public void returnToWarehouse() throws Exception {
        loginAs("U003");
        giveLocation(30.0105, 120.6123);
        ReturnActivity list = Robolectric.buildActivity(ReturnActivity.class).setup().get();
        waitFor(() -> row(content(list), R.id.rv, 0) != null);
        // The task row is nested: the first row of rv holds its own rv_1 list, whose first row is
        // the return task.
        View task = row(row(content(list), R.id.rv, 0), R.id.rv_1, 0);
        assertEquals("RW2026001-1", text(task, R.id.tv1));
        task.findViewById(R.id.add_tv).performClick();
        AddReturnActivity screen = open(nextStarted());
        // mBackDetail is read by reflection; a non-null value means the return detail has loaded,
        // which the pickers below need.
        waitFor(() -> ReflectionHelpers.getField(screen, "mBackDetail") != null && screen.mLocation.Lat != null);
        click(screen, R.id.tv_xuanze1);
        row(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.rv, 0).findViewById(R.id.lin).performClick();
        click(screen, R.id.tv_xuanze2);
        choose("染色");
        // Choosing the process fills the supplier shown in tv3.
        assertEquals("永盛印染厂", text(screen, R.id.tv3));
        save(screen);
        assertEquals("请输入回仓数量", toastText());
        type(screen, R.id.ed_1, "1250");
        click(screen, R.id.pic1);
        // A photo whose upload fails leaves the grid and the keys; the other stays.
        pick(screen, photo(screen), screen.getCacheDir() + "/missing.jpg");
        assertEquals(2, grid(screen));
        save(screen);
        waitFor(screen::isFinishing);
        assertEquals("操作成功", toastText());
        JsonObject rec = lastRecord();
        // The joined fields check in one assertion that the record kind, process, supplier, colour
        // and quantity were all saved.
        assertEquals("回仓 染色 S002 藏青 1250", String.join(" ", rec.get("OptType").getAsString(), rec.get("GongXuType").getAsString(),
                rec.get("SupplierID").getAsString(), rec.get("Color").getAsString(), rec.get("Qty").getAsString()));
        assertEquals(1, rec.getAsJsonArray("attachments").size());
        // The pulled list shows it under its task; its detail opens its editor.
        drag(list.findViewById(R.id.single_refresh_layout), 200);
        waitFor(() -> row(row(row(content(list), R.id.rv, 0), R.id.rv_1, 0), R.id.rv_2, 0) != null);
        row(row(row(content(list), R.id.rv, 0), R.id.rv_1, 0), R.id.rv_2, 0).findViewById(R.id.lin).performClick();
        TaskContnetActivity detail = open(nextStarted());
        waitFor(() -> text(detail, R.id.tv_4).equals("数量: 1250"));
        // Seeds another return record for the same task and colour with a later creation time; the
        // edit below must change only the record opened from the detail.
        addRecord("{ID:'R102',TaskID:'T001',OrderID:'O001',GongXuType:'染色',GongXu:'染色',OptType:'回仓',SupplierID:'S002',Color:'白色',Qty:'800',created:'2026-12-30 10:00:00'}");
        click(detail, R.id.but4);
        AddReturnActivity edit = open(nextStarted());
        waitFor(() -> text(edit, R.id.ed_1).equals("1250"));
        type(edit, R.id.ed_1, "1240");
        save(edit);
        waitFor(edit::isFinishing);
        assertEquals("1240 染色 藏青", String.join(" ", rec.get("Qty").getAsString(), rec.get("GongXuType").getAsString(), rec.get("Color").getAsString()));
        // R102 keeps its quantity, so the edit updated the opened record and not another record of
        // the task.
        assertEquals("800", backend.find("records", "ID", "R102").get("Qty").getAsString());
        // Confirmed from the home list of started records: it is finished.
        AddReturnActivity.start(app, rec.get("ID").getAsString(), "T001", "", "3");
        AddReturnActivity confirm = open(nextStarted());
        waitFor(() -> text(confirm, R.id.ed_1).equals("1240"));
        save(confirm);
        waitFor(confirm::isFinishing);
        assertEquals("1", rec.get("IsFinish").getAsString());
        // Pickers tapped when the return list failed to load do nothing.
        backend.route("app/api/getBackDetail", r -> { throw new FxBackend.Fail("加载失败"); });
        AddReturnActivity.start(app, "", "T001", "", "0");
        AddReturnActivity failed = open(nextStarted());
        // With nothing loaded, both pickers must do nothing; the test passes as long as neither
        // click throws.
        click(failed, R.id.tv_xuanze1);
        click(failed, R.id.tv_xuanze2);
    }

    @Test
    public void purchase() throws Exception {
        loginAs("U005");
        giveLocation(30.0312, 120.5801);
        PurchaseblankActivity.start(app, "P001", "0");
        PurchaseblankActivity screen = open(nextStarted());
        // The product and colour come from purchase order P001, joined by '#'.
        waitFor(() -> text(screen, R.id.tv1).equals("40S全棉府绸坯布#坯白") && screen.mLocation.Lat != null);
        type(screen, R.id.tv3, "2600");
        save(screen);
        assertEquals("请输入购买匹数", toastText());
        type(screen, R.id.tv5, "26");
        click(screen, R.id.pic1);
        // A photo whose upload fails leaves the grid and the keys; the other stays.
        pick(screen, photo(screen), screen.getCacheDir() + "/missing.jpg");
        RecyclerView grid = screen.findViewById(R.id.rv);
        assertEquals(2, grid.getAdapter().getItemCount());
        // A double tap on the add tile opens two pickers; answered in the same second, their photos
        // get keys of their own.
        View add = row(grid, R.id.rv, 1).findViewById(R.id.iv_image);
        add.performClick();
        add.performClick();
        String a = photo(screen), b = photo(screen);
        // The first picker is answered directly and the second through pick, so both photos arrive
        // in the same second.
        answerPicker(screen, a);
        pick(screen, b);
        // uploads counts the whole test, so four includes the two from the earlier pick.
        waitFor(() -> uploads.size() == 4);
        save(screen);
        waitFor(screen::isFinishing);
        // This editor's success toast ends in a full-width exclamation mark, unlike the other
        // editors.
        assertEquals("操作成功！", toastText());
        JsonObject rec = lastRecord();
        assertEquals("购坯 P001 S001 2600 26 米", String.join(" ", rec.get("OptType").getAsString(), rec.get("TaskPibuID").getAsString(),
                rec.get("SupplierID").getAsString(), rec.get("Qty").getAsString(), rec.get("QtyPi").getAsString(), rec.get("Unit").getAsString()));
        // FinishDate is today's date in yyyy-MM-dd form, taken when the record is saved.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), rec.get("FinishDate").getAsString());
        JsonArray pics = rec.getAsJsonArray("attachments");
        // Three attachments: the first photo and the two from the double tap; the missing file
        // adds none.
        assertEquals(3, pics.size());
        // The two same-second photos are stored under different paths.
        assertNotEquals(pics.get(1).getAsJsonObject().get("Path"), pics.get(2).getAsJsonObject().get("Path"));
        // A receipt of the purchase order in the purchase list, edited from there.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The purchase list nests the order's receipts under it; row 1 of itemrv is the receipt
        // just saved.
        waitFor(() -> row(content(orders), R.id.rv, 0) != null && row(row(content(orders), R.id.rv, 0), R.id.itemrv, 1) != null);
        row(row(content(orders), R.id.rv, 0), R.id.itemrv, 1).findViewById(R.id.lin).performClick();
        PurchaseblankActivity edit = open(nextStarted());
        waitFor(() -> text(edit, R.id.tv5).equals("26"));
        type(edit, R.id.tv5, "25");
        // Six more fill the grid (no add tile); a delete brings the add tile back.
        row(edit.findViewById(R.id.rv), R.id.rv, 3).findViewById(R.id.iv_image).performClick();
        // Six more make nine photos and remove the tile; deleting row 0 gives eight photos plus
        // the tile, 9 items, and 8 stored attachments.
        String[] six = new String[6];
        for (int i = 0; i < 6; i++) six[i] = photo(edit);
        pick(edit, six);
        row(edit.findViewById(R.id.rv), R.id.rv, 0).findViewById(R.id.imgdle).performClick();
        assertEquals(9, ((RecyclerView) edit.findViewById(R.id.rv)).getAdapter().getItemCount());
        save(edit);
        waitFor(edit::isFinishing);
        assertEquals("25", rec.get("QtyPi").getAsString());
        assertEquals(8, rec.getAsJsonArray("attachments").size());
        // A record of no colour saves too.
        rec.addProperty("Color", "");
        // Confirmed from the home list of started records: it loads as a record, not an order.
        PurchaseblankActivity.start(app, rec.get("ID").getAsString(), "3");
        PurchaseblankActivity confirm = open(nextStarted());
        waitFor(() -> text(confirm, R.id.tv5).equals("25"));
        save(confirm);
        waitFor(confirm::isFinishing);
        assertEquals("1", rec.get("IsFinish").getAsString());
        assertEquals("P001", rec.get("TaskPibuID").getAsString());
    }
}
