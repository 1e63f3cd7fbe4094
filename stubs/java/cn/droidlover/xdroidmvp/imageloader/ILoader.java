// Stand-in for XDroidMvp's ILoader (library not served): loads an image into an ImageView.
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

public interface ILoader {
    // url: an http(s) URL or a local file path; radius: corner radius in pixels.
    void loadCorner(String url, ImageView target, int radius, Options options);

    class Options {
        final int loadingResId;
        final int loadErrorResId;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }
    }
}
