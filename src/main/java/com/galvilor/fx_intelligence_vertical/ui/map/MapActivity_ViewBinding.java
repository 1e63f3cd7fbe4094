/*
 * Assigns MapActivity's six bound view fields by looking each id up under a root view and casting
 * it to the field's type, then sets them back to null on unbind. The one-argument constructor uses
 * the activity window's decor view as the root, so the layout must already be set. unbind works
 * once per binding.
 */
package com.galvilor.fx_intelligence_vertical.ui.map;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    // The decor view holds the whole content hierarchy, so every id in activity_map can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapview, "field 'mapView'", MapView.class);
    target.w_img = Utils.findRequiredViewAsType(source, R.id.w_img, "field 'w_img'", RelativeLayout.class);
    target.wz_img = Utils.findRequiredViewAsType(source, R.id.wz_img, "field 'wz_img'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws, because the first call clears target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.mapView = null;
    target.w_img = null;
    target.wz_img = null;
    target.rv = null;
    target.rv1 = null;
  }
}
