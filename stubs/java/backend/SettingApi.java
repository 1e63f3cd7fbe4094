// Stand-in backend (see FxBackend): the settings area's endpoints, the avatar and the feedback.
package backend;

import backend.FxBackend.Fail;

import com.google.gson.JsonObject;

import static backend.FxBackend.str;

final class SettingApi {
    private SettingApi() {
    }

    static void register(FxBackend b) {
        b.route("app/api/submit_user_feedback", r -> {
            String text = r.str("feedback");
            if (text == null || text.isEmpty()) throw new Fail("反馈内容不能为空");
            JsonObject row = new JsonObject();
            row.addProperty("ID", "FB" + (b.table("feedback").size() + 1));
            row.addProperty("UserID", str(r.user, "UserID"));
            row.addProperty("Feedback", text);
            row.addProperty("created", b.now());
            b.table("feedback").add(row);
            return null;
        });
    }
}
