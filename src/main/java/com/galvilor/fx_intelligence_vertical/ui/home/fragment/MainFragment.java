/*
 * Shows a paged, pull-to-refresh list of tasks and opens a task's detail screen when a row is
 * tapped. initData wires the refresh layout, builds the row adapter and asks the presenter for
 * page 1. The presenter's reply comes back through showTask, which either replaces or appends rows
 * depending on pageIndex. pageIndex is shared between the listeners and showTask, so a reply is
 * treated as whatever page pageIndex holds when it arrives.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.Task;
import com.galvilor.fx_intelligence_vertical.present.TaskPresent;
import com.galvilor.fx_intelligence_vertical.ui.home.MachiningActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.ScrollTop;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 获取任务列表
 */

public class MainFragment extends XLazyFragment<TaskPresent> implements ScrollTop {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.wzd)
    RelativeLayout wzd;
    BaseQuickAdapter mAdapter;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;

    /**
     * Current 1-based page. Refresh resets it to 1, load-more raises it before requesting, and
     * showTask lowers it again when a later page comes back empty.
     */
    int pageIndex = 1;

    public static MainFragment create() {
        return new MainFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex=1;
                getP().doTask(pageIndex);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageIndex+=1;
                getP().doTask(pageIndex);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        // Each row shows the task code, type, order code and delivery date, and tapping the row's
        // lin view starts MachiningActivity with the task ID.
        mAdapter = new BaseQuickAdapter<Task.data, BaseViewHolder>(R.layout.home_gdrw_item) {
            @Override
            protected void convert(BaseViewHolder helper, Task.data item) {
                helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MachiningActivity.start(context, item.ID);
                    }
                });
                helper.setText(R.id.tv_1, item.Code);
                helper.setText(R.id.tv_5, item.PorderType);
                // Builds a numbered colour line from details: colours Red and Blue give "1#Red
                // 2#Blue  ". With null or empty details the text stays empty.
                String b = "";
                if (item.details != null && item.details.size() > 0) {
                    for (int i = 0; i < item.details.size(); i++) {
                        b += (i + 1) + "#" + item.details.get(i).Color + "  ";
                    }
                }
                helper.setText(R.id.tv_2, b);
                helper.setText(R.id.tv_3, item.OrderCode);

                helper.setText(R.id.tv_4, "交货日期 ：" + item.JiaoQiDate);
            }
        };

        rv.setAdapter(mAdapter);
        getP().doTask(pageIndex);
    }

    @Override
    public void scrollTop() {
        rv.scrollToPosition(0);
    }

    @Override
    public TaskPresent newP() {
        return new TaskPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gdrw;
    }

    public void showTask(Task f) {
        // unbind sets the bound views to null: a reply for a view that is gone is dropped.
        if(mSingleRefreshLayout==null) return;
        mSingleRefreshLayout.finishRefresh();
        mSingleRefreshLayout.finishLoadmore();
        // Page 1 replaces the list and shows the wzd empty view when no rows came back; later
        // pages only append.
        if(pageIndex==1){
            if(f.data!=null && f.data.size()>0){
                wzd.setVisibility(View.GONE);
            }else {
                wzd.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(f.data);
        }else{
            if(f.data!=null && f.data.size()>0){
                mAdapter.addData(f.data);
            }else{
                // An empty later page rolls the counter back. For example, at page 3 a load-more
                // asks for 4, gets nothing and returns to 3, so the next load-more asks for page 4
                // again.
                pageIndex-=1;
                ActivityUtils.toast(context,"暂无更多...");
            }
        }

    }
}
