/*
 * Shows a web page inside an AgentWeb view, using one of two fixed pages chosen by a "tag" string
 * extra that also sets the action bar title. start() puts the tag into an Intent and launches the
 * activity. initData reads the tag, picks the title and page, builds the AgentWeb inside the bound
 * LinearLayout and wires the back icon. onPause, onResume and onKeyDown all use mAgentWeb, so they
 * rely on initData having created it.
 */
package com.galvilor.fx_intelligence_vertical.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.galvilor.fx_intelligence_vertical.R;
import com.just.agentweb.AgentWeb;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class FzqWebActivity extends XActivity {
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.webview)
    LinearLayout webView;
    /**
     * Page address that initData hands to AgentWeb; only tags "1" and "2" assign it.
     */
    String url;
    /**
     * Created once in initData and shared with the lifecycle and key handlers below.
     */
    AgentWeb mAgentWeb;
    String tag;

    public static void start(Context context, String tag, String url) {
        Intent intent = new Intent(context, FzqWebActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("url", url);
        // NEW_TASK lets callers pass a non-Activity Context, such as the application, which
        // Android otherwise refuses for startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        changStatusIconCollor(true);
        tag = getIntent().getStringExtra("tag");
        if (tag.equals("1")) {
            abc.getTitleTextView().setText("用户协议");
            url = "file:///android_asset/useragreement.html";
        } else if (tag.equals("2")) {
            abc.getTitleTextView().setText("隐私政策");
            url = "https://app.example/privacy/index.html";
        }
        // AgentWeb inserts its own WebView into the bound LinearLayout, filling it in both
        // directions, adds its default progress indicator and starts loading url.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The same layout is used by MyWebActivity and must contain the simple_action_bar_3 and
        // webview ids that the binding class looks up.
        return R.layout.fragment_fp_contne;
    }

    @Override
    public Object newP() {
        // No presenter is attached to this screen.
        return null;
    }

    @Override
    public void onPause() {
        // Pauses the embedded web view together with the activity; onResume resumes it the same
        // way.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history first and closes the activity only when none is left;
        // other keys go on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mAgentWeb.back()) {
                finish();
            }
        }
        // Back returns true even after finish(), so the default back handling does not act on the
        // same key press.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
