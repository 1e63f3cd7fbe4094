// Stand-in backend (see FxBackend): the record editors' endpoints. The form context of a task's
// process (get_task_gendan_data), the plans a record can link to (get_gangHao), and saving and
// updating a follow-up record (save_gendan, update_gendan) in the "records" table.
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
    }

    /** What a record of the task's process needs: suppliers, goods upstream, templates, products. */
    private JsonElement form(Req r) {
        JsonObject task = task(r.str("taskid"));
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
        JsonObject rec = new JsonObject();
        for (String k : new String[]{"RecLink", "SendAddress", "Tel"}) rec.addProperty(k, str(order, k));
        d.add("recgoodinfo", rec);
        d.add("taskdetail", task.getAsJsonArray("details"));
        d.add("listdetail", task.getAsJsonArray("details"));
        JsonArray greige = new JsonArray(), colors = new JsonArray(), products = new JsonArray(), duties = new JsonArray();
        for (JsonElement e : b.table("purchases")) {
            JsonObject p = e.getAsJsonObject();
            if (str(task, "ID").equals(str(p, "TaskID"))) greige.add(row("ProductName", str(p, "MName"), "PibuID", str(p, "MID"), "Color", str(p, "MColor"), "DQty", str(p, "Qty")));
        }
        // The vats of this process put into the dye vat (for 出缸).
        for (JsonObject x : records(task)) {
            if ("进缸".equals(str(x, "OptType")) && Objects.equals(gongxu, str(x, "GongXu"))) colors.add(row("ID", str(x, "ID"), "GangHao", str(x, "GangHao"), "Color", str(x, "Color"), "ProductName", str(x, "ProductName"), "DQty", str(x, "Qty")));
        }
        // Each product with the vats of its colour that came out of dyeing.
        for (JsonElement e : task.getAsJsonArray("details")) {
            JsonObject p = row("ProductName", str(e.getAsJsonObject(), "ProductName"), "Color", str(e.getAsJsonObject(), "Color"));
            JsonArray vats = new JsonArray();
            for (JsonObject x : records(task)) {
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
        for (JsonObject x : records(task)) {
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
        for (JsonObject x : records(task(r.str("taskid")))) {
            if (str(x, "OptType") != null || !Objects.equals(r.str("gongxu"), str(x, "GongXu")) || !Objects.equals(r.str("gongxutype"), str(x, "GongXuType"))) continue;
            if (color != null && !color.isEmpty() && !color.equals(str(x, "Color"))) continue;
            JsonObject p = row("OptDate", str(x, "OptDate"), "Qty", str(x, "Qty"), "GangHao", str(x, "GangHao"), "ColorNo", str(x, "ColorNo"),
                    "DyeVatType", str(x, "DyeVatType"), "Remark", str(x, "Remark"), "GongXu", str(x, "GongXu"), "GongXuType", str(x, "GongXuType"));
            JsonObject s = b.find("suppliers", "SupplierID", str(x, "SupplierID"));
            p.addProperty("showGongYi", s != null && s.getAsJsonObject("gongyi").get("type").getAsBoolean());
            list.add(p);
        }
        return list;
    }

    /** A new, unfinished record awaiting its check. */
    private JsonElement save(Req r) {
        JsonObject task = task(r.str("taskid"));
        JsonObject x = row("ID", nextId("records", "R"), "TaskID", str(task, "ID"), "OrderID", str(task, "POrderID"),
                "GongXuType", r.str("gongxutype"), "GongXu", r.str("gongxu"), "OptType", r.str("opttype"));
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

    /** Replaces the record's fields that came; IsFinish "1" marks it finished. */
    private JsonElement update(Req r) {
        JsonObject item = r.body.getAsJsonObject("item");
        JsonObject x = item == null ? null : b.find("records", "ID", str(item, "ID"));
        if (x == null) throw new Fail("记录不存在");
        write(x, r, task(str(x, "TaskID")));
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

    private void log(JsonObject x, Req r, String verb) {
        JsonObject l = row("ID", nextId("orderLogs", "L"), "OrderID", str(x, "OrderID"), "TaskID", str(x, "TaskID"), "SrcID", str(x, "ID"),
                "OptType", verb, "OptContent", verb + str(x, "GongXu") + str(x, "OptType") + "记录");
        l.addProperty("OptUserID", str(r.user, "UserID"));
        l.addProperty("OptDate", b.now());
        b.table("orderLogs").add(l);
    }

    private JsonObject task(String id) {
        JsonObject t = b.find("tasks", "ID", id);
        if (t == null) throw new Fail("任务不存在");
        return t;
    }

    private static JsonObject duty(JsonObject task, String gongxu) {
        return first(task.getAsJsonArray("taskDutyList"), "GongXu", gongxu, null, null);
    }

    private Iterable<JsonObject> records(JsonObject task) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.table("records")) {
            if (str(task, "ID").equals(str(e.getAsJsonObject(), "TaskID"))) list.add(e.getAsJsonObject());
        }
        return list;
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

    /** The prefix and the number after the highest of the table's IDs, e.g. R005 after R004. */
    private String nextId(String table, String prefix) {
        int max = 0;
        for (JsonElement e : b.table(table)) {
            String id = str(e.getAsJsonObject(), "ID");
            if (id != null && id.matches(prefix + "\\d+")) max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
        }
        return String.format("%s%03d", prefix, max + 1);
    }
}
