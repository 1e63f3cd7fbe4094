// Stand-in backend (see FxBackend): one task with the caller's operation menu, the follow-up
// records ("gendan": list, one record, check, delete) and an order's four-stage progress.
// A record's ids are joined to names at read time; its photos' Url is <base>files/<Path>.
package backend;

import backend.FxBackend.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.FxBackend.differs;
import static backend.FxBackend.page;
import static backend.FxBackend.str;

final class TaskApi {
    private final FxBackend b;

    private TaskApi(FxBackend b) {
        this.b = b;
    }

    static void register(FxBackend b) {
        TaskApi a = new TaskApi(b);
        b.route("app/api/get_task_byid", r -> a.task(r.user, b.task(r.str("taskid"))));
        b.route("app/api/get_gendan_record", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("records")) {
                JsonObject g = e.getAsJsonObject();
                if (differs(r.str("taskid"), str(g, "TaskID")) || differs(r.str("orderid"), str(g, "OrderID"))) continue;
                boolean pending = "待审核".equals(str(g, "MStatus"));
                if ("N".equals(r.str("ishis")) && !pending || "Y".equals(r.str("ishis")) && (pending || str(g, "CheckDate") == null)) continue;
                rows.add(a.record(r.user, g, false));
            }
            rows.sort(Comparator.comparing((JsonObject g) -> str(g, "created"), Comparator.nullsLast(Comparator.reverseOrder())));
            return page(rows, r);
        });
        b.route("app/api/get_gendan_byid", r -> a.record(r.user, a.recordOf(r.str("gendanid")), true));
        b.route("app/api/set_gendan_record_check", r -> {
            JsonObject g = a.recordOf(r.str("id"));
            if (!a.record(r.user, g, false).get("isGenDanMain").getAsBoolean()) throw new Fail("您当前没有审核权限");
            boolean ok = "Y".equals(r.str("isok"));
            g.addProperty("MStatus", ok ? "已通过" : "驳回");
            g.addProperty("CheckUserID", str(r.user, "UserID"));
            g.addProperty("CheckDate", b.now());
            a.log(r.user, g, "审核", (ok ? "审核通过" : "驳回") + a.label(g) + "记录");
            return null;
        });
        b.route("app/api/set_gendan_record_del", r -> {
            JsonObject g = a.recordOf(r.str("id"));
            if (!a.record(r.user, g, false).get("isDelPower").getAsBoolean()) throw new Fail("您当前没有删除权限");
            b.table("records").remove(g);
            a.log(r.user, g, "删除", "删除" + a.label(g) + "记录");
            return null;
        });
        b.route("app/api/get_order_progress", r -> {
            String[] stages = {"购坯", "goupi", "染色", "ranse", "后整理", "houzhengli", "发货", "fahuo"};
            List<JsonObject> done = new ArrayList<>();
            for (JsonElement e : b.table("records")) {
                JsonObject g = e.getAsJsonObject();
                if (differs(r.str("orderid"), str(g, "OrderID")) || differs(r.str("taskid"), str(g, "TaskID"))) continue;
                if (str(g, "OptType") != null && !"驳回".equals(str(g, "MStatus"))) done.add(g);
            }
            done.sort(Comparator.comparing((JsonObject g) -> str(g, "OptDate"), Comparator.nullsLast(Comparator.naturalOrder())));
            JsonObject o = new JsonObject();
            for (int i = 0; i < stages.length; i += 2) {
                JsonArray list = new JsonArray();
                for (JsonObject g : done) {
                    if (!stages[i].equals(str(g, "GongXuType"))) continue;
                    JsonObject step = new JsonObject();
                    step.addProperty("optdate", str(g, "OptDate"));
                    String qty = str(g, "Qty") == null ? "" : " " + str(g, "Qty") + (str(g, "Unit") == null ? "" : str(g, "Unit"));
                    step.addProperty("content", a.label(g) + qty);
                    list.add(step);
                }
                o.add(stages[i + 1], list);
            }
            return o;
        });
    }

    private JsonObject recordOf(String id) {
        JsonObject g = b.find("records", "ID", id);
        if (g == null) throw new Fail("该跟单记录不存在");
        return g;
    }

    /** The user holds the follow-up check right. */
    private static boolean checker(JsonObject u) {
        return FxBackend.can(u, "app跟单审核权限");
    }

    /** The operation's name as the log says it: "购坯", "染前处理"; 进仓 and 生产 with their process: "染色进仓". */
    private String label(JsonObject g) {
        String op = str(g, "OptType") == null ? str(g, "GongXuType") : str(g, "OptType");
        return "进仓".equals(op) || "生产".equals(op) ? str(g, "GongXu") + op : op;
    }

    private void log(JsonObject u, JsonObject g, String type, String content) {
        b.log(u, str(g, "OrderID"), str(g, "TaskID"), str(g, "ID"), type, content);
    }

    /**
     * The task with its names joined, and its operation menu for this user: per duty the
     * operations of its process type (seed "operations"); arrangements ("…安排") need the check
     * right, the others being the duty's follow-up person; a dot marks an operation done.
     */
    private JsonObject task(JsonObject u, JsonObject t) {
        JsonObject d = t.deepCopy(), order = b.find("orders", "ID", str(t, "POrderID"));
        d.addProperty("OrderCode", str(order, "Code"));
        d.addProperty("CustomerName", str(order, "CustomerName"));
        JsonArray menu = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("taskDutyList")) {
            JsonObject duty = e.getAsJsonObject();
            duty.addProperty("SupplierName", b.supplierName(str(duty, "SupplierID")));
            duty.addProperty("GenDanName", b.userName(str(duty, "GenDanID")));
            JsonObject group = new JsonObject();
            group.addProperty("rno", str(duty, "RNO"));
            group.addProperty("gongXu", str(duty, "GongXu"));
            group.addProperty("gongXuType", str(duty, "GongXuType"));
            JsonArray ops = new JsonArray();
            JsonArray names = b.state.getAsJsonObject("operations").getAsJsonArray(str(duty, "GongXuType"));
            for (JsonElement n : names == null ? new JsonArray() : names) {
                JsonObject op = group.deepCopy();
                String show = n.getAsString();
                op.addProperty("showName", show);
                op.addProperty("isPower", show.endsWith("安排") ? checker(u) : str(u, "UserID").equals(str(duty, "GenDanID")));
                boolean done = false;
                for (JsonElement r : b.table("records")) {
                    JsonObject g = r.getAsJsonObject();
                    done |= str(t, "ID").equals(str(g, "TaskID")) && str(duty, "GongXu").equals(str(g, "GongXu"))
                            && show.equals(str(g, str(g, "OptType") == null ? "GongXuType" : "OptType"));
                }
                op.addProperty("isProgress", done);
                ops.add(op);
            }
            group.add("powerCtl", ops);
            menu.add(group);
        }
        d.add("OptPowerList", menu);
        return d;
    }

    /**
     * A record as the lists and the detail show it: names for its ids, photo urls, what this user
     * may do with it (check a pending one: the check right; edit: its author; delete: its author
     * or a checker; neither once approved), and for the detail its log and the order's quality.
     */
    private JsonObject record(JsonObject u, JsonObject g, boolean detail) {
        JsonObject d = g.deepCopy();
        JsonObject task = b.find("tasks", "ID", str(g, "TaskID")), order = b.find("orders", "ID", str(g, "OrderID"));
        d.addProperty("TaskCode", task == null ? null : str(task, "Code"));
        d.addProperty("OrderCode", order == null ? null : str(order, "Code"));
        if (order != null && "发货".equals(str(g, "OptType"))) {
            for (String k : new String[]{"RecLink", "SendAddress", "Tel"}) d.addProperty(k, str(order, k));
        }
        d.addProperty("SupplierName", b.supplierName(str(g, "SupplierID")));
        d.addProperty("InSupplierName", b.supplierName(str(g, "InSupplierID")));
        d.addProperty("OutSupplierName", b.supplierName(str(g, "OutSupplierID")));
        d.addProperty("MPibuName", b.field("purchases", "MID", str(g, "MPibuID"), "MName"));
        d.addProperty("GenDanName", b.userName(str(g, "GenDanID")));
        d.addProperty("HeadImg", b.field("users", "UserID", str(g, "GenDanID"), "Attribute11"));
        d.addProperty("CheckName", b.userName(str(g, "CheckUserID")));
        if (str(g, "MStatus") == null) d.addProperty("MStatus", "");
        d.addProperty("showGongYi", b.showGongYi(str(g, "SupplierID")));
        for (JsonElement e : d.has("attachments") ? d.getAsJsonArray("attachments") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("Url")) p.addProperty("Url", b.baseUrl() + "files/" + str(p, "Path"));
        }
        boolean mine = str(u, "UserID").equals(str(g, "GenDanID")), approved = "已通过".equals(str(g, "MStatus"));
        d.addProperty("isGenDanMain", checker(u) && "待审核".equals(str(g, "MStatus")));
        d.addProperty("isGenDan", mine && !approved);
        d.addProperty("isDelPower", (mine || checker(u)) && !approved);
        if (!detail) return d;
        JsonArray log = new JsonArray();
        for (JsonElement e : b.table("orderLogs")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            if (!str(g, "ID").equals(str(l, "SrcID"))) continue;
            l.addProperty("OptUserName", b.userName(str(l, "OptUserID")));
            log.add(l);
        }
        d.add("orderLog", log);
        for (JsonElement e : order == null ? new JsonArray() : order.getAsJsonArray("quality")) {
            if (str(g, "GongXuType") != null && str(g, "GongXuType").equals(str(e.getAsJsonObject(), "GongXuType"))) d.add("quality", e);
        }
        return d;
    }
}
