/*
 * Lists task-plan rows for one id and process under a header that names the supplier. start passes
 * id, plantype and gongxu as extras. initData wires the action bar, builds the list adapter and
 * asks TaskPlanPresent for both the supplier and the task plan using those extras, while
 * showSupplier and showTask fill the header and the list. Whether plantype equals "染缸安排" decides
 * the column set in each row and which header parts show.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.Supplier;
import com.galvilor.fx_intelligence_vertical.model.taskPlan;
import com.galvilor.fx_intelligence_vertical.present.TaskPlanPresent;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class DyeingActivity extends XActivity<TaskPlanPresent> {
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.wzd)
    LinearLayout wzd;
    /**
     * Raw adapter type; initData fills it with taskPlan.data rows, and showTask replaces its
     * contents.
     */
    BaseQuickAdapter mAdapter;
    @BindView(R.id.lin)
    RelativeLayout lin;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * title is stored under the key "plantype", which becomes both the action bar title and the
     * switch for row and header layout, so it must be non-null for the equals checks.
     */
    public static void start(Context context, String id, String title, String gongxu) {
        Intent starter = new Intent(context, DyeingActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("plantype", title);
        starter.putExtra("gongxu", gongxu);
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
        abc.getTitleTextView().setText(getIntent().getStringExtra("plantype"));
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        mAdapter = new BaseQuickAdapter<taskPlan.data, BaseViewHolder>(R.layout.home_dyeing_item) {
            @Override
            protected void convert(BaseViewHolder holder, taskPlan.data model) {
                // This lin is the row's own lin_4 container, which shadows the activity's header
                // field of the same name.
                LinearLayout lin = holder.getView(R.id.lin_4);
                lin.setVisibility(View.GONE);
                // For "染缸安排" the row shows the date, lin_4 and four labeled columns (缸号, 颜色, 色号,
                // 投产数量), and tv_date and line3 are toggled the opposite way to the other branch.
                if (getIntent().getStringExtra("plantype").equals("染缸安排")) {
                    holder.setGone(R.id.tv_date, true);
                    holder.setGone(R.id.line3, false);
                    lin.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_date, model.OptDate);
                    holder.setText(R.id.tv_1, "缸号");
                    holder.setText(R.id.tv_2, "颜色");
                    holder.setText(R.id.tv_3, "色号");
                    holder.setText(R.id.tv_4, "投产数量");
                    holder.setText(R.id.tv1, model.GangHao);
                    holder.setText(R.id.tv2, model.Color);
                    holder.setText(R.id.tv3, model.ColorNo);
                    holder.setText(R.id.tv4, model.Qty);
                } else {
                    holder.setGone(R.id.line3, true);
                    holder.setGone(R.id.tv_date, false);
                    lin.setVisibility(View.GONE);
                    holder.setText(R.id.tv_1, "日期");
                    holder.setText(R.id.tv_2, "投产数量");
                    holder.setText(R.id.tv_3, "备注");
                    holder.setText(R.id.tv1, model.OptDate);
                    holder.setText(R.id.tv2, model.Qty);
                    holder.setText(R.id.tv3, model.Remark);
                }

            }
        };
        rv.setAdapter(mAdapter);
        // Both requests use the same id and gongxu extras; the adapter is built and attached first
        // because showTask writes into mAdapter.
        getP().doSupplier(getIntent().getStringExtra("id"),getIntent().getStringExtra("gongxu"));
        getP().doTask_plan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"),getIntent().getStringExtra("gongxu"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dyeing;
    }

    @Override
    public TaskPlanPresent newP() {
        return new TaskPlanPresent();
    }

    public void showTask(taskPlan s) {
        if (getIntent().getStringExtra("plantype").equals("染缸安排")) {
            lin.setVisibility(View.GONE);
        } else {
            lin.setVisibility(View.VISIBLE);
        }
        // Null or empty data shows wzd but leaves the adapter's previous rows in place, because
        // setNewData runs only for non-empty data.
        if (s.data != null && s.data.size() > 0) {
            mAdapter.setNewData(s.data);
            wzd.setVisibility(View.GONE);
        } else {
            wzd.setVisibility(View.VISIBLE);
        }
    }

    public void showSupplier(Supplier s) {
        // Null data leaves both header texts unchanged; only the non-"染缸安排" branch also writes the
        // gongxu extra into tv2.
        if (s.data != null) {
            if (getIntent().getStringExtra("plantype").equals("染缸安排")) {
                tv1.setText("供应商:"+s.data.SupplierName);
            } else {
                tv2.setText("工序:" + getIntent().getStringExtra("gongxu"));
                tv1.setText("供应商:"+s.data.SupplierName);
            }
        }
    }
}
