package com.galvilor.fx_intelligence_vertical.util;

import android.content.Context;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.galvilor.fx_intelligence_vertical.R;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * Loads the pictures of the zoom preview through the app's image loader (no rounded corners).
 */
public class ImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView, MySimpleTarget simpleTarget) {
        ILFactory.getLoader().loadCorner(path, imageView, 0, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
        simpleTarget.onResourceReady();
    }
}
