/*
 * Butter Knife view binding for EnteringActivity1. The constructor finds thirteen views by id in a
 * source view and writes each into the matching field of the activity, and unbind nulls those
 * fields again. Binding must come after the layout is inflated, and each instance unbinds only
 * once.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.Renwu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class EnteringActivity1_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is what marks the binding as cleared.
   */
  private EnteringActivity1 target;

  @UiThread
  public EnteringActivity1_ViewBinding(EnteringActivity1 target) {
    // Binds against the activity window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnteringActivity1_ViewBinding(EnteringActivity1 target, View source) {
    // The target is stored before the lookups, so if one throws, the fields assigned before it
    // stay set.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // expected type.
    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    // The third argument only names the field in the exception message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // Unlike tv1 to tv3 and tv5, tv4 is checked as an EditText, so the layout's tv4 must be one.
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", EditText.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    // tv_1 to tv_3 are separate ids from tv1 to tv3, and each pair must both exist in the layout.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
    // tv_xz is bound last, after pic1; the order of the lookups has no effect.
    target.tv_xz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tv_xz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is nulled below.
    EnteringActivity1 target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.abc = null;
    target.rv = null;
    target.rv1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.pic1 = null;
    target.tv_xz = null;
  }
}
