// Stand-in backend (see FxBackend): contract orders with their parameters, quality, process duties,
// log and clock-ins; deleting a task; purchase orders with their 购坯 receipts.
package backend;

import backend.FxBackend.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.FxBackend.copy;
import static backend.FxBackend.differs;
import static backend.FxBackend.page;
import static backend.FxBackend.str;

final class OrderApi {
    private final FxBackend b;

    private OrderApi(FxBackend b) {
        this.b = b;
    }

    static void register(FxBackend b) {
        OrderApi a = new OrderApi(b);
        b.route("app/api/get_order_list", r -> {
            List<JsonObject> list = new ArrayList<>();
            boolean all = FxBackend.can(r.user, "app查看所有订单权限");
            for (JsonElement e : b.table("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!all && !str(r.user, "UserID").equals(str(o, "SaleID"))) continue;
                JsonObject row = a.header(o);
                row.addProperty("SaleName", b.userName(str(o, "SaleID")));
                list.add(row);
            }
            return page(list, r);
        });
        b.route("app/api/getSaleContractById", r -> {
            JsonObject o = a.order(r.str("id"));
            JsonObject record = a.header(o), d = new JsonObject();
            record.addProperty("EmpID", str(o, "SaleID"));
            record.addProperty("EmpName", b.userName(str(o, "SaleID")));
            d.add("record", record);
            d.add("records", o.get("records").deepCopy());
            return d;
        });
        b.route("app/api/get_order_param", r -> {
            JsonObject o = a.order(r.str("orderid")), d = new JsonObject();
            d.add("pibu_param", o.get("pibu_param").deepCopy());
            d.add("technicsi_param", o.get("technicsi_param").deepCopy());
            return d;
        });
        b.route("app/api/get_order_quality", r -> a.order(r.str("orderid")).get("quality").deepCopy());
        b.route("app/api/getOrderProductQuality", r -> a.order(r.str("orderID")).get("quality").deepCopy());
        b.route("app/api/getOrderProductTechnics", r -> {
            JsonObject o = a.order(r.str("orderID")), d = new JsonObject();
            JsonArray technics = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("technicsi_param")) {
                JsonObject p = e.getAsJsonObject(), t = new JsonObject();
                t.addProperty("gongxutype", str(p, "GongXuType"));
                t.addProperty("gongxu", str(p, "GongXu"));
                t.addProperty("optType", str(p, "OptType"));
                t.addProperty("paramlist", str(p, "ParamVal"));
                technics.add(t);
            }
            d.add("piBuList", o.get("piBuList").deepCopy());
            d.add("technicsList", technics);
            return d;
        });
        b.route("app/api/get_order_log_list", r -> {
            String taskId = r.str("taskid");
            List<JsonObject> logs = new ArrayList<>();
            for (JsonElement e : b.table("orderLogs")) {
                JsonObject l = e.getAsJsonObject();
                if (!str(l, "OrderID").equals(r.str("orderid"))) continue;
                if (differs(taskId, str(l, "TaskID"))) continue;
                JsonObject row = l.deepCopy();
                row.addProperty("OptUserName", b.userName(str(l, "OptUserID")));
                logs.add(row);
            }
            logs.sort(Comparator.comparing((JsonObject l) -> str(l, "OptDate")).reversed());
            return page(logs, r);
        });
        b.route("app/api/gongXuList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : b.tasksOfOrder(r.str("orderId"))) {
                for (JsonElement e : t.getAsJsonArray("taskDutyList")) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    String created = "", finish = "";
                    for (JsonObject rec : b.records(str(t, "ID"), str(row, "GongXu"))) {
                        if (created.isEmpty() || str(rec, "created").compareTo(created) < 0) created = str(rec, "created");
                        if ("1".equals(str(rec, "IsFinish")) && str(rec, "FinishDate") != null) finish = str(rec, "FinishDate");
                    }
                    row.addProperty("SupplierName", b.supplierName(str(row, "SupplierID")));
                    row.addProperty("Code", str(t, "Code"));
                    row.addProperty("Attribute1", b.userName(str(row, "GenDanID")));
                    row.addProperty("created", created);
                    row.addProperty("FinishDate", finish);
                    list.add(row);
                }
            }
            return list;
        });
        b.route("app/api/parameter", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : a.order(r.str("orderId")).getAsJsonArray("technicsi_param")) {
                if (str(e.getAsJsonObject(), "GongXu").equals(r.str("gongXu"))) list.add(e.deepCopy());
            }
            return list;
        });
        b.route("app/api/gongXuParameter", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject rec : b.records(r.str("taskId"), r.str("gongXu"))) {
                String params = str(rec, "ParamVal");
                if (str(rec, "OptType") == null || params == null || !params.startsWith("[")) continue;
                list.add(copy(rec, "GongXuType", "OptType", "GongXu", "OptDate", "FinishDate", "ParamVal", "MStatus"));
            }
            return list;
        });
        b.route("app/api/clockInRecord", r -> {
            String from = day(r.str("startTime")), to = day(r.str("endTime"));
            Map<String, JsonArray> days = new TreeMap<>();
            for (JsonElement e : b.table("clockIns")) {
                JsonObject k = e.getAsJsonObject();
                String when = str(k, "LastDate"), d = day(when);
                if (!str(k, "SupplierID").equals(r.str("supplierId")) || !str(k, "UserID").equals(r.str("userId"))) continue;
                if (d.compareTo(from) < 0 || (!to.isEmpty() && d.compareTo(to) > 0)) continue;
                JsonObject v = new JsonObject();
                v.addProperty("Type", str(k, "Type"));
                v.addProperty("UserName", b.userName(str(k, "UserID")));
                v.addProperty("LastDate", when);
                days.computeIfAbsent(d, x -> new JsonArray()).add(v);
            }
            JsonArray list = new JsonArray();
            days.forEach((d, values) -> {
                JsonObject row = new JsonObject();
                row.addProperty("time", d);
                row.add("value", values);
                list.add(row);
            });
            return list;
        });
        b.route("api/taskorder/delTaskOrder", r -> {
            JsonObject t = b.find("tasks", "ID", r.str("taskID"));
            if (t == null) throw new Fail("生产指示单不存在");
            b.table("tasks").remove(t);
            String id = str(t, "ID");
            for (String table : new String[]{"records", "purchases"}) {
                for (Iterator<JsonElement> it = b.table(table).iterator(); it.hasNext(); ) {
                    if (id.equals(str(it.next().getAsJsonObject(), "TaskID"))) it.remove();
                }
            }
            b.log(r.user, str(t, "POrderID"), id, null, "删除", "删除生产指示单" + str(t, "Code"));
            return null;
        });
        b.route("app/api/get_caigou_list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.table("purchases")) {
                JsonObject row = e.getAsJsonObject().deepCopy(), t = b.find("tasks", "ID", str(row, "TaskID"));
                row.addProperty("TaskCode", t == null ? "" : str(t, "Code"));
                row.addProperty("SupplierName", b.supplierName(str(row, "SupplierID")));
                row.addProperty("PurchaseUser", b.userName(str(row, "PurchaseUserID")));
                JsonArray details = new JsonArray();
                for (JsonObject rec : b.receipts(str(row, "ID"))) details.add(copy(rec, "ID", "created", "Qty", "QtyPi", "MStatus"));
                row.add("details", details);
                list.add(row);
            }
            return page(list, r);
        });
    }

    /** The date part of "yyyy-MM-dd HH:mm:ss" ("" for none). */
    private static String day(String time) {
        return time == null ? "" : time.length() > 10 ? time.substring(0, 10) : time;
    }

    private JsonObject order(String id) {
        JsonObject o = b.find("orders", "ID", id);
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    /** The order's own fields, without its lines, parameters and quality. */
    private JsonObject header(JsonObject o) {
        JsonObject h = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) h.add(e.getKey(), e.getValue());
        }
        return h;
    }
}
