// Stand-in backend (see FxBackend): login, session and WeChat-binding endpoints, plus a plain
// stand-in for WeChat's OAuth endpoints (wx/sns/...) that maps a code to a seeded WeChat identity.
package backend;

import backend.FxBackend.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static backend.FxBackend.str;

final class LoginApi {
    private final FxBackend b;
    /** WeChat access_token → openid */
    private final Map<String, String> wxTokens = new HashMap<>();

    private LoginApi(FxBackend b) {
        this.b = b;
    }

    static void register(FxBackend b) {
        LoginApi a = new LoginApi(b);
        b.route("app_bind/api/send_code", r -> {
            if (b.find("users", "Tel", r.str("tel")) == null) throw new Fail("该手机号未注册");
            b.sendSms(r.str("tel"));
            return null;
        });
        b.route("app_bind/api/get_tel_login", r -> a.login(a.byTelAndCode(r)));
        b.route("app_bind/api/get_islogin", r -> {
            JsonObject u = b.userOfToken(r.str("token"));
            if (u == null) throw FxBackend.loginFirst();
            return a.reply(u, r.str("token"));
        });
        b.route("app_bind/api/get_wx_login", r -> {
            JsonObject u = b.find("users", "OpenID", r.str("openid"));
            if (u == null) throw new Fail("该微信未绑定手机号");
            return a.login(u);
        });
        b.route("app_bind/api/get_wx_bind", r -> {
            JsonObject u = a.byTelAndCode(r);
            a.bindWx(u, r.str("openid"));
            return a.login(u);
        });
        b.route("app/api/update_wx_bind", r -> {
            a.bindWx(r.user, r.str("openid"));
            return a.reply(r.user, r.token);
        });
        b.route("app/api/logout", r -> {
            b.endSession(r.str("token"));
            return null;
        });
        b.route("app_bind/api/test", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("users")) {
                JsonObject u = e.getAsJsonObject(), row = new JsonObject();
                if (!"1".equals(str(u, "Demo"))) continue;
                row.addProperty("roleName", role(u));
                row.addProperty("name", str(u, "Attribute1"));
                list.add(row);
            }
            return list;
        });
        b.route("app_bind/api/testAccount", r -> {
            for (JsonElement e : b.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if ("1".equals(str(u, "Demo")) && role(u).equals(r.str("roleName"))) return a.login(u);
            }
            throw new Fail("没有该体验角色");
        });
        b.route("wx/sns/oauth2/access_token", r -> {
            JsonObject id = b.find("wechat", "code", r.str("code"));
            if (id == null) return wxError(40029, "invalid code");
            String token = Long.toHexString(b.random.nextLong());
            a.wxTokens.put(token, str(id, "openid"));
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("openid", str(id, "openid"));
            return o;
        });
        // WeChat's userinfo access tokens expire after a set time. Tokens made here never expire.
        // The reply is the stored identity row minus its code, whatever lang the caller asks for.
        b.route("wx/sns/userinfo", r -> {
            String openid = a.wxTokens.get(r.str("access_token"));
            if (openid == null || !openid.equals(r.str("openid"))) return wxError(40001, "invalid credential");
            JsonObject o = b.find("wechat", "openid", openid).deepCopy();
            o.remove("code");
            return o;
        });
    }

    private static String role(JsonObject u) {
        return str(u.getAsJsonArray("rolelist").get(0).getAsJsonObject(), "Description");
    }

    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private JsonObject byTelAndCode(FxBackend.Req r) {
        JsonObject u = b.find("users", "Tel", r.str("tel"));
        if (u == null || !str(u, "Company").equals(r.str("company"))) throw new Fail("手机号或公司代码错误");
        if (!b.checkSms(r.str("tel"), r.str("code"))) throw new Fail("验证码错误");
        return u;
    }

    private void bindWx(JsonObject u, String openid) {
        if (openid == null || openid.isEmpty()) throw new Fail("缺少微信openid");
        JsonObject other = b.find("users", "OpenID", openid);
        if (other != null && other != u) throw new Fail("该微信已绑定其他账号");
        u.addProperty("OpenID", openid);
        u.addProperty("Attribute3", "1");
    }

    /** Opens a new session for the user. */
    private JsonObject login(JsonObject u) {
        u.addProperty("Logontimes", String.valueOf(Integer.parseInt(str(u, "Logontimes")) + 1));
        u.addProperty("Lastlogontime", b.now());
        return reply(u, b.openSession(str(u, "UserID")));
    }

    /** The User reply: the user's fields, its token, and the session's own base as ServerHost. */
    private JsonObject reply(JsonObject u, String token) {
        JsonObject d = u.deepCopy();
        d.remove("OpenID");
        d.remove("Tel");
        d.remove("Demo");
        d.addProperty("Token", token);
        d.addProperty("ServerHost", b.baseUrl() + "s/" + token);
        return d;
    }
}
