/*
 * Shows the paged history log for the order whose id is read from the static orderId on
 * OrderRunContnetActivity. initData wires pull-to-refresh and load-more to page requests through
 * the presenter, sets up the list adapter, and then asks for page 1. OrderLog consumes each page
 * of results. The pageIndex field is state shared between the listener callbacks and OrderLog. The
 * callbacks set it before each request, and OrderLog reads it to decide whether to replace or
 * append rows, and steps it back when a later page comes back empty.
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
import com.galvilor.fx_intelligence_vertical.model.Order_log;
import com.galvilor.fx_intelligence_vertical.present.OrderlogPresent;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderRunContnetActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class OrderFourFragment extends XLazyFragment<OrderlogPresent> {
    @BindView(R.id.rv)
    RecyclerView rv;
    BaseQuickAdapter mAdapter;
    @BindView(R.id.wzd)
    RelativeLayout wzd;
    /**
     * The 1-based page of the latest request. It is changed before the request is sent, so
     * OrderLog sees the page it is receiving.
     */
    int pageIndex = 1;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;

    public static OrderFourFragment create() {
        return new OrderFourFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented first so OrderLog sees a value above 1 and appends. For example, at
                // page 2 a load-more asks for page 3. If page 3 is empty, OrderLog puts the index
                // back to 2, so the next load-more asks for page 3 again.
                pageIndex++;
                getP().doOrder_log(OrderRunContnetActivity.orderId, "", pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to 1 so OrderLog replaces the whole list rather than appending to stale
                // rows.
                pageIndex = 1;
                getP().doOrder_log(OrderRunContnetActivity.orderId, "", pageIndex);
            }
        });

        //布局管理器
        rv.setLayoutManager(new LinearLayoutManager(context));
        // A zero-dp gap, so rows sit flush against each other.
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        // Kept in mAdapter because OrderLog later replaces or extends this adapter's data.
        rv.setAdapter(mAdapter = new BaseQuickAdapter<Order_log.data, BaseViewHolder>(R.layout.home_log_item) {
            @Override
            protected void convert(BaseViewHolder helper, final Order_log.data item) {
                helper.setText(R.id.tv1, item.OptDate);
                // User name and content share one text view, joined by four spaces.
                helper.setText(R.id.tv2, item.OptUserName + "    " + item.OptContent);
            }
        });
        // From page 1, also when the pager rebuilds this page's view.
        pageIndex = 1;
        getP().doOrder_log(OrderRunContnetActivity.orderId, "", pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ordertwo;
    }

    @Override
    public OrderlogPresent newP() {
        return new OrderlogPresent();
    }

    /**
     * Handles one page of results. Both spinners are finished whichever one started the request.
     * A result that arrives after the views were unbound is dropped.
     */
    public void OrderLog(Order_log log) {
        // The refresh layout is bound together with rv and wzd, so a null here means none of them
        // can be touched.
        if (mSingleRefreshLayout == null) return;
        mSingleRefreshLayout.finishRefresh();
        mSingleRefreshLayout.finishLoadmore();
        // Page 1 covers both the first load and a refresh. Only page 1 decides whether the wzd
        // view is shown: it is visible when the page is empty and gone otherwise.
        if (pageIndex == 1) {
            // log and log.data must be non-null here, since size() is called on the list directly.
            if (log.data.size() > 0) {
                wzd.setVisibility(View.GONE);
            } else {
                wzd.setVisibility(View.VISIBLE);
            }
            // Replaces all rows, dropping any pages appended before a refresh.
            mAdapter.setNewData(log.data);
        } else {
            if (log.data.size() > 0) {
                mAdapter.addData(log.data);
            } else {
                // An empty later page undoes the increment from onLoadmore and keeps the rows
                // already shown.
                pageIndex--;
                ActivityUtils.toast(context, "暂无更多...");
            }
        }
    }
}
