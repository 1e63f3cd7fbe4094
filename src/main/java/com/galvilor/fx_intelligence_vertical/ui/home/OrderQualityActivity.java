/*
 * Shows the quality entries for one order, identified by an id carried in the starting Intent.
 * initData sets up the back icon and a single-level list, then asks the presenter for that order's
 * entries. showOrderQuality receives them and either fills the list or shows the wzd placeholder.
 * There is no paging or refresh, so the list loads once for each screen instance.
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
import com.galvilor.fx_intelligence_vertical.model.orderQuality;
import com.galvilor.fx_intelligence_vertical.present.OrderQualityPresent;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class OrderQualityActivity extends XActivity<OrderQualityPresent> {
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.wzd)
    LinearLayout wzd;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OrderQualityActivity.class);
        // initData reads the id back under this same "id" key and passes it to the presenter.
        intent.putExtra("id", id);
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

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        // Each row shows only the process type and the quality text of one entry.
        rv.setAdapter(mAdapter = new BaseQuickAdapter<orderQuality.data, BaseViewHolder>(R.layout.home_order_quality_item) {
            @Override
            protected void convert(BaseViewHolder helper, orderQuality.data item) {
                helper.setText(R.id.tv_type, item.GongXuType);
                helper.setText(R.id.tv_contnet, item.Quality);
            }
        });
        // The request is made after the adapter is attached, so a reply always has somewhere to
        // go.
        getP().doOrder_quality(getIntent().getStringExtra("id"));
    }

    BaseQuickAdapter mAdapter;

    @Override
    public OrderQualityPresent newP() {
        return new OrderQualityPresent();
    }

    public void showOrderQuality(orderQuality orderQuality) {
        // Only non-empty data reaches the adapter. With null or empty data the placeholder is
        // shown, and the adapter keeps what it held before, which is nothing on this single load.
        if (orderQuality.data != null && orderQuality.data.size() > 0) {
            mAdapter.setNewData(orderQuality.data);
            wzd.setVisibility(View.GONE);
        } else {
            wzd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderquality;
    }
}
