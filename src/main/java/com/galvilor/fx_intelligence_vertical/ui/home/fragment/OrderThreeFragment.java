/*
 * Shows an order's progress as four stages, each with its own list of log entries, a label,
 * connector views and a placeholder layout. initData asks the presenter for the progress of
 * OrderRunContnetActivity.orderId and gives each stage a RecyclerView with its own adapter.
 * showProgress then loads each stage's adapter from an OrderProgress and hides the placeholder of
 * each non-empty stage. It also marks the labels and connectors up to the furthest non-empty
 * stage. showProgress uses the adapters built in initData, so initData has to run first.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.OrderProgress;
import com.galvilor.fx_intelligence_vertical.present.OrderRunContnetThreeresent;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderRunContnetActivity;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;

public class OrderThreeFragment extends XLazyFragment <OrderRunContnetThreeresent> {
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.rv4)
    RecyclerView rv4;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.v4)
    View v4;
    @BindView(R.id.v5)
    View v5;
    @BindView(R.id.v6)
    View v6;
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.rela1)
    RelativeLayout rela1;
    @BindView(R.id.rela2)
    RelativeLayout rela2;
    @BindView(R.id.rela3)
    RelativeLayout rela3;
    /**
     * Each stage has one adapter, assigned in initData; showProgress calls setNewData on them, so
     * they stay null until initData has run.
     */
    BaseQuickAdapter mAdapter1;
    BaseQuickAdapter mAdapter2;
    BaseQuickAdapter mAdapter3;
    BaseQuickAdapter mAdapter4;
    public OrderProgress mOrderProgress;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orderthree;
    }

    /**
     * Takes no arguments, because the order to show is read from the static
     * OrderRunContnetActivity.orderId in initData, not from fragment arguments.
     */
    public static OrderThreeFragment create() {
        return new OrderThreeFragment();
    }

    @Override
    public OrderRunContnetThreeresent newP() {
        return new OrderRunContnetThreeresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order id comes from a static field of OrderRunContnetActivity, so it must be set
        // before this fragment initialises; the second argument is an empty string.
        getP().doOrder_progress(OrderRunContnetActivity.orderId, "");
        rv1.setLayoutManager(new LinearLayoutManager(context));
        // Each of the four lists gets a decoration built from a spacing of 0 dp.
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv1.setAdapter(mAdapter1 = new BaseQuickAdapter<OrderProgress.data.goupi, BaseViewHolder>(R.layout.home_log_item_text) {
            @Override
            protected void convert(BaseViewHolder helper, OrderProgress.data.goupi item) {
                helper.setText(R.id.tv1, item.content);
                // tv2 joins optdate and content with no separator, so optdate "A" and content "B"
                // show as "AB", while tv1 shows content alone; all four adapters use this same
                // item layout and binding.
                helper.setText(R.id.tv2, item.optdate + item.content);
            }
        });

        rv2.setLayoutManager(new LinearLayoutManager(context));
        rv2.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv2.setAdapter(mAdapter2 = new BaseQuickAdapter<OrderProgress.data.ranse, BaseViewHolder>(R.layout.home_log_item_text) {
            @Override
            protected void convert(BaseViewHolder helper, OrderProgress.data.ranse item) {
                helper.setText(R.id.tv1, item.content);
                helper.setText(R.id.tv2, item.optdate + item.content);
            }
        });

        rv3.setLayoutManager(new LinearLayoutManager(context));
        rv3.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv3.setAdapter(mAdapter3 = new BaseQuickAdapter<OrderProgress.data.houzhengli, BaseViewHolder>(R.layout.home_log_item_text) {
            @Override
            protected void convert(BaseViewHolder helper, OrderProgress.data.houzhengli item) {
                helper.setText(R.id.tv1, item.content);
                helper.setText(R.id.tv2, item.optdate + item.content);
            }
        });

        rv4.setLayoutManager(new LinearLayoutManager(context));
        rv4.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv4.setAdapter(mAdapter4 = new BaseQuickAdapter<OrderProgress.data.fahuo, BaseViewHolder>(R.layout.home_log_item_text) {
            @Override
            protected void convert(BaseViewHolder helper, OrderProgress.data.fahuo item) {
                helper.setText(R.id.tv1, item.content);
                helper.setText(R.id.tv2, item.optdate + item.content);
            }
        });
    }

    public void showProgress(OrderProgress orderProgress) {
        // The same drawable instance is set on every label below. Its bounds are set to its
        // minimum size because setCompoundDrawables draws with whatever bounds the drawable
        // already has.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.home_jd_xz);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //购坯
        if (orderProgress.data.goupi != null && orderProgress.data.goupi.size() > 0) {
            // A stage counts as reached only when its list is non-null and non-empty, and then its
            // placeholder is hidden. A null or empty list makes the placeholder visible and leaves
            // that stage's adapter holding whatever data it had before.
            rela.setVisibility(View.GONE);
            mAdapter1.setNewData(orderProgress.data.goupi);
            tv1.setCompoundDrawables(null, drawable, null, null);
        } else {
            rela.setVisibility(View.VISIBLE);
        }
        //染色
        if (orderProgress.data.ranse != null && orderProgress.data.ranse.size() > 0) {
            rela1.setVisibility(View.GONE);
            mAdapter2.setNewData(orderProgress.data.ranse);
            // The blocks run in stage order, and each later non-empty stage marks all earlier
            // labels and connectors again. The marks therefore reach the furthest non-empty stage
            // even when earlier lists are empty. For example, with only fahuo non-empty, tv1 to
            // tv4 get the drawable and v1 to v6 the #DE0000 color.
            tv1.setCompoundDrawables(null, drawable, null, null);
            tv2.setCompoundDrawables(null, drawable, null, null);
            v1.setBackgroundColor(Color.parseColor("#DE0000"));
            v2.setBackgroundColor(Color.parseColor("#DE0000"));
        } else {
            rela1.setVisibility(View.VISIBLE);
        }
        //后整理
        if (orderProgress.data.houzhengli != null && orderProgress.data.houzhengli.size() > 0) {
            // This stage hides its placeholder after setting the marks, while the other three hide
            // it first; the result is the same either way.
            mAdapter3.setNewData(orderProgress.data.houzhengli);
            v1.setBackgroundColor(Color.parseColor("#DE0000"));
            v2.setBackgroundColor(Color.parseColor("#DE0000"));
            v3.setBackgroundColor(Color.parseColor("#DE0000"));
            v4.setBackgroundColor(Color.parseColor("#DE0000"));
            tv1.setCompoundDrawables(null, drawable, null, null);
            tv2.setCompoundDrawables(null, drawable, null, null);
            tv3.setCompoundDrawables(null, drawable, null, null);
            rela2.setVisibility(View.GONE);
        } else {
            rela2.setVisibility(View.VISIBLE);
        }
        //发货
        if (orderProgress.data.fahuo != null && orderProgress.data.fahuo.size() > 0) {
            rela3.setVisibility(View.GONE);
            mAdapter4.setNewData(orderProgress.data.fahuo);
            v1.setBackgroundColor(Color.parseColor("#DE0000"));
            v2.setBackgroundColor(Color.parseColor("#DE0000"));
            v3.setBackgroundColor(Color.parseColor("#DE0000"));
            v4.setBackgroundColor(Color.parseColor("#DE0000"));
            v5.setBackgroundColor(Color.parseColor("#DE0000"));
            v6.setBackgroundColor(Color.parseColor("#DE0000"));
            tv1.setCompoundDrawables(null, drawable, null, null);
            tv2.setCompoundDrawables(null, drawable, null, null);
            tv3.setCompoundDrawables(null, drawable, null, null);
            tv4.setCompoundDrawables(null, drawable, null, null);
        } else {
            rela3.setVisibility(View.VISIBLE);
        }
    }
}
