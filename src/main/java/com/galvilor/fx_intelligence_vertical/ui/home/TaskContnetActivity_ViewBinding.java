/*
 * Binds a TaskContnetActivity to its inflated layout with ButterKnife. The constructor looks up
 * each required view by resource id, checks its type and stores it in the activity's fields. It
 * also attaches a debouncing click listener to the four but views, each calling the activity's
 * onClick1. unbind reverses all of this once, and any second call fails. The four clickable views
 * are also kept in this object, because unbind needs them after the activity's own fields have
 * been cleared.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class TaskContnetActivity_ViewBinding implements Unbinder {
  private TaskContnetActivity target;

  /**
   * Kept only so unbind can detach the click listeners; each is null after unbind.
   */
  private View but1View;
  private View but4View;
  private View but2View;
  private View but3View;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below throw.
   */
  public TaskContnetActivity_ViewBinding(TaskContnetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched under source, and each findRequiredView call throws if its id is missing
   * or the view has the wrong type. The quoted field description appears in that exception
   * message.
   */
  public TaskContnetActivity_ViewBinding(final TaskContnetActivity target, View source) {
    this.target = target;

    View view;
    target.abc = Utils.findRequiredViewAsType(source, R.id.simple_action_bar_3, "field 'abc'", ActionBarCommon.class);
    target.listrv = Utils.findRequiredViewAsType(source, R.id.listrv, "field 'listrv'", RecyclerView.class);
    target.imgrv = Utils.findRequiredViewAsType(source, R.id.imgrv, "field 'imgrv'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.textrv = Utils.findRequiredViewAsType(source, R.id.textrv, "field 'textrv'", RecyclerView.class);
    target.lins = Utils.findRequiredViewAsType(source, R.id.lins, "field 'lins'", LinearLayout.class);
    target.headimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'headimg'", ImageView.class);
    // Field names and ids cross over here: tv_1 takes R.id.tv1 while tv1 further down takes
    // R.id.tv_1, so match these views by id rather than by field name.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv_5'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv10'", TextView.class);
    target.names = Utils.findRequiredViewAsType(source, R.id.names, "field 'names'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    // Looked up untyped first so that one View reference can both fill the cast field and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.but1, "field 'but1' and method 'onClick1'");
    target.but1 = Utils.castView(view, R.id.but1, "field 'but1'", TextView.class);
    but1View = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
    // main thread, so a burst of taps calls onClick1 only once; the clicked view is passed
    // through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1(clicked);
      }
    });
    // Same pattern as but1, and but2 and but3 follow it too; all four buttons end up sharing the
    // onClick1 handler.
    view = Utils.findRequiredView(source, R.id.but4, "field 'but4' and method 'onClick1'");
    target.but4 = Utils.castView(view, R.id.but4, "field 'but4'", TextView.class);
    but4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.but2, "field 'but2' and method 'onClick1'");
    target.but2 = Utils.castView(view, R.id.but2, "field 'but2'", TextView.class);
    but2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.but3, "field 'but3' and method 'onClick1'");
    target.but3 = Utils.castView(view, R.id.but3, "field 'but3'", TextView.class);
    but3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1(clicked);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.mSingleRefreshLayout = Utils.findRequiredViewAsType(source, R.id.single_refresh_layout, "field 'mSingleRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskContnetActivity target = this.target;
    // The check runs before target is cleared, so a second unbind on the same instance throws
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the activity holding no reference to these views after
    // unbind.
    target.abc = null;
    target.listrv = null;
    target.imgrv = null;
    target.rv = null;
    target.textrv = null;
    target.lins = null;
    target.headimg = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.names = null;
    target.tv_date = null;
    target.tv_state = null;
    target.tv_type = null;
    target.tv_id = null;
    target.but1 = null;
    target.but4 = null;
    target.but2 = null;
    target.but3 = null;
    target.lin = null;
    target.mSingleRefreshLayout = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null at this point; removing them also drops each anonymous listener's hold on the activity.
    but1View.setOnClickListener(null);
    but1View = null;
    but4View.setOnClickListener(null);
    but4View = null;
    but2View.setOnClickListener(null);
    but2View = null;
    but3View.setOnClickListener(null);
    but3View = null;
  }
}
