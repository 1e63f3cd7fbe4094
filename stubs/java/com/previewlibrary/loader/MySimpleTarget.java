// Stand-in for ZoomPreviewPicture's MySimpleTarget: told by the loader whether a picture loaded.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
