package com.galvilor.fx_intelligence_vertical.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0801bc;

  private View view7f0801bd;

  private View view7f0801be;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.simple_action_bar_3 = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'simple_action_bar_3'", ActionBarCommon.class);
    target.vp_tab = Utils.findRequiredViewAsType(source, R.id.vp_tab, "field 'vp_tab'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.text_home, "field 'text_home' and method 'onClick1'");
    target.text_home = Utils.castView(view, R.id.text_home, "field 'text_home'", TextView.class);
    view7f0801bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_message, "field 'text_message' and method 'onClick1'");
    target.text_message = Utils.castView(view, R.id.text_message, "field 'text_message'", TextView.class);
    view7f0801bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_my, "field 'text_my' and method 'onClick1'");
    target.text_my = Utils.castView(view, R.id.text_my, "field 'text_my'", TextView.class);
    view7f0801be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simple_action_bar_3 = null;
    target.vp_tab = null;
    target.text_home = null;
    target.text_message = null;
    target.text_my = null;

    view7f0801bc.setOnClickListener(null);
    view7f0801bc = null;
    view7f0801bd.setOnClickListener(null);
    view7f0801bd = null;
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
  }
}
