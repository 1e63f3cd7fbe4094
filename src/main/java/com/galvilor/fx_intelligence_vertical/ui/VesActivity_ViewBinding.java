/*
 * Finds VesActivity's PanelTempCircle by id and assigns it to the activity's field; unbind clears
 * it again.
 */
package com.galvilor.fx_intelligence_vertical.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.util.PanelTempCircle;

public class VesActivity_ViewBinding implements Unbinder {
  private VesActivity target;

  @UiThread
  public VesActivity_ViewBinding(VesActivity target) {
    // The window's decor view is the search root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VesActivity_ViewBinding(VesActivity target, View source) {
    this.target = target;

    target.mptc_set_temp = Utils.findRequiredViewAsType(source, R.id.mptc_set_temp, "field 'mptc_set_temp'", PanelTempCircle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VesActivity target = this.target;
    // The first unbind sets target to null, so any later call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mptc_set_temp = null;
  }
}
