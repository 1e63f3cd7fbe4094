/*
 * Connects MyFragemnt's annotated fields to views in its inflated layout and later releases them.
 * The constructor looks up each id in the source view and assigns the result to the matching
 * field. unbind drops the target and then sets every one of those fields to null, which is why
 * MyFragemnt.Home_data checks mSingleRefreshLayout for null before touching views.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class MyFragemnt_ViewBinding implements Unbinder {
  private MyFragemnt target;

  /**
   * Each lookup through Utils.findRequiredViewAsType fails with an exception if the id is absent
   * from source or the view has another type, so the layout must contain all 23 ids.
   */
  public MyFragemnt_ViewBinding(MyFragemnt target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    // tv_1 takes R.id.tv1 and tv1 takes R.id.tv_1, matching the field annotations; swapping them
    // here would send the order and task counts to a different view.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv_2'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.mSingleRefreshLayout = Utils.findRequiredViewAsType(source, R.id.single_refresh_layout, "field 'mSingleRefreshLayout'", SmartRefreshLayout.class);
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    target.rela1 = Utils.findRequiredViewAsType(source, R.id.rela1, "field 'rela1'", RelativeLayout.class);
    target.rela2 = Utils.findRequiredViewAsType(source, R.id.rela2, "field 'rela2'", RelativeLayout.class);
    target.rela4 = Utils.findRequiredViewAsType(source, R.id.rela4, "field 'rela4'", RelativeLayout.class);
    target.rwname = Utils.findRequiredViewAsType(source, R.id.rwname, "field 'rwname'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.rv4 = Utils.findRequiredViewAsType(source, R.id.rv4, "field 'rv4'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.namerv = Utils.findRequiredViewAsType(source, R.id.namerv, "field 'namerv'", RecyclerView.class);
    target.tit_setting = Utils.findRequiredViewAsType(source, R.id.tit_setting, "field 'tit_setting'", ImageView.class);
    target.tit_img = Utils.findRequiredViewAsType(source, R.id.tit_img, "field 'tit_img'", ImageView.class);
    target.tit_name = Utils.findRequiredViewAsType(source, R.id.tit_name, "field 'tit_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFragemnt target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields and the
    // repeat call is caught at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 23 fields that the constructor set, so any later use of a view field in
    // MyFragemnt sees null rather than a released view.
    target.abc = null;
    target.tv4 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_date = null;
    target.tv1 = null;
    target.mSingleRefreshLayout = null;
    target.rela = null;
    target.rela1 = null;
    target.rela2 = null;
    target.rela4 = null;
    target.rwname = null;
    target.title2 = null;
    target.title = null;
    target.title4 = null;
    target.rv4 = null;
    target.rv2 = null;
    target.rv = null;
    target.rv1 = null;
    target.namerv = null;
    target.tit_setting = null;
    target.tit_img = null;
    target.tit_name = null;
  }
}
