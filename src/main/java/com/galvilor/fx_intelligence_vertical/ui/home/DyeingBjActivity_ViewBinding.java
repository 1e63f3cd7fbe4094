/*
 * Binds eight views of DyeingBjActivity's layout into its annotated fields and clears them on
 * unbind; these include the empty-state view wzd and both lists. A missing id or a view of another
 * type makes the lookup throw with the quoted field name, so the layout must hold all eight.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class DyeingBjActivity_ViewBinding implements Unbinder {
  private DyeingBjActivity target;

  /**
   * Using the decor view as root requires the content view to be set before binding.
   */
  public DyeingBjActivity_ViewBinding(DyeingBjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DyeingBjActivity_ViewBinding(DyeingBjActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", RelativeLayout.class);
    target.lin_yc = Utils.findRequiredViewAsType(source, R.id.lin_yc, "field 'lin_yc'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.wzd = Utils.findRequiredViewAsType(source, R.id.wzd, "field 'wzd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DyeingBjActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the guard above. Nulling
    // the fields afterwards drops the activity's references to its views.
    this.target = null;

    target.abc = null;
    target.rv = null;
    target.rv1 = null;
    target.lin = null;
    target.lin_yc = null;
    target.tv1 = null;
    target.tv2 = null;
    target.wzd = null;
  }
}
