// Stand-in backend (see FxBackend): clock-in endpoints. Today's suppliers are those of the task duties;
// "today" is the date at read time. A posted position clocks the user in at the nearest supplier within
// 500 m, 进 or 出 by the user's last record there today. The user is the one the app names (userID).
package backend;

import backend.FxBackend.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.FxBackend.str;

final class ClockInApi {
    /** The clock-in range in metres, the screen's DISTANCE. */
    static final double RANGE = 500;

    static void register(FxBackend b) {
        b.route("app/api/getTodayTaskSupplies", r -> {
            JsonArray out = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonObject s : supplies(b, FxBackend.can(r.user, "位置权限") ? null : uid(r))) {
                if (seen.add(str(s, "SupplierID"))) out.add(s);
            }
            return out;
        });
        b.route("app/api/getTodayClockRecordsBySupplierID", r -> {
            Map<String, JsonArray> byUser = new LinkedHashMap<>();
            for (JsonObject k : today(b, null)) {
                if (!str(k, "SupplierID").equals(r.str("supplierID"))) continue;
                byUser.computeIfAbsent(str(k, "UserName"), n -> new JsonArray()).add(k);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byUser.entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("name", e.getKey());
                g.add("records", e.getValue());
                out.add(g);
            }
            return out;
        });
        b.route("app/api/getTodayTaskSupply", r -> {
            JsonObject d = new JsonObject();
            d.add("todaySupply", array(supplies(b, uid(r))));
            d.add("clockInRecord", latestFirst(today(b, uid(r))));
            return d;
        });
        b.route("app/api/getTodayClockRecordsByUserID", r -> latestFirst(today(b, uid(r))));
        b.route("app/api/clockInAutomatically", r -> {
            double lat = Double.parseDouble(r.str("lat")), lng = Double.parseDouble(r.str("lng"));
            String uid = uid(r);
            JsonObject near = null;
            double best = RANGE;
            for (JsonElement e : b.table("suppliers")) {
                JsonObject s = e.getAsJsonObject();
                double d = metres(lat, lng, s.get("Lat").getAsDouble(), s.get("Lng").getAsDouble());
                if (d <= best) {
                    best = d;
                    near = s;
                }
            }
            if (near == null) throw new Fail("不在供应商打卡范围内");
            String last = null;
            for (JsonObject k : today(b, uid)) {
                if (str(k, "SupplierID").equals(str(near, "SupplierID"))) last = str(k, "Type");
            }
            JsonObject k = point(lat, lng);
            k.addProperty("ID", b.nextId("clockIns", "K"));
            k.addProperty("UserID", uid);
            k.addProperty("SupplierID", str(near, "SupplierID"));
            k.addProperty("Type", "进".equals(last) ? "出" : "进");
            k.addProperty("ColokInType", "自动打卡");
            k.addProperty("LastDate", b.now());
            k.addProperty("Address", String.format("%.6f,%.6f", lat, lng));
            b.table("clockIns").add(k);
            return null;
        });
    }

    /** The user the app names, else the caller. */
    private static String uid(FxBackend.Req r) {
        String id = r.str("userID");
        return id == null || id.isEmpty() ? str(r.user, "UserID") : id;
    }

    /** The suppliers of the duties of the user (of everyone when null), one row a duty. */
    private static List<JsonObject> supplies(FxBackend b, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement t : b.table("tasks")) {
            for (JsonElement e : t.getAsJsonObject().getAsJsonArray("taskDutyList")) {
                JsonObject d = e.getAsJsonObject();
                if (uid != null && !uid.equals(str(d, "GenDanID"))) continue;
                JsonObject s = b.find("suppliers", "SupplierID", str(d, "SupplierID"));
                JsonObject row = point(s.get("Lat").getAsDouble(), s.get("Lng").getAsDouble());
                row.addProperty("SupplierID", str(s, "SupplierID"));
                row.addProperty("Name", str(s, "Name"));
                row.addProperty("GongXu", str(d, "GongXu"));
                out.add(row);
            }
        }
        return out;
    }

    /** Today's clock-ins of the user (of everyone when null) in the order made, with user and supplier names. */
    private static List<JsonObject> today(FxBackend b, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("clockIns")) {
            JsonObject k = e.getAsJsonObject();
            if (!str(k, "LastDate").startsWith(b.today()) || uid != null && !uid.equals(str(k, "UserID"))) continue;
            JsonObject o = k.deepCopy();
            o.addProperty("UserName", b.userName(str(k, "UserID")));
            o.addProperty("SupplierName", b.supplierName(str(k, "SupplierID")));
            out.add(o);
        }
        return out;
    }

    private static JsonArray latestFirst(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) out.add(list.get(i));
        return out;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(o);
        return out;
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("Lat", lat);
        o.addProperty("Lng", lng);
        return o;
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
