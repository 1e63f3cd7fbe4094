/*
 * The WeChat SDK opens this activity with its reply. Both onCreate and onNewIntent pass the intent
 * to api.handleIntent, which calls onResp. A successful login reply makes two GETs on a background
 * thread, first the code for an access token and openid, then those for the user info, and stores
 * the raw reply text. The activity finishes on every path, at once or after the requests.
 */
package com.galvilor.fx_intelligence_vertical.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.ui.loging.fragment.WxFragment;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Receives WeChat's answer to the login request (SendAuth.Req sent by WxFragment or
 * SettingActivity), exchanges the code for the user's info and leaves it in SharedPreferences
 * "userInfo"/"responseInfo" for the screen that resumes next.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Base address of WeChat's OAuth endpoints.
     */
    public static String WX_API = "https://api.weixin.qq.com/";

    /**
     * Created in onCreate; onNewIntent reuses it when the activity receives a new reply.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, TApplication.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest reply.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests started from WeChat are not handled here.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or denied login (errCode not ERR_OK) or any other kind of reply closes the
        // activity without touching the stored info or the flag.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        final String code = ((SendAuth.Resp) resp).code;
        // The HTTP calls block, so they run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    // getString throws JSONException when the token reply lacks access_token or
                    // openid, such as an error reply; the catch below handles it.
                    JSONObject token = new JSONObject(get(client, WX_API + "sns/oauth2/access_token?appid=" + TApplication.APP_ID
                            + "&secret=" + TApplication.APP_SECRET + "&code=" + code + "&grant_type=authorization_code"));
                    String userInfo = get(client, WX_API + "sns/userinfo?access_token=" + token.getString("access_token")
                            + "&openid=" + token.getString("openid"));
                    // The info is stored before the flag is raised: WxFragment.onResume drops the
                    // flag when it finds nothing stored.
                    getSharedPreferences("userInfo", MODE_PRIVATE).edit().putString("responseInfo", userInfo).commit();
                    WxFragment.responsePending = true;
                } catch (Exception e) {
                    // On any failure nothing is stored and the flag is left as it was.
                    e.printStackTrace();
                }
                // finish runs on the UI thread whether or not the requests succeeded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }).start();
    }

    private static String get(OkHttpClient client, String url) throws Exception {
        // execute blocks until the reply arrives. The body is read whatever the status, so an
        // error reply reaches the JSON parse and fails there.
        return client.newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
