/*
 * Connects WxFragment's three @BindView fields to its views by id, and releases them in unbind.
 */
package com.galvilor.fx_intelligence_vertical.ui.loging.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

public class WxFragment_ViewBinding implements Unbinder {
  private WxFragment target;

  public WxFragment_ViewBinding(WxFragment target) {
    // Looks up views in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WxFragment_ViewBinding(WxFragment target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has another type. The quoted field name appears in
    // the error message.
    target.wx_but = Utils.findRequiredViewAsType(source, R.id.wx_but, "field 'wx_but'", RelativeLayout.class);
    target.tv_dx = Utils.findRequiredViewAsType(source, R.id.tv_dx, "field 'tv_dx'", TextView.class);
    target.img_exp = Utils.findRequiredViewAsType(source, R.id.img_exp, "field 'img_exp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WxFragment target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wx_but = null;
    target.tv_dx = null;
    target.img_exp = null;
  }
}
