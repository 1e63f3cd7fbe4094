// Stand-in backend (see FxBackend): the main screen's endpoints — the version check with the APK
// it offers (served as a file under apk/), the home dashboard, the task list and the messages.
package backend;

import backend.FxBackend.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.FxBackend.copy;
import static backend.FxBackend.differs;
import static backend.FxBackend.page;
import static backend.FxBackend.str;

final class MainApi {
    private final FxBackend b;

    private MainApi(FxBackend b) {
        this.b = b;
    }

    static void register(FxBackend b) {
        MainApi a = new MainApi(b);
        b.route("app_bind/api/get_update_ver", a::updateVer);
        b.route("app/api/get_home_data", a::homeData);
        b.route("app/api/get_task_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            String order = r.str("orderid");
            for (JsonObject t : a.tasksOf(r.user)) {
                if (differs(order, str(t, "POrderID"))) continue;
                JsonObject row = t.deepCopy(), o = b.find("orders", "ID", str(t, "POrderID"));
                row.addProperty("OrderCode", str(o, "Code"));
                row.addProperty("CustomerName", str(o, "CustomerName"));
                rows.add(row);
            }
            return page(rows, r);
        });
        b.route("app/api/get_msg_list", r -> {
            boolean system = "system".equals(r.str("msgtype"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("messages")) {
                JsonObject m = e.getAsJsonObject();
                // the 跟单消息 tab also carries plan messages
                if (!str(m, "RecUserID").equals(str(r.user, "UserID")) || system != "system".equals(str(m, "MsgType"))) continue;
                JsonObject row = m.deepCopy();
                row.addProperty("SendUserName", b.userName(str(m, "SendUserID")));
                rows.add(row);
            }
            rows.sort((x, y) -> str(y, "SendDate").compareTo(str(x, "SendDate")));
            return page(rows, r);
        });
        // msgid "" marks all of the user's messages read
        b.route("app/api/set_msg_read", r -> {
            String id = r.str("msgid");
            boolean found = false;
            for (JsonElement e : b.table("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (!str(m, "RecUserID").equals(str(r.user, "UserID"))) continue;
                if (differs(id, str(m, "ID"))) continue;
                found = true;
                if ("已读".equals(str(m, "ReadStatus"))) continue;
                m.addProperty("ReadStatus", "已读");
                m.addProperty("modified", b.now());
            }
            if (!found && id != null && !id.isEmpty()) throw new Fail("消息不存在");
            return null;
        });
        b.file("apk/", name -> {
            JsonObject v = b.find("versions", "File", name);
            return v == null ? null : ("stand-in APK " + str(v, "Version")).getBytes(StandardCharsets.UTF_8);
        });
    }

    /** The newest version for the OS type if it is above the caller's; else the app's "up to date" error. */
    private JsonElement updateVer(FxBackend.Req r) {
        JsonObject newest = null;
        for (JsonElement e : b.table("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "OSType").equals(r.str("ostype")) && (newest == null || compare(str(v, "Version"), str(newest, "Version")) > 0)) newest = v;
        }
        if (newest == null || compare(str(newest, "Version"), r.str("ver")) <= 0) throw new Fail("当前是最新版本");
        JsonObject d = newest.deepCopy();
        d.remove("File");
        d.addProperty("UpdateUrl", b.baseUrl() + "apk/" + str(newest, "File"));
        return d;
    }

    /** Dotted versions compared part by part as numbers ("1.10" > "1.9"); a missing part is 0. */
    private static int compare(String x, String y) {
        String[] p = x.split("\\."), q = (y == null || y.isEmpty() ? "0" : y).split("\\.");
        for (int i = 0; i < Math.max(p.length, q.length); i++) {
            int c = Integer.compare(i < p.length ? Integer.parseInt(p[i]) : 0, i < q.length ? Integer.parseInt(q[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private JsonElement homeData(FxBackend.Req r) {
        String me = str(r.user, "UserID"), today = b.today();
        JsonObject d = new JsonObject();
        JsonArray tracking = new JsonArray(), todayTasks = new JsonArray(), started = new JsonArray(), reminders = new JsonArray();
        Set<String> taskIds = new HashSet<>(), orders = new HashSet<>();
        for (JsonObject t : tasksOf(r.user)) {
            taskIds.add(str(t, "ID"));
            orders.add(str(t, "POrderID"));
            JsonObject o = b.find("orders", "ID", str(t, "POrderID")), row = new JsonObject();
            row.addProperty("ID", str(t, "ID"));
            row.addProperty("TaskID", str(t, "ID"));
            row.addProperty("taskCode", str(t, "Code"));
            row.addProperty("Code", str(o, "Code"));
            row.addProperty("ProductName", str(o, "ProductName"));
            tracking.add(row);
        }
        int waiting = 0;
        for (JsonElement e : b.table("records")) {
            JsonObject rec = e.getAsJsonObject();
            if (str(rec, "OptType") == null) {
                // a plan (染缸安排 / 加工安排) set for today
                String date = str(rec, "OptDate");
                if (!taskIds.contains(str(rec, "TaskID")) || date == null || !date.startsWith(today)) continue;
                JsonObject row = copy(rec, "ID", "TaskID", "OrderID", "GongXu", "GongXuType", "GangHao", "Qty", "Unit", "GenDanID");
                row.addProperty("taskCode", str(b.find("tasks", "ID", str(rec, "TaskID")), "Code"));
                row.addProperty("productName", str(b.find("orders", "ID", str(rec, "OrderID")), "ProductName"));
                row.addProperty("supplierName", b.supplierName(str(rec, "SupplierID")));
                todayTasks.add(row);
            } else {
                if (me.equals(str(rec, "GenDanID")) && !"1".equals(str(rec, "IsFinish"))) {
                    started.add(copy(rec, "ID", "OptType", "OptDate", "GenDanID", "OrderID", "TaskID", "GongXu", "GongXuType"));
                }
                if ("待审核".equals(str(rec, "MStatus")) && taskIds.contains(str(rec, "TaskID"))) waiting++;
            }
        }
        for (JsonElement e : b.table("purchases")) {
            JsonObject p = e.getAsJsonObject();
            if (!taskIds.contains(str(p, "TaskID")) && !me.equals(str(p, "PurchaseUserID"))) continue;
            // what is still to arrive: the ordered quantity less its 购坯 records
            BigDecimal left = new BigDecimal(str(p, "Qty"));
            for (JsonObject rec : b.receipts(str(p, "ID"))) left = left.subtract(new BigDecimal(str(rec, "Qty")));
            if (left.signum() <= 0) continue;
            String due = str(p, "JiaoQi");
            JsonObject row = new JsonObject();
            row.addProperty("FinishDate", due);
            row.addProperty("FinishDateStr", due);
            row.addProperty("SupplierName", b.supplierName(str(p, "SupplierID")));
            row.addProperty("Num", left.stripTrailingZeros().toPlainString());
            row.addProperty("Unit", str(p, "Unit"));
            row.addProperty("Flag", due.equals(today) ? "1" : due.compareTo(today) < 0 ? "2" : "0");
            reminders.add(row);
        }
        int unread = 0;
        for (JsonElement e : b.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (me.equals(str(m, "RecUserID")) && "未读".equals(str(m, "ReadStatus"))) unread++;
        }
        d.addProperty("order_num", orders.size());
        d.addProperty("task_num", taskIds.size());
        d.addProperty("wait_task_num", waiting);
        d.addProperty("not_read_msg", unread);
        d.add("already_started_gendan", started);
        d.add("today_task", todayTasks);
        d.add("order_tracking", tracking);
        d.add("purchase_reminder", reminders);
        return d;
    }

    /** The user's tasks: all of them with the right to see every order, else those with a duty the user follows. */
    private List<JsonObject> tasksOf(JsonObject user) {
        boolean all = FxBackend.can(user, "app查看所有订单权限");
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement e : b.table("tasks")) {
            boolean mine = all;
            for (JsonElement duty : e.getAsJsonObject().getAsJsonArray("taskDutyList")) {
                mine |= str(user, "UserID").equals(str(duty.getAsJsonObject(), "GenDanID"));
            }
            if (mine) tasks.add(e.getAsJsonObject());
        }
        return tasks;
    }
}
