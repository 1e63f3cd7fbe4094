/*
 * Attaches the views of an AddReturnActivity layout to that activity's fields, and later detaches
 * them. The constructor looks up each view by resource id under a root view and stores it on the
 * target activity, failing if a required view is absent or of the wrong type. unbind then sets the
 * same fields to null and can succeed only once per binder.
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

public class AddReturnActivity_ViewBinding implements Unbinder {
  private AddReturnActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public AddReturnActivity_ViewBinding(AddReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddReturnActivity_ViewBinding(AddReturnActivity target, View source) {
    this.target = target;

    // The action bar is found under the id simple_action_bar_3, while the ids of the other fields
    // here match their field names.
    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.tv_xuanze1 = Utils.findRequiredViewAsType(source, R.id.tv_xuanze1, "field 'tv_xuanze1'", TextView.class);
    target.tv_xuanze2 = Utils.findRequiredViewAsType(source, R.id.tv_xuanze2, "field 'tv_xuanze2'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.ed_1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed_1'", EditText.class);
    target.ed_2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed_2'", EditText.class);
    target.ed_3 = Utils.findRequiredViewAsType(source, R.id.ed_3, "field 'ed_3'", EditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddReturnActivity target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binder's own reference first is what makes the null check above catch any later
    // repeated call.
    this.target = null;

    target.abc = null;
    target.tv_xuanze1 = null;
    target.tv_xuanze2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.ed_1 = null;
    target.ed_2 = null;
    target.ed_3 = null;
    target.tv_time = null;
    target.pic1 = null;
    target.rv1 = null;
  }
}
