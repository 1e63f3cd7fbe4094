/*
 * Connects OrderQualityActivity's three view fields to views under a root view and clears them on
 * unbind. A missing id or a view of another type makes the constructor throw, so the layout must
 * carry all three views.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class OrderQualityActivity_ViewBinding implements Unbinder {
    private OrderQualityActivity target;

    public OrderQualityActivity_ViewBinding(OrderQualityActivity target) {
        // Defaults the search root to the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public OrderQualityActivity_ViewBinding(OrderQualityActivity target, View source) {
        this.target = target;

        target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.wzd = Utils.findRequiredViewAsType(source, R.id.wzd, "field 'wzd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderQualityActivity target = this.target;
        // Unbinding twice throws, because the first call already dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity's view fields hold null.
        target.abc = null;
        target.rv = null;
        target.wzd = null;
    }
}
