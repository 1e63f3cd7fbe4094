/*
 * Shows a paged, pull-to-refresh list of Gendan records fetched through GendanPresent. Each record
 * is a card with a status badge, an attachment thumbnail grid and three detail lines chosen by its
 * OptType. initData wires the action bar, the tv_quit button and the refresh layout, installs the
 * row adapter and requests page 1. The presenter answers through showGendan, which replaces or
 * appends rows depending on pageIndex. pageIndex is shared by the refresh listener, onResume and
 * showGendan, so any new request path must set it before calling doGendan.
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
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.Gendan;
import com.galvilor.fx_intelligence_vertical.present.GendanPresent;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class MentaryActivity extends XActivity<GendanPresent> {
    /**
     * Row adapter for the outer list; showGendan replaces its data for page 1 and appends to it
     * for later pages.
     */
    BaseQuickAdapter mAdapter;
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon simple_action_bar_3;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.wzd)
    LinearLayout wzd;

    @BindView(R.id.tv_quit)
    TextView tv_quit;
    /**
     * Points at the grid adapter created by the latest convert call, just before setNewData fills
     * it; each row gets its own instance.
     */
    BaseQuickAdapter imgAdapter;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;
    /**
     * 1-based page number of the last request. Refresh and onResume reset it to 1, and load-more
     * raises it before requesting. showGendan lowers it again when a later page comes back empty:
     * with pageIndex 3 and no rows it returns to 2, so the next load-more asks for page 3 again.
     */
    int pageIndex = 1;
    public static void start(Context context) {
        Intent starter = new Intent(context, MentaryActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity Context, such as the
        // application context, starts an activity, so callers may pass either kind.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        simple_action_bar_3.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MentaryTwoActivity.start(context);
            }
        });
        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the call so that showGendan sees the requested page and takes the
                // append path.
                pageIndex++;
                getP().doGendan(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes showGendan replace the whole list and re-evaluate the empty
                // view.
                pageIndex = 1;
                getP().doGendan(pageIndex);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<Gendan.data, BaseViewHolder>(R.layout.home_mentary_item) {
            @Override
            protected void convert(BaseViewHolder helper, Gendan.data item) {
                helper.setText(R.id.names,item.GenDanName);
                // With OptType "生产" or "进仓" the tag combines both fields, so GongXuType "X" with
                // OptType "进仓" gives "#X-进仓#". Other OptType values show alone, and a null OptType
                // falls back to GongXuType alone.
                if (item.OptType!=null){
                    if (item.OptType.equals("生产")||item.OptType.equals("进仓")){
                        helper.setText(R.id.tv_type,"#"+item.GongXuType+"-"+item.OptType+"#");
                    }else {
                        helper.setText(R.id.tv_type,"#"+item.OptType+"#");
                    }
                }else{
                    helper.setText(R.id.tv_type,"#"+item.GongXuType+"#");
                }
                TextView tv_state = helper.getView(R.id.tv_state);
                // MStatus picks the badge icon and text color. Three values have their own pair,
                // and any other value gets the same icon and color as "待审核". equals is called on
                // MStatus itself, so it must be non-null.
                if (item.MStatus.equals("已通过")){
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_qr);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size here; with empty bounds the icon would not appear.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tv_state.setCompoundDrawables(drawable,null,null,null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#2074FF"));
                }else if (item.MStatus.equals("待审核")){
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_dd);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tv_state.setCompoundDrawables(drawable,null,null,null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#FF9C00"));
                }else if (item.MStatus.equals("驳回")){
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_jj);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tv_state.setCompoundDrawables(drawable,null,null,null);
                    tv_state.setTextColor(Color.parseColor("#FF1010"));

                }else{
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_dd);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tv_state.setCompoundDrawables(drawable,null,null,null);
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#FF9C00"));
                }
                // The badge text is the raw MStatus value, whichever branch chose the icon.
                helper.setText(R.id.tv_state,item.MStatus);
                ImageView headimg = helper.getView(R.id.headimg);
                // Loads the avatar with rounded corners, using home_mr_t for both drawables passed
                // in the options.
                ILFactory.getLoader().loadCorner(item.HeadImg,headimg,150,new ILoader.Options(R.drawable.home_mr_t,R.drawable.home_mr_t));
                // Tapping the lin area opens the task detail keyed by item.ID; the lins handler
                // further down opens MachiningActivity keyed by item.TaskID, a different field.
                helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskContnetActivity.start(context,item.ID);
                    }
                });
                // Nested three-column grid for the record's attachments; a fresh adapter is
                // created and attached on every bind.
                RecyclerView rc = helper.getView(R.id.rv);
                rc.setLayoutManager(new GridLayoutManager(context,3));
                rc.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
                rc.setAdapter(imgAdapter= new BaseQuickAdapter<Gendan.data.attachments, BaseViewHolder>(R.layout.adapter_image) {
                    @Override
                    protected void convert(BaseViewHolder helper, Gendan.data.attachments item) {
                        ImageView iv_image = helper.getView(R.id.iv_image);
                        ImageView imgdle = helper.getView(R.id.imgdle);
                        // The delete icon from the shared image layout is hidden, as this grid
                        // offers no delete action.
                        imgdle.setVisibility(View.GONE);
                        ILFactory.getLoader().loadCorner(item.Url,iv_image,2,new ILoader.Options(R.drawable.img_wzd,R.drawable.img_wzd));
                    }
                });
                // Filling the new adapter from this record's attachments replaces any thumbnails
                // the recycled row showed before.
                imgAdapter.setNewData(item.attachments);
                // tv_1 to tv_3 are filled according to OptType. Branches that call
                // setVisible(false) keep tv_3's space as INVISIBLE, while setGone in the
                // GongXuType branch removes it from the layout. Text set on a hidden tv_3 is not
                // seen.
                if (item.OptType!=null){
                    if ("后整理".equals(item.OptType)){
                        helper.setText(R.id.tv_1,"订单产品："+item.SupplierName);
                        helper.setText(R.id.tv_2,"缸号："+item.GangHao);
                        helper.setText(R.id.tv_3,"品质报告："+item.ParamVal);
                        helper.setVisible(R.id.tv_3,true);
                    }else if ("购坯".equals(item.OptType)){
                        helper.setText(R.id.tv_1,"坯布产品："+item.ProductName+"#"+item.Color);
                        helper.setText(R.id.tv_2,"供应商："+item.SupplierName);
                        helper.setText(R.id.tv_3,"购买数量："+item.Qty);
                        helper.setVisible(R.id.tv_3,true);
                    }else if ("染前处理".equals(item.OptType)){
                        helper.setText(R.id.tv_1,"供应商："+item.SupplierName);
                        helper.setText(R.id.tv_2,"完成日期："+item.OptDate);
                        helper.setText(R.id.tv_3,"处理数量："+item.Qty);
                        helper.setVisible(R.id.tv_3,true);
                    }else if ("进仓".equals(item.OptType)){
                        helper.setText(R.id.tv_1,"发货地点："+item.OutSupplierName);
                        helper.setText(R.id.tv_2,"进仓地点："+item.InSupplierName);
                        helper.setText(R.id.tv_3,"进仓时间："+item.OptDate);
                        helper.setVisible(R.id.tv_3,true);
                    }else if ("预定型".equals(item.OptType)){
                        helper.setText(R.id.tv_1,"坯布产品："+item.ProductName);
                        helper.setText(R.id.tv_2,"备注："+item.Remark);
                        helper.setVisible(R.id.tv_3,false);
                        helper.setText(R.id.tv_3,"定型门幅："+item.Qty);
                    }else if ("进缸".equals(item.OptType)){
                        helper.setText(R.id.tv_1,"订单产品："+item.ProductName+"#"+item.Color);
                        helper.setText(R.id.tv_2,"缸号："+item.GangHao);
                        helper.setText(R.id.tv_3,"投产数量："+item.Qty);
                        helper.setVisible(R.id.tv_3,true);
                    }else if ("出缸".equals(item.OptType)){
                        helper.setText(R.id.tv_1,"订单产品："+item.ProductName+"#"+item.Color);
                        helper.setText(R.id.tv_2,"缸号："+item.GangHao);
                        helper.setText(R.id.tv_3,"出缸数量："+item.Qty);
                        helper.setVisible(R.id.tv_3,true);
                    }else if ("染后定型".equals(item.OptType)){
                        helper.setText(R.id.tv_1,"坯布产品："+item.ProductName);
                        helper.setText(R.id.tv_2,"备注："+item.Remark);
                        helper.setVisible(R.id.tv_3,false);
                        helper.setText(R.id.tv_3,"定型门幅："+item.Qty);
                    }else if ("发货".equals(item.OptType)){
                        helper.setText(R.id.tv_1,"收货人："+item.RecLink);
                        helper.setText(R.id.tv_2,"收货地址："+item.SendAddress);
                        helper.setText(R.id.tv_3,"发货日期："+item.OptDate);
                        helper.setVisible(R.id.tv_3,true);
                    }else if ("生产".equals(item.OptType)){
                        helper.setText(R.id.tv_1,"订单产品："+item.ProductName+"#"+item.Color);
                        helper.setText(R.id.tv_2,"缸号："+item.GangHao);
                        helper.setText(R.id.tv_3,"日期："+item.OptDate);
                        helper.setVisible(R.id.tv_3,true);
                    }else if ("购坯".equals(item.OptType)){
                        helper.setText(R.id.tv_1,"订单产品："+item.ProductName+"#"+item.Color);
                        helper.setText(R.id.tv_2,"数量："+item.Qty);
                        helper.setText(R.id.tv_3,"日期："+item.OptDate);

                        helper.setVisible(R.id.tv_3,false);
                    }else{
                        helper.setText(R.id.tv_1,"订单产品："+item.ProductName+"#"+item.Color);
                        helper.setText(R.id.tv_2,"提交时间："+item.OptDate);
                        helper.setText(R.id.tv_3,"工艺："+item.DyeVatType);
                        helper.setVisible(R.id.tv_3,false);
                    }
                }else{
                    // With no OptType, the two GongXuType values named here show supplier and
                    // date; any other value shows product, color and submit time.
                    if ("加工安排".equals(item.GongXuType)||"染缸安排".equals(item.GongXuType)){
                        helper.setText(R.id.tv_1,"供应商："+item.SupplierName);
                        helper.setText(R.id.tv_2,"日期："+item.OptDate);
                        helper.setText(R.id.tv_3,"日期："+item.OptDate);
                        helper.setGone(R.id.tv_3,false);
                    }else{
                        helper.setText(R.id.tv_1,"订单产品："+item.ProductName+"#"+item.Color);
                        helper.setText(R.id.tv_2,"提交时间："+item.OptDate);
                        helper.setVisible(R.id.tv_3,false);
                    }
                }
                helper.setText(R.id.tv_date,item.OptDate);
                helper.setText(R.id.tv_id,"任务编号："+item.OrderCode);
                helper.setOnClickListener(R.id.lins, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MachiningActivity.start(context,item.TaskID);
                    }
                });
            }
        });

        // Initial request for page 1; the result arrives later through showGendan.
        getP().doGendan(pageIndex);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared once the request is sent, so later resumes don't reload again. The
        // reload starts again from page 1, replacing the list.
        if (TApplication.Refresh_P){
            pageIndex = 1;
            getP().doGendan(pageIndex);
            TApplication.Refresh_P = false;
        }
    }

    @Override
    public GendanPresent newP() {
        return new GendanPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mentary;
    }


    /**
     * Called with the result for the page in pageIndex. It assumes gendan.data is non-null.
     */
    public void showGendan(Gendan gendan) {
        // unbind() sets this field to null, so a response arriving after unbinding stops here: the
        // views are gone. Both finish calls run because this one callback serves both refresh and
        // load-more.
        if (mSingleRefreshLayout==null) return;
        mSingleRefreshLayout.finishRefresh();
        mSingleRefreshLayout.finishLoadmore();
        // Page 1 replaces all rows and shows wzd only when there are none. An empty later page
        // leaves the rows as they are, undoes the load-more increment and shows a toast.
        if (pageIndex==1){
            if (gendan.data.size()>0){
                wzd.setVisibility(View.GONE);
            }else{
                wzd.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(gendan.data);
        }else{
            if (gendan.data.size()>0){
                mAdapter.addData(gendan.data);
            }else{
                pageIndex--;
                ActivityUtils.toast(context, "暂无更多...");
            }

        }
    }

    /**
     * Presenter callbacks for record actions; both only show a success toast and leave the list
     * unchanged.
     */
    public void showGendan_record(BaseModel models) {
        ActivityUtils.toast(context,"操作成功");
    }
    public void showGendan_record_del(BaseModel models) {
        ActivityUtils.toast(context,"操作成功");
    }
}
