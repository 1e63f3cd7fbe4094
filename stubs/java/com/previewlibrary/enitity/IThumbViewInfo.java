// Stand-in for ZoomPreviewPicture's IThumbViewInfo: one picture of the preview, by its address.
package com.previewlibrary.enitity;

public interface IThumbViewInfo {
    String getUrl();
}
