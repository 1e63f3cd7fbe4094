/*
 * Shows a paged list of task orders, and each row holds its own nested list of log entries.
 * Tapping a task or a log entry opens a detail screen. initData wires the back icon, the refresh
 * and load-more listener and the outer adapter, then asks the presenter for page 1. Refresh and
 * load-more both set pageIndex before they ask for a page. showTask reads that same field to
 * decide whether to replace the list or append to it, so the field must match the page that was
 * requested.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.caigou;
import com.galvilor.fx_intelligence_vertical.present.TaskOrderPresent;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class OrderActivity extends XActivity<TaskOrderPresent> {
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.wzd)
    LinearLayout wzd;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;
    /**
     * Page number of the last request. The value 1 makes showTask replace the list and re-check
     * the placeholder; any higher value makes it append.
     */
    int pageIndex = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderActivity.class);
        // Needed so the screen can be started from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advance before the request so showTask sees a value above 1 and appends; from
                // page 1 this asks for page 2.
                pageIndex++;
                getP().doTask(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset to 1 so the reply replaces the whole list rather than adding to it.
                pageIndex = 1;
                getP().doTask(pageIndex);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        // Outer adapter with one row per task order. It is kept in mAdapter so showTask can
        // replace or extend its data.
        rv.setAdapter(mAdapter = new BaseQuickAdapter<caigou.data, BaseViewHolder>(R.layout.home_order_item) {
            @Override
            protected void convert(BaseViewHolder helper, caigou.data item) {
                helper.setText(R.id.tv_1, "任务单号　　" + item.TaskCode);
                helper.setText(R.id.tv_2, "坯布产品　　" + item.MName);
                helper.setText(R.id.tv_3, "供应商　　　" + item.SupplierName);
                helper.setText(R.id.tv_4, "现货定织　　" + item.SupType);
                helper.setText(R.id.tv_5, "数量　　　　" + item.Qty + item.Unit);
                helper.setText(R.id.tv_6, "颜色　　　　" + item.MColor);
                helper.setText(R.id.tv_7, "到货日期　　" + item.JiaoQi);
                helper.setText(R.id.tv_8, "采购员　　　" + item.PurchaseUser);
                // Tapping the row opens the detail screen for the whole task with "0" as the
                // second argument; each log entry below passes "1" instead.
                helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PurchaseblankActivity.start(context, item.ID, "0");
                    }
                });

                // Each task row holds its own inner RecyclerView. It gets a layout manager and a
                // new adapter every time the row is bound, so a recycled row shows the new task's
                // details and not the previous task's.
                RecyclerView rv = helper.getView(R.id.itemrv);
                rv.setLayoutManager(new LinearLayoutManager(context));
                rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
                rv.setAdapter(ItemAdapter = new BaseQuickAdapter<caigou.data.details, BaseViewHolder>(R.layout.home_itemlog_item) {
                    @Override
                    protected void convert(BaseViewHolder helper, caigou.data.details item) {
                        helper.setText(R.id.tv1, item.created + "  已购布" + item.Qty);
                        helper.setText(R.id.tv3, item.MStatus);
                        // The status text picks the dot background: two exact values select
                        // lv_dian and red_dian, and any other value falls back to h_dian.
                        if (item.MStatus.equals("已通过")) {
                            helper.setBackgroundRes(R.id.img, R.drawable.lv_dian);
                        } else if (item.MStatus.equals("驳回")) {
                            helper.setBackgroundRes(R.id.img, R.drawable.red_dian);
                        } else {
                            helper.setBackgroundRes(R.id.img, R.drawable.h_dian);
                        }
                        helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PurchaseblankActivity.start(context, item.ID, "1");
                            }
                        });
                    }
                });
                // The inner list is filled with this task's detail entries once the adapter is
                // attached.
                ItemAdapter.setNewData(item.details);
            }
        });
        // Page 1 is requested only after every listener and adapter is set up, so the first reply
        // always has an adapter to fill.
        getP().doTask(pageIndex);
    }

    /**
     * Raw-typed adapter references. showTask reads mAdapter, and ItemAdapter is reassigned each
     * time a task row is bound.
     */
    BaseQuickAdapter mAdapter;
    BaseQuickAdapter ItemAdapter;

    @Override
    public TaskOrderPresent newP() {
        return new TaskOrderPresent();
    }

    /**
     * Stops both the refresh and the load-more indicator, since either one may have started the
     * request. A call that arrives after the views were unbound stops here.
     */
    public void showTask(caigou caigou) {
        if (mSingleRefreshLayout == null) return;
        mSingleRefreshLayout.finishRefresh();
        mSingleRefreshLayout.finishLoadmore();
        // Page 1 (first load or refresh) replaces the list. Non-empty data hides the wzd
        // placeholder, and null or empty data shows it.
        if (pageIndex == 1) {
            if (caigou.data != null && caigou.data.size() > 0) {
                wzd.setVisibility(View.GONE);
            } else {
                wzd.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(caigou.data);
        } else {
            if (caigou.data != null && caigou.data.size() > 0) {
                mAdapter.addData(caigou.data);
            } else {
                // An empty later page undoes the increment from onLoadmore. For example, page 1 is
                // loaded, load-more asks for 2, page 2 comes back empty, and pageIndex returns to
                // 1, so the next swipe asks for 2 again.
                pageIndex--;
                ActivityUtils.toast(context, "暂无更多...");
            }
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view that the @BindView fields name.
        return R.layout.activity_order;
    }
}
