package com.galvilor.fx_intelligence_vertical.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.actionbarex.common.ActionBarCommon;

public class MachiningActivity_ViewBinding implements Unbinder {
  private MachiningActivity target;

  @UiThread
  public MachiningActivity_ViewBinding(MachiningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MachiningActivity_ViewBinding(MachiningActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachiningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
