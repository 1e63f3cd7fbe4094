/*
 * Fills the fragment's rv, tv_v and wzd fields with views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

public class OrderWorkingFragment_ViewBinding implements Unbinder {
  private OrderWorkingFragment target;

  @UiThread
  public OrderWorkingFragment_ViewBinding(OrderWorkingFragment target, View source) {
    this.target = target;

    // findRequiredView throws when an id is missing, naming the field in its message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_v = Utils.findRequiredView(source, R.id.tv_v, "field 'tv_v'");
    target.wzd = Utils.findRequiredViewAsType(source, R.id.wzd, "field 'wzd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWorkingFragment target = this.target;
    // A second unbind fails at once because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv_v = null;
    target.wzd = null;
  }
}
