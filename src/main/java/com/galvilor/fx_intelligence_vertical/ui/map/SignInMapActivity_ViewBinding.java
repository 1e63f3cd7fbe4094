/*
 * Binds twelve view fields of SignInMapActivity by looking each id up under a root view and
 * casting it to the field's type. The constructor does the binding and unbind clears it. The
 * binding keeps a reference to the activity until unbind, so the pair must run in that order and
 * unbind only once.
 */
package com.galvilor.fx_intelligence_vertical.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SignInMapActivity_ViewBinding implements Unbinder {
  private SignInMapActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window; the content view must already be set.
   */
  public SignInMapActivity_ViewBinding(SignInMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInMapActivity_ViewBinding(SignInMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_contnet = Utils.findRequiredViewAsType(source, R.id.tv_contnet, "field 'tv_contnet'", TextView.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    // lin_dk is bound as a RelativeLayout, so the activity's field must have that type or the cast
    // check fails.
    target.lin_dk = Utils.findRequiredViewAsType(source, R.id.lin_dk, "field 'lin_dk'", RelativeLayout.class);
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tv_dk = Utils.findRequiredViewAsType(source, R.id.tv_dk, "field 'tv_dk'", TextView.class);
    // actionBar is bound from R.id.simple_action_bar_3, not from an id named after the field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'actionBar'", ActionBarCommon.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_wz = Utils.findRequiredViewAsType(source, R.id.img_wz, "field 'img_wz'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignInMapActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the activity no longer holds these
    // views after unbind.
    target.rv = null;
    target.tv_time = null;
    target.tv_contnet = null;
    target.img_type = null;
    target.lin_dk = null;
    target.rela = null;
    target.lin = null;
    target.tv_dk = null;
    target.actionBar = null;
    target.tv_all = null;
    target.tv_title = null;
    target.img_wz = null;
  }
}
