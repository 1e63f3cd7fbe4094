/*
 * Looks up four views by id in an inflated layout, stores them on the matching OrderSheetFragment
 * fields, and clears those fields again. The constructor fills all four, and unbind empties them
 * and can run only once per binding.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderSheetFragment_ViewBinding implements Unbinder {
  private OrderSheetFragment target;

  public OrderSheetFragment_ViewBinding(OrderSheetFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, so
    // dropping one of these ids from the layout breaks construction.
    target.wzd = Utils.findRequiredViewAsType(source, R.id.wzd, "field 'wzd'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.mSingleRefreshLayout = Utils.findRequiredViewAsType(source, R.id.single_refresh_layout, "field 'mSingleRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderSheetFragment target = this.target;
    // Because target is cleared before the fields, a second unbind call throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wzd = null;
    target.rv = null;
    target.img_add = null;
    target.mSingleRefreshLayout = null;
  }
}
