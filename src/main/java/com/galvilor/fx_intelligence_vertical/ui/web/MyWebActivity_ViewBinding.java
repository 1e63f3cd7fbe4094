/*
 * Assigns MyWebActivity's two @BindView fields from the views found under a root view, and nulls
 * them in unbind.
 */
package com.galvilor.fx_intelligence_vertical.ui.web;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class MyWebActivity_ViewBinding implements Unbinder {
  private MyWebActivity target;

  public MyWebActivity_ViewBinding(MyWebActivity target) {
    // The window's decor view is the root when none is passed, so every view in the activity
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyWebActivity_ViewBinding(MyWebActivity target, View source) {
    this.target = target;

    // Throws if the id is not present or the view cannot be cast to ActionBarCommon; the field
    // name is quoted in the message.
    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWebActivity target = this.target;
    // A second unbind call fails, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.webView = null;
  }
}
