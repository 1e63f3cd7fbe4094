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

import static backend.FxBackend.str;

final class OrderApi {
    private final FxBackend b;

    private OrderApi(FxBackend b) {
        this.b = b;
    }

    static void register(FxBackend b) {
        OrderApi a = new OrderApi(b);
        b.route("app/api/get_order_list", r -> {
            JsonArray list = new JsonArray();
            boolean all = a.seesAllOrders(r.user);
            for (JsonElement e : b.table("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!all && !str(r.user, "UserID").equals(str(o, "SaleID"))) continue;
                JsonObject row = a.header(o);
                row.addProperty("SaleName", a.userName(str(o, "SaleID")));
                list.add(row);
            }
            return page(list, r);
        });
        b.route("app/api/getSaleContractById", r -> {
            JsonObject o = a.order(r.str("id"));
            JsonObject record = a.header(o), d = new JsonObject();
            record.addProperty("EmpID", str(o, "SaleID"));
            record.addProperty("EmpName", a.userName(str(o, "SaleID")));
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
                if (taskId != null && !taskId.isEmpty() && !taskId.equals(str(l, "TaskID"))) continue;
                JsonObject row = l.deepCopy();
                row.addProperty("OptUserName", a.userName(str(l, "OptUserID")));
                logs.add(row);
            }
            logs.sort(Comparator.comparing((JsonObject l) -> str(l, "OptDate")).reversed());
            JsonArray list = new JsonArray();
            logs.forEach(list::add);
            return page(list, r);
        });
        b.route("app/api/gongXuList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : a.tasksOf(r.str("orderId"))) {
                for (JsonElement e : t.getAsJsonArray("taskDutyList")) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    String created = "", finish = "";
                    for (JsonObject rec : a.records(str(t, "ID"), str(row, "GongXu"))) {
                        if (created.isEmpty() || str(rec, "created").compareTo(created) < 0) created = str(rec, "created");
                        if ("1".equals(str(rec, "IsFinish")) && str(rec, "FinishDate") != null) finish = str(rec, "FinishDate");
                    }
                    row.addProperty("SupplierName", str(b.find("suppliers", "SupplierID", str(row, "SupplierID")), "Name"));
                    row.addProperty("Code", str(t, "Code"));
                    row.addProperty("Attribute1", a.userName(str(row, "GenDanID")));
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
            for (JsonObject rec : a.records(r.str("taskId"), r.str("gongXu"))) {
                String params = str(rec, "ParamVal");
                if (str(rec, "OptType") == null || params == null || !params.startsWith("[")) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"GongXuType", "OptType", "GongXu", "OptDate", "FinishDate", "ParamVal", "MStatus"}) {
                    row.addProperty(k, str(rec, k));
                }
                list.add(row);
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
                v.addProperty("UserName", a.userName(str(k, "UserID")));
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
            JsonObject log = new JsonObject();
            log.addProperty("ID", "L" + Long.toHexString(b.random.nextLong()));
            log.addProperty("OrderID", str(t, "POrderID"));
            log.addProperty("TaskID", id);
            log.addProperty("OptType", "删除");
            log.addProperty("OptContent", "删除生产指示单" + str(t, "Code"));
            log.addProperty("OptUserID", str(r.user, "UserID"));
            log.addProperty("OptDate", b.now());
            b.table("orderLogs").add(log);
            return null;
        });
        b.route("app/api/get_caigou_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("purchases")) {
                JsonObject row = e.getAsJsonObject().deepCopy(), t = b.find("tasks", "ID", str(row, "TaskID"));
                row.addProperty("TaskCode", t == null ? "" : str(t, "Code"));
                row.addProperty("SupplierName", str(b.find("suppliers", "SupplierID", str(row, "SupplierID")), "Name"));
                row.addProperty("PurchaseUser", a.userName(str(row, "PurchaseUserID")));
                JsonArray details = new JsonArray();
                for (JsonElement x : b.table("records")) {
                    JsonObject rec = x.getAsJsonObject();
                    if (!"购坯".equals(str(rec, "OptType")) || !str(row, "ID").equals(str(rec, "TaskPibuID"))) continue;
                    JsonObject d = new JsonObject();
                    for (String k : new String[]{"ID", "created", "Qty", "QtyPi", "MStatus"}) d.addProperty(k, str(rec, k));
                    details.add(d);
                }
                row.add("details", details);
                list.add(row);
            }
            return page(list, r);
        });
    }

    /** The page the request asks for (1-based pageindex, pagesize rows). */
    static JsonArray page(JsonArray all, FxBackend.Req r) {
        int size = Integer.parseInt(r.str("pagesize")), from = (Integer.parseInt(r.str("pageindex")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) out.add(all.get(i));
        return out;
    }

    /** The date part of "yyyy-MM-dd HH:mm:ss" ("" for none). */
    private static String day(String time) {
        return time == null ? "" : time.length() > 10 ? time.substring(0, 10) : time;
    }

    private boolean seesAllOrders(JsonObject user) {
        for (JsonElement e : user.getAsJsonArray("accessList")) {
            JsonObject x = e.getAsJsonObject();
            if ("app查看所有订单权限".equals(str(x, "Attribute1"))) return "1".equals(str(x, "OperateKey"));
        }
        return false;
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

    private String userName(String userId) {
        JsonObject u = b.find("users", "UserID", userId);
        return u == null ? "" : str(u, "Attribute1");
    }

    private List<JsonObject> tasksOf(String orderId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("tasks")) {
            if (str(e.getAsJsonObject(), "POrderID").equals(orderId)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The task's follow-up records (plans included) of one process. */
    private List<JsonObject> records(String taskId, String gongXu) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("records")) {
            JsonObject rec = e.getAsJsonObject();
            if (str(rec, "TaskID").equals(taskId) && str(rec, "GongXu").equals(gongXu)) out.add(rec);
        }
        return out;
    }
}
