// Stand-in backend (see FxBackend): the record editors' endpoints. The form context of a task's
// process (get_task_gendan_data), the plans a record can link to (get_gangHao), and saving and
// updating a follow-up record (save_gendan, update_gendan) in the "records" table; the return
// (回仓) form and list (getBackDetail, backWareHouse); a purchase order and its receipt, a 购坯
// record (get_caigou_byid, save_caigou).
package backend;

import backend.FxBackend.Fail;
import backend.FxBackend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static backend.FxBackend.copy;
import static backend.FxBackend.differs;
import static backend.FxBackend.str;

final class EditorsApi {
    /** Request item keys stored under another name. */
    private static final Map<String, String> STORED_AS = Map.of("qty", "Qty", "qtypi", "QtyPi", "tqty", "TQty", "finishDate", "FinishDate");

    private final FxBackend b;

    private EditorsApi(FxBackend b) {
        this.b = b;
    }

    static void register(FxBackend b) {
        EditorsApi a = new EditorsApi(b);
        b.route("app/api/get_task_gendan_data", a::form);
        b.route("app/api/get_gangHao", a::plans);
        b.route("app/api/save_gendan", a::save);
        b.route("app/api/update_gendan", a::update);
        b.route("app/api/getBackDetail", a::returnForm);
        b.route("app/api/backWareHouse", a::returns);
        b.route("app/api/get_caigou_byid", r -> a.purchase(r.str("caigouid")));
        b.route("app/api/save_caigou", a::receipt);
    }

    /** What a record of the task's process needs: suppliers, goods upstream, templates, products. */
    private JsonElement form(Req r) {
        JsonObject task = b.task(r.str("taskid"));
        String gongxu = r.str("gongxu");
        JsonObject order = b.find("orders", "ID", str(task, "POrderID"));
        JsonObject duty = duty(task, gongxu);
        JsonObject sup = duty == null ? null : b.find("suppliers", "SupplierID", str(duty, "SupplierID"));
        JsonObject d = new JsonObject();
        d.addProperty("Unit", sup == null ? "" : str(sup, "Unit"));
        d.add("in_supplier", supplier(sup));
        d.add("out_supplier", upstream(task, duty));
        d.add("technicsi", first(order.getAsJsonArray("technicsi_param"), "GongXu", gongxu, "OptType", r.str("opttype")));
        d.add("quality", first(order.getAsJsonArray("quality"), "GongXuType", r.str("gongxutype"), null, null));
        d.add("rangantype", sup == null ? new JsonArray() : sup.getAsJsonObject("gongyi").getAsJsonArray("selectlist"));
        d.add("recgoodinfo", copy(order, "RecLink", "SendAddress", "Tel"));
        d.add("taskdetail", task.getAsJsonArray("details"));
        d.add("listdetail", task.getAsJsonArray("details"));
        JsonArray greige = new JsonArray(), colors = new JsonArray(), products = new JsonArray(), duties = new JsonArray();
        for (JsonElement e : b.table("purchases")) {
            JsonObject p = e.getAsJsonObject();
            if (str(task, "ID").equals(str(p, "TaskID"))) greige.add(row("ProductName", str(p, "MName"), "PibuID", str(p, "MID"), "Color", str(p, "MColor"), "DQty", str(p, "Qty")));
        }
        // The vats of this process put into the dye vat (for 出缸).
        for (JsonObject x : b.records(str(task, "ID"), null)) {
            if ("进缸".equals(str(x, "OptType")) && Objects.equals(gongxu, str(x, "GongXu"))) colors.add(row("ID", str(x, "ID"), "GangHao", str(x, "GangHao"), "Color", str(x, "Color"), "ProductName", str(x, "ProductName"), "DQty", str(x, "Qty")));
        }
        // Each product with the vats of its colour that came out of dyeing.
        for (JsonElement e : task.getAsJsonArray("details")) {
            JsonObject p = row("ProductName", str(e.getAsJsonObject(), "ProductName"), "Color", str(e.getAsJsonObject(), "Color"));
            JsonArray vats = new JsonArray();
            for (JsonObject x : b.records(str(task, "ID"), null)) {
                if ("出缸".equals(str(x, "OptType")) && str(p, "Color").equals(str(x, "Color"))) vats.add(row("GangHao", str(x, "GangHao")));
            }
            p.add("ganghaolist", vats);
            products.add(p);
        }
        for (JsonElement e : task.getAsJsonArray("taskDutyList")) {
            JsonObject t = e.getAsJsonObject();
            duties.add(row("ID", str(t, "ID"), "GongXuType", str(t, "GongXuType"), "GongXu", str(t, "GongXu")));
        }
        d.add("pibulist", greige);
        d.add("colorlist", colors);
        d.add("productlist", products);
        d.add("gongxulist", duties);
        return d;
    }

    /**
     * The suppliers holding goods for this process: for the first process the greige bought for
     * the task (购坯 records), else what the process before it turned out (出缸/生产), by vat.
     */
    private JsonArray upstream(JsonObject task, JsonObject duty) {
        JsonObject prev = null;
        for (JsonElement e : task.getAsJsonArray("taskDutyList")) {
            JsonObject t = e.getAsJsonObject();
            int rno = Integer.parseInt(str(t, "RNO"));
            if (duty != null && rno < Integer.parseInt(str(duty, "RNO")) && (prev == null || rno > Integer.parseInt(str(prev, "RNO")))) prev = t;
        }
        JsonArray out = new JsonArray();
        for (JsonObject x : b.records(str(task, "ID"), null)) {
            String opt = str(x, "OptType");
            boolean take = prev == null ? "购坯".equals(opt) : str(prev, "GongXu").equals(str(x, "GongXu")) && ("出缸".equals(opt) || "生产".equals(opt));
            if (!take) continue;
            JsonObject s = first(out, "SupplierID", str(x, "SupplierID"), null, null);
            if (s == null) {
                out.add(s = supplier(b.find("suppliers", "SupplierID", str(x, "SupplierID"))));
                s.add("colorlist", new JsonArray());
            }
            JsonObject p = b.find("purchases", "ID", str(x, "TaskPibuID"));
            s.getAsJsonArray("colorlist").add(row("ID", str(x, "ID"), "PibuID", str(x, "MPibuID"), "ProductName", p != null ? str(p, "MName") : str(x, "ProductName"),
                    "Color", str(x, "Color"), "GangHao", str(x, "GangHao"), "Qty", str(x, "Qty")));
        }
        return out;
    }

    /** The plans (records without OptType) of the task's process and plan type, of the colour if given. */
    private JsonElement plans(Req r) {
        JsonArray list = new JsonArray();
        String color = r.str("color");
        for (JsonObject x : b.records(str(b.task(r.str("taskid")), "ID"), null)) {
            if (str(x, "OptType") != null || !Objects.equals(r.str("gongxu"), str(x, "GongXu")) || !Objects.equals(r.str("gongxutype"), str(x, "GongXuType"))) continue;
            if (differs(color, str(x, "Color"))) continue;
            JsonObject p = row("OptDate", str(x, "OptDate"), "Qty", str(x, "Qty"), "GangHao", str(x, "GangHao"), "ColorNo", str(x, "ColorNo"),
                    "DyeVatType", str(x, "DyeVatType"), "Remark", str(x, "Remark"), "GongXu", str(x, "GongXu"), "GongXuType", str(x, "GongXuType"));
            p.addProperty("showGongYi", b.showGongYi(str(x, "SupplierID")));
            list.add(p);
        }
        return list;
    }

    /** A new, unfinished record awaiting its check. */
    private JsonElement save(Req r) {
        JsonObject task = b.task(r.str("taskid"));
        // 回仓 sends its process type mapped (染色→出缸, 后整理→生产): the duty's own type is stored.
        JsonObject duty = duty(task, r.str("gongxu"));
        String type = "回仓".equals(r.str("opttype")) && duty != null ? str(duty, "GongXuType") : r.str("gongxutype");
        JsonObject x = row("ID", b.nextId("records", "R"), "TaskID", str(task, "ID"), "OrderID", str(task, "POrderID"),
                "GongXuType", type, "GongXu", r.str("gongxu"), "OptType", r.str("opttype"));
        x.addProperty("MStatus", "待审核");
        x.addProperty("IsFinish", "0");
        x.addProperty("GenDanID", str(r.user, "UserID"));
        x.addProperty("created", b.now());
        x.add("details", new JsonArray());
        write(x, r, task);
        b.table("records").add(x);
        log(x, r, "新增");
        return null;
    }

    /** Replaces the fields that came of the record the item's ID names; IsFinish "1" marks it finished. */
    private JsonElement update(Req r) {
        JsonObject item = r.body.getAsJsonObject("item");
        JsonObject x = item == null ? null : b.find("records", "ID", str(item, "ID"));
        if (x == null) throw new Fail("记录不存在");
        write(x, r, b.task(str(x, "TaskID")));
        if (r.str("IsFinish") != null) x.addProperty("IsFinish", r.str("IsFinish"));
        log(x, r, "1".equals(r.str("IsFinish")) ? "完成" : "修改");
        return null;
    }

    private void write(JsonObject x, Req r, JsonObject task) {
        JsonObject item = r.body.getAsJsonObject("item");
        for (String k : item.keySet()) {
            if (!k.equals("ID") && !k.equals("details")) x.addProperty(STORED_AS.getOrDefault(k, k), str(item, k));
        }
        if (str(x, "OptDate") == null || str(x, "OptDate").isEmpty()) x.addProperty("OptDate", str(x, "created").substring(0, 16));
        JsonObject product = first(task.getAsJsonArray("details"), "Color", str(x, "Color"), null, null);
        if (product != null) x.addProperty("ProductName", str(product, "ProductName"));
        // a record of no colour (定型) is of the task's product
        else if (str(x, "ProductName") == null) x.addProperty("ProductName", str(task.getAsJsonArray("details").get(0).getAsJsonObject(), "ProductName"));
        if (r.body.has("details")) {
            JsonArray details = new JsonArray();
            for (JsonElement e : r.body.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject s = row("ID", str(d, "ID"), "GendanRecordID", str(x, "ID"), "Rno", String.valueOf(details.size() + 1), "PibuID", str(d, "PibuID"),
                        "ProductName", str(d, "ProductName"), "Color", str(d, "Color"), "GangHao", str(d, "GangHao"));
                s.addProperty("DQty", str(d, "Qty"));
                s.addProperty("DQtyPi", str(d, "QtyPi"));
                details.add(s);
            }
            x.add("details", details);
        }
        place(x, r);
    }

    /** The photos and the place of the record. */
    private void place(JsonObject x, Req r) {
        // pics is the whole set of the record's photos, keys in the OSS stand-in's store.
        JsonArray attachments = new JsonArray();
        for (JsonElement e : r.body.has("pics") ? r.body.getAsJsonArray("pics") : new JsonArray()) {
            if (e.isJsonNull() || e.getAsString().isEmpty()) continue;
            JsonObject a = row("ID", str(x, "ID") + "-" + (attachments.size() + 1), "SrcID", str(x, "ID"), "Path", e.getAsString(), "Url", b.baseUrl() + "files/" + e.getAsString());
            a.addProperty("CreatedBy", str(r.user, "UserID"));
            a.addProperty("created", b.now());
            attachments.add(a);
        }
        x.add("attachments", attachments);
        JsonObject loc = r.body.getAsJsonObject("location");
        if (loc != null) {
            for (String k : new String[]{"Lat", "Lng", "OptAddress"}) x.addProperty(k, str(loc, k));
        }
    }

    /** The task's products and its processes with their suppliers, to return goods from. */
    private JsonElement returnForm(Req r) {
        JsonObject task = b.task(r.str("taskId")), d = new JsonObject();
        JsonArray duties = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("taskDutyList")) {
            JsonObject t = e.getAsJsonObject();
            duties.add(row("ID", str(t, "ID"), "TaskID", str(t, "TaskID"), "GongXu", str(t, "GongXu"), "GongXuType", str(t, "GongXuType"),
                    "SupplierID", str(t, "SupplierID"), "SupplierName", b.supplierName(str(t, "SupplierID"))));
        }
        d.add("listdetail", task.getAsJsonArray("details"));
        d.add("gongxulist", duties);
        return d;
    }

    /** A page of orders, each with its tasks and their 回仓 records. */
    private JsonElement returns(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject d = row("ID", str(o, "ID"), "POCode", str(o, "POCode"), "CustomerName", str(o, "CustomerName"),
                    "JiaoQiDate", str(o, "JiaoQiDate"), "SaleName", b.userName(str(o, "SaleID")));
            JsonArray tasks = new JsonArray();
            for (JsonObject t : b.tasksOfOrder(str(o, "ID"))) {
                JsonObject task = row("ID", str(t, "ID"), "POrderID", str(o, "ID"), "Code", str(t, "Code"), "ProductName", str(o, "ProductName"));
                JsonArray gendans = new JsonArray();
                for (JsonObject x : b.records(str(t, "ID"), null)) {
                    if ("回仓".equals(str(x, "OptType"))) gendans.add(row("ID", str(x, "ID"), "OptDate", str(x, "OptDate"), "Qty", str(x, "Qty"), "MStatus", str(x, "MStatus")));
                }
                task.add("gendans", gendans);
                tasks.add(task);
            }
            d.add("tasks", tasks);
            list.add(d);
        }
        return FxBackend.page(list, r);
    }

    /** The purchase order with its supplier's name. */
    private JsonObject purchase(String id) {
        JsonObject p = b.find("purchases", "ID", id);
        if (p == null) throw new Fail("采购单不存在");
        JsonObject d = p.deepCopy();
        d.addProperty("SupplierName", b.supplierName(str(p, "SupplierID")));
        return d;
    }

    /** A receipt on the purchase order: a new 购坯 record of its task, awaiting its check. */
    private JsonElement receipt(Req r) {
        JsonObject p = purchase(r.str("caigouid")), task = b.task(str(p, "TaskID"));
        JsonObject x = row("ID", b.nextId("records", "R"), "TaskID", str(task, "ID"), "OrderID", str(task, "POrderID"), "TaskPibuID", str(p, "ID"),
                "GongXuType", "购坯", "GongXu", "购坯", "OptType", "购坯", "SupplierID", str(p, "SupplierID"), "MPibuID", str(p, "MID"),
                "ProductName", str(p, "MName"), "Color", str(p, "MColor"), "Qty", r.str("qty"), "QtyPi", r.str("qtypi"), "Unit", r.str("Unit"),
                "FinishDate", r.str("finishDate"), "Remark", r.str("remark"), "ParamVal", "", "MStatus", "待审核", "IsFinish", "0");
        x.addProperty("GenDanID", str(r.user, "UserID"));
        x.addProperty("created", b.now());
        x.addProperty("OptDate", str(x, "created").substring(0, 16));
        x.add("details", new JsonArray());
        place(x, r);
        b.table("records").add(x);
        log(x, r, "新增");
        return null;
    }

    private void log(JsonObject x, Req r, String verb) {
        b.log(r.user, str(x, "OrderID"), str(x, "TaskID"), str(x, "ID"), verb, verb + str(x, "GongXu") + str(x, "OptType") + "记录");
    }

    private static JsonObject duty(JsonObject task, String gongxu) {
        return first(task.getAsJsonArray("taskDutyList"), "GongXu", gongxu, null, null);
    }

    private static JsonObject supplier(JsonObject s) {
        return s == null ? new JsonObject() : row("SupplierID", str(s, "SupplierID"), "SupplierName", str(s, "Name"));
    }

    /** The first row whose fields equal the values (a null key matches all). */
    private static JsonObject first(JsonArray rows, String k1, String v1, String k2, String v2) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (v1 != null && v1.equals(str(o, k1)) && (k2 == null || (v2 != null && v2.equals(str(o, k2))))) return o;
        }
        return null;
    }

    private static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }
}
