/*
 * Connects MentaryActivity's five @BindView fields to views found by ID, failing if a view is
 * missing or has the wrong type, and clears them again in unbind. The one-argument constructor
 * searches the activity's window decor view. After unbind, the null mSingleRefreshLayout makes a
 * late showGendan return early.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class MentaryActivity_ViewBinding implements Unbinder {
  private MentaryActivity target;

  public MentaryActivity_ViewBinding(MentaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MentaryActivity_ViewBinding(MentaryActivity target, View source) {
    this.target = target;

    target.simple_action_bar_3 = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'simple_action_bar_3'", ActionBarCommon.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.wzd = Utils.findRequiredViewAsType(source, R.id.wzd, "field 'wzd'", LinearLayout.class);
    target.tv_quit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'tv_quit'", TextView.class);
    target.mSingleRefreshLayout = Utils.findRequiredViewAsType(source, R.id.single_refresh_layout, "field 'mSingleRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MentaryActivity target = this.target;
    // unbind may run only once: target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simple_action_bar_3 = null;
    target.rv = null;
    target.wzd = null;
    target.tv_quit = null;
    target.mSingleRefreshLayout = null;
  }
}
