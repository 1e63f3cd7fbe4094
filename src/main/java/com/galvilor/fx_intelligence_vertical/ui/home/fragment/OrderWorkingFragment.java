/*
 * Shows the work steps of the order whose id is held in OrderRunContnetActivity.orderId, and opens
 * full-screen bottom popups with a step's parameters or clock-in records. initData asks the
 * presenter for the step list and installs the row adapter that showGongXuList fills. Each row has
 * three buttons: tv_1 and tv_2 set paramMode to 0 or 1 before asking for parameters, and tv_3 asks
 * for clock-in records. showParameter and showClockInRecord store the model they get, close any
 * popup of that kind, rebuild it from the stored model and show it anchored on tv_v. paramMode is
 * shared state read while the parameter popup is built and each time its rows bind.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.ClockInRecord;
import com.galvilor.fx_intelligence_vertical.model.Parameter_;
import com.galvilor.fx_intelligence_vertical.model.PublicModel;
import com.galvilor.fx_intelligence_vertical.model.gongXuList;
import com.galvilor.fx_intelligence_vertical.present.OrderWorkingPresent;
import com.galvilor.fx_intelligence_vertical.ui.home.OrderRunContnetActivity;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 订单运行
 */
public class OrderWorkingFragment extends XLazyFragment<OrderWorkingPresent> {


    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * popAdapter_ and dkpopAdapter_ hold only the inner adapter of the row bound last, because
     * every row bind overwrites them.
     */
    BaseQuickAdapter mAdapter;
    BaseQuickAdapter popAdapter;
    BaseQuickAdapter popAdapter_;
    BaseQuickAdapter dkpopAdapter;
    BaseQuickAdapter dkpopAdapter_;
    /**
     * Each popup field is null when no popup of that kind is open; every dismiss path also clears
     * it.
     */
    PopupWindow popupWindow;
    PopupWindow popDkWindow;
    /**
     * Latest models received; the popup builders read their data lists, so these must be set
     * before building.
     */
    Parameter_ mParameter;
    ClockInRecord mClockInRecord;
    /**
     * 0 means planned parameters (paramval, no status or dates); any other value takes the else
     * branches, which show real values, approval status and dates.
     */
    public int paramMode = 0;
    /**
     * Anchor view for both popups; only its window is used, since both show at Gravity.BOTTOM with
     * zero offsets.
     */
    @BindView(R.id.tv_v)
    View tv_v;
    @BindView(R.id.wzd)
    RelativeLayout wzd;

    /**
     * Takes no arguments; the order id comes from the static field in OrderRunContnetActivity.
     */
    public static OrderWorkingFragment create() {
        return new OrderWorkingFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // showGongXuList uses mAdapter, which is assigned only below, so the list result must
        // arrive after initData returns.
        getP().doGongXuList(OrderRunContnetActivity.orderId);

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<gongXuList.data, BaseViewHolder>(R.layout.home_working_item_sheet) {
            @Override
            protected void convert(BaseViewHolder holder, gongXuList.data item) {
                holder.setText(R.id.tv1, item.GongXu);
                // The leading bar separates the supplier name from the step name shown in tv1.
                holder.setText(R.id.tv2, "  | " + item.SupplierName);
                holder.setText(R.id.tv3, "指示单：" + item.Code);
                holder.setText(R.id.tv4, "跟单员: " + item.Attribute1);
                holder.setText(R.id.tv5, item.JiaoQi);
                holder.setText(R.id.tv6, item.created);
                holder.setText(R.id.tv7, item.FinishDate);
                holder.setOnClickListener(R.id.tv_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before the request so the popup built from its result takes the
                        // "参数要求" title and shows paramval values.
                        paramMode = 0;
                        getP().doParameter(OrderRunContnetActivity.orderId, item.GongXu);
                    }
                });
                holder.setOnClickListener(R.id.tv_2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        paramMode = 1;
                        // Looked up by the row's TaskID rather than the order id; mode 1 makes the
                        // popup show submitted values and approval status.
                        getP().doGongXuParameter(item.TaskID, item.GongXu);
                    }
                });
                holder.setOnClickListener(R.id.tv_3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clock-in has its own popup that never reads paramMode, so it is left
                        // unchanged.
                        getP().doClockInRecord(item.SupplierID, item.GenDanID, item.created, item.FinishDate);
                    }
                });
            }
        });
    }

    @Override
    public OrderWorkingPresent newP() {
        return new OrderWorkingPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orderworking;
    }


    public void showGongXuList(gongXuList model) {
        // Replaces the whole list with model.data; model itself must not be null.
        mAdapter.setNewData(model.data);
    }

    /**
     * 创建一个PopupWindow
     */
    protected void initPopupWindow() {
        // Inflated without a parent; the PopupWindow's MATCH_PARENT size and focusable flag set
        // the size and focus instead.
        View popupWindowView = getLayoutInflater()
                .inflate(R.layout.working_item, null, false);
        popupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.DialogBottomAnim);//设置PopupWindow进出动画
        // Any touch on the root view closes the popup; returning false leaves the event
        // unconsumed, so child views such as the close image still get it.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindowView != null && popupWindowView.isShown()) {
                    popupWindow.dismiss();
                    // Clearing the field lets getPopupWindow skip a second dismiss on the next
                    // show.
                    popupWindow = null;
                }
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0)); // 设置了背景颜色不能触摸点击外部也能消失的问题
        ImageView image = popupWindowView.findViewById(R.id.img);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        TextView tv1 = popupWindowView.findViewById(R.id.title);

        // Decided once at build time, which is one reason the window is rebuilt whenever paramMode
        // may have changed.
        if (paramMode == 0) {
            tv1.setText("参数要求");
        } else {
            tv1.setText("跟单记录提交参数");
        }
        RecyclerView popRv = popupWindowView.findViewById(R.id.rv);

        popRv.setLayoutManager(new LinearLayoutManager(context));
        popRv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        // The title, the popup list and every row depend on the current paramMode and mParameter,
        // which is why the whole window is rebuilt on each show.
        popRv.setAdapter(popAdapter = new BaseQuickAdapter<Parameter_.data, BaseViewHolder>(R.layout.item_content_cs) {
            @Override
            protected void convert(BaseViewHolder holder, Parameter_.data item) {
                // Dyeing steps are labelled by OptType, all others by GongXu; GongXuType must not
                // be null because equals is called on it.
                if (item.GongXuType.equals("染色")) {
                    holder.setText(R.id.tv_text, item.OptType);
                } else {
                    holder.setText(R.id.tv_text, item.GongXu);
                }

                LinearLayout lin1 = holder.getView(R.id.lin_1);
                LinearLayout lin2 = holder.getView(R.id.lin_2);
                TextView ysh = holder.getView(R.id.tv_status_ysh);
                TextView wsh = holder.getView(R.id.tv_status_wsh);
                View v1 = holder.getView(R.id.v1);

                holder.setText(R.id.text_1, item.OptDate);
                holder.setText(R.id.text_2, item.FinishDate);

                // Mode 0 hides both status badges, both date rows and the divider; otherwise the
                // "已通过" badge shows only for that exact status, and any other status, null
                // included, shows the other badge.
                if (paramMode == 0) {
                    wsh.setVisibility(View.GONE);
                    ysh.setVisibility(View.GONE);
                    lin1.setVisibility(View.GONE);
                    lin2.setVisibility(View.GONE);
                    v1.setVisibility(View.GONE);
                } else {
                    if ("已通过".equals(item.MStatus)) {
                        ysh.setVisibility(View.VISIBLE);
                        wsh.setVisibility(View.GONE);
                    } else {
                        ysh.setVisibility(View.GONE);
                        wsh.setVisibility(View.VISIBLE);
                    }
                    lin1.setVisibility(View.VISIBLE);
                    lin2.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.VISIBLE);
                }

                // The nested list holds this step's individual parameters, decoded from its
                // ParamVal JSON below.
                RecyclerView rv_1 = holder.getView(R.id.rv_1);

                rv_1.setLayoutManager(new LinearLayoutManager(context));
                rv_1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
                rv_1.setAdapter(popAdapter_ = new BaseQuickAdapter<PublicModel, BaseViewHolder>(R.layout.item_cs) {
                    @Override
                    protected void convert(BaseViewHolder holder, PublicModel item) {
                        holder.setText(R.id.tv1, item.name_zh);
                        // An empty or null value is written as "" rather than skipped, so a reused
                        // row never keeps text from an earlier item.
                        if (paramMode == 0) {
                            if (item.paramval != null && item.paramval.length() > 0) {
                                holder.setText(R.id.tv2, item.paramval);
                            } else {
                                holder.setText(R.id.tv2, "");
                            }
                        } else {
                            if (item.realparamval != null && item.realparamval.length() > 0) {
                                holder.setText(R.id.tv2, item.realparamval);
                            } else {
                                holder.setText(R.id.tv2, "");
                            }
                        }
                    }
                });

                Gson gson = new Gson();
                // TypeToken keeps the generic element type so Gson builds PublicModel objects
                // instead of maps.
                Type type = new TypeToken<List<PublicModel>>() {
                }.getType();
                // ParamVal must be a JSON array of PublicModel objects; Gson returns null for a
                // null string.
                List<PublicModel> list = gson.fromJson(item.ParamVal, type);
                popAdapter_.setNewData(list);
            }
        });

        // Needs mParameter to be set already, as showParameter does before calling getPopupWindow.
        popAdapter.setNewData(mParameter.data);

    }

    /**
     * Closes an open parameter popup before building a new one, so a second request never stacks
     * two windows.
     */
    private void getPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        initPopupWindow();
    }


    /**
     * Order matters: the model is stored first because initPopupWindow reads mParameter.data.
     */
    public void showParameter(Parameter_ model) {
        mParameter = model;
        getPopupWindow();
        popupWindow.showAtLocation(tv_v, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Same layout and dismiss rules as the parameter popup, but with a fixed title and no
     * dependence on paramMode.
     */
    protected void initPopupDkWindow() {
        View popupWindowView = getLayoutInflater()
                .inflate(R.layout.working_item, null, false);
        popDkWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popDkWindow.setAnimationStyle(R.style.DialogBottomAnim);//设置PopupWindow进出动画
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindowView != null && popupWindowView.isShown()) {
                    popDkWindow.dismiss();
                    popDkWindow = null;
                }
                return false;
            }
        });
        popDkWindow.setBackgroundDrawable(new ColorDrawable(0)); // 设置了背景颜色不能触摸点击外部也能消失的问题

        TextView tv = popupWindowView.findViewById(R.id.title);
        tv.setText("打卡记录");

        ImageView image = popupWindowView.findViewById(R.id.img);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDkWindow.dismiss();
                popDkWindow = null;
            }
        });
        RecyclerView popRv = popupWindowView.findViewById(R.id.rv);

        popRv.setLayoutManager(new LinearLayoutManager(context));
        popRv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        popRv.setAdapter(dkpopAdapter = new BaseQuickAdapter<ClockInRecord.data, BaseViewHolder>(R.layout.item_content_cs) {
            @Override
            protected void convert(BaseViewHolder holder, ClockInRecord.data item) {
                holder.setText(R.id.tv_text, item.time);
                // BaseViewHolder.setGone with false hides the view, so the date rows and divider
                // from item_content_cs never show here.
                holder.setGone(R.id.lin_1, false);
                holder.setGone(R.id.lin_2, false);
                holder.setGone(R.id.v1, false);

                RecyclerView rv_1 = holder.getView(R.id.rv_1);

                rv_1.setLayoutManager(new LinearLayoutManager(context));
                rv_1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
                rv_1.setAdapter(dkpopAdapter_ = new BaseQuickAdapter<ClockInRecord.data.value, BaseViewHolder>(R.layout.home_dk_item_dk) {
                    @Override
                    protected void convert(BaseViewHolder holder, ClockInRecord.data.value item) {
                        // Type "进" gets img_jin and any other value gets img_chu; Type must not be
                        // null.
                        if (item.Type.equals("进")) {
                            holder.setBackgroundRes(R.id.img, R.drawable.img_jin);
                        } else {
                            holder.setBackgroundRes(R.id.img, R.drawable.img_chu);
                        }
                        // For example, a UserName of "A" and a LastDate of "08:00" gives "A
                        // 08:00打卡".
                        holder.setText(R.id.tv2, item.UserName + "  " + item.LastDate + "打卡");
                    }
                });
                // Each time-group row lists its own punches from item.value.
                dkpopAdapter_.setNewData(item.value);
            }
        });

        // Needs mClockInRecord to be set already, as showClockInRecord does before calling
        // getPopupDkWindow.
        dkpopAdapter.setNewData(mClockInRecord.data);

    }

    private void getPopupDkWindow() {
        if (null != popDkWindow) {
            popDkWindow.dismiss();
            popDkWindow = null;
        }
        initPopupDkWindow();
    }

    /**
     * The model is stored before the rebuild because initPopupDkWindow reads mClockInRecord.data.
     */
    public void showClockInRecord(ClockInRecord model) {
        mClockInRecord = model;
        getPopupDkWindow();
        popDkWindow.showAtLocation(tv_v, Gravity.BOTTOM, 0, 0);
    }
}
