/*
 * Connects eighteen view fields of StereotypeActivity to views in its layout by ID and resets them
 * on unbind. The one-argument constructor uses the activity window's decor view as the search
 * root, and the other accepts any view. Each lookup throws when the ID is missing or the view is
 * not of the requested class. A layout change that drops or retypes one of these views therefore
 * fails when binding, not later when the field is used.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.Renwu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class StereotypeActivity_ViewBinding implements Unbinder {
  private StereotypeActivity target;

  public StereotypeActivity_ViewBinding(StereotypeActivity target) {
    // The search root is the decor view, so the activity's content view must already be set for
    // the IDs to be found.
    this(target, target.getWindow().getDecorView());
  }

  public StereotypeActivity_ViewBinding(StereotypeActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    // Unlike SendoutActivity, every field from tv0 through tv8 is looked up as a TextView; none is
    // an EditText.
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv_xuanze1 = Utils.findRequiredViewAsType(source, R.id.tv_xuanze1, "field 'tv_xuanze1'", TextView.class);
    target.tv_xuanze2 = Utils.findRequiredViewAsType(source, R.id.tv_xuanze2, "field 'tv_xuanze2'", TextView.class);
    target.tv_xuanze3 = Utils.findRequiredViewAsType(source, R.id.tv_xuanze3, "field 'tv_xuanze3'", TextView.class);
    target.tv_danwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tv_danwei'", TextView.class);
    target.tv_danwei1 = Utils.findRequiredViewAsType(source, R.id.tv_danwei1, "field 'tv_danwei1'", TextView.class);
    target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
  }

  @Override
  public void unbind() {
    StereotypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here means a second unbind call hits the check above and throws.
    this.target = null;

    // Every field set in the constructor is nulled here, so activity code that runs after
    // unbinding must expect these fields to be null.
    target.abc = null;
    target.rv = null;
    target.rv1 = null;
    target.tv0 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv_xuanze1 = null;
    target.tv_xuanze2 = null;
    target.tv_xuanze3 = null;
    target.tv_danwei = null;
    target.tv_danwei1 = null;
    target.pic1 = null;
  }
}
