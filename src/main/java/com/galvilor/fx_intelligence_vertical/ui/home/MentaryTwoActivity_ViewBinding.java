/*
 * Connects MentaryTwoActivity's four view fields to the views with matching ids, and unbind clears
 * them again.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class MentaryTwoActivity_ViewBinding implements Unbinder {
  private MentaryTwoActivity target;

  public MentaryTwoActivity_ViewBinding(MentaryTwoActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MentaryTwoActivity_ViewBinding(MentaryTwoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has a different type, so a layout change
    // fails at bind time.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.wzd = Utils.findRequiredViewAsType(source, R.id.wzd, "field 'wzd'", LinearLayout.class);
    target.mSingleRefreshLayout = Utils.findRequiredViewAsType(source, R.id.single_refresh_layout, "field 'mSingleRefreshLayout'", SmartRefreshLayout.class);
    target.simple_action_bar_3 = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'simple_action_bar_3'", ActionBarCommon.class);
  }

  @Override
  public void unbind() {
    MentaryTwoActivity target = this.target;
    // A second unbind throws; after the first, the nulled fields make showGendan return early.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.wzd = null;
    target.mSingleRefreshLayout = null;
    target.simple_action_bar_3 = null;
  }
}
