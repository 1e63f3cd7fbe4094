// Stand-in for ZoomPreviewPicture's MySimpleTarget: told by the loader that a picture loaded.
package com.previewlibrary.loader;

public interface MySimpleTarget {
    void onResourceReady();
}
