/*
 * Connects OrderRunActivity's four view fields to views under a root view and nulls them on
 * unbind. Each lookup throws if the id is absent or the view has another type.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class OrderRunActivity_ViewBinding implements Unbinder {
    private OrderRunActivity target;

    public OrderRunActivity_ViewBinding(OrderRunActivity target) {
        // The single-argument form searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public OrderRunActivity_ViewBinding(OrderRunActivity target, View source) {
        this.target = target;

        target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.wzd = Utils.findRequiredViewAsType(source, R.id.wzd, "field 'wzd'", LinearLayout.class);
        target.mSingleRefreshLayout = Utils.findRequiredViewAsType(source, R.id.single_refresh_layout, "field 'mSingleRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrderRunActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abc = null;
        target.rv = null;
        target.wzd = null;
        // showOrderRun checks this field for null, so clearing it makes the screen drop any reply
        // that arrives after unbind.
        target.mSingleRefreshLayout = null;
    }
}
