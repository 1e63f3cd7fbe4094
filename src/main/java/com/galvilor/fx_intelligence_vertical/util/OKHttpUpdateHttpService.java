/*
 * asyncGet and asyncPost each build a Request and pass it to request, which enqueues it and hands
 * either the body text or an IOException back. download streams the body into a file and keeps its
 * Call in a map keyed by url from the start until it ends, so cancelDownload can reach it. OkHttp
 * runs its callbacks on its own threads, and the shared main-looper Handler carries each result
 * back to the main thread.
 */
package com.galvilor.fx_intelligence_vertical.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's network layer over OkHttp: version checks (GET with query parameters or POST with a
 * JSON body) and the APK download with progress. Every callback runs on the main thread.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * A connect or read that stalls for more than 15 seconds fails with an IOException, which
     * reaches the caller as onError.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Posts run in the order they are posted, so the callbacks of one call arrive in order.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Running downloads by url, so cancelDownload can stop them. */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();

    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // String.valueOf turns a null value into the text "null". The builder encodes each
            // pair; for example {"v": 3} becomes ?v=3.
            builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        request(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {
        // The whole params map goes out as one JSON object body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(params));
        request(new Request.Builder().url(url).post(body).build(), callBack);
    }

    private void request(Request request, final Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Reached when no response came at all, such as a refused connection or a timeout.
                handler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed on every path out of this block, which frees its connection.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status takes the same onError path as a network failure; a 404
                        // becomes "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read on OkHttp's thread, because it can be read only once and
                    // must not be read on the main thread.
                    final String result = body.string();
                    handler.post(() -> callBack.onSuccess(result));
                } catch (final IOException e) {
                    handler.post(() -> callBack.onError(e));
                }
            }
        });
    }

    /** Saves url to path/fileName, reporting progress as a fraction (0..1) of total bytes. */
    @Override
    public void download(final String url, String path, String fileName, final DownloadCallback callback) {
        final File file = new File(path, fileName);
        Call call = client.newCall(new Request.Builder().url(url).build());
        // The call is stored before it is enqueued, so a cancelDownload for this url can find it
        // from this point on.
        downloads.put(url, call);
        // onStart is posted before any other callback of this download, so it always runs first.
        handler.post(callback::onStart);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A cancelled call also ends here, or in the IOException of the read loop, so a
                // cancel reaches the caller as onError.
                downloads.remove(url);
                handler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length. total > 0 then never
                    // holds, so no progress is reported and only onSuccess comes.
                    final long total = body.contentLength();
                    file.getParentFile().mkdirs();
                    // FileOutputStream replaces any file already at that path.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int percent = -1;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // one report per whole percent
                            if (total > 0 && done * 100 / total != percent) {
                                // For total = 200000, the first 8192-byte chunk gives
                                // 8192*100/200000 = 4, so percent becomes 4 and one report goes
                                // out. Later chunks that still compute 4 are skipped.
                                percent = (int) (done * 100 / total);
                                // The fraction passed on is exact (0.04096 here), not the rounded
                                // percent.
                                final float progress = (float) done / total;
                                handler.post(() -> callback.onProgress(progress, total));
                            }
                        }
                    }
                    // The inner try has closed the file by now, so onSuccess gets a complete file.
                    downloads.remove(url);
                    handler.post(() -> callback.onSuccess(file));
                } catch (final IOException e) {
                    downloads.remove(url);
                    handler.post(() -> callback.onError(e));
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // An unknown or finished url gives null, and then nothing happens.
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
