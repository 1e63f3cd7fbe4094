/*
 * Shows an about screen with no presenter: the title bar's left icon closes the activity, and tv1
 * shows a fixed label followed by the app version read through ActivityUtils.getAPPVersion.
 */
package com.galvilor.fx_intelligence_vertical.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class AboutActivity extends XActivity {
    //初始化布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    //绑定titlebar控件
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;

    @BindView(R.id.tv1)
    TextView tv1;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public Object newP() {
        // No presenter is created; this screen makes no presenter calls.
        return null;
    }


    /**
     * abc and tv1 are used directly, so they must already be bound when initData runs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            // 具体点击事件的处理过程
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The label and the version string are joined with no separator between them.
        tv1.setText("示例应用"+ ActivityUtils.getAPPVersion(context));
    }

}
