/*
 * Butter Knife binding for ProductionActivity. It finds the action bar and the two RecyclerViews
 * by id, in the decor view or a given root, and assigns them to the activity's fields. It throws
 * if a view is missing or has the wrong type. unbind clears them.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class ProductionActivity_ViewBinding implements Unbinder {
  private ProductionActivity target;

  public ProductionActivity_ViewBinding(ProductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductionActivity_ViewBinding(ProductionActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductionActivity target = this.target;
    // Only one unbind is allowed; the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.rv = null;
    target.rv1 = null;
  }
}
