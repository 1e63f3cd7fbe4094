/*
 * Shows one order's header details and its line items for the order id read from the static
 * orderId on OrderRunContnetActivity. initData wires refresh and load-more, builds the line-item
 * adapter, and requests the order through the presenter. showOrder_byid then fills the text views
 * and replaces the list. Every request here carries only the order id, so the first load, a
 * refresh and a load-more all fetch the same whole order.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.ContractById;
import com.galvilor.fx_intelligence_vertical.model.Task;
import com.galvilor.fx_intelligence_vertical.present.OrderRunContnetPresent;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderRunContnetActivity;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class OrderOneFragment extends XLazyFragment<OrderRunContnetPresent> {


    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.wzd)
    RelativeLayout wzd;
    /**
     * Kept so showOrder_byid can swap in the order's line items.
     */
    BaseQuickAdapter mAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    int pageIndex = 1;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;

    public static OrderOneFragment create() {
        return new OrderOneFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageIndex++;
                // Only the order id is sent, so this reloads the same order as a refresh does. The
                // pageIndex set above is not part of the request.
                getP().doOrder_byid(OrderRunContnetActivity.orderId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getP().doOrder_byid(OrderRunContnetActivity.orderId);

            }
        });

        //布局管理器
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A zero-dp gap between rows.
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        // Each row is one line item. The row layout's own tv1 to tv4 views receive its color,
        // quantity, product demand and remark. These ids are looked up in each row, not in the
        // fragment's bound fields of the same names.
        rv.setAdapter(mAdapter = new BaseQuickAdapter<ContractById.data.records, BaseViewHolder>(R.layout.home_gdrw_item_item) {
            @Override
            protected void convert(BaseViewHolder helper, final ContractById.data.records item) {
                helper.setText(R.id.tv1, item.Color);
                helper.setText(R.id.tv2, item.Qty);
                helper.setText(R.id.tv3, item.ProductDemand);
                helper.setText(R.id.tv4, item.Remark);
            }
        });
        // First load, done after the adapter exists because showOrder_byid writes into mAdapter.
        getP().doOrder_byid(OrderRunContnetActivity.orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orderone;
    }

    @Override
    public OrderRunContnetPresent newP() {
        return new OrderRunContnetPresent();
    }


    /**
     * Handles the order result. Both spinners are finished first. A call after the views were
     * unbound is dropped.
     */
    public void showOrder_byid(ContractById orderRun) {
        // All bound views are cleared together, so this single check protects every setText below.
        if (mSingleRefreshLayout == null) return;
        // Both spinners are stopped, because either a refresh or a load-more may have started this
        // request.
        mSingleRefreshLayout.finishRefresh();
        mSingleRefreshLayout.finishLoadmore();

        // orderRun.data.record must be non-null. Each field is copied unchanged, except the tv4
        // value, which gets a fixed label in front.
        tv1.setText(orderRun.data.record.POCode);
        tv2.setText(orderRun.data.record.QianDingDate);
        tv4.setText("交货日期："+orderRun.data.record.JiaoQiDate);
        tv5.setText(orderRun.data.record.Name);
        tv6.setText(orderRun.data.record.CusCode);
        tv7.setText(orderRun.data.record.PorderType);
        tv8.setText(orderRun.data.record.Code);
        tv9.setText(orderRun.data.record.CustomerNumber);
        tv10.setText(orderRun.data.record.EmpName);
        tv11.setText(orderRun.data.record.Remark);
        tv12.setText(orderRun.data.record.RecLink);
        tv13.setText(orderRun.data.record.Tel);
        tv14.setText(orderRun.data.record.SendAddress);
        tv15.setText(orderRun.data.record.ProductName);


        // Replaces all rows on every result, so load-more never appends. wzd is not changed here
        // and keeps the visibility it was given elsewhere.
        mAdapter.setNewData(orderRun.data.records);

    }

    public void showTask(Task task) {

    }
}
