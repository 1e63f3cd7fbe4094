/*
 * Shows an editable list of plan rows for one order, built from a supplier lookup, and sends them
 * to the presenter to save. start packs the order's identifiers and, when editing, the existing
 * row's values into Intent extras. initData asks the presenter for the supplier and the colour
 * detail. showSupplier and showDetail keep what they are given, and showSupplier seeds mPlanlist
 * with its first row and hands the list to the adapter. Each bound row writes user edits back into
 * mPlanlist through focus-gated text watchers and through the date, colour and dye-vat pickers.
 * The right action-bar icon validates the rows, then calls doUpdate for type "2" or doSave_plan
 * otherwise, and show closes the screen.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.DetailColor;
import com.galvilor.fx_intelligence_vertical.model.Planlist;
import com.galvilor.fx_intelligence_vertical.model.Supplier;
import com.galvilor.fx_intelligence_vertical.present.TaskPlanAddPresent;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.galvilor.fx_intelligence_vertical.util.dialog.MenuDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

/**
 * Type "2" means editing one existing row, and any other type means adding rows. The plantype
 * extra picks between two row layouts and two sets of required fields.
 */
public class DyeingAddActivity extends XActivity<TaskPlanAddPresent> {

    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon actionBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.img_add)
    ImageButton img_add;
    @BindView(R.id.lin)
    RelativeLayout lin;
    /**
     * Stays null until showSupplier gets a Supplier whose data is non-null. The add button, the
     * save checks and every row binding read its data.
     */
    Supplier mSupplier;
    /**
     * A new picker is built on every date tap in initdate and replaces this one.
     */
    public TimePickerView pvTime;
    /**
     * The row made last, by showSupplier or the add button. In edit mode it is the only element of
     * mPlanlist, and the update path validates and sends just this object.
     */
    Planlist mlist;
    /**
     * Source of the colour menu. It stays null until showDetail runs.
     */
    DetailColor mDetailColor;
    BaseQuickAdapter mAdapter;
    /**
     * Backing list for the adapter. setNewData is given this same list, and the watchers and
     * pickers write into its elements by position.
     */
    public List<Planlist> mPlanlist = new ArrayList<>();
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * Copied from the supplier data in showSupplier and passed as the first argument of every save
     * or update call.
     */
    String mUnit;
    /**
     * Each argument goes into an extra whose key matches the parameter name, and the screen reads
     * it back with getStringExtra. type and plantype are later compared with equals and no null
     * check, so both must be supplied. FLAG_ACTIVITY_NEW_TASK lets a context that is not an
     * Activity start the screen.
     */
    public static void start(Context context, String id, String plantype,String gongxu,
                             String type,String OptDate,String GangHao,
                             String Color,String ColorNo,String Qty,String Remark,String ID, String DyeVatType) {
        Intent intent = new Intent(context, DyeingAddActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("plantype", plantype);
        intent.putExtra("gongxu", gongxu);
        intent.putExtra("type", type);
        intent.putExtra("OptDate", OptDate);
        intent.putExtra("GangHao", GangHao);
        intent.putExtra("Color", Color);
        intent.putExtra("ColorNo", ColorNo);
        intent.putExtra("Qty", Qty);
        intent.putExtra("Remark", Remark);
        intent.putExtra("ID", ID);
        intent.putExtra("DyeVatType", DyeVatType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both requests use the order id, and the supplier request also passes the gongxu extra.
        // No row is shown until showSupplier has run.
        getP().doSupplier(getIntent().getStringExtra("id"),getIntent().getStringExtra("gongxu"));
        getP().doDetail(getIntent().getStringExtra("id"));
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap appends a blank row that carries the supplier id and makes it the new
                // mlist. Its text fields start as empty strings, so the save checks reject it
                // until quantity and the other required fields are filled.
                mlist = new Planlist();
                // This reads mSupplier.data, which is assigned only in showSupplier; the button is
                // hidden until then.
                mlist.SupplierID = mSupplier.data.SupplierID;
                mlist.qty = "";
                mlist.Color = "";
                mlist.ColorNo = "";
                mlist.GangHao = "";
                mlist.Remark = "";
                mlist.PlanDate = "";
                mlist.ID = "";
                mlist.DyeVatType = "";

                // The row goes to the end of mPlanlist, and setNewData rebinds the whole list, so
                // the new row shows last.
                mPlanlist.add(mlist);
                mAdapter.setNewData(mPlanlist);
            }
        });

        // The back icon closes the screen without saving any rows.
        actionBar.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is the plantype extra as passed in.
        actionBar.getTitleTextView().setText(getIntent().getStringExtra("plantype"));
        actionBar.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to save before the supplier, and with it the rows, has arrived.
                if (mSupplier == null) return;
                // Edit mode checks only mlist. The row edits reach it because in this mode mlist
                // is the single element of mPlanlist.
                if (getIntent().getStringExtra("type").equals("2")) {//修改
                    if (getIntent().getStringExtra("plantype").equals("染缸安排")) {
                        // For 染缸安排 a row needs both a quantity and a colour. For example, qty "12"
                        // with Color "" shows the toast, and nothing is sent.
                        if (mlist.qty == null || mlist.qty.length() <= 0 ||
                                mlist.Color == null || mlist.Color.length() <= 0) {
                            ActivityUtils.toast(context, "字段不能为空");
                        } else {
                            getP().doUpdate(mUnit,getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"),
                                    getIntent().getStringExtra("gongxu"), mlist);
                        }
                    } else {
                        // Other plan types always need a quantity, and they need DyeVatType only
                        // when gongyi.type is true.
                        if (mlist.qty == null || mlist.qty.length() <= 0 ) {
                            ActivityUtils.toast(context, "字段不能为空");
                        } else {
                            if (mSupplier.data.gongyi.type) {
                                if (mlist.DyeVatType == null ||mlist.DyeVatType.length() <= 0 ) {
                                    ActivityUtils.toast(context, "字段不能为空");
                                } else {
                                    getP().doUpdate(mUnit,getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"),
                                            getIntent().getStringExtra("gongxu"), mlist);
                                }
                            } else {
                                getP().doUpdate(mUnit,getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"),
                                        getIntent().getStringExtra("gongxu"), mlist);
                            }
                        }
                    }
                } else {
                    // Add mode checks the rows in order and returns at the first bad one, so the
                    // toast shows once and no row is saved. For example, with three rows where row
                    // 2 has no colour, rows 1 and 2 are checked, the toast shows, and doSave_plan
                    // is not called.
                    if (getIntent().getStringExtra("plantype").equals("染缸安排")) {

                        for (int i = 0; i < mPlanlist.size(); i++) {
                            if (mPlanlist.get(i).qty == null || mPlanlist.get(i).qty.length() <= 0 ||
                                    mPlanlist.get(i).Color == null || mPlanlist.get(i).Color.length() <= 0) {
                                ActivityUtils.toast(context, "字段不能为空");
                                return;
                            }
                        }
                        getP().doSave_plan(mUnit,getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"),
                                getIntent().getStringExtra("gongxu"), mPlanlist);
                    } else {
                        // Same early-return loop for other plan types. Each row needs qty, and
                        // also DyeVatType when gongyi.type is true.
                        for (int i = 0; i < mPlanlist.size(); i++) {
                            if (mPlanlist.get(i).qty == null || mPlanlist.get(i).qty.length() <= 0 ) {
                                ActivityUtils.toast(context, "字段不能为空");
                                return;
                            } else {
                                if(mSupplier.data.gongyi.type){
                                  if(mPlanlist.get(i).DyeVatType == null ||mPlanlist.get(i).DyeVatType.length() <= 0){
                                      ActivityUtils.toast(context, "字段不能为空");
                                       return;
                                  }
                                }
                            }
                        }
                        // The whole list is sent in one call, and only after every row has passed.
                        getP().doSave_plan(mUnit,getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"),
                                getIntent().getStringExtra("gongxu"), mPlanlist);
                    }
                }
            }
        });
        // Rows are spaced 10dp apart, and dp2px converts that to pixels for the device's density.
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 10)));
        // mAdapter is assigned inside the setAdapter call, so the click handlers that later call
        // setNewData find it set.
        rv.setAdapter(mAdapter = new BaseQuickAdapter<Planlist, BaseViewHolder>(R.layout.home_dyeing_add_item) {
            @Override
            protected void convert(BaseViewHolder helper, Planlist item) {
                // Each bind also sets the screen-level add button. In edit mode the button and the
                // row's delete icon are gone, and otherwise both are shown.
                if (getIntent().getStringExtra("type").equals("2")) {
                    img_add.setVisibility(View.GONE);
                    helper.setGone(R.id.img_del, false);
                } else {
                    helper.setGone(R.id.img_del, true);
                    img_add.setVisibility(View.VISIBLE);
                }
                // Delete always leaves at least one row: when only one is left, a toast shows
                // instead. The row is removed at the holder's adapter position at click time, and
                // then the list is rebound.
                helper.setOnClickListener(R.id.img_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mPlanlist.size() >1 ) {
                            mPlanlist.remove(helper.getAdapterPosition());
                            mAdapter.setNewData(mPlanlist);
                        }else{
                            ActivityUtils.toast(context,"当前不允许删除。");
                        }
                    }
                });
                // Every row shows the supplier's unit next to the quantity.
                helper.setText(R.id.tv_ut, mSupplier.data.Unit);
                // A 染缸安排 row binds date, vat number, colour, colour number and quantity. lin6,
                // lin7 and lin4 are hidden and lin_4 is shown.
                if (getIntent().getStringExtra("plantype").equals("染缸安排")) {
                    helper.setGone(R.id.lin6, false);
                    helper.setGone(R.id.lin7, false);
                    helper.setGone(R.id.lin4, false);
                    helper.setGone(R.id.lin_4, true);
                    TextView tv_1 = helper.getView(R.id.tv_1);//计划日期
                    // A date tap opens the picker for this row and hides the soft keyboard.
                    helper.setOnClickListener(R.id.tv_1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initdate(helper.getAdapterPosition(), tv_1);
                            ActivityUtils.closeKeyboard(context);
                        }
                    });
                    TextView tv_3 = helper.getView(R.id.tv_3);//颜色
                    // The colour is picked from the detail list, not typed.
                    helper.setOnClickListener(R.id.tv_3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initColor(helper.getAdapterPosition(), tv_3);
                        }
                    });

                    EditText tv_2 = helper.getView(R.id.tv_2);//缸号
                    EditText tv_4 = helper.getView(R.id.tv_4);//色号
                    EditText tv_5 = helper.getView(R.id.tv_5);//数量
                    // The fields are refilled from the item on every bind, so a recycled view
                    // shows the current row's values.
                    tv_1.setText(item.PlanDate);
                    tv_2.setText(item.GangHao);
                    tv_3.setText(item.Color);
                    tv_4.setText(item.ColorNo);
                    tv_5.setText(item.qty);

                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        // One watcher is shared by the three fields of this row. hasFocus picks
                        // which field changed. Each edit is written to the row at the holder's
                        // current adapter position.
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (tv_2.hasFocus()) {
                                mPlanlist.get(helper.getAdapterPosition()).GangHao = tv_2.getText().toString();
                            } else if (tv_4.hasFocus()) {
                                mPlanlist.get(helper.getAdapterPosition()).ColorNo = tv_4.getText().toString();
                            } else if (tv_5.hasFocus()) {
                                mPlanlist.get(helper.getAdapterPosition()).qty = tv_5.getText().toString();
                            }
                        }
                    };
                    // The watcher is added when a field gains focus and removed when it loses
                    // focus. So only typing in the focused field is written back, and text set
                    // during binding in an unfocused field is not.
                    tv_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                tv_2.addTextChangedListener(textWatcher);
                            } else {
                                tv_2.removeTextChangedListener(textWatcher);
                            }
                        }
                    });
                    tv_4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                tv_4.addTextChangedListener(textWatcher);
                            } else {
                                tv_4.removeTextChangedListener(textWatcher);
                            }
                        }
                    });
                    tv_5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                tv_5.addTextChangedListener(textWatcher);
                            } else {
                                tv_5.removeTextChangedListener(textWatcher);
                            }
                        }
                    });
                } else {
                    // Rows of other plan types bind date, quantity, remark and, when the supplier
                    // allows it, the dye-vat type. lin2, lin3, lin4 and lin_4 are hidden and lin6
                    // is shown.
                    helper.setGone(R.id.lin6, true);
                    helper.setGone(R.id.lin2, false);
                    helper.setGone(R.id.lin4, false);
                    helper.setGone(R.id.lin3, false);
                    helper.setGone(R.id.lin_4, false);
                    TextView tv_1 = helper.getView(R.id.tv_1);//计划日期
                    EditText tv_5 = helper.getView(R.id.tv_5);//数量
                    EditText tv_6 = helper.getView(R.id.tv_6);//备注
                    EditText tv_7 = helper.getView(R.id.tv_7);//染缸类型
                    // The dye-vat field is shown only when gongyi.type is true. A ctltype of
                    // "text" allows typing. Any other ctltype takes no typing: a click picks a
                    // value from selectlist.
                    if (mSupplier.data.gongyi.type) {//显示染缸类型
                        if(mSupplier.data.gongyi.ctltype.equals("text")){
                            tv_7.setEnabled(true);
                            tv_7.setHint("请输入");
                        }else {
                            tv_7.setFocusable(false);
                            tv_7.setHint("请选择");
                        }
                        helper.setGone(R.id.lin7, true);
                    } else {
                        helper.setGone(R.id.lin7, false);
                    }
                    // The row index is read with getAdapterPosition at click time, so a row that
                    // moved after a delete still gets its current index.
                    tv_7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!mSupplier.data.gongyi.ctltype.equals("text"))
                            initGendan(helper.getAdapterPosition(), mSupplier.data.gongyi.selectlist, tv_7);
                        }
                    });

                    // The fields are refilled from the item on each bind, as in the other layout.
                    tv_7.setText(item.DyeVatType);
                    tv_1.setText(item.PlanDate);
                    tv_5.setText(item.qty);
                    tv_6.setText(item.Remark);

                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        // The shared watcher routes by focus. Quantity, remark and DyeVatType go
                        // to the row at the current adapter position.
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (tv_5.hasFocus()) {
                                mPlanlist.get(helper.getAdapterPosition()).qty = tv_5.getText().toString();
                            } else if (tv_6.hasFocus()) {
                                mPlanlist.get(helper.getAdapterPosition()).Remark = tv_6.getText().toString();
                            } else if (tv_7.hasFocus()) {
                                mPlanlist.get(helper.getAdapterPosition()).DyeVatType = tv_7.getText().toString();
                            }
                        }
                    };
                    // Same focus gating as above. When ctltype is not "text", tv_7 is not
                    // focusable, so its watcher is never added and its value comes only from
                    // initGendan.
                    tv_5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                tv_5.addTextChangedListener(textWatcher);
                            } else {
                                tv_5.removeTextChangedListener(textWatcher);
                            }
                        }
                    });
                    tv_6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                tv_6.addTextChangedListener(textWatcher);
                            } else {
                                tv_6.removeTextChangedListener(textWatcher);
                            }
                        }
                    });

                    tv_7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                tv_7.addTextChangedListener(textWatcher);
                            } else {
                                tv_7.removeTextChangedListener(textWatcher);
                            }
                        }
                    });

                    // The date tap works as in the 染缸安排 layout: it opens the picker for this row
                    // and hides the keyboard.
                    helper.setOnClickListener(R.id.tv_1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initdate(helper.getAdapterPosition(), tv_1);
                            ActivityUtils.closeKeyboard(context);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dyeing_add;
    }

    @Override
    public TaskPlanAddPresent newP() {
        return new TaskPlanAddPresent();
    }

    /**
     * A Supplier whose data is null is ignored: mSupplier keeps its old value, no row is added and
     * the list is not shown. Otherwise it stores the supplier and builds the first row with the
     * supplier id. For type "2" it fills that row from the extras of the row being edited, and
     * that row becomes both mlist and the first element of mPlanlist.
     */
    public void showSupplier(Supplier mSupplier) {
        if (mSupplier.data != null) {
            this.mSupplier = mSupplier;
            mlist = new Planlist();
            mlist.SupplierID = mSupplier.data.SupplierID;
            if (getIntent().getStringExtra("type").equals("2")) {
                img_add.setVisibility(View.GONE);
                mlist.Remark = getIntent().getStringExtra("Remark");
                mlist.GangHao = getIntent().getStringExtra("GangHao");
                mlist.ColorNo = getIntent().getStringExtra("ColorNo");
                mlist.Color = getIntent().getStringExtra("Color");
                mlist.qty = getIntent().getStringExtra("Qty");
                mlist.PlanDate = getIntent().getStringExtra("OptDate");
                mlist.ID = getIntent().getStringExtra("ID");
                mlist.DyeVatType = getIntent().getStringExtra("DyeVatType");
            } else {
                img_add.setVisibility(View.VISIBLE);
            }
            mPlanlist.add(mlist);
            // tv1 always shows the supplier name. tv2 gets the gongxu extra only for plan types
            // other than 染缸安排.
            if (getIntent().getStringExtra("plantype").equals("染缸安排")) {
                tv1.setText("供应商:" + mSupplier.data.SupplierName);
            } else {
                tv2.setText("工序:" + getIntent().getStringExtra("gongxu"));
                tv1.setText("供应商:" + mSupplier.data.SupplierName);
            }
            // Kept for the save and update calls, so they need no access to mSupplier.
            mUnit = mSupplier.data.Unit;
            mAdapter.setNewData(mPlanlist);
        }
    }

    /**
     * Any result shows the success toast and closes the screen, and the model's content is not
     * read.
     */
    public void show(BaseModel mModel) {
        ActivityUtils.toast(context, "操作成功");
        finish();
    }

    /**
     * Only stores the detail. initColor builds its menu from it each time the colour field is
     * tapped.
     */
    public void showDetail(DetailColor mDetailColor) {
        this.mDetailColor = mDetailColor;
    }

    /**
     * Opens a year-month-day picker that starts at the current date. Cancelling it leaves the
     * row's PlanDate unchanged.
     */
    public void initdate(int position, TextView tv) {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setTitle("请选择查询日期");
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The pick is written as four-digit year, then month and day each padded to two
                // digits, joined by hyphens. That same text goes into the field and the row.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                tv.setText(formatter.format(date));
                // Edit mode always writes row 0, the single row, and add mode writes the position
                // passed in when the date field was tapped.
                if (getIntent().getStringExtra("type").equals("2")) {
                    mPlanlist.get(0).PlanDate = tv.getText().toString();
                } else {
                    mPlanlist.get(position).PlanDate = tv.getText().toString();
                }
            }
        });
        pvTime.show();
    }

    /**
     * The options come from mDetailColor, which is assigned only in showDetail: before that the tap
     * does nothing. An empty data list gives an empty menu.
     */
    public void initColor(int positions, TextView tv) {
        if (mDetailColor == null) return;
        // There is one menu entry per element of the detail data, in list order, and repeated
        // colours are kept.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mDetailColor.data.size(); i++) {
            list.add(mDetailColor.data.get(i).Color);
        }
        new MenuDialog.Builder(this)
                .setCancel("取消")
                .setList(list)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String text) {
                        tv.setText(text);
                        // As with the date, edit mode writes row 0 and add mode writes the row
                        // whose colour field was tapped.
                        if (getIntent().getStringExtra("type").equals("2")) {
                            mPlanlist.get(0).Color = tv.getText().toString();
                        } else {
                            mPlanlist.get(positions).Color = tv.getText().toString();
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.DialogBottomAnim)
                .show();
    }

    /**
     * Each array entry becomes one menu item, in order. A pick sets the field's text and the row's
     * DyeVatType.
     */
    public void initGendan(int positions, String[] str,TextView tv) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i <str.length; i++) {
            list.add(str[i]);
        }
        new MenuDialog.Builder(this)
                .setCancel("取消")
                .setList(list)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String text) {
                        tv.setText(text);
                        // This writes by the tapped position in both modes. In edit mode that
                        // position is 0, because there is only one row.
                        mPlanlist.get(positions).DyeVatType = text;
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.DialogBottomAnim)
                .show();
    }

}
