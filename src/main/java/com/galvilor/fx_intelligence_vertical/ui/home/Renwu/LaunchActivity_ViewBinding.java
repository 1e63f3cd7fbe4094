/*
 * Butter Knife view binding for LaunchActivity. The constructor finds eighteen views by id in a
 * source view and stores each in the same-named field of the activity, and unbind nulls all of
 * them again. Of the eighteen, fourteen are TextViews, two are RecyclerViews, one is an ImageView
 * and one is the action bar. Binding must follow inflation of the layout, and each instance
 * unbinds only once.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.Renwu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class LaunchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Nulling it in unbind is what makes a second unbind throw.
   */
  private LaunchActivity target;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // Binds against the activity window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    // The target is stored first, so if a lookup throws, the fields bound before it stay assigned.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // expected type.
    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    // The third argument only names the field in the exception message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    // No tv8 is bound; after tv7 come tv9 and tv110.
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv110 = Utils.findRequiredViewAsType(source, R.id.tv110, "field 'tv110'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Only tv_xuanze1, tv_xuanze2, tv_xuanze4 and tv_xuanze10 are bound, and each must be a
    // TextView.
    target.tv_xuanze1 = Utils.findRequiredViewAsType(source, R.id.tv_xuanze1, "field 'tv_xuanze1'", TextView.class);
    target.tv_xuanze2 = Utils.findRequiredViewAsType(source, R.id.tv_xuanze2, "field 'tv_xuanze2'", TextView.class);
    target.tv_xuanze4 = Utils.findRequiredViewAsType(source, R.id.tv_xuanze4, "field 'tv_xuanze4'", TextView.class);
    target.tv_xuanze10 = Utils.findRequiredViewAsType(source, R.id.tv_xuanze10, "field 'tv_xuanze10'", TextView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
    // tv10 is a separate id from tv110 and is bound last; the order of the lookups has no effect.
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is nulled below.
    LaunchActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.abc = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv9 = null;
    target.tv110 = null;
    target.rv = null;
    target.tv_xuanze1 = null;
    target.tv_xuanze2 = null;
    target.tv_xuanze4 = null;
    target.tv_xuanze10 = null;
    target.rv1 = null;
    target.pic1 = null;
    target.tv10 = null;
  }
}
