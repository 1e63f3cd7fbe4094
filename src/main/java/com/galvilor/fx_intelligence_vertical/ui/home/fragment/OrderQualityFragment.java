/*
 * Shows an order's process details and quality grades in four lists: fabric products in rv,
 * grouped process steps in rv1 and rv2, and quality rows in rv3. initData asks the presenter for
 * both datasets using the order id held statically by OrderRunContnetActivity. It then builds
 * every adapter and wires the two edit links. showGendan and showProductQuality take the loaded
 * data, fill the adapters and toggle the placeholders rela, rela1, rela2 and rela3: GONE when
 * there are rows, VISIBLE when there are none. Both show methods write into adapters created in
 * initData, so initData must have run before either is called.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.ProductQuality;
import com.galvilor.fx_intelligence_vertical.model.PublicModel;
import com.galvilor.fx_intelligence_vertical.model.Technics;
import com.galvilor.fx_intelligence_vertical.present.OrderQuality;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderRunContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.web.MyWebActivity;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderQualityFragment extends XLazyFragment<OrderQuality> {

    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.rela1)
    RelativeLayout rela1;
    @BindView(R.id.rela2)
    RelativeLayout rela2;
    @BindView(R.id.rela3)
    RelativeLayout rela3;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    /**
     * mAdapter fills rv. linmAdapter is reassigned on every bind of an rv1 or rv2 row to that
     * row's nested adapter, so it only refers to the right list inside the convert call that just
     * set it.
     */
    BaseQuickAdapter mAdapter,linmAdapter;
    BaseQuickAdapter mAdapter1;
    BaseQuickAdapter mAdapter2;
    BaseQuickAdapter mAdapter3;
    Technics mTechnics;

    public static OrderQualityFragment create() {
        return new OrderQualityFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quality;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().doGendan(OrderRunContnetActivity.orderId);
        getP().doOrderProductQuality(OrderRunContnetActivity.orderId);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context,0)));
        // Each fabric product row prints five labelled fields, with the labels padded by
        // full-width spaces so the values line up under each other.
        rv.setAdapter(mAdapter = new BaseQuickAdapter<Technics.data.piBuList, BaseViewHolder>(R.layout.home_quality_item_item) {

            @Override
            protected void convert(BaseViewHolder helper, Technics.data.piBuList item) {
                helper.setText(R.id.tv1,"坯布产品　　"+item.Name);
                helper.setText(R.id.tv2,"经向原料　　"+item.ComponentX);
                helper.setText(R.id.tv3,"纬向原料　　"+item.ComponentY);
                helper.setText(R.id.tv4,"门幅　　　　"+item.Breadth);
                helper.setText(R.id.tv5,"克重　　　　"+item.GramWeight);
            }
        });

        rv1.setLayoutManager(new LinearLayoutManager(context));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context,0)));
        // rv1 holds the steps grouped under "染色". Each row shows optType as its title above a
        // nested list of that step's parameters.
        rv1.setAdapter(mAdapter1 = new BaseQuickAdapter<Technics.data.technicsList, BaseViewHolder>(R.layout.home_quality_item_two) {

            @Override
            protected void convert(BaseViewHolder helper, Technics.data.technicsList item) {
                helper.setText(R.id.tv1,item.optType);
                RecyclerView frv=helper.getView(R.id.rv);
                frv.setLayoutManager(new LinearLayoutManager(context));
                    frv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
                // A fresh nested adapter is built on every bind, including when a recycled row is
                // rebound. When paramlist is null the new adapter stays empty, so a reused row
                // never shows the previous item's parameters.
                frv.setAdapter(linmAdapter = new BaseQuickAdapter<PublicModel, BaseViewHolder>(R.layout.home_ranqianchuli_item_text_lin) {

                        @Override
                        protected void convert(BaseViewHolder helper, PublicModel item) {
                            helper.setText(R.id.tv1,item.name_zh+"  ");
                            helper.setText(R.id.tv2,item.paramval);
                        }
                    });
                    // paramlist holds the parameters as JSON, which Gson turns into a list of
                    // PublicModel on each bind; each entry shows name_zh followed by two spaces,
                    // then paramval.
                    if (item.paramlist!=null){
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<PublicModel>>(){}.getType();
                        ArrayList<PublicModel> muplist =gson.fromJson(item.paramlist, type);
                        linmAdapter.setNewData(muplist);
                    }
            }
        });

        rv2.setLayoutManager(new LinearLayoutManager(context));
        rv2.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context,0)));
        // rv2 holds the steps grouped under "后整理". It is built the same way as rv1, except that
        // the row title comes from gongxu instead of optType.
        rv2.setAdapter(mAdapter2 = new BaseQuickAdapter<Technics.data.technicsList, BaseViewHolder>(R.layout.home_quality_item_two) {

            @Override
            protected void convert(BaseViewHolder helper, Technics.data.technicsList item) {
                helper.setText(R.id.tv1,item.gongxu);
                RecyclerView frv=helper.getView(R.id.rv);
                frv.setLayoutManager(new LinearLayoutManager(context));
                frv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context,0)));
                frv.setAdapter(linmAdapter = new BaseQuickAdapter<PublicModel, BaseViewHolder>(R.layout.home_ranqianchuli_item_text_lin) {

                    @Override
                    protected void convert(BaseViewHolder helper, PublicModel item) {
                        helper.setText(R.id.tv1,item.name_zh+"  ");
                        helper.setText(R.id.tv2,item.paramval);
                    }
                });
                if (item.paramlist!=null){
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<PublicModel>>(){}.getType();
                    ArrayList<PublicModel> muplist =gson.fromJson(item.paramlist, type);
                    linmAdapter.setNewData(muplist);
                }
            }
        });

        rv3.setLayoutManager(new LinearLayoutManager(context));
        rv3.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context,0)));
        rv3.setAdapter(mAdapter3 = new BaseQuickAdapter<ProductQuality.data, BaseViewHolder>(R.layout.home_quality_item_three) {

            @Override
            protected void convert(BaseViewHolder helper, ProductQuality.data item) {
                helper.setText(R.id.tv1,item.GongXuType);//工序类别
                helper.setText(R.id.tv2,item.Quality);//品质等级
            }
        });

        //修改排产参数
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MyWebActivity with a query holding the saved user id and company (each "-"
                // when not stored) and the current order id, leaving taskID empty; tv_2 below
                // builds the same query with a different whitch value and code.
                MyWebActivity.start(context, "6", "https://h5.example/#/?CUR_USER="+SharedPref.getInstance(context).getString(Const.USER_ID,"-")+
                        "&whitch=params&company="+SharedPref.getInstance(context).getString(Const.USER_COM,"-")+
                        "&orderID="+OrderRunContnetActivity.orderId+"&taskID=");
            }
        });
        //编辑品质
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWebActivity.start(context, "7", "https://h5.example/#/?CUR_USER="+SharedPref.getInstance(context).getString(Const.USER_ID,"-")+
                        "&whitch=edit_qulity&company="+SharedPref.getInstance(context).getString(Const.USER_COM,"-")+
                        "&orderID="+OrderRunContnetActivity.orderId+"&taskID=");
            }
        });

    }

    @Override
    public OrderQuality newP() {
        return new OrderQuality();
    }

    /**
     * Stores the data and fills rv from piBuList, then groups technicsList by gongxutype and
     * routes the "染色" group to rv1 and the "后整理" group to rv2. A null data or piBuList throws a
     * NullPointerException here, while a null technicsList surfaces as the wrapped Exception from
     * groupByGongxuType.
     */
    public void showGendan(Technics technics) throws Exception {
        mTechnics=technics;
        // When piBuList is empty mAdapter is not updated, so rv keeps its earlier rows behind the
        // now visible placeholder.
        if (technics.data.piBuList.size()>0){
            rela.setVisibility(View.GONE);
            mAdapter.setNewData(technics.data.piBuList);
        }else {
            rela.setVisibility(View.VISIBLE);
        }
        Map<String,List<Technics.data.technicsList>> mMap=groupByGongxuType(technics.data.technicsList);
        // With exactly one group, only that group's list and placeholder are touched and the other
        // section is left as it was. Any other shape falls to the last branch, which sets both
        // sections: no groups, both groups, or a single group under some other key.
        if (mMap.size()==1&&mMap.containsKey("后整理")){
            if (mMap.get("后整理").size()>0&&mMap.get("后整理")!=null){
                rela2.setVisibility(View.GONE);
                mAdapter2.setNewData(mMap.get("后整理"));
            }else {
                rela2.setVisibility(View.VISIBLE);
            }
        }else if (mMap.size()==1&&mMap.containsKey("染色")){
            if (mMap.get("染色").size()>0&&mMap.get("染色")!=null){
                rela1.setVisibility(View.GONE);
                mAdapter1.setNewData(mMap.get("染色"));
            }else {
                rela1.setVisibility(View.VISIBLE);
            }
        }else{
            // Example: steps typed 染色, 染色, 后整理 give two groups, so rv1 gets two rows, rv2 gets
            // one, and both placeholders hide. An empty technicsList gives no groups and shows
            // both placeholders.
            if (mMap.get("染色")!=null&&mMap.get("染色").size()>0){
                rela1.setVisibility(View.GONE);
                mAdapter1.setNewData(mMap.get("染色"));
            }else {
                rela1.setVisibility(View.VISIBLE);
            }

            if (mMap.get("后整理")!=null&&mMap.get("后整理").size()>0){
                rela2.setVisibility(View.GONE);
                mAdapter2.setNewData(mMap.get("后整理"));
            }else {
                rela2.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 按照 工序类型 对数据进行分组
     *
     * @param technicsList
     * @return
     * @throws Exception
     */
    private Map<String,List<Technics.data.technicsList>> groupByGongxuType(List<Technics.data.technicsList> technicsList) throws Exception {
        // Builds a HashMap from each gongxutype value to the items carrying it, keeping their
        // original order within each list. Every list holds at least one item, and a null
        // gongxutype becomes a null key. Any exception in the loop, such as one from a null input
        // list, is rethrown as a checked Exception with the cause attached.
        String group_key;
        Map<String,List<Technics.data.technicsList>> mMap = new HashMap<String,List<Technics.data.technicsList>>();
        try {
            for (Technics.data.technicsList item : technicsList) {
                group_key = item.gongxutype;
                if(mMap.containsKey(group_key)){
                    mMap.get(group_key).add(item);
                }else{
                    List<Technics.data.technicsList> group_list = new ArrayList<>();
                    group_list.add(item);
                    mMap.put(group_key, group_list);
                }
            }
        }catch (Exception ex){
            throw new Exception("按照异常批次号对已开单数据进行分组时出现异常",ex);
        }
        return mMap;
    }

    /**
     * The placeholder rela3 shows when data is null or empty. The adapter is given the data either
     * way, so an empty reply clears the earlier rows.
     */
    public void showProductQuality(ProductQuality productQuality) {
        if (productQuality.data!=null&&productQuality.data.size()>0){
            rela3.setVisibility(View.GONE);
        }else {
            rela3.setVisibility(View.VISIBLE);
        }
        mAdapter3.setNewData(productQuality.data);
    }
}
