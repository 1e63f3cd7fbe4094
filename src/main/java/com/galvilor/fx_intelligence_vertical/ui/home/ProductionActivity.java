/*
 * Lists the parameters of one order in two lists. initData asks the presenter to load the order
 * named by the "id" extra, then builds both adapters. showOrderParam fills them with the result.
 * The rv list shows one line per pibu_param entry. In rv1, each technicsi_param row holds a nested
 * list whose rows are parsed from that process's ParamVal JSON. mAdapter2 is reassigned on every
 * bind, so it only refers to the most recently bound row's nested adapter.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.PublicModel;
import com.galvilor.fx_intelligence_vertical.model.orderParam;
import com.galvilor.fx_intelligence_vertical.present.OrderParamPresent;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class ProductionActivity extends XActivity<OrderParamPresent> {

    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    BaseQuickAdapter mAdapter, mAdapter1, mAdapter2;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ProductionActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // showOrderParam uses mAdapter and mAdapter1, which are created further down in this
        // method. It must not run before initData returns.
        getP().doOrder_param(getIntent().getStringExtra("id"));
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        mAdapter = new BaseQuickAdapter<orderParam.data.pibu_param, BaseViewHolder>(R.layout.home_text_item) {
            @Override
            protected void convert(BaseViewHolder helper, orderParam.data.pibu_param item) {
                helper.setText(R.id.tv1, "坯布产品  " + item.PibuName);
            }
        };
        rv.setAdapter(mAdapter);
        rv1.setLayoutManager(new LinearLayoutManager(context));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        mAdapter1 = new BaseQuickAdapter<orderParam.data.technicsi_param, BaseViewHolder>(R.layout.home_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, orderParam.data.technicsi_param item) {
                // Dyeing rows ("染色") show OptType; all other rows show GongXuType. For example,
                // GongXu "染色" with OptType "X" shows "染色 - X". GongXu must be non-null, because
                // equals is called on it.
                if (item.GongXu.equals("染色")) {
                    helper.setText(R.id.tv_type, item.GongXu + " - " + item.OptType);
                } else {
                    helper.setText(R.id.tv_type, item.GongXu + " - " + item.GongXuType);
                }
                // Each bind builds a fresh layout manager and adapter for this row's nested list,
                // replacing the ones set when the view was last bound.
                RecyclerView recyclerView = helper.getView(R.id.rv2);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
                // Overwrites the shared field on every bind, so after scrolling it points at the
                // last bound row's adapter.
                mAdapter2 = new BaseQuickAdapter<PublicModel, BaseViewHolder>(R.layout.home_list_dm_item) {
                    @Override
                    protected void convert(BaseViewHolder helper, PublicModel item) {
                        helper.setText(R.id.tv_1, item.name_zh);
                        helper.setText(R.id.tv_2, item.paramval);
                    }
                };
                recyclerView.setAdapter(mAdapter2);
                Gson gson = new Gson();
                //创建一个要转换的泛型
                // ParamVal holds a JSON array of objects with name_zh and paramval. For example,
                // an array of two such objects produces two rows in the nested list.
                Type type = new TypeToken<List<PublicModel>>() {
                }.getType();
                //传入泛型
                List<PublicModel> list = gson.fromJson(item.ParamVal, type);
                // Gson returns null when ParamVal is null.
                mAdapter2.setNewData(list);
            }
        };
        rv1.setAdapter(mAdapter1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    public OrderParamPresent newP() {
        // This screen needs the presenter for doOrder_param in initData.
        return new OrderParamPresent();
    }

    /**
     * Replaces both lists in one step with the response's pibu_param and technicsi_param entries.
     * data.data must be non-null.
     */
    public void showOrderParam(orderParam data) {
        mAdapter.setNewData(data.data.pibu_param);
        mAdapter1.setNewData(data.data.technicsi_param);
    }
}
