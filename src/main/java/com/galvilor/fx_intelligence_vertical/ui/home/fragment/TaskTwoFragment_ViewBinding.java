/*
 * Butter Knife view binding for TaskTwoFragment: the constructor looks up rv, wzd and the refresh
 * layout in the source view by ID and stores them in the fragment's fields. findRequiredViewAsType
 * throws if a view is missing or of the wrong type. unbind nulls those fields, which showGendan
 * checks, and a second unbind throws IllegalStateException.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.fx_intelligence_vertical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskTwoFragment_ViewBinding implements Unbinder {
    private TaskTwoFragment target;

    public TaskTwoFragment_ViewBinding(TaskTwoFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.wzd = Utils.findRequiredViewAsType(source, R.id.wzd, "field 'wzd'", RelativeLayout.class);
        target.mSingleRefreshLayout = Utils.findRequiredViewAsType(source, R.id.single_refresh_layout, "field 'mSingleRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TaskTwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.wzd = null;
        target.mSingleRefreshLayout = null;
    }
}
