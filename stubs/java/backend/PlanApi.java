// Stand-in backend (see FxBackend): the plans of a task's process (records with no OptType, their
// GongXuType being the plan type), the process's supplier, the task's colours and the process
// parameters.
package backend;

import backend.FxBackend.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;

import static backend.FxBackend.str;

final class PlanApi {
    private final FxBackend b;

    private PlanApi(FxBackend b) {
        this.b = b;
    }

    static void register(FxBackend b) {
        PlanApi a = new PlanApi(b);
        b.route("app/api/get_task_plan", r -> {
            JsonObject sup = a.supplier(r.str("taskid"), r.str("gongxu"));
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("records")) {
                JsonObject p = e.getAsJsonObject();
                if (!a.isPlan(p, r.str("taskid"), r.str("plantype"), r.str("gongxu"))) continue;
                JsonObject row = p.deepCopy();
                row.addProperty("SupplierName", str(sup, "SupplierName"));
                row.add("showGongYi", sup.getAsJsonObject("gongyi").get("type"));
                list.add(row);
            }
            return list;
        });
        b.route("app/api/save_task_plan", r -> {
            JsonObject task = b.task(r.str("taskid"));
            JsonObject duty = a.duty(task, r.str("gongxu"));
            JsonArray rows = r.body.has("planlist") ? r.body.getAsJsonArray("planlist") : new JsonArray();
            if (rows.size() == 0) throw new Fail("请添加计划");
            for (JsonElement e : rows) {
                JsonObject p = new JsonObject();
                p.addProperty("ID", b.nextId("records", "R"));
                p.addProperty("TaskID", str(task, "ID"));
                p.addProperty("OrderID", str(task, "POrderID"));
                p.addProperty("GongXuType", r.str("plantype"));
                p.addProperty("GongXu", r.str("gongxu"));
                p.addProperty("SupplierID", str(duty, "SupplierID"));
                a.fill(p, e.getAsJsonObject(), r.str("Unit"));
                p.addProperty("created", b.now());
                p.addProperty("GenDanID", str(r.user, "UserID"));
                p.add("details", new JsonArray());
                p.add("attachments", new JsonArray());
                b.table("records").add(p);
            }
            a.notify(r, duty, "安排了");
            return null;
        });
        b.route("app/api/update_task_plan", r -> {
            JsonObject duty = a.duty(b.task(r.str("taskid")), r.str("gongxu"));
            JsonObject plan = r.body.has("plan") ? r.body.getAsJsonObject("plan") : new JsonObject();
            a.fill(a.plan(r, str(plan, "ID")), plan, r.str("Unit"));
            a.notify(r, duty, "修改了");
            return null;
        });
        b.route("app/api/del_task_plan", r -> {
            JsonObject duty = a.duty(b.task(r.str("taskid")), r.str("gongxu"));
            b.table("records").remove(a.plan(r, r.str("planid")));
            a.notify(r, duty, "删除了");
            return null;
        });
        b.route("app/api/get_task_detail", r -> b.task(r.str("taskid")).getAsJsonArray("details").deepCopy());
        b.route("app/api/get_task_gongxu_supplier", r -> a.supplier(r.str("taskid"), r.str("gongxu")));
        b.route("app/api/getOrderProductTechnicsByTask", r -> {
            JsonObject order = b.find("orders", "ID", str(b.task(r.str("taskID")), "POrderID"));
            for (JsonElement e : order.getAsJsonArray("technicsi_param")) {
                if (e.getAsJsonObject().get("GongXu").getAsString().equals(r.str("gongXu"))) return e.deepCopy();
            }
            return new JsonObject();
        });
    }

    private JsonObject duty(JsonObject task, String gongxu) {
        for (JsonElement e : task.getAsJsonArray("taskDutyList")) {
            if (e.getAsJsonObject().get("GongXu").getAsString().equals(gongxu)) return e.getAsJsonObject();
        }
        throw new Fail("该任务没有工序" + gongxu);
    }

    /** The supplier of the task's process: its id, name, unit and what its plans need (gongyi). */
    private JsonObject supplier(String taskid, String gongxu) {
        JsonObject s = b.find("suppliers", "SupplierID", str(duty(b.task(taskid), gongxu), "SupplierID"));
        JsonObject d = new JsonObject();
        d.addProperty("SupplierID", str(s, "SupplierID"));
        d.addProperty("SupplierName", str(s, "Name"));
        d.addProperty("Unit", str(s, "Unit"));
        d.add("gongyi", s.get("gongyi").deepCopy());
        return d;
    }

    private boolean isPlan(JsonObject p, String taskid, String plantype, String gongxu) {
        return str(p, "OptType") == null && Objects.equals(str(p, "TaskID"), taskid)
                && Objects.equals(str(p, "GongXuType"), plantype) && Objects.equals(str(p, "GongXu"), gongxu);
    }

    private JsonObject plan(FxBackend.Req r, String id) {
        JsonObject p = b.find("records", "ID", id);
        if (p == null || !isPlan(p, r.str("taskid"), r.str("plantype"), r.str("gongxu"))) throw new Fail("计划不存在");
        return p;
    }

    /** A plan row as the app sends it (Planlist) written onto the record. */
    private void fill(JsonObject p, JsonObject row, String unit) {
        p.addProperty("OptDate", text(row, "PlanDate"));
        p.addProperty("GangHao", text(row, "GangHao"));
        p.addProperty("Color", text(row, "Color"));
        p.addProperty("ColorNo", text(row, "ColorNo"));
        p.addProperty("Qty", text(row, "qty"));
        p.addProperty("Unit", unit == null ? "" : unit);
        p.addProperty("DyeVatType", text(row, "DyeVatType"));
        p.addProperty("Remark", text(row, "Remark"));
    }

    private static String text(JsonObject o, String key) {
        String v = str(o, key);
        return v == null ? "" : v;
    }

    /** Tells the process's follow-up person (unless that is the caller) that its plans changed. */
    private void notify(FxBackend.Req r, JsonObject duty, String verb) {
        String to = str(duty, "GenDanID");
        if (to == null || to.equals(str(r.user, "UserID"))) return;
        JsonObject m = new JsonObject();
        m.addProperty("ID", b.nextId("messages", "M"));
        m.addProperty("RecUserID", to);
        m.addProperty("SendUserID", str(r.user, "UserID"));
        m.addProperty("MsgType", "plan");
        m.addProperty("SrcID", str(duty, "TaskID"));
        m.addProperty("Attr1", r.str("plantype"));
        m.addProperty("Attr2", r.str("gongxu"));
        m.addProperty("MsgContent", str(r.user, "Attribute1") + verb + r.str("plantype").replace("安排", "计划"));
        m.addProperty("SendDate", b.now());
        m.addProperty("ReadStatus", "未读");
        b.table("messages").add(m);
    }
}
