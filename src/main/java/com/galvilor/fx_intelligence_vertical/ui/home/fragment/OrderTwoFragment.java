/*
 * Shows a paged list of Gendan.data records for the order whose id sits in the static
 * OrderRunContnetActivity.orderId, each row with a type tag, a status badge, three type-specific
 * detail lines and a grid of attachment images. initData wires the refresh layout and the row
 * adapter, then asks the presenter from newP for page 1. showGendan takes a loaded page and either
 * replaces the list or appends to it. pageIndex is the shared state: the listeners set or bump it
 * before each request, and showGendan reads it to choose replace or append and steps it back when
 * a later page is empty.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.galvilor.fx_intelligence_vertical.model.Gendan;
import com.galvilor.fx_intelligence_vertical.present.OrderRunContnetTworesent;
import com.galvilor.fx_intelligence_vertical.ui.home.MachiningActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderRunContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.TaskContnetActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class OrderTwoFragment  extends XLazyFragment<OrderRunContnetTworesent> {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Page number of the latest request; showGendan treats 1 as a fresh list and any higher value
     * as a page to append.
     */
    int pageIndex=1;
    @BindView(R.id.wzd)
    RelativeLayout wzd;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;
    BaseQuickAdapter mAdapter;
    /**
     * Reassigned to a new inner image adapter each time a row is bound.
     */
    BaseQuickAdapter imgAdapter;
    public static OrderTwoFragment create() {
        return new OrderTwoFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_ordertwo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both listeners read orderId at the moment they fire, so they follow whatever value the
        // activity holds then.
        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Bumped before the request so showGendan sees the new page number; if that page
                // is empty showGendan steps it back, e.g. 3 returns to 2 and the next load-more
                // asks for 3 again.
                pageIndex++;
                getP().doGendan(OrderRunContnetActivity.orderId, pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex=1;
                getP().doGendan(OrderRunContnetActivity.orderId, pageIndex);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        // Binds one record per row; views are recycled, so every field a row shows is set again on
        // each bind.
        rv.setAdapter(mAdapter = new BaseQuickAdapter<Gendan.data, BaseViewHolder>(R.layout.home_mentary_item) {
            @Override
            protected void convert(BaseViewHolder helper, final Gendan.data item) {
                // The lin area opens task details with the record ID, while lins opens the
                // machining screen with TaskID.
                helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskContnetActivity.start(context, item.ID);
                    }
                });
                helper.setOnClickListener(R.id.lins, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MachiningActivity.start(context, item.TaskID);
                    }
                });
                // Each row holds its own attachment grid, hidden when the list is null or empty
                // but still given a fresh adapter on every bind.
                RecyclerView rv = helper.getView(R.id.rv);
                if(item.attachments!=null && item.attachments.size()>0){
                    rv.setVisibility(View.VISIBLE);
                }else{
                    rv.setVisibility(View.GONE);
                }
                // Attachments are laid out three per row.
                rv.setLayoutManager(new GridLayoutManager(context, 3));
                rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
                rv.setAdapter(imgAdapter = new BaseQuickAdapter<Gendan.data.attachments, BaseViewHolder>(R.layout.adapter_image) {
                    @Override
                    protected void convert(BaseViewHolder holder, Gendan.data.attachments items) {
                        ImageView image = holder.getView(R.id.iv_image);
                        ImageView  imgdle = holder.getView(R.id.imgdle);
                        // The shared adapter_image layout also holds imgdle, which this read-only
                        // grid hides.
                        imgdle.setVisibility(View.GONE);
                        // Corner radius 2, with img_wzd passed for both option slots.
                        ILFactory.getLoader().loadCorner(items.Url, image, 2,
                                new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                    }


                });
                imgAdapter.setNewData(item.attachments);
                helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskContnetActivity.start(context, item.ID);
                    }
                });
                helper.setText(R.id.names, item.GenDanName);
                // Worked tag: with GongXuType "X" and OptType equal to one of the two listed
                // values the tag reads "#X-<OptType>#"; any other non-null OptType gives
                // "#<OptType>#", and a null OptType gives "#X#".
                if (item.OptType != null) {
                    if (item.OptType.equals("生产") || item.OptType.equals("进仓")) {
                        helper.setText(R.id.tv_type, "#" + item.GongXuType + "-" + item.OptType + "#");
                    } else {
                        helper.setText(R.id.tv_type, "#" + item.OptType + "#");
                    }
                } else {
                    helper.setText(R.id.tv_type, "#" + item.GongXuType + "#");
                }
                ImageView headImg = helper.getView(R.id.headimg);
                // Head image uses a corner radius of 150 with image_default for both option slots.
                ILFactory.getLoader().loadCorner(item.HeadImg, headImg, 150,
                        new ILoader.Options(R.drawable.image_default, R.drawable.image_default));
                TextView Tv = helper.getView(R.id.tv_state);
                // Three known status strings each pick a drawable and colour; any other value
                // falls back to the same drawable and orange as the second branch.
                if (item.MStatus.equals("已通过")) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_qr);
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // to its minimum size first or the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    Tv.setCompoundDrawables(drawable, null, null, null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#2074FF"));
                } else if (item.MStatus.equals("待审核")) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_dd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    Tv.setCompoundDrawables(drawable, null, null, null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#FF9C00"));
                } else if (item.MStatus.equals("驳回")) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_jj);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    Tv.setCompoundDrawables(drawable, null, null, null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#FF1010"));
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_dd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    Tv.setCompoundDrawables(drawable, null, null, null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#FF9C00"));
                }
                helper.setText(R.id.tv_state, item.MStatus);
                // Rows are recycled: tv_1 to tv_3 start empty and tv_3 shown, and only the types
                // listed here write them (the plan types hide tv_3).
                helper.setText(R.id.tv_1, "");
                helper.setText(R.id.tv_2, "");
                helper.setText(R.id.tv_3, "");
                helper.setGone(R.id.tv_3, true);
                // An OptType not in this chain leaves all three lines empty with tv_3 still
                // visible.
                if (item.OptType != null) {
                    if ("后整理".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "订单产品：" + item.SupplierName);
                        helper.setText(R.id.tv_2, "缸号：" + item.GangHao);
                        helper.setText(R.id.tv_3, "工艺：" + item.Qty);
                    } else if ("购坯".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "坯布产品：" + item.ProductName + "#" + item.Color);
                        helper.setText(R.id.tv_2, "供应商：" + item.SupplierName);
                        helper.setText(R.id.tv_3, "购买数量：" + item.Qty);
                    } else if ("染前处理".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "供应商：" + item.SupplierName);
                        helper.setText(R.id.tv_2, "完成日期：" + item.OptDate);
                        helper.setText(R.id.tv_3, "处理数量：" + item.Qty);
                    } else if ("进仓".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "发货地点：" + item.OutSupplierName);
                        helper.setText(R.id.tv_2, "进仓地点：" + item.InSupplierName);
                        helper.setText(R.id.tv_3, "进仓时间：" + item.OptDate);
                    } else if ("预定型".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "坯布产品：" + item.ProductName);
                        helper.setText(R.id.tv_2, "日期：" + item.OptDate);
                        helper.setText(R.id.tv_3, "备注：" + item.Remark);
                    } else if ("进缸".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "订单产品：" + item.ProductName + "#" + item.Color);
                        helper.setText(R.id.tv_2, "缸号：" + item.GangHao);
                        helper.setText(R.id.tv_3, "投产数量：" + item.Qty);
                    } else if ("出缸".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "订单产品：" + item.ProductName + "#" + item.Color);
                        helper.setText(R.id.tv_2, "缸号：" + item.GangHao);
                        helper.setText(R.id.tv_3, "出缸数量：" + item.Qty);
                    } else if ("染后定型".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "坯布产品：" + item.ProductName);
                        helper.setText(R.id.tv_2, "日期：" + item.OptDate);
                        helper.setText(R.id.tv_3, "备注：" + item.Remark);
                    } else if ("发货".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "收货人：" + item.RecLink);
                        helper.setText(R.id.tv_2, "收货地址：" + item.SendAddress);
                        helper.setText(R.id.tv_3, "发货日期：" + item.OptDate);
                    } else if ("生产".equals(item.OptType)) {
                        helper.setText(R.id.tv_1, "订单产品：" + item.ProductName + "#" + item.Color);
                        helper.setText(R.id.tv_2, "缸号：" + item.GangHao);
                        helper.setText(R.id.tv_3, "日期：" + item.OptDate);
                    }
                } else {
                    // With no OptType, only these two GongXuType values fill the lines.
                    if ("加工安排".equals(item.GongXuType) || "染缸安排".equals(item.GongXuType)) {
                        helper.setText(R.id.tv_1, "供应商：" + item.SupplierName);
                        helper.setText(R.id.tv_2, "日期：" + item.OptDate);
                        // tv_3 receives the same date as tv_2 but is hidden on the next line.
                        helper.setText(R.id.tv_3, "日期：" + item.OptDate);
                        helper.setGone(R.id.tv_3,false);
                    }
                }
                // Date and task code are written for every row, whatever its type.
                helper.setText(R.id.tv_date, item.OptDate);
                helper.setText(R.id.tv_id, "任务编号：" + item.TaskCode);

            }
        });
        // First load on page 1, also when the pager rebuilds this page's view. Later loads come
        // from the refresh and load-more listeners.
        pageIndex=1;
        getP().doGendan(OrderRunContnetActivity.orderId,pageIndex);
    }
    @Override
    public OrderRunContnetTworesent newP() {
        return new OrderRunContnetTworesent();
    }

    /**
     * Applies one loaded page to the list, using the pageIndex that was current when the result
     * arrives.
     */
    public void showGendan(Gendan obj) {
        // After unbind the bound views are nulled, so a late response is dropped.
        if(mSingleRefreshLayout==null) return;
        // Both are ended whichever gesture started the load, so neither spinner is left running.
        mSingleRefreshLayout.finishRefresh();//结束刷新
        mSingleRefreshLayout.finishLoadmore();//结束加载更多
        // Page 1 replaces the whole list, which also clears rows from an earlier load.
        if(pageIndex==1){
            if(obj.data.size()>0){
                wzd.setVisibility(View.GONE);
            }else{
                wzd.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(obj.data);
        }else{
            if(obj.data.size()>0){
                // A non-empty later page is appended after the rows already shown.
                mAdapter.addData(obj.data);
            }else {
                // An empty later page keeps the list as it is and undoes the increment made by
                // onLoadmore.
                pageIndex--;
                ActivityUtils.toast(context, "暂无更多...");
            }
        }

    }
}
