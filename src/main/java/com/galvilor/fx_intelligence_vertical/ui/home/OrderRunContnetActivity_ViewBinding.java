/*
 * Butter Knife binding for OrderRunContnetActivity. Each constructor looks up the three @BindView
 * views by id, either in the activity's decor view or in a given root, and assigns them to the
 * activity's fields. It fails if a view is missing or has the wrong type. unbind nulls those
 * fields and may run only once.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.actionbarex.common.ActionBarCommon;

public class OrderRunContnetActivity_ViewBinding implements Unbinder {
    private OrderRunContnetActivity target;

    public OrderRunContnetActivity_ViewBinding(OrderRunContnetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderRunContnetActivity_ViewBinding(OrderRunContnetActivity target, View source) {
        this.target = target;

        target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OrderRunContnetActivity target = this.target;
        // A second unbind call throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abc = null;
        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
