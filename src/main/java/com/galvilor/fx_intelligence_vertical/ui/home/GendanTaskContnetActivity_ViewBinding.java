/*
 * Binds twenty views of GendanTaskContnetActivity's layout by id into its fields and nulls them
 * all on unbind. Fourteen are checked against their field type: the action bar, the five lists rv
 * to rv4 and eight text views. tv_1 to tv_4 and tv1 to tv4 are distinct ids. The six views v1 to
 * v6 are looked up only for existence. Any missing id throws an exception naming the field, so the
 * layout must contain every one.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class GendanTaskContnetActivity_ViewBinding implements Unbinder {
  private GendanTaskContnetActivity target;

  /**
   * With only the activity given, lookups start at its window's decor view, which holds the layout
   * once the content view is set.
   */
  public GendanTaskContnetActivity_ViewBinding(GendanTaskContnetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GendanTaskContnetActivity_ViewBinding(GendanTaskContnetActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
    target.rv4 = Utils.findRequiredViewAsType(source, R.id.rv4, "field 'rv4'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    // findRequiredView returns a plain View with no cast, so v1 to v6 accept any view class found
    // in the layout.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    target.v5 = Utils.findRequiredView(source, R.id.v5, "field 'v5'");
    target.v6 = Utils.findRequiredView(source, R.id.v6, "field 'v6'");
  }

  @Override
  public void unbind() {
    GendanTaskContnetActivity target = this.target;
    // This guards against unbinding twice. target is cleared before the fields, so a repeated call
    // fails here before touching them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.rv = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.rv4 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.v5 = null;
    target.v6 = null;
  }
}
