/*
 * Connects PhoneFragment's @BindView fields to its views. The constructors look up each id in a
 * view tree and assign the matching field, and unbind clears them all.
 */
package com.galvilor.fx_intelligence_vertical.ui.loging.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PhoneFragment_ViewBinding implements Unbinder {
  private PhoneFragment target;

  public PhoneFragment_ViewBinding(PhoneFragment target) {
    // Uses the window's decor view as the tree, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneFragment_ViewBinding(PhoneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.but_login = Utils.findRequiredViewAsType(source, R.id.but_login, "field 'but_login'", Button.class);
    target.tv_com = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'tv_com'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", EditText.class);
    target.tv_sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_sm'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.img_exp = Utils.findRequiredViewAsType(source, R.id.img_exp, "field 'img_exp'", RelativeLayout.class);
    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
  }

  @Override
  public void unbind() {
    PhoneFragment target = this.target;
    // unbind works only once. A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views.
    target.but_login = null;
    target.tv_com = null;
    target.tv_phone = null;
    target.tv_code = null;
    target.tv_sm = null;
    target.tv_wx = null;
    target.img_exp = null;
    target.abc = null;
  }
}
