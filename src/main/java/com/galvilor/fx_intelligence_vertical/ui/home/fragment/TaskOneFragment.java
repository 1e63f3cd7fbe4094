/*
 * Shows one task's details and the operations open on it. initData wires a pull-to-refresh, two
 * click links and two lists, then asks the TaskByidPresent from getP() to load the task named by
 * the static MachiningActivity.taskId, both at start and on each refresh. The presenter hands its
 * result to TaskByid, which ends the refresh, keeps the response in mTaskByid for the tv3 and tv4
 * links, fills the header texts and replaces the data of both lists. The upper list, rv1, groups
 * permission entries by process type; each row holds a two-column grid whose tiles open a screen
 * chosen by the tile's showName. The lower list, rv, shows one row per duty.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.taskByid;
import com.galvilor.fx_intelligence_vertical.present.TaskByidPresent;
import com.galvilor.fx_intelligence_vertical.ui.home.DyeingActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.DyeingBjActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.MachiningActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderQualityActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.ProductionActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.DyeingActivitys;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.EnteringActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.EnteringActivity1;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.LaunchActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.OutActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.ReportActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.SendoutActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.StereotypeActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/*
任务详情
 */
public class TaskOneFragment extends XLazyFragment<TaskByidPresent> {

    /**
     * Bound by TaskOneFragment_ViewBinding and set back to null on unbind, so code that can run
     * after that, such as a late TaskByid call, must check them first.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;


    /**
     * Adapter of the lower duty list; created in initData and fed by TaskByid through setNewData.
     */
    BaseQuickAdapter<taskByid.data.taskDutyList, BaseViewHolder> mAdapter;
    /**
     * Adapter of the upper permission list; each of its rows builds its own inner grid adapter.
     */
    BaseQuickAdapter<taskByid.data.OptPowerList, BaseViewHolder> mAdapter1;

    /**
     * Takes no arguments: the task to show is read from MachiningActivity.taskId, so that static
     * must be set before this fragment loads.
     */
    public static TaskOneFragment create() {
        return new TaskOneFragment();
    }


    /**
     * Sets up views and listeners and issues the first load; the lists stay empty until TaskByid
     * supplies data.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Only pull-down refresh is used, so onLoadmore is left empty.
        mSingleRefreshLayout.setEnableLoadmore(false);
        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh re-requests the same task, and TaskByid calls finishRefresh to stop
                // the indicator.
                getP().doTask_byid(MachiningActivity.taskId);
            }
        });
        getP().doTask_byid(MachiningActivity.taskId);

        // tv3 and tv4 open other screens for the order of the loaded task, passing data.POrderID.
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mTaskByid, which is assigned only in TaskByid, so these links do nothing
                // until a response has been applied.
                if (mTaskByid == null) return;
                ProductionActivity.start(context, mTaskByid.data.POrderID);

            }
        });

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTaskByid == null) return;
                OrderQualityActivity.start(context, mTaskByid.data.POrderID);

            }
        });

        //权限二级菜单
        rv1.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The spacing is zero, converted from dp to px, so the decoration adds no gap.
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv1.setAdapter(mAdapter1 = new BaseQuickAdapter<taskByid.data.OptPowerList, BaseViewHolder>(R.layout.home_wb_text_item) {
            @Override
            protected void convert(BaseViewHolder helper, taskByid.data.OptPowerList item) {
                // Only the "后整理" type shows its process name after the type, e.g. "后整理 - X"; other
                // types show the type alone.
                if (item.gongXuType.equals("后整理")) {
                    helper.setText(R.id.tv_type, item.gongXuType + " - " + item.gongXu);

                } else {
                    helper.setText(R.id.tv_type, item.gongXuType);

                }


                // This runs on each bind, so a recycled row gets a fresh layout manager and
                // adapter; mAdapter2 is overwritten each time and ends up pointing at the grid of
                // the last bound row.
                RecyclerView rv2 = helper.getView(R.id.rv2);
                // Two tiles per row in the inner grid.
                rv2.setLayoutManager(new GridLayoutManager(context, 2));
                rv2.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
                rv2.setAdapter(mAdapter2 = new BaseQuickAdapter<taskByid.data.OptPowerList.powerCtl, BaseViewHolder>(R.layout.home_or_text_item) {
                    @Override
                    protected void convert(BaseViewHolder helper, taskByid.data.OptPowerList.powerCtl item) {
                        helper.setText(R.id.tv1, item.showName);

                        // In this adapter library setGone(id, true) makes the view visible and
                        // false sets it to GONE, so the img marker shows only for tiles with
                        // isProgress.
                        if (item.isProgress) {
                            helper.setGone(R.id.img, true);

                        } else {
                            helper.setGone(R.id.img, false);
                        }

                        // Blue text on the home_or_li background marks an allowed tile, grey on
                        // home_or_f8 a denied one; both branches set the colors because holders
                        // are reused.
                        if (item.isPower) {//有权限
                            helper.setBackgroundRes(R.id.lin, R.drawable.home_or_li);
                            helper.setTextColor(R.id.tv1, Color.parseColor("#2074FF"));

                        } else {//没有权限
                            helper.setBackgroundRes(R.id.lin, R.drawable.home_or_f8);
                            helper.setTextColor(R.id.tv1, Color.parseColor("#666666"));

                        }

                        helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tiles are routed by their exact showName; every start call gets
                                // the task id from MachiningActivity.taskId, and the six-argument
                                // screens all get the fixed last value "0".
                                if (item.isPower) {
                                    // "染缸安排" and "加工安排" open the same DyeingBjActivity, told apart
                                    // only by the showName passed in.
                                    if ("染缸安排".equals(item.showName)) {
                                        DyeingBjActivity.start(context, MachiningActivity.taskId, item.showName, item.gongXu);
                                    } else if ("加工安排".equals(item.showName)) {
                                        DyeingBjActivity.start(context, MachiningActivity.taskId, item.showName, item.gongXu);
                                    } else if ("进仓".equals(item.showName)) {
                                        // For "进仓", the process "染色" goes to EnteringActivity and
                                        // every other process to EnteringActivity1.
                                        if (item.gongXu.equals("染色")) {
                                            EnteringActivity.start(context, MachiningActivity.taskId, item.gongXuType, item.gongXu, item.showName, "0");
                                        } else {
                                            EnteringActivity1.start(context, MachiningActivity.taskId, item.gongXuType, item.gongXu, item.showName, "0");
                                        }
                                    } else if ("染前处理".equals(item.showName)) {
                                        DyeingActivitys.start(context, MachiningActivity.taskId, item.gongXuType, item.gongXu, item.showName, "0");
                                    } else if ("预定型".equals(item.showName)) {
                                        DyeingActivitys.start(context, MachiningActivity.taskId, item.gongXuType, item.gongXu, item.showName, "0");
                                    } else if ("出缸".equals(item.showName)) {
                                        OutActivity.start(context, MachiningActivity.taskId, item.gongXuType, item.gongXu, item.showName, "0");
                                    } else if ("进缸".equals(item.showName)) {
                                        LaunchActivity.start(context, MachiningActivity.taskId, item.gongXuType, item.gongXu, item.showName, "0");
                                    } else if ("染后定型".equals(item.showName)) {
                                        DyeingActivitys.start(context, MachiningActivity.taskId, item.gongXuType, item.gongXu, item.showName, "0");
                                    } else if ("发货".equals(item.showName)) {
                                        SendoutActivity.start(context, MachiningActivity.taskId, item.gongXuType, item.gongXu, item.showName, "0");
                                    } else if ("生产".equals(item.showName)) {
                                        StereotypeActivity.start(context, MachiningActivity.taskId, item.gongXuType, item.gongXu, item.showName, "0");
                                    } else {
                                        // Any showName not matched above falls through to
                                        // ReportActivity.
                                        ReportActivity.start(context, MachiningActivity.taskId, item.gongXuType, item.gongXu, item.showName, "0");
                                    }
                                } else {
                                    // A denied tile stays clickable and only shows a toast.
                                    ActivityUtils.toast(context, "您当前没有操作权限.");

                                }

                            }
                        });


                    }
                });
                // The grid is filled right after its adapter is set, with the powerCtl list of the
                // same permission entry.
                mAdapter2.setNewData(item.powerCtl);


            }
        });


//下面布局
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<taskByid.data.taskDutyList, BaseViewHolder>(R.layout.home_taskbyid_item) {
            @Override
            protected void convert(BaseViewHolder helper, taskByid.data.taskDutyList item) {

                helper.setText(R.id.tv_type, item.GongXuType + " - " + item.GongXu);

                // The button picks DyeingActivity's mode from GongXuType, while the row layout
                // below branches on GongXu; a type of "染色" opens with "染缸安排", anything else with
                // "加工安排".
                helper.setOnClickListener(R.id.tv_chakan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.GongXuType.equals("染色")) {
                            DyeingActivity.start(context, item.TaskID, "染缸安排", item.GongXu);
                        } else {
                            DyeingActivity.start(context, item.TaskID, "加工安排", item.GongXu);

                        }
                    }
                });

                // Three row layouts: GongXu "染色" shows three label/value pairs and the button,
                // "发货" shows two pairs and no button, and any other process shows four pairs and
                // the button.
                if (item.GongXu.equals("染色")) {
                    helper.setText(R.id.tv_1, "供应商");
                    helper.setText(R.id.tv_2, "跟单员");
                    helper.setText(R.id.tv_3, "完成日期");

                    helper.setText(R.id.tv1, item.SupplierName);
                    helper.setText(R.id.tv2, item.GenDanName);
                    helper.setText(R.id.tv3, item.JiaoQi);

                    // Each branch sets the visibility of every optional view, since a recycled
                    // holder may still carry the state of a row that used a different layout.
                    helper.setGone(R.id.tv_3, true);
                    helper.setGone(R.id.tv_4, false);

                    helper.setGone(R.id.tv3, true);
                    helper.setGone(R.id.tv4, false);

                    helper.setGone(R.id.tv_chakan, true);

                    helper.setText(R.id.tv_chakan, "查看染缸安排");

                } else if (item.GongXu.equals("发货")) {
                    // GenDanName and JiaoQi fill the first two value slots here, under the labels
                    // 发货人 and 发货日期.
                    helper.setText(R.id.tv_1, "发货人");
                    helper.setText(R.id.tv_2, "发货日期");

                    helper.setText(R.id.tv1, item.GenDanName);
                    helper.setText(R.id.tv2, item.JiaoQi);

                    helper.setGone(R.id.tv4, false);
                    helper.setGone(R.id.tv3, false);
                    helper.setGone(R.id.tv_4, false);
                    helper.setGone(R.id.tv_3, false);

                    helper.setGone(R.id.tv_chakan, false);
                } else {
                    // The process name itself is the first value, shifting SupplierName,
                    // GenDanName and JiaoQi one slot down compared with the "染色" layout.
                    helper.setText(R.id.tv_1, "工艺");
                    helper.setText(R.id.tv_2, "供应商");
                    helper.setText(R.id.tv_3, "跟单员");
                    helper.setText(R.id.tv_4, "完成日期");


                    helper.setText(R.id.tv1, item.GongXu);
                    helper.setText(R.id.tv2, item.SupplierName);
                    helper.setText(R.id.tv3, item.GenDanName);
                    helper.setText(R.id.tv4, item.JiaoQi);

                    helper.setGone(R.id.tv3, true);
                    helper.setGone(R.id.tv4, true);
                    helper.setGone(R.id.tv_3, true);
                    helper.setGone(R.id.tv_4, true);

                    helper.setGone(R.id.tv_chakan, true);
                    helper.setText(R.id.tv_chakan, "查看加工安排");

                }


            }
        });
    }

    /**
     * Last response applied by TaskByid; null until the first one arrives.
     */
    public taskByid mTaskByid;
    /**
     * Inner grid adapter, reassigned on every bind of an rv1 row.
     */
    BaseQuickAdapter<taskByid.data.OptPowerList.powerCtl, BaseViewHolder> mAdapter2;

    /**
     * Supplies the presenter that getP() returns in initData and in the refresh listener.
     */
    @Override
    public TaskByidPresent newP() {
        return new TaskByidPresent();
    }

    /**
     * Callback for the presenter's load result, used for both the first load and refreshes.
     */
    public void TaskByid(taskByid task) {
        if (task == null) {
            return;
        }

        // The binding sets the views to null on unbind, and a response can still arrive after
        // that: it is dropped.
        if (mSingleRefreshLayout == null) return;
        // Ends the refresh indicator whether the request came from a pull or from the first load
        // in initData.
        mSingleRefreshLayout.finishRefresh();
        mSingleRefreshLayout.finishLoadmore();
        mTaskByid = task;
        // Detail lines are built as "index#Color  Qty", one per line with a 1-based index; e.g.
        // details (Red, 10) and (Blue, 5) give "1#Red  10\n2#Blue  5\n".
        String s = "";
       // With no details, tv1 keeps its previous text while tv2 is set to the empty string.
       if (task.data.details!=null&&task.data.details.size()>0){
           tv1.setText(task.data.details.get(0).ProductName);

           if (task.data.details != null && task.data.details.size() > 0) {
               for (int i = 0; i < task.data.details.size(); i++) {
                   s = s + (i + 1) + "#" + task.data.details.get(i).Color + "  " + task.data.details.get(i).Qty + "\n";
               }
           }

       }
        // JiaoQiDate is appended as is; string concatenation turns a null value into the text
        // "null".
        tv_date.setText("交货日期：" + task.data.JiaoQiDate);
        tv2.setText(s);

        // setNewData replaces each list's data and redraws it, so a refresh never appends to the
        // old rows.
        mAdapter.setNewData(task.data.taskDutyList);
        mAdapter1.setNewData(task.data.OptPowerList);

    }


    /**
     * Layout inflated for this fragment; it must contain every id looked up in
     * TaskOneFragment_ViewBinding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }
}
