/*
 * Assigns BindActivity's six view fields from views found by id under a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as root, so it
 * must run after the content view is set. findRequiredViewAsType throws if an id is missing or the
 * view has another type.
 */
package com.galvilor.fx_intelligence_vertical.ui.loging;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  public BindActivity_ViewBinding(BindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindActivity_ViewBinding(BindActivity target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'bar'", ActionBarCommon.class);
    target.but_login = Utils.findRequiredViewAsType(source, R.id.but_login, "field 'but_login'", Button.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", EditText.class);
    target.tv_com = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'tv_com'", EditText.class);
    target.tv_sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_sm'", TextView.class);
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // unbind works once; target is cleared next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.but_login = null;
    target.tv_phone = null;
    target.tv_code = null;
    target.tv_com = null;
    target.tv_sm = null;
  }
}
