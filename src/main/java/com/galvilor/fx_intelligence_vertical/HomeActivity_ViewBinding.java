/*
 * Binds the Button with id but into HomeActivity.but and clears it on unbind, following
 * ButterKnife's Unbinder contract. The one-argument constructor looks the view up in the activity
 * window's decor view.
 */
package com.galvilor.fx_intelligence_vertical;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.but = Utils.findRequiredViewAsType(source, R.id.but, "field 'but'", Button.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.but = null;
    }
}
