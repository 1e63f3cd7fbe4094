// Stand-in backend (see FxBackend): the settings area's endpoints, the avatar and the feedback.
package backend;

import backend.FxBackend.Fail;

import com.google.gson.JsonObject;

import static backend.FxBackend.str;

final class SettingApi {
    private SettingApi() {
    }

    static void register(FxBackend b) {
        // The avatar is an object the app uploaded to OSS (served at this server's address); the
        // user keeps its URL, which every later login reply carries.
        b.route("app/api/set_user_headimg", r -> {
            String key = r.str("headimg");
            if (key == null || key.isEmpty()) throw new Fail("缺少头像");
            r.user.addProperty("Attribute11", b.baseUrl() + "files/" + key);
            JsonObject d = new JsonObject();
            d.addProperty("Attribute11", str(r.user, "Attribute11"));
            return d;
        });
        b.route("app/api/submit_user_feedback", r -> {
            String text = r.str("feedback");
            if (text == null || text.isEmpty()) throw new Fail("反馈内容不能为空");
            JsonObject row = new JsonObject();
            row.addProperty("ID", b.nextId("feedback", "FB"));
            row.addProperty("UserID", str(r.user, "UserID"));
            row.addProperty("Feedback", text);
            row.addProperty("created", b.now());
            b.table("feedback").add(row);
            return null;
        });
    }
}
