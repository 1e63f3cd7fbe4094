package com.galvilor.fx_intelligence_vertical.model;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One picture of the zoom preview, by its address.
 */
public class UserViewInfo implements IThumbViewInfo {
    private final String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
