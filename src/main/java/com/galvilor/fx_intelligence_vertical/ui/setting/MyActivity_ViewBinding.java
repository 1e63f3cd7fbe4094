/*
 * Binds MyActivity's title bar, name text and head image from the window's decor view, and nulls
 * all three in unbind. Unbind can run only once.
 */
package com.galvilor.fx_intelligence_vertical.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;

  public MyActivity_ViewBinding(MyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyActivity_ViewBinding(MyActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // pic must be an ImageView in the layout; MyActivity also attaches its click handler to it
    // after binding.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyActivity target = this.target;
    // Throws if unbind was already called, because target was cleared then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.tv1 = null;
    target.pic = null;
  }
}
