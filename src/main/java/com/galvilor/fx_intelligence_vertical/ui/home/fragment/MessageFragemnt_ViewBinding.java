/*
 * Connects MessageFragemnt's rv, wzd, magicIndicator, abc, mSingleRefreshLayout and mViewPager to
 * views in the inflated layout and releases them on unbind. Each lookup fails at once, naming the
 * field, if the id is absent or its view is not the declared type. unbind nulls every field, and
 * showMsgList checks mSingleRefreshLayout for null to skip replies after that.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.actionbarex.common.ActionBarCommon;

public class MessageFragemnt_ViewBinding implements Unbinder {
  private MessageFragemnt target;

  public MessageFragemnt_ViewBinding(MessageFragemnt target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.wzd = Utils.findRequiredViewAsType(source, R.id.wzd, "field 'wzd'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.mSingleRefreshLayout = Utils.findRequiredViewAsType(source, R.id.single_refresh_layout, "field 'mSingleRefreshLayout'", SmartRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageFragemnt target = this.target;
    // Clearing this.target before nulling the fields makes the binding single-use: a second unbind
    // hits this null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.wzd = null;
    target.magicIndicator = null;
    target.abc = null;
    target.mSingleRefreshLayout = null;
    target.mViewPager = null;
  }
}
