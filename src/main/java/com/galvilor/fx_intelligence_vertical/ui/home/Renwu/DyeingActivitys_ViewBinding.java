/*
 * Butter Knife view binding for DyeingActivitys. The constructor looks up fourteen views by id and
 * writes each one into the same-named field of the activity, and unbind sets those fields back to
 * null. Binding has to follow inflation of the layout, and each instance can be unbound only once.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.Renwu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class DyeingActivitys_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind uses it to reach the fields, then sets it to null to mark the
   * binding as cleared.
   */
  private DyeingActivitys target;

  @UiThread
  public DyeingActivitys_ViewBinding(DyeingActivitys target) {
    // Binds against the activity window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DyeingActivitys_ViewBinding(DyeingActivitys target, View source) {
    // The target is stored before any lookup, so if a later lookup throws, the fields assigned so
    // far stay set.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // expected type.
    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    // The third argument only names the field in the exception message when a lookup fails.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_xuanze = Utils.findRequiredViewAsType(source, R.id.tv_xuanze, "field 'tv_xuanze'", TextView.class);
    // In the layout, rela must be a RelativeLayout and lin a LinearLayout, or the type check
    // fails.
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    // The text views are bound in the order tv1 to tv4, tv_unt, tv6, tv5. Each lookup is
    // independent, so this order has no effect.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv_unt = Utils.findRequiredViewAsType(source, R.id.tv_unt, "field 'tv_unt'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    // pic1 is the only ImageView bound.
    target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps access to the activity after this.target is cleared on the next lines.
    DyeingActivitys target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.abc = null;
    target.rv = null;
    target.tv_xuanze = null;
    target.rela = null;
    target.lin = null;
    target.rv1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv_unt = null;
    target.tv6 = null;
    target.tv5 = null;
    target.pic1 = null;
  }
}
