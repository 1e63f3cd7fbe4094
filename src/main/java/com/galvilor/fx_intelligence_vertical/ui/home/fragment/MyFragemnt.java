/*
 * Drives the home screen: a header with the cached user name and avatar, a four-column menu grid,
 * and four lists (started follow-ups, today's tasks, order tracking and purchase reminders).
 * initData wires the header clicks, the pull-down refresh and one adapter per list, then asks the
 * HeadimgPresent for home data. onResume and each pull-down ask for it again. Home_data applies a
 * payload: it stops the spinner, writes the date and counts, fills or hides each list section,
 * stores the pending count and resets the menu grid so its badge reads that count. Taps on rows
 * open other activities chosen by the row's fields.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.model.Home_data;
import com.galvilor.fx_intelligence_vertical.present.HeadimgPresent;
import com.galvilor.fx_intelligence_vertical.ui.home.GendanTaskContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.MachiningActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.MentaryActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderRunActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.PurchaseblankActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.AddReturnActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.DyeingActivitys;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.EnteringActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.EnteringActivity1;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.LaunchActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.OutActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.ReportActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.ReturnActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.SendoutActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.StereotypeActivity;
import com.galvilor.fx_intelligence_vertical.ui.map.MapActivity;
import com.galvilor.fx_intelligence_vertical.ui.map.SignInMapActivity;
import com.galvilor.fx_intelligence_vertical.ui.setting.MyActivity;
import com.galvilor.fx_intelligence_vertical.ui.setting.SettingActivity;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.ScrollTop;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import per.goweii.actionbarex.common.ActionBarCommon;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements ScrollTop so a host can send the page back to its top; the type argument makes getP()
 * a HeadimgPresent.
 */
public class MyFragemnt extends XLazyFragment<HeadimgPresent> implements ScrollTop {
    /**
     * Factory with no arguments; the fragment reads no bundle, so all content comes from
     * SharedPref and the presenter.
     */
    public static MyFragemnt create(){
        return new MyFragemnt();
    }
    @BindView(R.id.namerv)
    RecyclerView namerv;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv1)
    TextView tv_1;

    @BindView(R.id.tv2)
    TextView tv_2;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;


    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;

    QBadgeView unReadMsgBadge;
    /**
     * Pending-confirmation count from the last payload; it is 0 until the first payload arrives,
     * and setMsgBadge reads it each time the grid binds the '跟单确认' cell.
     */
    int  number;///待办任务数量

    /**
     * Must complete before any payload is applied, because Home_data calls setNewData on the
     * adapters created here.
     */
    @Override
    public void initData(Bundle savedInstanceState){

        tit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyActivity.start(context);
            }
        });

        // Header reads the cached user name and avatar URL from SharedPref, falling back to empty
        // strings; the same drawable is passed as both the loading and the error image.
        tit_name.setText(SharedPref.getInstance(context).getString(Const.USER_NAME,""));
        ILFactory.getLoader().loadCorner(SharedPref.getInstance(context).getString(Const.USER_HEAD,""),
                tit_img, 150,
                new ILoader.Options(R.drawable.yuangongwtou,R.drawable.yuangongwtou));

        tit_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(context);
            }
        });

        //下拉刷新
        mSingleRefreshLayout.setEnableLoadmore(false);
        // Load-more is switched off just above, so only the pull-down matters: onRefresh requests
        // the whole payload again and Home_data stops the spinner, while onLoadmore stays empty.
        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().getHome_data();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }
        });

        // Menu grid with four cells per row and 15dp spacing converted to pixels; its labels are
        // not set here but in Home_data from TApplication.NameList.
        namerv.setLayoutManager(new GridLayoutManager(context , 4));
        namerv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 15f)));
        namerv.setAdapter(NameAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_name_list_item) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final String item) {

                // Cells are matched by label text: five labels hide the count view and get a fixed
                // icon, and '跟单确认' shows the pending badge through setMsgBadge.
                TextView tvNumber = viewHolder.getView(R.id.tv_number);
                if(item.equals("订单管理")){
                    tvNumber.setVisibility(View.GONE);
                    viewHolder.setBackgroundRes(R.id.pic,R.drawable.homeddgl);
                }else if (item.equals("订单采购")){
                    tvNumber.setVisibility(View.GONE);
                    viewHolder.setBackgroundRes(R.id.pic,R.drawable.homeddcg);
                }else if (item.equals("打卡记录")){
                    tvNumber.setVisibility(View.GONE);
                    viewHolder.setBackgroundRes(R.id.pic,R.drawable.homewz);
                }else if (item.equals("订单回仓")){
                    tvNumber.setVisibility(View.GONE);
                    viewHolder.setBackgroundRes(R.id.pic,R.drawable.homegc);
                }else if (item.equals("跟单打卡")){
                    tvNumber.setVisibility(View.GONE);
                    viewHolder.setBackgroundRes(R.id.pic,R.drawable.homegddk);
                }else if (item.equals("跟单确认")){
                    setMsgBadge(tvNumber);
                    viewHolder.setBackgroundRes(R.id.pic,R.drawable.homegdqr);
                }
                viewHolder.setText(R.id.tv_text,item);
                // The click target is the cell's lin view; the same labels choose which activity
                // opens, each started with only the context.
                viewHolder.setOnClickListener(R.id.lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.equals("跟单确认")){
                            MentaryActivity.start(context);
                        }else if(item.equals("订单管理")){
                            OrderRunActivity.start(context);
                        }else if(item.equals("订单采购")){
                            OrderActivity.start(context);
                        }else if(item.equals("打卡记录")){
                            MapActivity.start(context);
                        }else if(item.equals("订单回仓")){
                            ReturnActivity.start(context);
                        }else if(item.equals("跟单打卡")){
                            SignInMapActivity.start(context);
                        }
                    }
                });
            }
        });
        //已开始跟单
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Started follow-ups list; a 0dp decoration adds no gap between rows.
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0f)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<Home_data.data.already_started_gendan, BaseViewHolder>(R.layout.home_gendan_item) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final Home_data.data.already_started_gendan item) {
                viewHolder.setOnClickListener(R.id.lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routing by OptType: '进仓' splits on GongXu, sending '染色' to
                        // EnteringActivity and anything else to EnteringActivity1. '购坯' passes
                        // only the ID, three types share DyeingActivitys, and '回仓' passes TaskID
                        // with an empty third argument. An unmatched OptType, including null,
                        // falls through to ReportActivity. Every branch ends with the argument
                        // '3'.
                        if ("进仓".equals(item.OptType)) {
                            if(item.GongXu.equals("染色")){
                                EnteringActivity.start(context, item.ID, item.GongXuType, item.GongXu, item.OptType,"3");
                            }else {
                                EnteringActivity1.start(context, item.ID, item.GongXuType, item.GongXu, item.OptType,"3");
                            }
                        } else if ("购坯".equals(item.OptType)) {
                            PurchaseblankActivity.start(context, item.ID, "3");
                        } else if ("染前处理".equals(item.OptType)) {
                            DyeingActivitys.start(context, item.ID, item.GongXuType, item.GongXu, item.OptType,"3");
                        } else if ("预定型".equals(item.OptType)) {
                            DyeingActivitys.start(context, item.ID, item.GongXuType, item.GongXu, item.OptType,"3");
                        } else if ("出缸".equals(item.OptType)) {
                            OutActivity.start(context, item.ID, item.GongXuType, item.GongXu, item.OptType,"3");
                        } else if ("进缸".equals(item.OptType)) {
                            LaunchActivity.start(context, item.ID, item.GongXuType, item.GongXu, item.OptType,"3");
                        } else if ("染后定型".equals(item.OptType)) {
                            DyeingActivitys.start(context, item.ID, item.GongXuType, item.GongXu, item.OptType,"3");
                        } else if ("发货".equals(item.OptType)) {
                            SendoutActivity.start(context, item.ID, item.GongXuType, item.GongXu, item.OptType,"3");
                        } else if ("生产".equals(item.OptType)) {
                            StereotypeActivity.start(context, item.ID, item.GongXuType, item.GongXu, item.OptType,"3");
                        } else if("回仓".equals(item.OptType)){///回仓
                            AddReturnActivity.start(context, item.ID, item.TaskID, "", "3");
                        }else {
                            ReportActivity.start(context, item.ID, item.GongXuType, item.GongXu, item.OptType,"3");
                        }
                    }
                });

                // Example: GongXu 'X' and OptDate 'D' give 'X | D开始'.
                viewHolder.setText(R.id.tv1, item.GongXu + " " + "|" + " " + item.OptDate + "开始");
            }
        });
        //今日任务
        rv1.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0f)));
        rv1.setAdapter(mAdapter1 = new BaseQuickAdapter<Home_data.data.today_task, BaseViewHolder>(R.layout.home_taday_item) {//今日任务
            @Override
            protected void convert(BaseViewHolder viewHolder, final Home_data.data.today_task item) {
                // Text depends on GongXuType: '染缸安排' with a non-empty GangHao gives
                // 【GongXu】supplier「GangHao」进缸 followed by quantity and unit, and without a GangHao
                // it ends in 投产 instead, like '加工安排'; e.g. GongXu 'A', supplier 'S', Qty 20, Unit
                // 'kg' and no GangHao give 【A】S投产20kg.
                if ("染缸安排".equals(item.GongXuType)) {
                    if(item.GangHao!=null&&item.GangHao.length()>0){
                        viewHolder.setText(R.id.tv1, "【" + item.GongXu + "】" + item.supplierName + "「" + item.GangHao + "」" + "进缸" + item.Qty + item.Unit);
                    }else {
                        viewHolder.setText(R.id.tv1, "【" + item.GongXu + "】" + item.supplierName + "投产" + item.Qty + item.Unit);
                    }
                } else if ("加工安排".equals(item.GongXuType)) {
                    viewHolder.setText(R.id.tv1, "【" + item.GongXu + "】" + item.supplierName  + "投产" + item.Qty + item.Unit);
                }
                viewHolder.setOnClickListener(R.id.lin, new View.OnClickListener() {//今日任务
                    @Override
                    public void onClick(View v) {
                        // Every today-task row opens MachiningActivity with its TaskID.
                        MachiningActivity.start(context, item.TaskID);
                    }
                });
            }
        });

        //订单跟踪
        rv2.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv2.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0f)));
        rv2.setAdapter(mAdapter2 = new BaseQuickAdapter<Home_data.data.order_tracking, BaseViewHolder>(R.layout.home_genzong_item) {//订单跟踪
            @Override
            protected void convert(BaseViewHolder viewHolder, final Home_data.data.order_tracking item) {
                // Task code goes to tv1 and order code plus product name to tv3; a tap opens
                // GendanTaskContnetActivity for the row's TaskID.
                viewHolder.setText(R.id.tv1, "指示单号" + item.taskCode);
                viewHolder.setText(R.id.tv3, "订单" + item.Code + "/ 产品" + item.ProductName);
                viewHolder.setOnClickListener(R.id.lin, new View.OnClickListener() {//订单跟踪
                    @Override
                    public void onClick(View v) {
                        GendanTaskContnetActivity.start(context, item.TaskID);
                    }
                });
            }
        });

        //采购提醒
        rv4.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv4.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0f)));
        rv4.setAdapter(mAdapter4 = new BaseQuickAdapter<Home_data.data.purchase_reminder, BaseViewHolder>(R.layout.home_reminder_item) {//采购提醒
            @Override
            protected void convert(BaseViewHolder viewHolder, final Home_data.data.purchase_reminder purchase_reminder) {
                // Example: FinishDateStr 'F', SupplierName 'S', Num 5 and Unit 'm' give 'F | S5m'.
                viewHolder.setText(R.id.tv1, "" + purchase_reminder.FinishDateStr +
                        " " + "|" + " " + purchase_reminder.SupplierName + purchase_reminder.Num + purchase_reminder.Unit);
                ImageView imageView = viewHolder.getView(R.id.pic);
                // Flag picks the status icon: '0' hides it, while '1' and '2' show two different
                // drawables; the null checks keep a missing Flag from throwing.
                if(purchase_reminder.Flag!=null&&purchase_reminder.Flag.equals("0")){//无状态
                    imageView.setVisibility(View.GONE);
                }else if(purchase_reminder.Flag!=null&&purchase_reminder.Flag.equals("1")){//今日到货
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setBackgroundResource(R.drawable.home_jrdh);
                }else if(purchase_reminder.Flag!=null&&purchase_reminder.Flag.equals("2")){//已逾期
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setBackgroundResource(R.drawable.home_dhyq);
                }
            }
        });
        // First request for the payload, made only after every adapter exists.
        getP().getHome_data();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }



    @Override
    public void scrollTop() {
        // Looks up the scroll view by id on each call; this works only while the fragment has a
        // view, because getView() returns null otherwise.
        getView().findViewById(R.id.scroll_view).scrollTo(0, 0);
    }

    @Override
    public HeadimgPresent newP() {
        // Supplies the presenter on which initData, onRefresh and onResume call getHome_data.
        return new HeadimgPresent();
    }
    @BindView(R.id.rv4)
    RecyclerView rv4;

    @BindView(R.id.rela)
    RelativeLayout rela;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.rela1)
    RelativeLayout rela1;

    @BindView(R.id.rwname)
    TextView rwname;

    @BindView(R.id.rv1)
    RecyclerView rv1;

    @BindView(R.id.title2)
    TextView title2;

    /**
     * Bound to R.id.tv_1, while tv_1 above is bound to R.id.tv1; Home_data writes the order and
     * task counts here.
     */
    @BindView(R.id.tv_1)
    TextView tv1;

    @BindView(R.id.rv2)
    RecyclerView rv2;

    @BindView(R.id.rela2)
    RelativeLayout rela2;

    @BindView(R.id.rela4)
    RelativeLayout rela4;

    @BindView(R.id.title4)
    TextView title4;
    /**
     * Created in initData and filled in Home_data; NameAdapter holds the menu labels, and each of
     * the others backs one list.
     */
    BaseQuickAdapter mAdapter,mAdapter1,mAdapter2,mAdapter4,NameAdapter;

    @BindView(R.id.tit_setting)
    ImageView tit_setting;

    @BindView(R.id.tit_img)
    ImageView tit_img;

    @BindView(R.id.tit_name)
    TextView tit_name;

    @Override
    public void onResume() {
        super.onResume();
        // Requests the payload on every resume, so the page is fetched again each time the
        // fragment returns to the foreground, including after an activity opened from it closes.
        getP().getHome_data();
    }


    /**
     * Applies one payload and expects home_data.data to be present. The pending count is stored
     * before the menu grid is reset at the end, so the rebound '跟单确认' cell reads the new number.
     */
    public void Home_data(Home_data home_data) {
        // The bound views are nulled on unbind, so a payload arriving after the views are released
        // is dropped. Both finish calls stop the spinner whichever gesture started it.
        if (mSingleRefreshLayout == null) return;
        mSingleRefreshLayout.finishRefresh();
        mSingleRefreshLayout.finishLoadmore();


        // The date comes from the device clock when the payload is applied, not from the payload.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String currentTime = sdf.format(date);
        tv_date.setText(currentTime);

        // Example: order_num 3 and task_num 7 give '3 个订单   7 个任务'.
        tv1.setText(home_data.data.order_num+" 个订单"+"   "+home_data.data.task_num+" 个任务");

        // The four sections follow one rule: a non-null, non-empty list shows its container and
        // heading and replaces the adapter's data; otherwise both are hidden and the adapter keeps
        // its previous rows out of sight.
        if(home_data.data.today_task!=null&&home_data.data.today_task.size()>0){
            rela1.setVisibility(View.VISIBLE);
            rwname.setVisibility(View.VISIBLE);
            mAdapter1.setNewData(home_data.data.today_task);
        }else{
            rela1.setVisibility(View.GONE);
            rwname.setVisibility(View.GONE);
        }

        if(home_data.data.order_tracking!=null&&home_data.data.order_tracking.size()>0){
            rela2.setVisibility(View.VISIBLE);
            title2.setVisibility(View.VISIBLE);
            mAdapter2.setNewData(home_data.data.order_tracking);
        }else{
            rela2.setVisibility(View.GONE);
            title2.setVisibility(View.GONE);
        }



        if(home_data.data.already_started_gendan!=null&&home_data.data.already_started_gendan.size()>0){
            rela.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            mAdapter.setNewData(home_data.data.already_started_gendan);
        }else{
            rela.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }

        if(home_data.data.purchase_reminder!=null&&home_data.data.purchase_reminder.size()>0){
            rela4.setVisibility(View.VISIBLE);
            title4.setVisibility(View.VISIBLE);
            mAdapter4.setNewData(home_data.data.purchase_reminder);
        }else{
            rela4.setVisibility(View.GONE);
            title4.setVisibility(View.GONE);
        }
        ///跟单确认消息数量
        number = home_data.data.wait_task_num;

        //重置菜单栏中的图标
        NameAdapter.setNewData(TApplication.NameList);

    }

    /**
     * 设置消息数量的角标
     */
    public void setMsgBadge(TextView tvCount) {
        // Example: 5 shows '5' and 150 shows '99+'; 0 or a negative count hides the view again
        // after it was made visible.
        tvCount.setVisibility(View.VISIBLE);
        if(number>0&&number<=99){
            tvCount.setText(""+number);
        }else if(number>99){
            tvCount.setText("99+");
        }else {
            tvCount.setVisibility(View.GONE);
        }
    }
}
