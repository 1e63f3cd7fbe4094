/*
 * Lists the production sheets of the current order page by page and lets the user create, edit or
 * delete them. initData sets up pull-to-refresh and load-more, the add button, and the sheet list
 * with its nested grid of arrangement buttons, then requests page 1. pageIndex is state shared by
 * the listeners, showTask and showDelTaskOrder: refresh and deletion reset it to 1 so showTask
 * replaces the list, while load-more raises it so showTask appends. Creating and editing open
 * MyWebActivity, and deleting asks for confirmation before calling the presenter.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.Task;
import com.galvilor.fx_intelligence_vertical.present.OrderSheetPresent;
import com.galvilor.fx_intelligence_vertical.ui.home.DyeingBjActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderRunContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.web.MyWebActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.galvilor.fx_intelligence_vertical.util.dialog.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class OrderSheetFragment extends XLazyFragment<OrderSheetPresent> {

    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.wzd)
    RelativeLayout wzd;
    BaseQuickAdapter mAdapter,mAdapter1;
    /**
     * Page number of the last request: 1 means the next reply replaces the list, and anything
     * higher means it is appended.
     */
    int pageIndex = 1;
    public static OrderSheetFragment create() {
        return new OrderSheetFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ordersheet;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the request so that showTask treats the reply as an extra page;
                // showTask lowers it again if that page comes back empty.
                pageIndex++;
                getP().doTask(OrderRunContnetActivity.orderId,pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getP().doTask(OrderRunContnetActivity.orderId,pageIndex);
            }
        });

        //新建生产指示单
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query carries the saved user id and company ("-" when missing) and the order
                // id with an empty taskID. The edit button below sends the same query with the
                // row's ID as taskID.
                MyWebActivity.start(context, "8", "https://h5.example/#/?CUR_USER="+SharedPref.getInstance(context).getString(Const.USER_ID,"-")+
                        "&whitch=shenchan&company="+SharedPref.getInstance(context).getString(Const.USER_COM,"-")+
                        "&orderID="+OrderRunContnetActivity.orderId+"&taskID=");
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<Task.data, BaseViewHolder>(R.layout.home_gdrw_item_sheet) {

            @Override
            protected void convert(BaseViewHolder helper, Task.data item) {
                helper.setText(R.id.tv_1,item.Code);
                // Builds a numbered colour summary: details with colours A and B give "1#A  2#B
                // ". A null or empty details list leaves the line blank.
                String m = "";
                if (item.details!=null&&item.details.size()>0){
                    for (int i = 0; i < item.details.size(); i++) {
                        m = m+(i+1)+"#"+item.details.get(i).Color+"  ";
                    }
                }
                helper.setText(R.id.tv_2,m);
                helper.setText(R.id.tv_3,"交货日期 ："+item.JiaoQiDate);

                RecyclerView frv=helper.getView(R.id.rv);
                //编辑生产指示单
                helper.setOnClickListener(R.id.but_bj, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyWebActivity.start(context, "9", "https://h5.example/#/?CUR_USER="+SharedPref.getInstance(context).getString(Const.USER_ID,"-")+
                                "&whitch=shenchan&company="+SharedPref.getInstance(context).getString(Const.USER_COM,"-")+
                                "&orderID="+OrderRunContnetActivity.orderId+"&taskID="+item.ID);
                    }
                });
                //删除生产指示单
                helper.setOnClickListener(R.id.but_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion runs only on confirm, and cancelling does nothing;
                        // showDelTaskOrder then reloads the list from page 1.
                        new MessageDialog.Builder((FragmentActivity) context).setTitle("").setMessage("您确定删除此生产指示单吗？")
                                .setConfirm("确定")
                                .setCancel("取消")
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(Dialog dialog) {
                                        getP().doDelTaskOrder(item.ID);
                                    }

                                    @Override
                                    public void onCancel(Dialog dialog) {

                                    }
                                })
                                .show();
                    }
                });
                //排产安排
                frv.setLayoutManager(new GridLayoutManager(context,2));
                frv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context,0)));
                // Each bind makes a new two-column grid adapter for the row's taskDutyList.
                // mAdapter1 therefore points to the adapter of the most recently bound row, and
                // the setNewData call right after uses it before another bind can replace it.
                frv.setAdapter(mAdapter1 = new BaseQuickAdapter<Task.data.taskDutyList, BaseViewHolder>(R.layout.home_sheet_item) {

                    @Override
                    protected void convert(BaseViewHolder helper, Task.data.taskDutyList item) {
                        // Duties whose GongXu is "染色" get the "-染厂安排" suffix and open
                        // DyeingBjActivity with "染缸安排"; every other process uses "加工安排" for both.
                        if (item.GongXu.equals("染色")){
                            helper.setText(R.id.tv1,item.GongXu+"-染厂安排");
                        }else {
                            helper.setText(R.id.tv1,item.GongXu+"-加工安排");
                        }

                        helper.setOnClickListener(R.id.tv1, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if ("染色".equals(item.GongXu)){
                                    DyeingBjActivity.start(context, item.TaskID, "染缸安排",item.GongXu);
                                }else {
                                    DyeingBjActivity.start(context, item.TaskID, "加工安排",item.GongXu);
                                }

                            }
                        });
                    }
                });
                mAdapter1.setNewData(item.taskDutyList);
            }
        });

        // Initial request, from page 1 also when the pager rebuilds this page's view.
        pageIndex = 1;
        getP().doTask(OrderRunContnetActivity.orderId,pageIndex);
    }

    @Override
    public OrderSheetPresent newP() {
        return new OrderSheetPresent();
    }

    /**
     * Both the refresh and load-more indicators are stopped, whichever one triggered the call. A
     * reply that arrives after the views are unbound is dropped.
     */
    public void showTask(Task task) {
        if (mSingleRefreshLayout == null) return;
        mSingleRefreshLayout.finishRefresh();
        mSingleRefreshLayout.finishLoadmore();
        // Page 1 replaces the list and toggles the wzd empty placeholder, while later pages only
        // append and leave wzd as it is.
        if (pageIndex==1){
            if (task.data!=null&&task.data.size()>0){
                wzd.setVisibility(View.GONE);
            }else {
                wzd.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(task.data);
        }else {
            if (task.data!=null&&task.data.size()>0){
                mAdapter.addData(task.data);
            }else {
                // An empty extra page rolls pageIndex back so that the next load-more asks for the
                // same page again. Example: pages 1 and 2 are shown and load-more asks for 3; page
                // 3 comes back empty, pageIndex returns to 2, and the next load-more asks for 3
                // again.
                pageIndex = pageIndex-1;
                ActivityUtils.toast(context,"暂无更多...");
            }
        }
    }

    /**
     * Shows a toast and requests page 1 again, which also drops any load-more progress.
     */
    public void showDelTaskOrder(BaseModel model) {
        ActivityUtils.toast(context,"删除成功！");
        // Reloads from page 1, so showTask replaces the list.
        pageIndex = 1;
        getP().doTask(OrderRunContnetActivity.orderId, pageIndex);
    }
}
