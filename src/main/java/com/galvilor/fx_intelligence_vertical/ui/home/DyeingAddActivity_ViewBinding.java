/*
 * Binds six views of DyeingAddActivity's layout into the activity's fields by resource id and
 * clears them again on unbind. Each lookup throws an exception naming the field if the id is
 * absent or the view has another type, so the layout must hold all six.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class DyeingAddActivity_ViewBinding implements Unbinder {
  private DyeingAddActivity target;

  /**
   * With no root given, the lookup starts at the window's decor view, so the content view must
   * already be set before binding.
   */
  public DyeingAddActivity_ViewBinding(DyeingAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DyeingAddActivity_ViewBinding(DyeingAddActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'actionBar'", ActionBarCommon.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageButton.class);
  }

  @Override
  public void unbind() {
    DyeingAddActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.rv = null;
    target.lin = null;
    target.tv1 = null;
    target.tv2 = null;
    target.img_add = null;
  }
}
