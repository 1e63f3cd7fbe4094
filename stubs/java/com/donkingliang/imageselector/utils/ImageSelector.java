// Stand-in for ImageSelector's ImageSelector: opens ImageSelectorActivity, which returns the chosen image paths under
// SELECT_RESULT. The stand-in picker has no camera, preview or crop step.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";
    public static final String IS_CAMERA_IMAGE = "is_camera_image";
    public static final String MAX_SELECT_COUNT = "max_select_count";

    private boolean single;
    private int maxSelectCount;

    public static ImageSelector builder() {
        return new ImageSelector();
    }

    public ImageSelector useCamera(boolean useCamera) {
        return this;
    }

    public ImageSelector canPreview(boolean canPreview) {
        return this;
    }

    public ImageSelector setCrop(boolean crop) {
        return this;
    }

    public ImageSelector setCropRatio(float ratio) {
        return this;
    }

    public ImageSelector setSingle(boolean single) {
        this.single = single;
        return this;
    }

    /** 0 or less: no limit. */
    public ImageSelector setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(MAX_SELECT_COUNT, single ? 1 : maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
