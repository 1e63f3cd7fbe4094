/*
 * Shows one record, loaded by the id passed to start(), as a read-only detail screen and offers
 * actions on it. initData sets up four lists and asks the presenter to load the record; the
 * presenter hands it back through showByid. showByid stores the record in mGendanByid and fills
 * the header, the rows for its OptType (or for its GongXuType when OptType is null), the lists and
 * the buttons. The button handlers read mGendanByid, so they depend on showByid having run. The
 * success callbacks set the static refresh flags TApplication.Refresh_P and
 * TaskTwoFragment.isRefresh and close the screen; onResume reloads whenever Refresh_P is set.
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
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.PublicModel;
import com.galvilor.fx_intelligence_vertical.model.UserViewInfo;
import com.galvilor.fx_intelligence_vertical.model.gendanByid;
import com.galvilor.fx_intelligence_vertical.present.TaskContnetPresent;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.AddReturnActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.DyeingActivitys;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.EnteringActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.EnteringActivity1;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.LaunchActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.OutActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.ReportActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.SendoutActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.Renwu.StereotypeActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.TaskTwoFragment;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.ImageLoader;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

/**
 * getP() returns the TaskContnetPresent built by newP(); every load and action goes through it,
 * and its results come back into showByid, showGendan_record or showGendan_record_del.
 */
public class TaskContnetActivity extends XActivity<TaskContnetPresent> {


    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Adapter for rv, which lists the record's orderLog entries as single lines of text.
     */
    BaseQuickAdapter mAdapter;
    /**
     * Field names and view ids are crossed here: the fields tv_1 to tv_5 bind R.id.tv1 to tv5,
     * while the fields tv1 to tv10 below bind R.id.tv_1 to tv_10. showByid refers to views by
     * field name, so check the id before moving a row in the layout.
     */
    @BindView(R.id.tv1)
    TextView tv_1;
    @BindView(R.id.tv2)
    TextView tv_2;
    @BindView(R.id.tv3)
    TextView tv_3;
    @BindView(R.id.tv4)
    TextView tv_4;
    @BindView(R.id.tv5)
    TextView tv_5;
    /**
     * Container that showByid makes visible only for the two arrangement GongXuType values when
     * OptType is null; nothing in this class hides it again.
     */
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_10)
    TextView tv10;
    /**
     * Shows name/value pairs that showByid parses from the record's ParamVal JSON; this class
     * never changes its visibility.
     */
    @BindView(R.id.textrv)
    RecyclerView textrv;
    BaseQuickAdapter textAdapter;
    @BindView(R.id.imgrv)
    RecyclerView imgrv;
    BaseQuickAdapter imgAdapter;
    /**
     * Shows the record's details (product, colour, quantity); showByid shows it only when details
     * is non-empty.
     */
    @BindView(R.id.listrv)
    RecyclerView listrv;
    BaseQuickAdapter listAdapter;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.names)
    TextView names;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.headimg)
    ImageView headimg;
    /**
     * but1 and but2 send the record's ID to doGendan_record with "N" and "Y", but3 deletes the
     * record, and but4 opens another screen through getViewBut. showByid sets the visibility of
     * all four from permission flags.
     */
    @BindView(R.id.but1)
    TextView but1;
    @BindView(R.id.but2)
    TextView but2;
    @BindView(R.id.but3)
    TextView but3;
    @BindView(R.id.but4)
    TextView but4;
    /**
     * Hidden on every showByid call.
     */
    @BindView(R.id.lins)
    LinearLayout lins;
    /**
     * Preview list built from the attachment URLs in the same order as imgAdapter's data, so a
     * grid position is also an index into this list. It is rebuilt only when a loaded record has
     * attachments.
     */
    private List<UserViewInfo> images;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller that holds only a non-Activity Context start this
     * screen. The "id" extra is read again on every load and refresh.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, TaskContnetActivity.class);
        starter.putExtra("id", id);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    /**
     * The refresh layout allows pull-to-refresh but not load-more. Pulling reloads the same id,
     * and showByid ends the refresh animation.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //禁止上拉附加
        mSingleRefreshLayout.setEnableLoadmore(false);
        //设置下拉刷新事件
        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads by the id from the launching intent; no spinner stop is done here
                // because showByid calls finishRefresh when data arrives.
                getP().dogendan_byid(getIntent().getStringExtra("id"));
            }
        });
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        // Each log line reads "user   time content".
        rv.setAdapter(mAdapter = new BaseQuickAdapter<gendanByid.data.orderLog, BaseViewHolder>(R.layout.home_log_item_text_hei) {
            @Override
            protected void convert(BaseViewHolder helper, gendanByid.data.orderLog item) {
                if (item.OptDate != null && item.OptDate.length() > 0) {
                    // Drops the last three characters of OptDate. For example, a 19-character
                    // value keeps its first 16. A null or empty OptDate takes the else branch, so
                    // the substring is never taken on it.
                    helper.setText(R.id.tv1, item.OptUserName + "   " + item.OptDate.substring(0, item.OptDate.length() - 3) + " " + item.OptContent);
                } else {
                    helper.setText(R.id.tv1, item.OptUserName + "   " + item.OptContent);
                }
            }
        });
        textrv.setLayoutManager(new LinearLayoutManager(context));
        textrv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        textrv.setAdapter(textAdapter = new BaseQuickAdapter<PublicModel, BaseViewHolder>(R.layout.home_ranqianchuli_item_text) {
            @Override
            protected void convert(BaseViewHolder helper, PublicModel item) {
                // Label from name_zh followed by ": ", and realparamval in the second view.
                helper.setText(R.id.tv1, item.name_zh + ": ");
                helper.setText(R.id.tv2, item.realparamval);
            }
        });
        // Attachment thumbnails laid out three per row.
        imgrv.setLayoutManager(new GridLayoutManager(context, 3));
        imgrv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        imgrv.setAdapter(imgAdapter = new BaseQuickAdapter<gendanByid.data.attachments, BaseViewHolder>(R.layout.adapter_image) {
            @Override
            protected void convert(BaseViewHolder helper, gendanByid.data.attachments item) {
                ImageView iv_image = helper.getView(R.id.iv_image);
                ImageView imgdle = helper.getView(R.id.imgdle);
                // The delete icon in the shared image item is hidden because this screen only
                // views attachments.
                imgdle.setVisibility(View.GONE);
                // Loads the URL with a corner radius of 2, and passes img_wzd for both option
                // drawables.
                ILFactory.getLoader().loadCorner(item.Url, iv_image, 2, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                // The position is captured when the row is bound and used as the starting index
                // into images. This works because images and the adapter data are built from the
                // same attachments list in the same order.
                final int Position = helper.getAdapterPosition();
                helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the preview library on the whole images list at the tapped index,
                        // with a numeric indicator.
                        GPreviewBuilder.from(context)
                                .setData(images)
                                .setCurrentIndex(Position)
                                .setSingleFling(true)
                                .setDrag(true)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                });
            }
        });

        listrv.setLayoutManager(new LinearLayoutManager(context));
        listrv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        listrv.setAdapter(listAdapter = new BaseQuickAdapter<gendanByid.data.details, BaseViewHolder>(R.layout.home_renwu_ent_item_all) {
            @Override
            protected void convert(BaseViewHolder helper, gendanByid.data.details item) {
                // tv4 and the pic view of the shared item layout are hidden in every row, so only
                // product, colour and DQty show.
                TextView tv4 = helper.getView(R.id.tv4);
                helper.setText(R.id.tv1, "产品:　" + item.ProductName);
                helper.setText(R.id.tv2, "颜色:　" + item.Color);
                helper.setText(R.id.tv3, "数量:　" + item.DQty);
                helper.setVisible(R.id.pic, false);
                tv4.setVisibility(View.GONE);
            }
        });

        // First load of the record; the view setup above must come first because showByid writes
        // into all four adapters.
        getP().dogendan_byid(getIntent().getStringExtra("id"));
        // Registers ImageLoader as the loader the preview library uses. It is done here so it is
        // in place before any thumbnail can be tapped.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh_P is a static flag set by the success callbacks of this class. It is cleared
        // right after reloading so that one set causes exactly one reload. getViewBut does not set
        // it.
        if (TApplication.Refresh_P == true) {
            getP().dogendan_byid(getIntent().getStringExtra("id"));
            TApplication.Refresh_P = false;
        }
    }

    @Override
    public TaskContnetPresent newP() {
        return new TaskContnetPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_taskcontnet;
    }

    /**
     * The last record delivered to showByid; it is null until the first load returns.
     */
    gendanByid mGendanByid;

    /**
     * Each case reads mGendanByid.data.ID, so these buttons act on whatever record showByid stored
     * last.
     */
    @OnClick({R.id.but1, R.id.but2, R.id.but3, R.id.but4})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.but1:
                // The same call is made for but1 and but2 and differs only in the "N" or "Y" flag.
                getP().doGendan_record(mGendanByid.data.ID, "N");
                break;
            case R.id.but2:
                getP().doGendan_record(mGendanByid.data.ID, "Y");
                break;
            case R.id.but3:
                getP().doGendan_record_del(mGendanByid.data.ID);
                break;
            case R.id.but4:
                getViewBut();
                break;

        }
    }

    /**
     * Presenter callback with the loaded record. It fills the screen in a fixed order: stop the
     * refresh, header, per-type rows and lists, then buttons. Every call overwrites the views that
     * the taken branch touches; rows a branch does not touch keep their earlier text and
     * visibility.
     */
    public void showByid(gendanByid mGendanByid) {
        // The refresh layout may already be unbound when a late response arrives, hence the null
        // check before finishing its animations.
        if (mSingleRefreshLayout != null) {
            //调用加载后状态后才能停止
            mSingleRefreshLayout.finishRefresh();
            mSingleRefreshLayout.finishLoadmore();
        }
        this.mGendanByid = mGendanByid;
        ILFactory.getLoader().loadCorner(mGendanByid.data.HeadImg, headimg, 150, new ILoader.Options(R.drawable.image_default, R.drawable.image_default));
        names.setText(mGendanByid.data.GenDanName);
        tv_date.setText(mGendanByid.data.OptDate);
        // Status text picks an icon and text colour. Any status other than the three listed reuses
        // the gendan_dd icon and colour of the second branch.
        if (mGendanByid.data.MStatus.equals("已通过")) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_qr);
            // setCompoundDrawables draws nothing without bounds, so each drawable first gets
            // bounds equal to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_state.setCompoundDrawables(drawable, null, null, null);
            tv_state.setTextColor(Color.parseColor("#2074FF"));
        } else if (mGendanByid.data.MStatus.equals("待审核")) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_dd);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_state.setCompoundDrawables(drawable, null, null, null);
            tv_state.setTextColor(Color.parseColor("#FF9C00"));
        } else if (mGendanByid.data.MStatus.equals("驳回")) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_jj);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_state.setCompoundDrawables(drawable, null, null, null);
            tv_state.setTextColor(Color.parseColor("#FF1010"));
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gendan_dd);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_state.setCompoundDrawables(drawable, null, null, null);
            tv_state.setTextColor(Color.parseColor("#FF9C00"));
        }
        tv_state.setText(mGendanByid.data.MStatus);
        // Type tag. For example, with GongXuType "A" and OptType "生产" it reads "#A-生产#". Another
        // OptType such as "发货" gives "#发货#", and a null OptType gives "#A#".
        if (mGendanByid.data.OptType != null) {
            if (mGendanByid.data.OptType.equals("生产") || mGendanByid.data.OptType.equals("进仓")) {
                tv_type.setText("#" + mGendanByid.data.GongXuType + "-" + mGendanByid.data.OptType + "#");
            } else {
                tv_type.setText("#" + mGendanByid.data.OptType + "#");
            }
        } else {
            tv_type.setText("#" + mGendanByid.data.GongXuType + "#");
        }
        lins.setVisibility(View.GONE);
        tv_id.setText("任务编号：" + mGendanByid.data.TaskCode);
        // A non-null OptType selects the per-operation layout below; a null OptType falls to the
        // arrangement layouts chosen by GongXuType.
        if (mGendanByid.data.OptType != null) {
            // Both lists start hidden and are shown only when their data is non-empty. The other
            // branch hides them explicitly.
            listrv.setVisibility(View.GONE);
            imgrv.setVisibility(View.GONE);
            if (mGendanByid.data.details != null && mGendanByid.data.details.size() > 0) {
                listrv.setVisibility(View.VISIBLE);
            }
            if (mGendanByid.data.attachments != null && mGendanByid.data.attachments.size() > 0) {
                imgrv.setVisibility(View.VISIBLE);
                images = new ArrayList<>();
                for (int i = 0; i < mGendanByid.data.attachments.size(); i++) {
                    images.add(new UserViewInfo(mGendanByid.data.attachments.get(i).Url));
                }
            }
            // Each OptType branch writes its own subset of tv1 to tv10. The orderLog and
            // attachments adapters are always refreshed here, but only this branch and the "进仓"
            // one refresh the details list.
            if (mGendanByid.data.OptType.equals("发货")) {
                setTexts(tv1, "物流单: " + mGendanByid.data.LPO, false);
                setTexts(tv2, "手机号: " + mGendanByid.data.LTel, false);
                setTexts(tv3, "物流联系人: " + mGendanByid.data.LLinker, false);
                setTexts(tv4, "收货人: " + mGendanByid.data.RecLink, false);
                setTexts(tv5, "收货地址: " + mGendanByid.data.SendAddress, false);
                setTexts(tv6, "收货手机号: " + mGendanByid.data.Tel, false);
                setTexts(tv9, "位置: " + mGendanByid.data.OptAddress, false);
                setTexts(tv10, "备注: " + mGendanByid.data.Remark, false);
                mAdapter.setNewData(mGendanByid.data.orderLog);
                imgAdapter.setNewData(mGendanByid.data.attachments);
                listAdapter.setNewData(mGendanByid.data.details);
            } else if (mGendanByid.data.OptType.equals("预定型")) {
                // ParamVal holds a JSON array of PublicModel. The TypeToken subclass keeps the
                // generic List type so Gson can build the list, which textrv then shows.
                Gson gson = new Gson();
                Type type = new TypeToken<List<PublicModel>>() {
                }.getType();
                List<PublicModel> textList = gson.fromJson(mGendanByid.data.ParamVal, type);
                textAdapter.setNewData(textList);
                setTexts(tv9, "位置: " + mGendanByid.data.OptAddress, false);
                setTexts(tv10, "备注: " + mGendanByid.data.Remark, false);
                mAdapter.setNewData(mGendanByid.data.orderLog);
                imgAdapter.setNewData(mGendanByid.data.attachments);
            } else if (mGendanByid.data.OptType.equals("进仓")) {
                setTexts(tv1, "发货地点: " + mGendanByid.data.OutSupplierName, false);
                setTexts(tv2, "进仓地点: " + mGendanByid.data.InSupplierName, false);
                setTexts(tv3, "进仓时间: " + mGendanByid.data.OptDate, false);
                setTexts(tv9, "位置: " + mGendanByid.data.OptAddress, false);
                setTexts(tv10, "备注: " + mGendanByid.data.Remark, false);
                mAdapter.setNewData(mGendanByid.data.orderLog);
                imgAdapter.setNewData(mGendanByid.data.attachments);
                listAdapter.setNewData(mGendanByid.data.details);
            } else if (mGendanByid.data.OptType.equals("染前处理")) {
                setTexts(tv1, "供应商: " + mGendanByid.data.SupplierName, false);
                setTexts(tv2, "完成日期: " + mGendanByid.data.OptDate, false);
                Gson gson = new Gson();
                Type type = new TypeToken<List<PublicModel>>() {
                }.getType();
                List<PublicModel> textList = gson.fromJson(mGendanByid.data.ParamVal, type);
                textAdapter.setNewData(textList);
                setTexts(tv9, "位置: " + mGendanByid.data.OptAddress, false);
                setTexts(tv10, "备注: " + mGendanByid.data.Remark, false);
                mAdapter.setNewData(mGendanByid.data.orderLog);
                imgAdapter.setNewData(mGendanByid.data.attachments);
            } else if (mGendanByid.data.OptType.equals("进缸")) {
                setTexts(tv1, "订单产品: " + mGendanByid.data.ProductName + " " + mGendanByid.data.Color, false);
                setTexts(tv2, "坯布: " + mGendanByid.data.MPibuName, false);
                setTexts(tv3, "缸号: " + mGendanByid.data.GangHao, false);
                setTexts(tv4, "染缸类型: " + mGendanByid.data.DyeVatType, false);
                setTexts(tv5, "投产数量: " + mGendanByid.data.Qty, false);
                setTexts(tv6, "投产匹数: " + mGendanByid.data.QtyPi, false);
                setTexts(tv7, "跟前颜色: " + mGendanByid.data.PreColor, false);
                Gson gson = new Gson();
                Type type = new TypeToken<List<PublicModel>>() {
                }.getType();
                List<PublicModel> textList = gson.fromJson(mGendanByid.data.ParamVal, type);
                textAdapter.setNewData(textList);
                setTexts(tv9, "位置: " + mGendanByid.data.OptAddress, false);
                setTexts(tv10, "备注: " + mGendanByid.data.Remark, false);
                mAdapter.setNewData(mGendanByid.data.orderLog);
                imgAdapter.setNewData(mGendanByid.data.attachments);
            } else if (mGendanByid.data.OptType.equals("出缸")) {
                setTexts(tv1, "订单产品: " + mGendanByid.data.ProductName + " " + mGendanByid.data.Color, false);
                // tv2 and tv4 are not written in this branch, so they keep their layout defaults.
                setTexts(tv3, "缸号: " + mGendanByid.data.GangHao, false);
                setTexts(tv5, "出缸数量: " + mGendanByid.data.Qty, false);
                setTexts(tv6, "出缸匹数: " + mGendanByid.data.QtyPi, false);
                setTexts(tv9, "位置: " + mGendanByid.data.OptAddress, false);
                setTexts(tv10, "备注: " + mGendanByid.data.Remark, false);
                mAdapter.setNewData(mGendanByid.data.orderLog);
                imgAdapter.setNewData(mGendanByid.data.attachments);
            } else if (mGendanByid.data.OptType.equals("染后定型")) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<PublicModel>>() {
                }.getType();
                List<PublicModel> textList = gson.fromJson(mGendanByid.data.ParamVal, type);
                textAdapter.setNewData(textList);
                setTexts(tv9, "位置: " + mGendanByid.data.OptAddress, false);
                setTexts(tv10, "备注: " + mGendanByid.data.Remark, false);
                mAdapter.setNewData(mGendanByid.data.orderLog);
                imgAdapter.setNewData(mGendanByid.data.attachments);
            } else if (mGendanByid.data.OptType.equals("生产")) {
                setTexts(tv1, "订单产品: " + mGendanByid.data.ProductName + " " + mGendanByid.data.Color, false);
                setTexts(tv2, "缸号: " + mGendanByid.data.GangHao, false);
                // The process row gets its text but is hidden, because setTexts is passed true.
                setTexts(tv3, "工艺: " + mGendanByid.data.DyeVatType, true);
                setTexts(tv4, "供应商: " + mGendanByid.data.SupplierName, false);
                setTexts(tv6, "投产数量: " + mGendanByid.data.TQty, false);
                setTexts(tv7, "生产数量: " + mGendanByid.data.Qty, false);
                Gson gson = new Gson();
                Type type = new TypeToken<List<PublicModel>>() {
                }.getType();
                List<PublicModel> textList = gson.fromJson(mGendanByid.data.ParamVal, type);
                textAdapter.setNewData(textList);
                setTexts(tv9, "位置: " + mGendanByid.data.OptAddress, false);
                setTexts(tv10, "备注: " + mGendanByid.data.Remark, false);
                mAdapter.setNewData(mGendanByid.data.orderLog);
                imgAdapter.setNewData(mGendanByid.data.attachments);
            } else if (mGendanByid.data.OptType.equals("购坯")) {
                setTexts(tv1, "订单产品: " + mGendanByid.data.ProductName + " " + mGendanByid.data.Color, false);
                setTexts(tv2, "购买数量: " + mGendanByid.data.Qty, false);
                setTexts(tv3, "购买匹数: " + mGendanByid.data.QtyPi, false);
                setTexts(tv4, "日期: " + mGendanByid.data.OptDate, false);
                setTexts(tv9, "位置: " + mGendanByid.data.OptAddress, false);
                setTexts(tv10, "备注: " + mGendanByid.data.Remark, false);
                mAdapter.setNewData(mGendanByid.data.orderLog);
                imgAdapter.setNewData(mGendanByid.data.attachments);
            } else if (mGendanByid.data.OptType.equals("回仓")) {
                setTexts(tv1, "订单产品: " + mGendanByid.data.ProductName + " " + mGendanByid.data.Color, false);
                setTexts(tv2, "开始时间: " + mGendanByid.data.created, false);
                setTexts(tv3, "匹数: " + mGendanByid.data.QtyPi, false);
                setTexts(tv4, "数量: " + mGendanByid.data.Qty, false);
                // For this OptType and the default branch, the location goes into tv10 instead of
                // tv9, and no remark row is written.
                setTexts(tv10, "位置: " + mGendanByid.data.OptAddress, false);
                mAdapter.setNewData(mGendanByid.data.orderLog);
                imgAdapter.setNewData(mGendanByid.data.attachments);
            } else {
                setTexts(tv1, "订单产品: " + mGendanByid.data.ProductName + " " + mGendanByid.data.Color, false);
                setTexts(tv2, "开始时间: " + mGendanByid.data.created, false);
                // For any unlisted OptType, ParamVal is shown as raw text instead of being parsed
                // into textrv.
                setTexts(tv3, "品质要求: " + mGendanByid.data.ParamVal, false);
                setTexts(tv10, "位置: " + mGendanByid.data.OptAddress, false);
                mAdapter.setNewData(mGendanByid.data.orderLog);
                imgAdapter.setNewData(mGendanByid.data.attachments);
            }
        } else {
            // Only two GongXuType values are handled when OptType is null. Any other value leaves
            // the rows and lists untouched, but the header and buttons are still updated.
            if ("加工安排".equals(mGendanByid.data.GongXuType)) {
                lin.setVisibility(View.VISIBLE);
                setTexts(tv1, "工序: " + mGendanByid.data.GongXu, false);
                setTexts(tv2, "供应商: " + mGendanByid.data.SupplierName, false);
                setTexts(tv_1, "日期: " + mGendanByid.data.OptDate, false);
                setTexts(tv_2, "投产数量: " + mGendanByid.data.Qty, false);
                // The process row is visible only when showGongYi is true; its text is set either
                // way.
                if (mGendanByid.data.showGongYi) {
                    setTexts(tv_3, "工艺: " + mGendanByid.data.DyeVatType, false);
                } else {
                    setTexts(tv_3, "工艺: " + mGendanByid.data.DyeVatType, true);
                }
                // tv_4 receives the remark but is hidden, and tv_5 shows the same remark.
                setTexts(tv_4, "备注: " + mGendanByid.data.Remark, true);
                setTexts(tv_5, "备注: " + mGendanByid.data.Remark, false);
                listrv.setVisibility(View.GONE);
                imgrv.setVisibility(View.GONE);
                mAdapter.setNewData(mGendanByid.data.orderLog);
            } else if ("染缸安排".equals(mGendanByid.data.GongXuType)) {
                lin.setVisibility(View.VISIBLE);
                setTexts(tv1, "工序: " + mGendanByid.data.GongXu, false);
                setTexts(tv2, "供应商: " + mGendanByid.data.SupplierName, false);
                setTexts(tv_1, "日期: " + mGendanByid.data.OptDate, false);
                setTexts(tv_2, "缸号: " + mGendanByid.data.GangHao, false);
                // The colour number is set but hidden; tv_4 shows the colour instead.
                setTexts(tv_3, "色号: " + mGendanByid.data.ColorNo, true);
                setTexts(tv_4, "颜色: " + mGendanByid.data.Color, false);
                setTexts(tv_5, "投缸数量: " + mGendanByid.data.Qty, false);
                listrv.setVisibility(View.GONE);
                imgrv.setVisibility(View.GONE);
                mAdapter.setNewData(mGendanByid.data.orderLog);
            }
        }
        // but4 follows isGenDan first. The check right after it then forces it hidden for the two
        // arrangement types, so that check must stay after this one.
        if (mGendanByid.data.isGenDan == true) {
            but4.setVisibility(View.VISIBLE);
        } else {
            but4.setVisibility(View.GONE);
        }
        if ("染缸安排".equals(mGendanByid.data.GongXuType) || "加工安排".equals(mGendanByid.data.GongXuType)) {
            but4.setVisibility(View.GONE);
        }
        // Delete button shown only when the record grants delete permission.
        if (mGendanByid.data.isDelPower == true) {
            but3.setVisibility(View.VISIBLE);
        } else {
            but3.setVisibility(View.GONE);
        }
        // but1 and but2 are shown or hidden together by the same flag.
        if (mGendanByid.data.isGenDanMain == true) {
            but1.setVisibility(View.VISIBLE);
            but2.setVisibility(View.VISIBLE);
        } else {
            but1.setVisibility(View.GONE);
            but2.setVisibility(View.GONE);
        }
    }

    /**
     * Success callback for but1 or but2. It sets both refresh flags and closes this screen.
     * Refresh_P is left for the next screen that checks it in onResume, such as another instance
     * of this activity.
     */
    public void showGendan_record(BaseModel baseModel) {
        ActivityUtils.toast(context, "操作成功");
        TApplication.Refresh_P = true;
        TaskTwoFragment.isRefresh = true;
        finish();
    }

    /**
     * Success callback for delete; it follows the same steps as showGendan_record.
     */
    public void showGendan_record_del(BaseModel baseModel) {
        ActivityUtils.toast(context, "操作成功");
        TApplication.Refresh_P = true;
        TaskTwoFragment.isRefresh = true;
        finish();
    }

    /**
     * Sets the text and then the visibility: true hides the view, and false or any other non-null
     * value shows it. The boxed Boolean is compared by unboxing, and every caller here passes a
     * literal.
     */
    public void setTexts(TextView textView, String text, Boolean gone) {
        textView.setText(text);
        if (gone == true) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the edit screen that matches OptType for the current record. It passes "1" as the last
     * argument and sets TaskTwoFragment.isRefresh before navigating.
     */
    public void getViewBut() {
        TaskTwoFragment.isRefresh = true;
        // For this OptType, the target screen also depends on GongXu: "染色" opens EnteringActivity,
        // and any other value opens EnteringActivity1.
        if ("进仓".equals(mGendanByid.data.OptType)) {
            if (mGendanByid.data.GongXu.equals("染色")) {
                EnteringActivity.start(context, mGendanByid.data.ID, mGendanByid.data.GongXuType, mGendanByid.data.GongXu, mGendanByid.data.OptType, "1");
            } else {
                EnteringActivity1.start(context, mGendanByid.data.ID, mGendanByid.data.GongXuType, mGendanByid.data.GongXu, mGendanByid.data.OptType, "1");
            }
        } else if ("购坯".equals(mGendanByid.data.OptType)) {
            // This target takes only the record ID and the "1" argument.
            PurchaseblankActivity.start(context, mGendanByid.data.ID, "1");
        } else if ("染前处理".equals(mGendanByid.data.OptType)) {
            // Three OptTypes ("染前处理", "预定型", "染后定型") open the same DyeingActivitys with the same
            // arguments.
            DyeingActivitys.start(context, mGendanByid.data.ID, mGendanByid.data.GongXuType, mGendanByid.data.GongXu, mGendanByid.data.OptType, "1");
        } else if ("预定型".equals(mGendanByid.data.OptType)) {
            DyeingActivitys.start(context, mGendanByid.data.ID, mGendanByid.data.GongXuType, mGendanByid.data.GongXu, mGendanByid.data.OptType, "1");
        } else if ("出缸".equals(mGendanByid.data.OptType)) {
            OutActivity.start(context, mGendanByid.data.ID, mGendanByid.data.GongXuType, mGendanByid.data.GongXu, mGendanByid.data.OptType, "1");
        } else if ("进缸".equals(mGendanByid.data.OptType)) {
            LaunchActivity.start(context, mGendanByid.data.ID, mGendanByid.data.GongXuType, mGendanByid.data.GongXu, mGendanByid.data.OptType, "1");
        } else if ("染后定型".equals(mGendanByid.data.OptType)) {
            DyeingActivitys.start(context, mGendanByid.data.ID, mGendanByid.data.GongXuType, mGendanByid.data.GongXu, mGendanByid.data.OptType, "1");
        } else if ("发货".equals(mGendanByid.data.OptType)) {
            SendoutActivity.start(context, mGendanByid.data.ID, mGendanByid.data.GongXuType, mGendanByid.data.GongXu, mGendanByid.data.OptType, "1");
        } else if ("生产".equals(mGendanByid.data.OptType)) {
            StereotypeActivity.start(context, mGendanByid.data.ID, mGendanByid.data.GongXuType, mGendanByid.data.GongXu, mGendanByid.data.OptType, "1");
        } else if ("回仓".equals(mGendanByid.data.OptType)) {
            // This target takes TaskID and an empty string in place of the type and process
            // arguments.
            AddReturnActivity.start(context, mGendanByid.data.ID, mGendanByid.data.TaskID, "", "1");
        } else {
            // Any OptType not matched above, including null, opens ReportActivity. This screen
            // stays open underneath it.
            ReportActivity.start(context, mGendanByid.data.ID, mGendanByid.data.GongXuType, mGendanByid.data.GongXu, mGendanByid.data.OptType, "1");
        }
    }


}
