/*
 * Robolectric tests of the task record editors: entering, entering for a later process,
 * pretreatment and presetting, vat loading and vat unloading. Each editor opens through its static
 * start with a task id or record id and a final mode string, where "0" makes a new record, "1"
 * edits it and "3" confirms it. A typical test first saves with a required field left empty and
 * checks the refusal toast, then fills the fields, adds photos (one from a missing path), saves
 * and inspects lastRecord(). The record object fetched after the first save is asserted again
 * after the edit and confirm runs, so these asserts rely on it being the row that the backend
 * updates in place.
 */
package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.viewpager.widget.ViewPager;

import backend.FxBackend;

import com.galvilor.fx_intelligence_vertical.ui.home.MachiningActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.TaskContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.AddReturnActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.DyeingActivitys;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.EnteringActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.EnteringActivity1;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.LaunchActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.OutActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;




/** The record editors: a new record, an edit or confirm, and a refused empty field. */
public class EditorsTest extends AppTest {

    @Test
    public void enteringForDyeing() throws Exception {
        loginAs("U003");
        // The location is set before opening, and the wait below also covers the fix, so the saved
        // Lat can be compared.
        giveLocation(30.0105, 120.6123);
        EnteringActivity.start(RuntimeEnvironment.getApplication(), "T001", "染色", "染色", "进仓", "0");
        EnteringActivity screen = open(nextStarted());
        // Saving only after the task and fix have loaded makes the first refusal the one about the
        // missing shipping place.
        waitFor(() -> screen.mTaskGendan != null && screen.mLocation.Lat != null);
        save(screen);
        assertEquals("请先选择发货地点", toastText());
        click(screen, R.id.rela);
        choose("华丰坯布厂");
        assertEquals("产品:40S全棉府绸坯布", text(row(content(screen), R.id.rv, 0), R.id.tv1));
        // An edited quantity stays when the list is bound again.
        EditText qty = row(content(screen), R.id.rv, 0).findViewById(R.id.tv3);
        qty.requestFocus();
        qty.setText("2500");
        // Choosing the same supplier again rebinds the product list, which is where the typed
        // quantity could be lost.
        click(screen, R.id.rela);
        choose("华丰坯布厂");
        assertEquals("2500", text(row(content(screen), R.id.rv, 0), R.id.tv3));
        click(screen, R.id.tv_3);
        pickTime(15, 30);
        // The second path names no file, so its upload fails. The grid count that follows and the
        // single attachment that reaches the record show that only the real photo was kept.
        click(screen, R.id.pic1);
        // A photo whose upload fails leaves the grid and the keys; the other stays.
        pick(screen, photo(screen), screen.getCacheDir() + "/missing.jpg");
        assertEquals(2, grid(screen));
        save(screen);
        waitFor(screen::isFinishing);
        assertEquals("提交成功", toastText());
        JsonObject rec = lastRecord();
        assertEquals("进仓", rec.get("OptType").getAsString());
        assertEquals("S001", rec.get("OutSupplierID").getAsString());
        assertTrue(rec.get("OptDate").getAsString().endsWith(" 15:30"));
        assertEquals("2500", rec.getAsJsonArray("details").get(0).getAsJsonObject().get("DQty").getAsString());
        assertEquals("30.0105", rec.get("Lat").getAsString());
        // The key is a 15-digit number, a UUID and .jpg. From a batch pick a 14-digit timestamp is
        // followed by the photo's index, so the first photo gives 14 + 1 = 15 digits.
        assertTrue(rec.getAsJsonArray("attachments").get(0).getAsJsonObject().get("Path").getAsString().matches("gdpic/\\d{15}_[0-9a-f-]{36}\\.jpg"));
        // Confirmed from the home list of started records.
        EnteringActivity.start(RuntimeEnvironment.getApplication(), rec.get("ID").getAsString(), "染色", "染色", "进仓", "3");
        EnteringActivity confirm = open(nextStarted());
        waitFor(() -> confirm.mTaskGendan != null);
        assertEquals("华丰坯布厂", text(confirm, R.id.tv1));
        save(confirm);
        waitFor(confirm::isFinishing);
        assertEquals("1", rec.get("IsFinish").getAsString());
        assertEquals(1, rec.getAsJsonArray("attachments").size());
    }

    @Test
    public void enteringForLaterProcess() throws Exception {
        // A passed out-of-vat record for vat G01 with Qty 1280 is what the vat picker below
        // offers; its 1280 becomes the DQty of the new record.
        addRecord("{ID:'R101',TaskID:'T001',OrderID:'O001',GongXuType:'染色',GongXu:'染色',OptType:'出缸',MStatus:'已通过',SupplierID:'S002',GangHao:'G01',Color:'藏青',ProductName:'全棉府绸',Qty:'1280',QtyPi:'12'}");
        loginAs("U003");
        giveLocation(30.0457, 120.5538);
        EnteringActivity1.start(RuntimeEnvironment.getApplication(), "T001", "后整理", "定型", "进仓", "0");
        EnteringActivity1 screen = open(nextStarted());
        waitFor(() -> screen.mTaskGendan != null && screen.mLocation.Lat != null);
        click(screen, R.id.tv_1);
        // The chosen place becomes the record's InSupplierID, S003, as asserted after saving.
        choose("永盛印染厂");
        save(screen);
        assertEquals("请先选择进仓时间", toastText());
        click(screen, R.id.tv_3);
        pickTime(15, 30);
        assertTrue(text(screen, R.id.tv3).endsWith(" 15:30"));
        click(screen, R.id.tv_xz);
        View vats = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Ticking the first vat in the dialog and confirming copies G01 into the editor's list.
        row(vats, R.id.rv, 0).findViewById(R.id.pic).performClick();
        vats.findViewById(R.id.text_qr).performClick();
        assertEquals("缸号:G01", text(row(content(screen), R.id.rv, 0), R.id.tv3));
        click(screen, R.id.pic1);
        pick(screen, photo(screen), screen.getCacheDir() + "/missing.jpg");
        assertEquals(2, grid(screen));
        save(screen);
        waitFor(screen::isFinishing);
        assertEquals("提交成功", toastText());
        JsonObject rec = lastRecord();
        assertEquals("S003", rec.get("InSupplierID").getAsString());
        assertTrue(rec.get("OptDate").getAsString().endsWith(" 15:30"));
        assertEquals("1280", rec.getAsJsonArray("details").get(0).getAsJsonObject().get("DQty").getAsString());
        // An edit with mode "1" changes only the remark; the source supplier and the vat from the
        // seeded record must survive the save.
        EnteringActivity1.start(RuntimeEnvironment.getApplication(), rec.get("ID").getAsString(), "后整理", "定型", "进仓", "1");
        EnteringActivity1 edit = open(nextStarted());
        waitFor(() -> edit.mTaskGendan != null);
        type(edit, R.id.tv4, "复核");
        save(edit);
        waitFor(edit::isFinishing);
        assertEquals("复核", rec.get("Remark").getAsString());
        assertEquals("S002", rec.get("OutSupplierID").getAsString());
        assertEquals("G01", rec.getAsJsonArray("details").get(0).getAsJsonObject().get("GangHao").getAsString());
        // Confirmed: its vat shows picked in the colour picker.
        EnteringActivity1.start(RuntimeEnvironment.getApplication(), rec.get("ID").getAsString(), "后整理", "定型", "进仓", "3");
        EnteringActivity1 confirm = open(nextStarted());
        waitFor(() -> confirm.mTaskGendan != null);
        click(confirm, R.id.tv_xz);
        // Confirming the colour dialog without a new tick must keep G01 as the detail's vat.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_qr).performClick();
        save(confirm);
        waitFor(confirm::isFinishing);
        assertEquals("G01", rec.getAsJsonArray("details").get(0).getAsJsonObject().get("GangHao").getAsString());
        assertEquals(1, rec.getAsJsonArray("attachments").size());
        // A colour pick in an edit whose task failed to load does nothing.
        backend.route("app/api/get_task_gendan_data", r -> { throw new FxBackend.Fail("加载失败"); });
        EnteringActivity1.start(RuntimeEnvironment.getApplication(), rec.get("ID").getAsString(), "后整理", "定型", "进仓", "1");
        EnteringActivity1 failed = open(nextStarted());
        // A non-empty tv1 shows the failed screen has rendered; the test then passes as long as
        // the click throws nothing.
        waitFor(() -> text(failed, R.id.tv1).length() > 0);
        click(failed, R.id.tv_xz);
    }

    @Test
    public void pretreatment() throws Exception {
        loginAs("U007");
        giveLocation(30.0105, 120.6123);
        DyeingActivitys.start(RuntimeEnvironment.getApplication(), "T002", "染色", "染色", "染前处理", "0");
        DyeingActivitys screen = open(nextStarted());
        // The supplier name in tv1 marks the task as loaded; the test also waits for the fix.
        waitFor(() -> text(screen, R.id.tv1).equals("永盛印染厂") && screen.mLocation.Lat != null);
        // The parameter rows are filled in two ways: row 0 by typing, row 1 by a pick list. Both
        // end up in ParamVal as a JSON string whose entries keep the row order.
        EditText temperature = row(content(screen), R.id.rv, 0).findViewById(R.id.tv2);
        temperature.requestFocus();
        temperature.setText("96℃");
        row(content(screen), R.id.rv, 1).findViewById(R.id.tv3).performClick();
        choose("碱退浆");
        save(screen);
        // The missing completion time is what blocks this first save.
        assertEquals("请先选择完成时间", toastText());
        click(screen, R.id.tv_xuanze);
        pickTime(8, 5);
        type(screen, R.id.tv4, "1200");
        click(screen, R.id.pic1);
        pick(screen, photo(screen), screen.getCacheDir() + "/missing.jpg");
        assertEquals(2, grid(screen));
        // Tapping the first tile of rv1 and picking again replaces that photo, so the single
        // attachment has the 14-digit key of a one-photo pick, not the 15 digits of a batch pick.
        row(content(screen), R.id.rv1, 0).findViewById(R.id.iv_image).performClick();
        pickPhoto(screen);
        save(screen);
        waitFor(screen::isFinishing);
        assertEquals("操作成功", toastText());
        JsonObject rec = lastRecord();
        assertEquals("1200", rec.get("Qty").getAsString());
        assertTrue(rec.get("OptDate").getAsString().endsWith(" 08:05"));
        JsonArray params = JsonParser.parseString(rec.get("ParamVal").getAsString()).getAsJsonArray();
        assertEquals("96℃", params.get(0).getAsJsonObject().get("realparamval").getAsString());
        assertEquals("碱退浆", params.get(1).getAsJsonObject().get("realparamval").getAsString());
        // The replaced photo's key is the one sent (the batch pick's keys have its index after the timestamp).
        JsonArray photos = rec.getAsJsonArray("attachments");
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).getAsJsonObject().get("Path").getAsString().matches("gdpic/\\d{14}_[0-9a-f-]{36}\\.jpg"));
        DyeingActivitys.start(RuntimeEnvironment.getApplication(), rec.get("ID").getAsString(), "染色", "染色", "染前处理", "1");
        DyeingActivitys edit = open(nextStarted());
        // The wait needs the quantity and a second parameter row, because the pick is read from
        // that row's tv2 here, not from the tv3 tapped when creating.
        waitFor(() -> text(edit, R.id.tv4).equals("1200") && row(content(edit), R.id.rv, 1) != null);
        assertEquals("碱退浆", text(row(content(edit), R.id.rv, 1), R.id.tv2));
        type(edit, R.id.tv4, "1300");
        save(edit);
        waitFor(edit::isFinishing);
        // The edit changes Qty, and the parameter pick made at creation stays in ParamVal.
        assertEquals("1300", rec.get("Qty").getAsString());
        assertEquals("碱退浆", JsonParser.parseString(rec.get("ParamVal").getAsString()).getAsJsonArray().get(1).getAsJsonObject().get("realparamval").getAsString());
    }

    @Test
    public void presettingRecordIsOfTheTasksProduct() {
        loginAs("U003");
        giveLocation(30.0105, 120.6123);
        DyeingActivitys.start(RuntimeEnvironment.getApplication(), "T001", "染色", "染色", "预定型", "0");
        DyeingActivitys screen = open(nextStarted());
        waitFor(() -> text(screen, R.id.tv1).equals("永盛印染厂") && screen.mLocation.Lat != null);
        // Saving with nothing changed must succeed for this operation, since the task supplies the
        // product.
        save(screen);
        waitFor(screen::isFinishing);
        MachiningActivity task = open(new Intent(RuntimeEnvironment.getApplication(), MachiningActivity.class).putExtra("id", "T001"));
        ((ViewPager) task.findViewById(R.id.contentViewPager)).setCurrentItem(1);
        View records = task.getSupportFragmentManager().getFragments().get(1).getView();
        // The row is checked for null before its text is read, because the fragment's list may
        // still be empty while polling.
        waitFor(() -> row(records, R.id.rv, 0) != null && text(row(records, R.id.rv, 0), R.id.tv_type).equals("#预定型#"));
        assertEquals("坯布产品：全棉府绸", text(row(records, R.id.rv, 0), R.id.tv_1));
    }

    @Test
    public void vatLoading() throws Exception {
        // A vat arrangement for the white colour with vat G02 is seeded, so the lookup has rows
        // for more than one colour.
        addRecord("{ID:'R102',TaskID:'T001',OrderID:'O001',GongXuType:'染缸安排',GongXu:'染色',SupplierID:'S002',OptDate:'2026-12-18',GangHao:'G02',Color:'白色',Qty:'900'}");
        loginAs("U003");
        giveLocation(30.0105, 120.6123);
        LaunchActivity.start(RuntimeEnvironment.getApplication(), "T001", "染色", "染色", "进缸", "0");
        LaunchActivity screen = open(nextStarted());
        waitFor(() -> text(screen, R.id.tv9).length() > 0 && screen.mLocation.Lat != null);
        save(screen);
        // Saving without an order product is refused first.
        assertEquals("请先选择订单产品", toastText());
        click(screen, R.id.tv_xuanze2);
        choose("40S全棉府绸坯布");
        click(screen, R.id.tv_xuanze4);
        choose("气流缸");
        // each colour's lookup shows that colour's vats, also after a popup closed without a pick
        String[] colors = {"藏青", "白色", "藏青"};
        // Trace: navy is picked and row 0 chosen, then white's popup is dismissed without a pick,
        // then navy is picked and row 0 chosen again. The final G01 in tv3 shows the last lookup
        // listed navy's vats despite the dismissed white one.
        for (int i = 0; i < colors.length; i++) {
            click(screen, R.id.tv_xuanze1);
            choose("全棉府绸#" + colors[i]);
            click(screen, R.id.tv_xuanze10);
            // The popup is found through a helper of OrderTabsTest; the wait covers both its
            // creation and its showing.
            waitFor(() -> OrderTabsTest.latestPopup() != null && OrderTabsTest.latestPopup().isShowing());
            if (i == 1) OrderTabsTest.latestPopup().dismiss();
            else row(OrderTabsTest.latestPopup().getContentView(), R.id.rv, 0).findViewById(R.id.lin).performClick();
        }
        assertEquals("G01", text(screen, R.id.tv3));
        type(screen, R.id.tv6, "13");
        type(screen, R.id.tv7, "浅蓝");
        click(screen, R.id.pic1);
        pick(screen, photo(screen), screen.getCacheDir() + "/missing.jpg");
        assertEquals(2, grid(screen));
        // As in pretreatment, the first tile is replaced after the failed upload, which leaves one
        // attachment with a 14-digit key.
        row(content(screen), R.id.rv1, 0).findViewById(R.id.iv_image).performClick();
        pickPhoto(screen);
        save(screen);
        waitFor(screen::isFinishing);
        assertEquals("操作成功", toastText());
        JsonObject rec = lastRecord();
        assertEquals("1300", rec.get("Qty").getAsString());
        assertEquals("2026-12-16", rec.get("LinkDate").getAsString());
        assertEquals("M001", rec.get("MPibuID").getAsString());
        assertEquals("全棉府绸", rec.get("ProductName").getAsString());
        JsonArray photos = rec.getAsJsonArray("attachments");
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).getAsJsonObject().get("Path").getAsString().matches("gdpic/\\d{14}_[0-9a-f-]{36}\\.jpg"));
        LaunchActivity.start(RuntimeEnvironment.getApplication(), rec.get("ID").getAsString(), "染色", "染色", "进缸", "3");
        LaunchActivity confirm = open(nextStarted());
        // The task field is read by reflection here, unlike the direct reads of mTaskGendan in the
        // other editors.
        waitFor(() -> text(confirm, R.id.tv1).equals("全棉府绸#藏青") && ReflectionHelpers.getField(confirm, "mTaskGendan") != null);
        save(confirm);
        waitFor(confirm::isFinishing);
        assertEquals("1", rec.get("IsFinish").getAsString());
    }

    @Test
    public void vatUnloading() throws Exception {
        // An in-vat record for G01 in navy is what the vat pick below offers and copies from.
        addRecord("{ID:'R101',TaskID:'T001',OrderID:'O001',GongXuType:'染色',GongXu:'染色',OptType:'进缸',MStatus:'已通过',SupplierID:'S002',GangHao:'G01',Color:'藏青',ProductName:'全棉府绸',Qty:'1300'}");
        loginAs("U003");
        giveLocation(30.0105, 120.6123);
        OutActivity.start(RuntimeEnvironment.getApplication(), "T001", "染色", "染色", "出缸", "0");
        OutActivity screen = open(nextStarted());
        waitFor(() -> text(screen, R.id.tv9).length() > 0 && screen.mLocation.Lat != null);
        click(screen, R.id.tv_xuanze1);
        choose("G01");
        // Choosing the vat fills its colour into tv2.
        assertEquals("藏青", text(screen, R.id.tv2));
        save(screen);
        assertEquals("请输入数量", toastText());
        type(screen, R.id.tv3, "1280");
        type(screen, R.id.tv4, "12");
        // Another phone's photo of the same second gets a key of its own.
        OutActivity.start(RuntimeEnvironment.getApplication(), "T001", "染色", "染色", "出缸", "0");
        // A second editor of the same kind is opened so that both can upload the same file in the
        // same second.
        OutActivity other = open(nextStarted());
        click(other, R.id.pic1);
        click(screen, R.id.pic1);
        String jpg = photo(screen);
        int before = uploads.size();
        answerPicker(other, jpg);
        pick(screen, jpg);
        // Both uploads must have finished before the key lists are compared; the two lists must
        // differ.
        waitFor(() -> uploads.size() >= before + 2);
        assertNotEquals(ReflectionHelpers.getField(other, "picList"), ReflectionHelpers.getField(screen, "picList"));
        // A photo whose upload fails leaves the grid and the keys; the others stay.
        row(content(screen), R.id.rv1, 1).findViewById(R.id.iv_image).performClick();
        pick(screen, photo(screen), screen.getCacheDir() + "/missing.jpg");
        assertEquals(3, grid(screen));
        save(screen);
        waitFor(screen::isFinishing);
        assertEquals("操作成功", toastText());
        JsonObject rec = lastRecord();
        assertEquals("出缸", rec.get("OptType").getAsString());
        assertEquals("G01", rec.get("GangHao").getAsString());
        assertEquals("12", rec.get("QtyPi").getAsString());
        // The record as its detail shows it, photo from the OSS stand-in; edited from there.
        TaskContnetActivity.start(RuntimeEnvironment.getApplication(), rec.get("ID").getAsString());
        TaskContnetActivity detail = open(nextStarted());
        waitFor(() -> text(detail, R.id.tv_3).equals("缸号: G01"));
        assertEquals("出缸数量: 1280", text(detail, R.id.tv_5));
        ImageView photo = row(content(detail), R.id.imgrv, 0).findViewById(R.id.iv_image);
        // The detail's photo only counts as loaded once it has become a RoundedBitmapDrawable, so
        // the test polls for that.
        waitFor(() -> photo.getDrawable() instanceof RoundedBitmapDrawable);
        // The detail's but4 opens the editor on this record, prefilled with the saved quantity.
        click(detail, R.id.but4);
        OutActivity edit = open(nextStarted());
        waitFor(() -> text(edit, R.id.tv3).equals("1280"));
        type(edit, R.id.tv3, "1275");
        save(edit);
        waitFor(edit::isFinishing);
        assertEquals("1275", rec.get("Qty").getAsString());
        // An edit leaves IsFinish at "0"; only a confirm sets it.
        assertEquals("0", rec.get("IsFinish").getAsString());
        // A pick tapped when the task failed to load does nothing.
        backend.route("app/api/get_task_gendan_data", r -> { throw new FxBackend.Fail("加载失败"); });
        OutActivity.start(RuntimeEnvironment.getApplication(), "T001", "染色", "染色", "出缸", "0");
        // With the task endpoint failing, tapping the vat pick must throw nothing.
        click(open(nextStarted()), R.id.tv_xuanze1);
    }

    @Test
    public void editorsLeftBeforeTheirRepliesStayQuiet() {
        loginAs("U003");
        // Replies that come after the screen is gone (AppTest fails on a callback that throws).
        LaunchActivity.start(RuntimeEnvironment.getApplication(), "T001", "染色", "染色", "进缸", "0");
        // Each editor is created and destroyed at once, before its first replies can arrive.
        Robolectric.buildActivity(LaunchActivity.class, nextStarted()).create().destroy();
        AddReturnActivity.start(RuntimeEnvironment.getApplication(), "R002", "T001", "", "1");
        Robolectric.buildActivity(AddReturnActivity.class, nextStarted()).create().destroy();
        // A second of real time lets the late replies come in after the destroy, so a callback
        // that throws would fail the test.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
