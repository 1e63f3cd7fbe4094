/*
 * Shows a paged, pull-to-refresh list fetched through ReturnListPresent. Each WareHouse.data
 * record holds a list of tasks, and each task holds a list of gendans, so the rows are drawn by
 * three nested BaseQuickAdapter levels. The field pageIndex links requests to responses: refresh
 * resets it to 1, load-more increments it, and showReturnList reads it to decide whether a result
 * replaces the list or is appended. initData needs the views bound first, since it wires listeners
 * and adapters on those fields and then requests page 1.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.Renwu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.WareHouse;
import com.galvilor.fx_intelligence_vertical.present.ReturnListPresent;
import com.galvilor.fx_intelligence_vertical.ui.home.TaskContnetActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class ReturnActivity extends XActivity<ReturnListPresent> {

    /**
     * These four fields are set by ReturnActivity_ViewBinding from the IDs given here and set back
     * to null by its unbind.
     */
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Shown only when page 1 comes back null or empty and hidden otherwise; later pages never
     * change it.
     */
    @BindView(R.id.wzd)
    LinearLayout wzd;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;

    /**
     * One-based number of the last requested page. Example: refresh sets 1 and two load-mores make
     * it 3; if page 3 returns nothing, showReturnList steps it back to 2.
     */
    int pageIndex = 1;

    /**
     * The new-task flag lets callers pass a context that is not an Activity, which Android
     * requires for startActivity from such a context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ReturnActivity.class);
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

        // Both gestures make the same doReturnList call, and only the page number differs.
        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the counter already names the page in flight
                // when the response arrives.
                pageIndex++;
                getP().doReturnList(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, which makes showReturnList replace the rows
                // instead of appending.
                pageIndex = 1;
                getP().doReturnList(pageIndex);
            }
        });


        rv.setLayoutManager(new LinearLayoutManager(context));
        // A spacing of 0 dp adds no gap between rows; the nested lists use the same setting.
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context,0)));
        // mAdapter keeps the outer adapter so that showReturnList can replace or append records.
        rv.setAdapter(mAdapter=new BaseQuickAdapter<WareHouse.data, BaseViewHolder>(R.layout.home_return_item) {
            @Override
            protected void convert(BaseViewHolder helper, WareHouse.data item) {
                helper.setText(R.id.tv1, item.POCode);
                helper.setText(R.id.tv2, "交货日期     " + item.JiaoQiDate);
                helper.setText(R.id.tv3, "业务员   " + item.SaleName);


                // The nested list lives in the recycled row view, so its layout manager,
                // decoration and adapter are set again on every bind.
                RecyclerView rv1 = helper.getView(R.id.rv_1);
                rv1.setLayoutManager(new LinearLayoutManager(context));
                rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context,0)));
                // oneAdapter is reassigned on every outer bind, so it refers to the adapter of the
                // row bound last; the row's tasks are handed to it right after.
                rv1.setAdapter(oneAdapter=new BaseQuickAdapter<WareHouse.data.tasks, BaseViewHolder>(R.layout.home_return_item_item) {
                    @Override
                    protected void convert(BaseViewHolder helper, WareHouse.data.tasks item) {
                        helper.setText(R.id.tv1, item.Code);
                        helper.setText(R.id.tv2, "产品 " + item.ProductName);

                        helper.setOnClickListener(R.id.add_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens AddReturnActivity with this task's ID as the third
                                // argument and fixed values for the rest.
                                AddReturnActivity.start(context, "", item.ID, "", "0");
                            }
                        });
                        // add_v is shown only when the task has at least one gendans entry; its
                        // visibility is set after rv2 is wired.
                        View add_v = helper.getView(R.id.add_v);

                        RecyclerView rv2 = helper.getView(R.id.rv_2);
                        rv2.setLayoutManager(new LinearLayoutManager(context));
                        rv2.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context,0)));
                        // twoAdapter likewise points to the adapter of the task row bound last and
                        // receives that task's gendans at the end of this method.
                        rv2.setAdapter(twoAdapter=new BaseQuickAdapter<WareHouse.data.tasks.gendans, BaseViewHolder>(R.layout.home_return_item_item_item) {
                            @Override
                            protected void convert(BaseViewHolder helper, WareHouse.data.tasks.gendans item) {
                                helper.setText(R.id.tv1, item.OptDate + "  " + item.Qty);
                                helper.setText(R.id.tv2, item.MStatus);
                                ImageView img = helper.getView(R.id.img);
                                // Only the exact status text 已通过 gets the first color; any other
                                // status gets the second.
                                if (item.MStatus.equals("已通过")){
                                    img.setBackgroundColor(Color.parseColor("#FF2074FF"));
                                }else {
                                    img.setBackgroundColor(Color.parseColor("#FFFF9C00"));
                                }
                                helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the row opens TaskContnetActivity for this
                                        // gendans entry's ID.
                                        TaskContnetActivity.start(context,item.ID);
                                    }
                                });
                            }
                        });
                        // A null list and an empty list both count as having no entries and hide
                        // add_v.
                        if (item.gendans != null && 0 < item.gendans.size()) {
                            add_v.setVisibility(View.VISIBLE);
                        } else {
                            add_v.setVisibility(View.GONE);
                        }
                        twoAdapter.setNewData(item.gendans);
                    }
                });
                oneAdapter.setNewData(item.tasks);
            }
        });

        // First load of page 1; the result comes back through showReturnList.
        getP().doReturnList(pageIndex);
    }

    /**
     * Raw-typed adapter references. mAdapter is used by showReturnList, while the other two are
     * read right after being assigned inside the nested convert methods.
     */
    BaseQuickAdapter mAdapter, oneAdapter, twoAdapter;

    @Override
    public ReturnListPresent newP() {
        return new ReturnListPresent();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the four IDs looked up in ReturnActivity_ViewBinding.
        return R.layout.activity_return;
    }

    /**
     * Receives one page of results. Both the refresh and the load-more indicators are stopped
     * whichever one was running. A response that arrives after the views were unbound (the refresh
     * layout is then null) is dropped.
     */
    public void showReturnList(WareHouse wareHouse) {
        if (mSingleRefreshLayout == null) {
            return;
        }
        // Both indicators are stopped because the response does not say which gesture started the
        // request.
        mSingleRefreshLayout.finishRefresh();
        mSingleRefreshLayout.finishLoadmore();
        // Page 1 comes from the first load or a refresh, so its records replace the list.
        if (pageIndex == 1) {
            if (wareHouse.data != null && wareHouse.data.size() > 0) {
                wzd.setVisibility(View.GONE);
            } else {
                wzd.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(wareHouse.data);
        } else {
            if (wareHouse.data != null && wareHouse.data.size() > 0) {

                // Later pages are appended after the rows already shown.
                mAdapter.addData(wareHouse.data);
            } else {
                // An empty later page is not kept as current: for example, pageIndex goes from 3
                // back to 2, so the next load-more asks for page 3 again. A toast then reports
                // that there is nothing more.
                pageIndex--;
                ActivityUtils.toast(context, "暂无更多...");
            }
        }
    }


}
