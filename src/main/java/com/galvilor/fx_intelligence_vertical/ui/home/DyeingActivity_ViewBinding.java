/*
 * Binds the six views DyeingActivity uses into its fields by resource id: the action bar, the
 * list, wzd, the header lin and two header texts. unbind nulls all of them. Each lookup goes
 * through findRequiredViewAsType, so a missing id or a view of the wrong class fails binding at
 * once instead of leaving a null field for later code to trip on.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class DyeingActivity_ViewBinding implements Unbinder {
  private DyeingActivity target;

  @UiThread
  public DyeingActivity_ViewBinding(DyeingActivity target) {
    // Searches the activity's decor view, which covers its whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DyeingActivity_ViewBinding(DyeingActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.wzd = Utils.findRequiredViewAsType(source, R.id.wzd, "field 'wzd'", LinearLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DyeingActivity target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.rv = null;
    target.wzd = null;
    target.lin = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
