/*
 * Shows a paged list of contract orders with pull-to-refresh and load-more. It links each order to
 * a detail screen and to a web form. initData sets the title, the back and right icons, the
 * refresh listener and the adapter, then requests page 1 from the presenter. Both refresh paths
 * set pageIndex before they request, and showOrderRun reads it to choose between replacing and
 * appending. The right icon and each row's tv_bj open MyWebActivity with an address built from the
 * saved user id and company.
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

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.OrderRun;
import com.galvilor.fx_intelligence_vertical.present.OrderRunPresent;
import com.galvilor.fx_intelligence_vertical.ui.web.MyWebActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class OrderRunActivity extends XActivity<OrderRunPresent> {
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.wzd)
    LinearLayout wzd;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;
    int pageIndex = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderRunActivity.class);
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
        // The title is set in code, so the layout's own title text is replaced.
        abc.getTitleTextView().setText("合同订单");
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web form in mode "4" with query values read from SharedPref. An unset
                // user id or company becomes "-" rather than null.
                MyWebActivity.start(context, "4", "https://app.example/#/?CUR_USER=" + SharedPref.getInstance(context).getString(Const.USER_ID, "-")
                        + "&whitch=add_order&company=" + SharedPref.getInstance(context).getString(Const.USER_COM, "-"));
            }
        });
        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advance first so showOrderRun appends; from page 3 this asks for page 4.
                pageIndex++;
                getP().doOrderRun(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to 1 so the reply replaces the list and re-checks the placeholder.
                pageIndex = 1;
                getP().doOrderRun(pageIndex);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<OrderRun.data, BaseViewHolder>(R.layout.home_orderrun_item) {
            @Override
            protected void convert(BaseViewHolder helper, OrderRun.data item) {
                helper.setText(R.id.tv_1, item.CustomerName);
                helper.setText(R.id.tv_2, item.POCode);
                helper.setText(R.id.tv_3, item.ProductName);
                helper.setText(R.id.tv_4, item.SaleName);
                helper.setText(R.id.tv_5, "交货日期：" + item.JiaoQiDate);
                // Tapping anywhere on the row opens the detail screen for this order's ID.
                helper.setOnClickListener(R.id.line, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderRunContnetActivity.start(context, item.ID);
                    }
                });
                helper.setOnClickListener(R.id.tv_bj, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the same web form as the right icon, but in mode "5". This order's
                        // ID is appended as orderID, and taskID is left empty.
                        MyWebActivity.start(context, "5", "https://app.example/#/?CUR_USER=" + SharedPref.getInstance(context).getString(Const.USER_ID, "-")
                                + "&whitch=add_order&company=" + SharedPref.getInstance(context).getString(Const.USER_COM, "-") + "&orderID=" + item.ID + "&taskID=");
                    }
                });
            }
        });
        // Page 1 is requested once the adapter exists, so the first reply can be shown.
        getP().doOrderRun(pageIndex);
    }

    BaseQuickAdapter mAdapter;

    @Override
    public OrderRunPresent newP() {
        return new OrderRunPresent();
    }

    /**
     * Stops both indicators, because either refresh or load-more may have made the request. A
     * reply that arrives after unbind stops here.
     */
    public void showOrderRun(OrderRun orderRun) {
        if (mSingleRefreshLayout == null) return;
        mSingleRefreshLayout.finishRefresh();
        mSingleRefreshLayout.finishLoadmore();
        // On page 1 the list is replaced and the wzd placeholder shows only when the page has no
        // entries.
        if (pageIndex == 1) {
            if (orderRun.data.size() > 0) {
                wzd.setVisibility(View.GONE);
            } else {
                wzd.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(orderRun.data);
        } else {
            if (orderRun.data.size() > 0) {
                mAdapter.addData(orderRun.data);
            } else {
                // An empty later page reverts the increment from onLoadmore. For example, page 2
                // is showing, load-more asks for 3, page 3 comes back empty, and pageIndex returns
                // to 2, so the next swipe asks for 3 again.
                pageIndex--;
                ActivityUtils.toast(context, "暂无更多...");
            }
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the action bar, list, placeholder and refresh layout that the
        // fields bind to.
        return R.layout.activity_order_add;
    }
}
