/*
 * Connects thirteen view fields of SendoutActivity to views found by ID in its layout, then clears
 * them on unbind. The one-argument constructor looks inside the activity window's decor view,
 * while the two-argument form takes any source view. Each lookup throws if the view is absent or
 * of another type, so the layout must hold every listed ID with a matching view class.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.Renwu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SendoutActivity_ViewBinding implements Unbinder {
  private SendoutActivity target;

  public SendoutActivity_ViewBinding(SendoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendoutActivity_ViewBinding(SendoutActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // tv4 through tv7 are looked up as EditText while the other tv fields are TextView, so those
    // four views in the layout must be EditText.
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", EditText.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", EditText.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", EditText.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", EditText.class);
    // No tv8 is bound here; the lookups go from tv7 straight to tv9.
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
    target.tv_xz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tv_xz'", TextView.class);
  }

  @Override
  public void unbind() {
    SendoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call hits the check above and throws.
    this.target = null;

    target.abc = null;
    target.rv = null;
    target.rv1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv9 = null;
    target.pic1 = null;
    target.tv_xz = null;
  }
}
