/*
 * Shows one task and the progress of its order, using two requests in a fixed order. initData
 * builds five lists: one for the task's detail rows and one for each progress stage. It then asks
 * GendanTaskPresent for the task named by the "id" extra. TaskByid fills the header and detail
 * list, then uses the task's POrderID, together with the same id, to request the order progress.
 * showProgress spreads that progress over the four stage lists and the marker views. Both
 * callbacks use the adapters created in initData, so they work only after initData has run.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.OrderProgress;
import com.galvilor.fx_intelligence_vertical.model.taskByid;
import com.galvilor.fx_intelligence_vertical.present.GendanTaskPresent;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

/**
 * 订单跟踪: one task (code, order, customer, delivery date and its details) and the four-stage
 * progress of its order, shown as OrderThreeFragment shows it.
 */
public class GendanTaskContnetActivity extends XActivity<GendanTaskPresent> {
    /**
     * Action bar whose left icon finishes the activity.
     */
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Header fields, set in TaskByid in this order: task code, order code, customer name, and the
     * delivery date with its label.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    /**
     * Stage lists rv1 to rv4 show the goupi, ranse, houzhengli and fahuo entries through mAdapter1
     * to mAdapter4.
     */
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.rv4)
    RecyclerView rv4;
    /**
     * Stage labels tv1 to tv4; showProgress sets the marker drawable above each label it marks.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    /**
     * Connector views v1 to v6; showProgress colours the first 2n-2 of them for stage n, so stage
     * 2 colours two, stage 3 four and stage 4 all six.
     */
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
    /**
     * Adapter for the detail rows in rv. It and mAdapter1 to mAdapter4 stay null until initData
     * assigns them.
     */
    BaseQuickAdapter mAdapter;
    BaseQuickAdapter mAdapter1;
    BaseQuickAdapter mAdapter2;
    BaseQuickAdapter mAdapter3;
    BaseQuickAdapter mAdapter4;

    /**
     * Puts the task id under the "id" key, which initData and TaskByid read back.
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void start(Context context, String taskId) {
        Intent starter = new Intent(context, GendanTaskContnetActivity.class);
        starter.putExtra("id", taskId);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All five lists get the same setup: a vertical LinearLayoutManager and a SpaceDecoration
        // built from 0 dp.
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        // Detail row: tv1 shows the product name and tv2 the colour and quantity joined by two
        // spaces. For example, Color "Navy" and Qty 120 show as "Navy  120".
        rv.setAdapter(mAdapter = new BaseQuickAdapter<taskByid.data.details, BaseViewHolder>(R.layout.home_log_item_text) {
            @Override
            protected void convert(BaseViewHolder helper, taskByid.data.details item) {
                helper.setText(R.id.tv1, item.ProductName);
                helper.setText(R.id.tv2, item.Color + "  " + item.Qty);
            }
        });
        rv1.setLayoutManager(new LinearLayoutManager(context));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        // Every stage row puts content in tv1, and optdate followed directly by content in tv2
        // with no separator. So optdate "A" and content "B" show "AB" in tv2.
        rv1.setAdapter(mAdapter1 = new BaseQuickAdapter<OrderProgress.data.goupi, BaseViewHolder>(R.layout.home_log_item_text) {
            @Override
            protected void convert(BaseViewHolder helper, OrderProgress.data.goupi item) {
                helper.setText(R.id.tv1, item.content);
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
        // The task request goes first because the progress request needs the task's POrderID. If
        // the extra is missing, null is passed on.
        getP().doTask_byid(getIntent().getStringExtra("id"));
    }

    @Override
    public GendanTaskPresent newP() {
        return new GendanTaskPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gendan_task_contnet;
    }

    /**
     * Shows the task, then asks for the progress of its order.
     */
    public void TaskByid(taskByid byid) {
        // byid.data must be non-null, since every line below reads from it.
        tv_1.setText(byid.data.Code);
        tv_2.setText(byid.data.OrderCode);
        tv_3.setText(byid.data.CustomerName);
        tv_4.setText("交货日期：" + byid.data.JiaoQiDate);
        // setNewData replaces the adapter's list rather than appending, so a repeated call shows
        // only the latest details.
        mAdapter.setNewData(byid.data.details);
        // The second argument is the task id read again from the intent, not a value taken from
        // the response.
        getP().doOrder_progress(byid.data.POrderID, getIntent().getStringExtra("id"));
    }

    /**
     * Stage n puts the marker on tv1..tvn and colours v1..v(2n-2) red, as in OrderThreeFragment.
     */
    public void showProgress(OrderProgress orderProgress) {
        // One drawable instance is fetched once and shared by all four labels.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.home_jd_xz);
        // setBounds is needed because setCompoundDrawables draws with the drawable's own bounds,
        // which are empty until they are set here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //购坯
        if (orderProgress.data.goupi != null && orderProgress.data.goupi.size() > 0) {
            // This is reached only with a non-null, non-empty list. Otherwise the adapter keeps
            // whatever it showed before.
            mAdapter1.setNewData(orderProgress.data.goupi);
            tv1.setCompoundDrawables(null, drawable, null, null);
        }
        //染色
        if (orderProgress.data.ranse != null && orderProgress.data.ranse.size() > 0) {
            // The stage blocks are independent checks, not else-if, and each one re-applies every
            // earlier marker and colour. So a later stage marks the earlier stages even when their
            // lists are empty.
            mAdapter2.setNewData(orderProgress.data.ranse);
            tv1.setCompoundDrawables(null, drawable, null, null);
            tv2.setCompoundDrawables(null, drawable, null, null);
            v1.setBackgroundColor(Color.parseColor("#DE0000"));
            v2.setBackgroundColor(Color.parseColor("#DE0000"));
        }
        //后整理
        if (orderProgress.data.houzhengli != null && orderProgress.data.houzhengli.size() > 0) {
            // Nothing in showProgress clears a marker or a colour, so a second call can only add
            // to what an earlier call set.
            mAdapter3.setNewData(orderProgress.data.houzhengli);
            v1.setBackgroundColor(Color.parseColor("#DE0000"));
            v2.setBackgroundColor(Color.parseColor("#DE0000"));
            v3.setBackgroundColor(Color.parseColor("#DE0000"));
            v4.setBackgroundColor(Color.parseColor("#DE0000"));
            tv1.setCompoundDrawables(null, drawable, null, null);
            tv2.setCompoundDrawables(null, drawable, null, null);
            tv3.setCompoundDrawables(null, drawable, null, null);
        }
        //发货
        if (orderProgress.data.fahuo != null && orderProgress.data.fahuo.size() > 0) {
            // Example: if only fahuo has entries, all four labels get the marker and v1 to v6 turn
            // red, while rv1 to rv3 keep their earlier data.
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
        }
    }
}
