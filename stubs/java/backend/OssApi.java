// Stand-in for Aliyun OSS as the app reaches it (Const.OSS_HOST pointing at FxBackend's server):
// the STS token address, answering the plain JSON OSSAuthCredentialsProvider reads, and the object
// store, where PUT /<key> keeps the bytes and GET files/<key> serves them back. No envelope, no session.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

final class OssApi {
    private final FxBackend b;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private OssApi(FxBackend b) {
        this.b = b;
    }

    static void register(FxBackend b) {
        OssApi a = new OssApi(b);
        b.raw = a::serve;
        b.file("files/", a.objects::get);
    }

    private void serve(HttpExchange ex) throws IOException {
        // The SDK puts to "//<key>", which a URI reads as an authority: take the key from the text.
        String key = ex.getRequestURI().toString().split("\\?")[0].replaceFirst("^/+", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out = new byte[0];
        int status = 200;
        if (key.equals("api/sts_config/get_sts_token")) {
            out = token().toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (ex.getRequestMethod().equals("PUT")) {
            objects.put(key, body);
        } else {
            status = 404;
        }
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(b.random.nextLong()));
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Temporary credentials for an hour. */
    private JsonObject token() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject t = new JsonObject();
        t.addProperty("StatusCode", 200);
        t.addProperty("AccessKeyId", "STS." + Long.toHexString(b.random.nextLong()));
        t.addProperty("AccessKeySecret", Long.toHexString(b.random.nextLong()));
        t.addProperty("SecurityToken", Long.toHexString(b.random.nextLong()) + Long.toHexString(b.random.nextLong()));
        t.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000)));
        return t;
    }
}
