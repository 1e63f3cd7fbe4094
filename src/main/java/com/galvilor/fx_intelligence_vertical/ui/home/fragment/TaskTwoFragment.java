/*
 * Shows a paged list of follow-up records (Gendan.data) for the task in MachiningActivity.taskId,
 * asking the presenter's doGendan for one page at a time. Pull-to-refresh resets pageIndex to 1,
 * and load-more raises it. showGendan then replaces the list for page 1, or appends later pages
 * and steps pageIndex back when a page comes back empty. Each row binds a nested three-column grid
 * of attachment images, a type label, a status icon and colour, and three text rows chosen by
 * OptType. Reloads of page 1 also follow the static isRefresh flag on resume and
 * TApplication.Refresh_P when the page becomes visible.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.model.Gendan;
import com.galvilor.fx_intelligence_vertical.present.TaskContnetTworesent;
import com.galvilor.fx_intelligence_vertical.ui.home.MachiningActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.TaskContnetActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class TaskTwoFragment extends XLazyFragment<TaskContnetTworesent> {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.wzd)
    RelativeLayout wzd;
    /**
     * One-based number of the last page asked for; showGendan reads it to choose between replace
     * and append. Load-more raises it before the request, and an empty reply lowers it again. For
     * example, with pages 1–3 shown, load-more asks for 4; if 4 is empty it drops back to 3, so
     * the next load-more asks for 4 again.
     */
    int pageIndex = 1;
    /**
     * mAdapter backs the outer list. imgAdapter is reassigned on every row bind, so it only ever
     * refers to the grid adapter of the most recently bound row.
     */
    BaseQuickAdapter mAdapter, imgAdapter;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;

    public static TaskTwoFragment create() {
        return new TaskTwoFragment();
    }

    /**
     * Static, so one flag is shared by every instance; onResume reads and clears it.
     */
    public static boolean isRefresh;

    @Override
    public void initData(Bundle savedInstanceState) {
        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request so showGendan treats the reply as a later page and
                // appends it.
                pageIndex++;
                getP().doGendan(MachiningActivity.taskId, pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to 1 so showGendan replaces the whole list instead of appending to it.
                pageIndex = 1;
                getP().doGendan(MachiningActivity.taskId, pageIndex);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        // Row binding for each record; rows are recycled, so each branch below sets every view it
        // touches again rather than relying on defaults.
        rv.setAdapter(mAdapter = new BaseQuickAdapter<Gendan.data, BaseViewHolder>(R.layout.home_mentary_item) {

            @Override
            protected void convert(BaseViewHolder helper, Gendan.data item) {
                LinearLayout lins = helper.getView(R.id.lins);
                lins.setVisibility(View.GONE);

                RecyclerView rv = helper.getView(R.id.rv);
                // The grid shows only when the record has at least one attachment; setNewData
                // below still receives the list, null or empty.
                if (item.attachments!=null&&item.attachments.size()>0) {
                    rv.setVisibility(View.VISIBLE);
                }else {
                    rv.setVisibility(View.GONE);
                }
                rv.setLayoutManager(new GridLayoutManager(context, 3));
                rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
                // A new image adapter is built on every bind, so a recycled row never keeps the
                // previous record's images.
                rv.setAdapter(imgAdapter = new BaseQuickAdapter<Gendan.data.attachments, BaseViewHolder>(R.layout.adapter_image) {

                    @Override
                    protected void convert(BaseViewHolder helper, Gendan.data.attachments item) {
                        ImageView iv = helper.getView(R.id.iv_image);
                        ImageView img_del = helper.getView(R.id.imgdle);
                        img_del.setVisibility(View.GONE);
                        // Attachment images use corner radius 2 with img_wzd as both placeholder
                        // drawables; the delete icon from the shared layout is always hidden here.
                        ILFactory.getLoader().loadCorner(item.Url, iv, 2, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                    }
                });

                imgAdapter.setNewData(item.attachments);

                //跟单记录点击
                helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row opens the detail screen for this record's ID.
                        TaskContnetActivity.start(context, item.ID);
                    }
                });
                helper.setText(R.id.names, item.GenDanName);
                // Type label: for "生产" or "进仓" it joins both fields, for example GongXuType "A"
                // with OptType "生产" gives "#A-生产#". Any other OptType gives "#OptType#", and a
                // null OptType falls back to "#GongXuType#".
                if (item.OptType != null) {
                    if (item.OptType.equals("生产") || item.OptType.equals("进仓")) {
                        helper.setText(R.id.tv_type, "#" + item.GongXuType + "-" + item.OptType + "#");
                    } else {
                        helper.setText(R.id.tv_type, "#" + item.OptType + "#");
                    }
                } else {
                    helper.setText(R.id.tv_type, "#" + item.GongXuType + "#");
                }

                //头像
                ImageView head = helper.getView(R.id.headimg);
                // Avatar uses radius 150 with home_mr_t as both placeholder drawables.
                ILFactory.getLoader().loadCorner(item.HeadImg, head, 150, new ILoader.Options(R.drawable.home_mr_t, R.drawable.home_mr_t));

                TextView tv_state = helper.getView(R.id.tv_state);
                // Four status cases: "已通过" gets gendan_qr in blue, "驳回" gets gendan_jj in red, and
                // "待审核" and any other value get gendan_dd in orange. setBounds is needed because
                // setCompoundDrawables draws with the drawable's existing bounds.
                if (item.MStatus.equals("已通过")) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_qr);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_state.setCompoundDrawables(drawable, null, null, null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#2074FF"));
                } else if (item.MStatus.equals("待审核")) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_dd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_state.setCompoundDrawables(drawable, null, null, null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#FF9C00"));
                } else if (item.MStatus.equals("驳回")) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_jj);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_state.setCompoundDrawables(drawable, null, null, null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#FF1010"));
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_dd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_state.setCompoundDrawables(drawable, null, null, null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#FF9C00"));
                }
                // The label text is the raw MStatus value, whichever icon was chosen.
                helper.setText(R.id.tv_state, item.MStatus);

                // Text rows are chosen by OptType. Most branches show tv_3. The "预定型" and "染后定型"
                // branches hide it with setVisible(false), which in this adapter library leaves
                // its space in the layout. Its text is still set after hiding.
                if (item.OptType != null) {
                    if ("后整理".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "订单产品：" + item.SupplierName);
                        helper.setText(R.id.tv_2, "缸号：" + item.GangHao);
                        helper.setText(R.id.tv_3, "品质报告：" + item.ParamVal);
                        helper.setVisible(R.id.tv_3, true);
                    } else if ("购坯".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "坯布产品：" + item.ProductName + "#" + item.Color);
                        helper.setText(R.id.tv_2, "供应商：" + item.SupplierName);
                        helper.setText(R.id.tv_3, "购买数量：" + item.Qty);
                        helper.setVisible(R.id.tv_3, true);
                    } else if ("染前处理".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "供应商：" + item.SupplierName);
                        helper.setText(R.id.tv_2, "完成日期：" + item.OptDate);
                        helper.setText(R.id.tv_3, "处理数量：" + item.Qty);
                        helper.setVisible(R.id.tv_3, true);
                    } else if ("进仓".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "发货地点：" + item.OutSupplierName);
                        helper.setText(R.id.tv_2, "进仓地点：" + item.InSupplierName);
                        helper.setText(R.id.tv_3, "进仓时间：" + item.OptDate);
                        helper.setVisible(R.id.tv_3, true);
                    } else if ("预定型".equals(item.OptType)) {
                        //预定型
                        helper.setText(R.id.tv_1, "坯布产品：" + item.ProductName);
                        helper.setText(R.id.tv_2, "备注：" + item.Remark);
                        helper.setVisible(R.id.tv_3, false);
                        helper.setText(R.id.tv_3, "定型门幅：" + item.Qty);
                    } else if ("进缸".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "订单产品：" + item.ProductName + "#" + item.Color);
                        helper.setText(R.id.tv_2, "缸号：" + item.GangHao);
                        helper.setText(R.id.tv_3, "投产数量：" + item.Qty);
                        helper.setVisible(R.id.tv_3, true);
                    } else if ("出缸".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "订单产品：" + item.ProductName + "#" + item.Color);
                        helper.setText(R.id.tv_2, "缸号：" + item.GangHao);
                        helper.setText(R.id.tv_3, "出缸数量：" + item.Qty);
                        helper.setVisible(R.id.tv_3, true);
                    } else if ("染后定型".equals(item.OptType)) {
                        //染后定型
                        helper.setText(R.id.tv_1, "坯布产品：" + item.ProductName);
                        helper.setText(R.id.tv_2, "备注：" + item.Remark);
                        helper.setVisible(R.id.tv_3, false);
                        helper.setText(R.id.tv_3, "定型门幅：" + item.Qty);
                    } else if ("发货".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "收货人：" + item.RecLink);
                        helper.setText(R.id.tv_2, "收货地址：" + item.SendAddress);
                        helper.setText(R.id.tv_3, "发货日期：" + item.OptDate);
                        helper.setVisible(R.id.tv_3, true);
                    } else if ("生产".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "订单产品：" + item.ProductName + "#" + item.Color);
                        helper.setText(R.id.tv_2, "缸号：" + item.GangHao);
                        helper.setText(R.id.tv_3, "日期：" + item.OptDate);
                        helper.setVisible(R.id.tv_3, true);
                    } else if ("购坯".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "订单产品：" + item.ProductName + "#" + item.Color);
                        helper.setText(R.id.tv_2, "数量：" + item.Qty);
                        helper.setText(R.id.tv_3, "日期：" + item.OptDate);
                        helper.setVisible(R.id.tv_3, false);
                    } else {
                        helper.setText(R.id.tv_1, "订单产品：" + item.ProductName + "#" + item.Color);
                        helper.setText(R.id.tv_2, "提交时间：" + item.OptDate);
                        helper.setText(R.id.tv_3, "工艺：" + item.DyeVatType);
                        helper.setVisible(R.id.tv_3, false);
                    }
                } else {
                    // With no OptType, only these two GongXuType values fill the text rows; any
                    // other type shows them empty.
                    if ("加工安排".equals(item.GongXuType) || "染缸安排".equals(item.GongXuType)) {
                        helper.setText(R.id.tv_1, "供应商：" + item.SupplierName);
                        helper.setText(R.id.tv_2, "日期：" + item.OptDate);
                        helper.setText(R.id.tv_3, "日期：" + item.OptDate);
                        // setGone(..., false) removes tv_3 from the layout entirely, unlike
                        // setVisible(false).
                        helper.setGone(R.id.tv_3, false);
                    } else {
                        helper.setText(R.id.tv_1, "");
                        helper.setText(R.id.tv_2, "");
                        helper.setGone(R.id.tv_3, false);
                    }
                }
                // The date and task-code rows are set for every record, whatever the branch above.
                helper.setText(R.id.tv_date, item.created);
                helper.setText(R.id.tv_id, "任务编号：" + item.TaskCode);
            }
        });

        // First request for page 1 once the list and listener are in place.
        getP().doGendan(MachiningActivity.taskId, pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ordertwo;
    }

    @Override
    public TaskContnetTworesent newP() {
        return new TaskContnetTworesent();
    }

    public void showGendan(Gendan data) {
        // The response can arrive after the views are unbound (set to null): it is dropped then.
        if (mSingleRefreshLayout == null) return;
        // Both are called because the reply may end either a refresh or a load-more.
        mSingleRefreshLayout.finishRefresh();
        mSingleRefreshLayout.finishLoadmore();
        // Page 1 replaces the list and toggles the wzd empty view; it shows only when no records
        // came back.
        if (pageIndex == 1) {
            if (data.data != null && data.data.size() > 0) {
                wzd.setVisibility(View.GONE);
            } else {
                wzd.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(data.data);
        } else {
            if (data.data != null && data.data.size() > 0) {
                mAdapter.addData(data.data);
            } else {
                --pageIndex;
                ActivityUtils.toast(context, "暂无更多...");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Set by TaskContnetActivity when a record is changed or its editor opened: reload the
        // list on return, once the list exists.
        if (isRefresh && mAdapter != null) {
            // Cleared before the request so one flag set gives one reload.
            isRefresh = false;
            pageIndex = 1;
            getP().doGendan(MachiningActivity.taskId, pageIndex);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // TApplication.Refresh_P is a global flag read when this page becomes visible. It reloads
        // page 1 and is cleared after the request, so it triggers once per set.
        if (isVisibleToUser && TApplication.Refresh_P) {
            pageIndex = 1;
            getP().doGendan(MachiningActivity.taskId, pageIndex);
            TApplication.Refresh_P = false;
        }
    }

}
