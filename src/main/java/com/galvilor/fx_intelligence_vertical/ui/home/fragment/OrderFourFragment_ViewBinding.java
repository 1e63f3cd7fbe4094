/*
 * Attaches OrderFourFragment's view fields to the views of an inflated layout and detaches them
 * again. The constructor looks up rv, wzd and the refresh layout by id, each as its required type.
 * unbind sets those same fields back to null, and that null is what OrderLog's guard checks.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFourFragment_ViewBinding implements Unbinder {
  private OrderFourFragment target;

  public OrderFourFragment_ViewBinding(OrderFourFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.wzd = Utils.findRequiredViewAsType(source, R.id.wzd, "field 'wzd'", RelativeLayout.class);
    target.mSingleRefreshLayout = Utils.findRequiredViewAsType(source, R.id.single_refresh_layout, "field 'mSingleRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderFourFragment target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.wzd = null;
    target.mSingleRefreshLayout = null;
  }
}
