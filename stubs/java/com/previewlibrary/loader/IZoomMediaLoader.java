// Stand-in for ZoomPreviewPicture's IZoomMediaLoader: the app's image loading, used by GPreviewActivity.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    void displayImage(Context context, String path, ImageView imageView, MySimpleTarget simpleTarget);
}
