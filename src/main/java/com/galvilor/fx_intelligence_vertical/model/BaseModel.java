/*
 * Status part shared by the response models. isAuthError is true only for code 100, and isBizError
 * for any non-zero code, so code 100 counts as both. For example, code 0 is neither and code 3 is
 * a business error only.
 */
package com.galvilor.fx_intelligence_vertical.model;

import cn.droidlover.xdroidmvp.net.IModel;

public class BaseModel implements IModel {

    /**
     * This field has no setter, so its value comes only from how the response is deserialized.
     */
    private int code;

    private String msg;


    @Override
    public boolean isAuthError() {
        return code == 100;//用户请登录的状态吗是 100
    }

    @Override
    public boolean isBizError() {
        return code != 0;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }

    public String getMessage() {
        return msg;
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
