package com.galvilor.fx_intelligence_vertical.util;

import java.net.URI;

/**
 * SharedPref keys of the logged-in user, login messages and the OSS address setting.
 */
public class Const {
    public static final String USER_ID = "user_id";
    public static final String USER_COM = "user_company";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_HOST = "user_host";
    public static final String USER_HEAD = "user_head";
    public static final String USER_NAME = "user_name";
    public static final String USER_BIND = "user_bind";

    public static final String AccountNotNull = "手机号不能为空";
    public static final String PWNotNull = "验证码不能为空";
    public static final String COMNotNull = "公司不能为空";

    /**
     * "host:port" of the OSS service (upload endpoint and STS token address), e.g.
     * "127.0.0.1:8080" for a local OSS. null keeps the addresses written in each initOSS.
     */
    public static String OSS_HOST = null;

    /** The OSS endpoint or STS address url, moved onto OSS_HOST (path kept) when that is set. */
    public static String oss(String url) {
        return OSS_HOST == null ? url : "http://" + OSS_HOST + URI.create(url).getPath();
    }
}
