/*
 * Shows a paged, pull-to-refresh list of Gendan records in a RecyclerView. The int pageIndex
 * drives paging: refresh sets it to 1 and load-more raises it before each getP().doGendan request,
 * and showGendan reads it to decide whether a page replaces or extends the list. showGendan also
 * lowers it again when a later page comes back empty. Each row is filled in the adapter's convert
 * with a title, a type tag, a styled status, a three-column grid of attachment images and three
 * detail lines whose labels depend on OptType, or on GongXuType when OptType is null. onResume
 * reloads page 1 once whenever the application-wide TApplication.Refresh_P flag is set.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.model.Gendan;
import com.galvilor.fx_intelligence_vertical.present.GendanTwoPresent;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class MentaryTwoActivity extends XActivity<GendanTwoPresent> {
    /**
     * Outer list adapter, created in initData; showGendan either swaps its whole data set or
     * appends to it.
     */
    BaseQuickAdapter mAdapter;
    /**
     * Reassigned on every row bind, so it refers only to the attachment adapter of the most
     * recently bound row.
     */
    BaseQuickAdapter imgAdapter;

    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon simple_action_bar_3;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MentaryTwoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.wzd)
    LinearLayout wzd;
    /**
     * One-based number of the last page requested; it starts at 1 so that the first load in
     * initData replaces the list.
     */
    int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mentarytwo;
    }

    /**
     * Order matters: the listeners and mAdapter must exist before the first doGendan call, because
     * showGendan writes into mAdapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        simple_action_bar_3.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request; if that page turns out empty, showGendan lowers it
                // again, so after three full pages an empty fourth leaves pageIndex at 3.
                pageIndex++;
                getP().doGendan(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes showGendan replace the list and update the empty view
                // instead of appending.
                pageIndex = 1;
                getP().doGendan(pageIndex);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<Gendan.data, BaseViewHolder>(R.layout.home_mentary_item) {
            @Override
            protected void convert(BaseViewHolder helper, Gendan.data item) {
                helper.setText(R.id.names, item.GenDanName);
                // Two OptType values also carry the GongXuType, giving a tag like "#A-B#" for
                // GongXuType A and OptType B; with OptType null only "#A#" is shown.
                if (item.OptType != null) {
                    if (item.OptType.equals("生产") || item.OptType.equals("进仓")) {
                        helper.setText(R.id.tv_type, "#" + item.GongXuType + "-" + item.OptType + "#");
                    } else {
                        helper.setText(R.id.tv_type, "#" + item.OptType + "#");
                    }
                } else {
                    helper.setText(R.id.tv_type, "#" + item.GongXuType + "#");
                }
                helper.setText(R.id.text, item.CheckName + "   " + item.CheckDate + "   " + item.MStatus);
                ImageView head = helper.getView(R.id.headimg);
                // The head image is drawn with a corner radius of 150, and the same home_mr_t
                // drawable is passed for both image options.
                ILFactory.getLoader().loadCorner(item.HeadImg, head, 150,
                        new ILoader.Options(R.drawable.home_mr_t, R.drawable.home_mr_t));
                TextView state = helper.getView(R.id.tv_state);
                // Each branch sets both the compound icon and the text colour, so a recycled row
                // never keeps the previous row's styling. Any status other than the three listed
                // reuses the gendan_dd icon and #FF9C00 colour of the second branch.
                if (item.MStatus.equals("已通过")) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_qr);
                    // Compound drawables are not drawn without bounds, so they are sized to the
                    // drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    state.setCompoundDrawables(drawable, null, null, null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#2074FF"));
                } else if (item.MStatus.equals("待审核")) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_dd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    state.setCompoundDrawables(drawable, null, null, null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#FF9C00"));
                } else if (item.MStatus.equals("驳回")) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_jj);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    state.setCompoundDrawables(drawable, null, null, null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#FF1010"));
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_dd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    state.setCompoundDrawables(drawable, null, null, null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#FF9C00"));

                }
                helper.setText(R.id.tv_state, item.MStatus);
                helper.setGone(R.id.text, true);
                RecyclerView recyclerView = helper.getView(R.id.rv);
                // A fresh grid layout and image adapter are built on every bind, three attachments
                // per row.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                recyclerView.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
                recyclerView.setAdapter(imgAdapter = new BaseQuickAdapter<Gendan.data.attachments, BaseViewHolder>(R.layout.adapter_image) {
                    @Override
                    protected void convert(BaseViewHolder helper, Gendan.data.attachments item) {
                        ImageView pic = helper.getView(R.id.iv_image);
                        ImageView imgdle = helper.getView(R.id.imgdle);
                        // The delete icon in the shared image cell is hidden, so attachments here
                        // can only be viewed.
                        imgdle.setVisibility(View.GONE);
                        ILFactory.getLoader().loadCorner(item.Url, pic, 2, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));

                    }
                });
                imgAdapter.setNewData(item.attachments);
                // A click on the row area lin opens the record by its ID, while a click on lins
                // opens MachiningActivity with the TaskID.
                helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskContnetActivity.start(context, item.ID);
                    }
                });
                // Each branch sets all three detail lines and the visibility of tv_3, so recycled
                // rows pick up the right labels; the first matching OptType wins.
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
                        helper.setText(R.id.tv_1, "坯布产品：" + item.ProductName);
                        helper.setText(R.id.tv_2, "备注：" + item.Remark);
                        // tv_3 is hidden here although its text is still filled in.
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
                    // With no OptType, the two listed GongXuType values show a supplier and a
                    // date; every other value shows the product and colour.
                    if ("加工安排".equals(item.GongXuType)
                            || "染缸安排".equals(item.GongXuType)) {
                        helper.setText(R.id.tv_1,"供应商：" + item.SupplierName);
                        helper.setText(R.id.tv_2,"日期：" + item.OptDate);
                        helper.setText(R.id.tv_3,"日期：" + item.OptDate);
                        helper.setGone(R.id.tv_3,false);
                    } else {
                        helper.setText(R.id.tv_1, "订单产品：" + item.ProductName + "#" + item.Color);
                        helper.setText(R.id.tv_2, "提交时间：" + item.OptDate);
                        helper.setVisible(R.id.tv_3, false);
                    }


                }
                // The date and the task code are written for every row, whatever branch was taken
                // above.
                helper.setText(R.id.tv_date, item.OptDate);
                helper.setText(R.id.tv_id, "任务编号：" + item.OrderCode);
                helper.setOnClickListener(R.id.lins, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MachiningActivity.start(context, item.TaskID);
                    }
                });
            }
        });
        // First load, with pageIndex still at 1.
        getP().doGendan(pageIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is static application state; clearing it after the reload makes each set
        // trigger only one refresh.
        if (TApplication.Refresh_P) {
            // Starts again from page 1, replacing the list.
            pageIndex = 1;
            getP().doGendan(pageIndex);
            TApplication.Refresh_P = false;
        }
    }

    @Override
    public GendanTwoPresent newP() {
        return new GendanTwoPresent();
    }

    /**
     * Takes a loaded page: page 1 replaces the list and shows the wzd empty view only when it has
     * no items, while later pages are appended.
     */
    public void showGendan(Gendan data) {
        // Either a refresh or a load-more may have produced this result, so both indicators are
        // stopped. A result arriving after unbind cleared the views stops here.
        if (mSingleRefreshLayout == null) return;
        mSingleRefreshLayout.finishRefresh();
        mSingleRefreshLayout.finishLoadmore();
        if (pageIndex == 1) {
            if (data.data.size() > 0) {
                wzd.setVisibility(View.GONE);
            } else {
                wzd.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(data.data);
        } else {
            if (data.data.size() > 0) {
                mAdapter.addData(data.data);
            } else {
                // Undoes the increment from onLoadmore, so the next pull asks for the same page
                // number again.
                pageIndex--;
                ActivityUtils.toast(context, "暂无更多...");
            }
        }
    }
}
