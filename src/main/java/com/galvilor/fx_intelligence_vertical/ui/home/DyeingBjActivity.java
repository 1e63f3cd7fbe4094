/*
 * Shows the arrangement plans of one task and process, deletes rows through the TaskPlanBjPresent
 * presenter and hands new or existing rows to DyeingAddActivity. start passes the id, plan type
 * and process as extras. initData wires the action bar, builds both lists and requests supplier
 * and plan data, plus task parameters only for the "加工安排" type. The public callbacks showTask,
 * showSupplier, byTaskMsg and show fill the screen from returned models, and onResume and show
 * reload the plans. Every branch calls equals on the "plantype" extra, so it must not be null.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.ByTaskMsg;
import com.galvilor.fx_intelligence_vertical.model.PublicModel;
import com.galvilor.fx_intelligence_vertical.model.Supplier;
import com.galvilor.fx_intelligence_vertical.model.taskPlan;
import com.galvilor.fx_intelligence_vertical.present.TaskPlanBjPresent;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.galvilor.fx_intelligence_vertical.util.dialog.MenuDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class DyeingBjActivity extends XActivity<TaskPlanBjPresent> {


    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.wzd)
    RelativeLayout wzd;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.lin)
    RelativeLayout lin;
    @BindView(R.id.lin_yc)
    LinearLayout lin_yc;
    /**
     * mAdapter feeds the plan list rv and linmAdapter feeds the parameter list rv1. Both are
     * created in initData, so the callbacks that fill them depend on initData having run first.
     */
    BaseQuickAdapter mAdapter, linmAdapter;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets c be a non-activity context.
     */
    public static void start(Context c, String id, String title, String gongxu) {
        Intent in = new Intent(c,
                DyeingBjActivity.class);
        in.putExtra("id", id);
        in.putExtra("plantype", title);
        in.putExtra("gongxu", gongxu);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(in);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                // The right icon passes mode "1" followed by eight empty strings. The row edit
                // button passes mode "2" with that row's values in the same eight slots.
                DyeingAddActivity.start(context, getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), "1", "", "", "", "", "", "", "", "");
            }
        });
        // Only the "加工安排" type requests the task parameters. Any other type hides their block
        // lin_yc at once.
        if (getIntent().getStringExtra("plantype").equals("加工安排")) {
            getP().doByTask(getIntent().getStringExtra("id"), getIntent().getStringExtra("gongxu"));
        } else {
            lin_yc.setVisibility(View.GONE);
        }
        abc.getTitleTextView().setText(getIntent().getStringExtra("plantype"));

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<taskPlan.data, BaseViewHolder>(R.layout.home_dyeingbj_item) {
            @Override
            protected void convert(BaseViewHolder vh, taskPlan.data item) {
                // Both plan types reuse one row layout. The two branches toggle the date line and
                // the lin3 block in opposite ways. The four value columns hold GangHao, Color,
                // ColorNo and Qty for "染缸安排", and OptDate, Qty, DyeVatType and Remark for other
                // types.
                if (getIntent().getStringExtra("plantype").equals("染缸安排")) {
                    vh.setGone(R.id.tv_date, true);
                    vh.setGone(R.id.lin3, false);
                    vh.setText(R.id.tv_date, item.OptDate);
                    vh.setText(R.id.tv_1, "缸号");
                    vh.setText(R.id.tv_2, "颜色");
                    vh.setText(R.id.tv_3, "色号");
                    vh.setText(R.id.tv_4, "投产数量");
                    vh.setText(R.id.tv1, item.GangHao);
                    vh.setText(R.id.tv2, item.Color);
                    vh.setText(R.id.tv3, item.ColorNo);
                    vh.setText(R.id.tv4, item.Qty);

                } else {
                    vh.setGone(R.id.lin3, true);
                    vh.setGone(R.id.tv_date, false);
                    vh.setText(R.id.tv_1, "日期");
                    vh.setText(R.id.tv_2, "投产数量");
                    // showGongYi switches the header tv_3 and the value tv3 of the third column
                    // together, so the header and its value never disagree.
                    if (item.showGongYi) {
                        vh.setGone(R.id.tv3, true);
                        vh.setGone(R.id.tv_3, true);
                    } else {
                        vh.setGone(R.id.tv3, false);
                        vh.setGone(R.id.tv_3, false);
                    }
                    vh.setText(R.id.tv_3, "工艺");
                    vh.setText(R.id.tv_4, "备注");
                    vh.setText(R.id.tv1, item.OptDate);
                    vh.setText(R.id.tv2, item.Qty);
                    vh.setText(R.id.tv3, item.DyeVatType);
                    vh.setText(R.id.tv4, item.Remark);
                }
                vh.setOnClickListener(R.id.but_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Deletion sends the row's own TaskID, GongXu and ID together with the
                        // screen's plan type. The adapter is not changed here; the list changes
                        // only when plans are reloaded.
                        getP().doDel_plan(item.TaskID, getIntent().getStringExtra("plantype"), item.GongXu, item.ID);
                    }
                });
                vh.setOnClickListener(R.id.but_bj, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's fields go in the order OptDate, GangHao, Color, ColorNo, Qty,
                        // Remark, ID, DyeVatType, matching the slots left empty for mode "1".
                        DyeingAddActivity.start(context, getIntent().getStringExtra("id"),
                                getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), "2", item.OptDate, item.GangHao, item.Color, item.ColorNo, item.Qty, item.Remark, item.ID,item.DyeVatType);
                    }
                });
            }
        });

        // The supplier is requested once per creation. The plan list is also requested in
        // onResume, which refreshes it each time the screen returns to the front.
        getP().doSupplier(getIntent().getStringExtra("id"), getIntent().getStringExtra("gongxu"));
        getP().doTask_plan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"));
        rv1.setLayoutManager(new LinearLayoutManager(context));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv1.setAdapter(linmAdapter = new BaseQuickAdapter<PublicModel, BaseViewHolder>(R.layout.home_ranqianchuli_item_text_item) {
            @Override
            protected void convert(BaseViewHolder vh, PublicModel item) {
                // Each parameter row reads as name_zh, a colon and the value. For example, name_zh
                // "A" and paramval "5" show "A: " in tv1 and "5" in tv2.
                vh.setText(R.id.tv1, item.name_zh + ": ");
                vh.setText(R.id.tv2, item.paramval);

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while another screen, such as
        // DyeingAddActivity, was in front.
        getP().doTask_plan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"));

    }
    @Override
    public TaskPlanBjPresent newP() {
        return new TaskPlanBjPresent();
    }


    public void showTask(taskPlan model) {
        if (getIntent().getStringExtra("plantype").equals("染缸安排")) {
            lin.setVisibility(View.VISIBLE);
        } else {
            lin.setVisibility(View.VISIBLE);
        }

        // For null or empty data the wzd view is shown and the rows are cleared, so a deleted
        // last plan goes too.
        if (model.data != null && model.data.size() > 0) {
            wzd.setVisibility(View.GONE);
            mAdapter.setNewData(model.data);
        } else {
            wzd.setVisibility(View.VISIBLE);
            mAdapter.setNewData(null);
        }
    }

    public void show(BaseModel model) {
        // After the toast the plan list is reloaded rather than patched locally, so the rows match
        // whatever the next load returns.
        ActivityUtils.toast(context, "操作成功");
        getP().doTask_plan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dyeingbj;
    }

    public void showSupplier(Supplier model) {
        // With null data both labels keep their layout text. tv2 gets the process label only for
        // types other than "染缸安排".
        if (model.data != null) {
            if (getIntent().getStringExtra("plantype").equals("染缸安排")) {
                tv1.setText("供应商:" + model.data.SupplierName);
            } else {
                tv2.setText("工序:" + getIntent().getStringExtra("gongxu"));
                tv1.setText("供应商:" + model.data.SupplierName);
            }
        }
    }

    /**
     * Copies data into a bottom menu; a null or empty array gives an empty list. Picking an entry
     * writes its text into tv, and cancelling leaves tv unchanged.
     */
    public void initGendan(String[] data, TextView tv) {
        final List<CharSequence> list = new ArrayList<>();
        if (data != null) {
            if (data.length > 0) {
                for (int i = 0; i < data.length; i++) {
                    list.add(data[i]);
                }
            }
        }
        final MenuDialog.Builder builder = new MenuDialog.Builder(DyeingBjActivity.this);
        builder.setCancel("取消").setList(list).setListener(new MenuDialog.OnListener() {
            @Override
            public void onSelected(Dialog dialog, int position, String content) {
                tv.setText(content);
            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.DialogBottomAnim)
                .show();
    }


    public void byTaskMsg(ByTaskMsg model) {
        if (model.data != null && model.data.ParamVal != null) {
            lin_yc.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List<PublicModel> element type that
            // erasure would drop, so Gson builds PublicModel objects.
            java.lang.reflect.Type type = new TypeToken<List<PublicModel>>() {
            }.getType();
            // ParamVal must hold a JSON array of parameter objects, and malformed JSON makes Gson
            // throw.
            List<PublicModel> paramList = gson.fromJson(model.data.ParamVal, type);
            linmAdapter.setNewData(paramList);
        } else {
            lin_yc.setVisibility(View.GONE);
        }
    }
}
