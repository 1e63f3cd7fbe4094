/*
 * Hosts a web page in an AgentWeb view, with the action bar title and page chosen by a "tag"
 * string extra. Two tags load fixed pages, while the others load the "url" extra passed to
 * start(). After loading begins, initData registers a JavaScript object named "android" whose
 * app_back method lets the page close the activity. Pause, resume and the back key are forwarded
 * to the same AgentWeb instance created in initData.
 */
package com.galvilor.fx_intelligence_vertical.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.galvilor.fx_intelligence_vertical.R;
import com.just.agentweb.AgentWeb;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class MyWebActivity extends XActivity {
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.webview)
    LinearLayout webView;
    /**
     * Set in initData, either to a fixed address or to the caller's "url" extra.
     */
    String url;
    /**
     * Created in initData and used by the JavaScript bridge, the lifecycle methods and onKeyDown.
     */
    AgentWeb mAgentWeb;
    String tag;

    public static void start(Context context, String tag, String url) {
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The NEW_TASK flag allows start() to be called with a non-Activity Context.
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        changStatusIconCollor(true);
        tag = getIntent().getStringExtra("tag");
        // Only the title differs among tags "3" to "9" and "111", which all load the caller's url;
        // "8" and "9" even share the same title.
        if (tag.equals("1")) {
            abc.getTitleTextView().setText("用户协议");
            url = "file:///android_asset/useragreement.html";
        } else if (tag.equals("2")) {
            abc.getTitleTextView().setText("隐私政策");
            url = "https://app.example/privacy/index.html";
        } else if (tag.equals("3")) {
            abc.getTitleTextView().setText("详情");
            url = getIntent().getStringExtra("url");
        } else if (tag.equals("4")) {
            abc.getTitleTextView().setText("新增坯布产品");
            url = getIntent().getStringExtra("url");
        } else if (tag.equals("5")) {
            abc.getTitleTextView().setText("编辑坯布产品");
            url = getIntent().getStringExtra("url");
        } else if (tag.equals("6")) {
            abc.getTitleTextView().setText("生产参数");
            url = getIntent().getStringExtra("url");
        } else if (tag.equals("7")) {
            abc.getTitleTextView().setText("品质要求");
            url = getIntent().getStringExtra("url");
        } else if (tag.equals("8")) {
            abc.getTitleTextView().setText("编辑生产指示单");
            url = getIntent().getStringExtra("url");
        } else if (tag.equals("9")) {
            abc.getTitleTextView().setText("编辑生产指示单");
            url = getIntent().getStringExtra("url");
        } else if (tag.equals("111")) {
            abc.getTitleTextView().setText("功能说明");
            url = getIntent().getStringExtra("url");
        }
        // Logs the chosen address at error level under the tag "url".
        Log.e("url", url);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        // Page script reaches the bridge as window.android, for example window.android.app_back();
        // only methods annotated @JavascriptInterface are visible to it.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, this));
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // 定义Js需要调用的方法
// 被JS调用的方法必须加入@JavascriptInterface注解
    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            // Keeps the AgentWeb and Context it was given; app_back uses neither.
            this.agent = agent;
            this.context = context;
        }

        /**
         * The annotation exposes this method to page script. As a non-static inner class it calls
         * finish() on the enclosing MyWebActivity.
         */
        @JavascriptInterface
        public void app_back() {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout is shared with FzqWebActivity and must provide both bound ids.
        return R.layout.fragment_fp_contne;
    }

    @Override
    public Object newP() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    public void onPause() {
        // Keeps the web view's paused state in step with the activity; onResume reverses it.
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
        // Back is always reported as handled, so the default handling does not also run for it.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
