// Stand-in for ZoomPreviewPicture's GPreviewBuilder: opens GPreviewActivity on the given pictures at the given index.
// The stand-in preview always shows the "n/m" number and is closed with Back.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    static final String URLS = "urls";
    static final String INDEX = "index";

    private final Activity activity;
    private final Intent intent;

    public enum IndicatorType {
        Number
    }

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        ArrayList<String> urls = new ArrayList<>();
        for (T info : data) {
            // Only each item's URL is carried to the preview screen. No thumbnail position is
            // passed, so pictures open without the library's zoom-from-thumbnail animation.
            urls.add(info.getUrl());
        }
        intent.putStringArrayListExtra(URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(INDEX, index);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}
