// Part of the XDroidMvp stand-in (library not served): ILoader that reads the image off the main
// thread (OkHttp for http(s) URLs, else a file path) and shows it with rounded corners, or the
// error image when it can't be read.
package cn.droidlover.xdroidmvp.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class OkHttpLoader implements ILoader {
    private final OkHttpClient client = new OkHttpClient();
    // The latest request of each view (main thread only), so a recycled row shows only its own image.
    private final Map<ImageView, Object> pending = new WeakHashMap<>();

    @Override
    public void loadCorner(String url, ImageView target, int radius, Options options) {
        target.setImageResource(options.loadingResId);
        Object request = new Object();
        pending.put(target, request);
        Schedulers.io().scheduleDirect(() -> {
            Bitmap bitmap = read(url);
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                if (pending.get(target) != request) {
                    return;
                }
                pending.remove(target);
                if (bitmap == null) {
                    target.setImageResource(options.loadErrorResId);
                } else {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(target.getResources(), bitmap);
                    drawable.setCornerRadius(radius);
                    target.setImageDrawable(drawable);
                }
            });
        });
    }

    private Bitmap read(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return new File(url).isFile() ? BitmapFactory.decodeFile(url) : null;
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            return response.isSuccessful() && body != null ? BitmapFactory.decodeStream(body.byteStream()) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
