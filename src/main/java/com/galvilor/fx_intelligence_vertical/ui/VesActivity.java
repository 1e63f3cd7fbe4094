/*
 * Shows a screen laid out from activity_ves. Its one bound view, a PanelTempCircle, is configured
 * once when data initializes, and the screen has no presenter.
 */
package com.galvilor.fx_intelligence_vertical.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.util.PanelTempCircle;

public class VesActivity extends XActivity {
    @BindView(R.id.mptc_set_temp)
    PanelTempCircle mptc_set_temp;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not an Activity, such as
     * an application or service context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, VesActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        mptc_set_temp.setMaxLine(6);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ves;
    }

    @Override
    public Object newP() {
        // Returning null means no presenter is created for this screen.
        return null;
    }
}
