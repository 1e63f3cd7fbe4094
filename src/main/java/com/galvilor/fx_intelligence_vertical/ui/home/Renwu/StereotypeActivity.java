/*
 * Runs a form that creates or edits one record for a task step, chosen by the intent extra type,
 * and talks to StereEnteringPresent. The presenter answers through public callbacks:
 * showTask_gendan, showByid, gendanGanghao and showSave_gendan. In edit modes showByid fills the
 * fields first and then asks for the task, so showTask_gendan can read mGendanByid. Pictures are
 * uploaded through OssService as soon as they are picked. Their object keys build up in picList,
 * parallel by position to the grid list images, and EventBus events drop keys whose upload failed.
 * The right action-bar icon puts the form, parameter rows, keys and last known location into one
 * save or update call.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.Renwu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.GendanContnet;
import com.galvilor.fx_intelligence_vertical.model.GendanDetails;
import com.galvilor.fx_intelligence_vertical.model.MessageEvent;
import com.galvilor.fx_intelligence_vertical.model.PublicModel;
import com.galvilor.fx_intelligence_vertical.model.gendanByid;
import com.galvilor.fx_intelligence_vertical.model.gendanGanghao;
import com.galvilor.fx_intelligence_vertical.model.location;
import com.galvilor.fx_intelligence_vertical.model.taskGendan;
import com.galvilor.fx_intelligence_vertical.present.StereEnteringPresent;
import com.galvilor.fx_intelligence_vertical.upload.service.OssService;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.BdMapLocationUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.galvilor.fx_intelligence_vertical.util.dialog.MenuDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class StereotypeActivity extends XActivity<StereEnteringPresent> implements BdMapLocationUtils.LocationCallBack {
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.pic1)
    ImageView pic1;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    BaseQuickAdapter mAdapter;
    BaseQuickAdapter mAdapter1;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv_xuanze1)
    TextView tv_xuanze1;
    @BindView(R.id.tv_xuanze2)
    TextView tv_xuanze2;
    @BindView(R.id.tv_xuanze3)
    TextView tv_xuanze3;
    @BindView(R.id.tv_danwei)
    TextView tv_danwei;
    @BindView(R.id.tv_danwei1)
    TextView tv_danwei1;
    /**
     * Object key made for the most recent upload; it is overwritten for each picture.
     */
    String ImgList; //单图片
    /**
     * Built in initData after the first load request; every upload in onActivityResult goes
     * through it.
     */
    private OssService mService;
    private static final int REQUEST_CODE = 17;
    private static final int REQUEST_CODE_REPLACE = 18;
    private static final int REQUEST_CODE_ADD = 19;
    /**
     * Grid contents: local paths or attachment URLs, followed by the "http//11.png" add-tile
     * marker while fewer than 9 pictures are held.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Object keys, each followed by a comma, e.g. "gdpic/a.jpg,gdpic/b.jpg,". Position i matches
     * images position i, because the marker always sits last in images.
     */
    String picList = "";
    /**
     * Adapter position of the tapped tile, kept until the REQUEST_CODE_REPLACE result says which
     * key to swap.
     */
    int number = 0;
    PopupWindow popupWindow;
    /**
     * Set only by showByid; it stays null in create mode (type "0"), and edit paths read data.ID
     * and data.TaskID from it.
     */
    public gendanByid mGendanByid;
    gendanGanghao mGendanGanghao;
    taskGendan mTaskGendan;
    /**
     * Filled by callBack and sent with every save or update; it stays empty until a location
     * arrives.
     */
    public location mLocation = new location();
    String mSupplierID;
    String[] pics;
    /**
     * Parameter rows parsed from ParamVal JSON. The rv adapter shows them, edits and menu picks
     * write realparamval back into them, and the save serializes the whole list.
     */
    ArrayList<PublicModel> list ;
    String Unit;


    /**
     * Builds a client whose credentials come from an STS token provider. It uses 15-second connect
     * and socket timeouts, at most 5 parallel requests and 2 retries, and wraps the client in an
     * OssService for one bucket.
     */
    public OssService initOSS(String endPoint) {
        OSSAuthCredentialsProvider credentialProvider =
                new OSSAuthCredentialsProvider(Const.oss("https://textile.example/api/sts_config/get_sts_token"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setIpWithHeader(Const.OSS_HOST); // 端点为IP时请求带的Host头
        OSSClient oss = new OSSClient(context, Const.oss(endPoint), credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, "example-bucket", "example-bucket");
    }

    /**
     * The type extra is required by every branch below, because getStringExtra("type").equals
     * throws when it is missing. "0" creates, "1" edits, and "3" edits and marks the record
     * finished. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
     */
    public static void start(Context context, String id, String plantype, String gongxu, String ShowName, String type) {
        Intent intent = new Intent(context, StereotypeActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("plantype", plantype);
        intent.putExtra("gongxu", gongxu);
        intent.putExtra("showName", ShowName);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public StereEnteringPresent newP() {
        return new StereEnteringPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stereotype;
    }

    /**
     * Starts the location lookup, sends the first load request and registers for upload events
     * (undone in onDestroy). It then wires every picker and the save action, and sets up both
     * lists.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        BdMapLocationUtils bdMapLocationUtils = new BdMapLocationUtils();
        bdMapLocationUtils.doCallBackMethod(context);
        bdMapLocationUtils.setCallBack(this);
        // Create mode loads the task by the intent id; the other types load the record first, and
        // showByid then loads its task.
        if (getIntent().getStringExtra("type").equals("0")) {
            getP().doTask_gendan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"));
        } else {
            if(getIntent().getStringExtra("type").equals("3")){
                abc.getRightIconView().setImageResource(R.mipmap.home_qrjs);
            }
            getP().dogendan_byid(getIntent().getStringExtra("id"));
        }
        EventBus.getDefault().register(this);
        mService = initOSS("https://oss-cn-shanghai.aliyuncs.com");
        pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First picture batch from the empty placeholder: up to 9, results handled under
                // REQUEST_CODE.
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .canPreview(true)
                        .setMaxSelectCount(9)
                        .start(context, REQUEST_CODE);
            }
        });
        tv_xuanze1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initGendan(1, tv1);
            }
        });
        tv_xuanze2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The vat menu depends on the product chosen under tv_xuanze1 (the index field),
                // so a product must be picked first.
                if (tv1.getText().toString().length() > 0) {
                    initGendan(2, tv2);
                } else {
                    ActivityUtils.toast(context, "请先选产品颜色。");
                }
            }
        });
        tv_xuanze3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The vat lookup needs a task id. In create mode that is the intent id; otherwise
                // it is the TaskID of the loaded record, so a tap before showByid has run does
                // nothing.
                if(getIntent().getStringExtra("type").equals("0")){
                    getP().doGangHao("加工安排", getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("id"), "");
                }else if (mGendanByid != null) {
                    getP().doGangHao("加工安排", getIntent().getStringExtra("gongxu"), mGendanByid.data.TaskID, "");
                }

            }
        });
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Title is "<gongxu>-<showName>", both taken from intent extras.
        abc.getTitleTextView().setText(getIntent().getStringExtra("gongxu") + "-" + getIntent().getStringExtra("showName"));
        tv0.setText(getIntent().getStringExtra("gongxu"));

        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                // Both product/color and vat number must be filled; otherwise a toast asks for the
                // missing one and nothing is sent.
                if (tv1.getText().toString() != null && tv1.getText().toString().length() > 0) {
                    if (tv2.getText().toString() != null && tv2.getText().toString().length() > 0) {
                        GendanContnet Content = new GendanContnet();
                        Content.SupplierID = mSupplierID;
                        Content.GangHao = tv2.getText().toString();
                        // tv1 is filled as "ProductName#Color" by initGendan or showByid. Index 1
                        // is the color part (empty for "ProductName#"), so the text must contain
                        // '#'.
                        Content.Color = tv1.getText().toString().split("#", -1)[1];
                        Content.LinkDate = tv8.getText().toString();
                        Content.qty = tv5.getText().toString();
                        Content.tqty = tv4.getText().toString();
                        // Only the edit types carry the record ID, so the server updates that
                        // record instead of adding one.
                        if(getIntent().getStringExtra("type").equals("1")||getIntent().getStringExtra("type").equals("3")){
                            Content.ID = mGendanByid.data.ID;
                        }
                        Content.Remark = tv7.getText().toString();
                        Content.ParamVal = new Gson().toJson(list);
                        // The details list is sent empty; only pics carries attachment keys.
                        ArrayList<GendanDetails> listDetails = new ArrayList<>();
                        // String.split drops trailing empty strings: "k0,k1," gives ["k0","k1"],
                        // and an empty picList gives one empty entry [""].
                        pics = new String[picList.split(",").length];
                        for (int m = 0; m < picList.split(",").length; m++) {
                            pics[m] = picList.split(",")[m];
                        }
                        if (getIntent().getStringExtra("type").equals("0")) {//安排
                            getP().doSave_gendan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"), Content, listDetails, pics, mLocation);
                        } else {//修改
                            String isFinish;
                            // Type "1" updates with isFinish "0". Any other edit type, here "3",
                            // sends "1".
                            if(getIntent().getStringExtra("type").equals("1")){
                                isFinish = "0";
                            }else{
                                isFinish = "1";
                            }
                            getP().doUpdate_gendan(mGendanByid.data.TaskID, getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"), Content, listDetails, pics, mLocation,isFinish);
                        }
                    } else {
                        ActivityUtils.toast(context, "请先选择缸号");
                    }
                } else {
                    ActivityUtils.toast(context, "请先选择产品颜色");
                }

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        // One row per parameter: "text" rows take typed input, while "select" rows lock the field
        // and show a chooser.
        rv.setAdapter(mAdapter = new BaseQuickAdapter<PublicModel, BaseViewHolder>(R.layout.home_ranqianchuli_item) {
            @Override
            protected void convert(BaseViewHolder helper, PublicModel item) {
                EditText tv2 = helper.getView(R.id.tv2);
                TextView tv_xuanze2 = helper.getView(R.id.tv3);
                helper.setText(R.id.tv1, item.name_zh);
                if (item.ctltype.equals("text")) {
                    tv2.setEnabled(true);
                    tv2.setHint("请输入");
                    tv_xuanze2.setVisibility(View.GONE);
                } else if (item.ctltype.equals("select")) {
                    tv2.setEnabled(false);
                    tv2.setHint("请选择");
                    tv_xuanze2.setVisibility(View.VISIBLE);
                }
                // Binding sets the saved value. This runs while no watcher is attached, so list is
                // not written back during rebinding.
                helper.setText(R.id.tv2, item.realparamval);
                if(item.paramval!=null&&item.paramval.length()>0){
                    helper.setText(R.id.tv4, "生产参数："+item.paramval);
                }
                // The watcher is added only while the field has focus and removed when focus
                // leaves. This keeps setText on recycled rows from writing into another row's list
                // entry.
                final TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (tv2.hasFocus()) {
                            list.get(helper.getAdapterPosition()).realparamval = tv2.getText().toString();
                        }
                    }
                };

                tv2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
//给EditText设置监听事件
                            tv2.addTextChangedListener(textWatcher);
                        } else {
//移除EditText的监听事件
                            tv2.removeTextChangedListener(textWatcher);
                        }
                    }
                });
                tv_xuanze2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.selectlist != null) {
                            // Select rows open the array-based chooser, which stores the pick in
                            // list at this row's position.
                            initGendan(item.selectlist, helper.getAdapterPosition(), tv2);
                        }
                    }
                });
            }
        });
        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 6)));
        // Picture grid with 3 columns. Every real picture has a delete badge; the marker tile
        // hides it.
        rv1.setAdapter(mAdapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_image) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView iv_image = helper.getView(R.id.iv_image);
                ImageView imgdle = helper.getView(R.id.imgdle);
                if (item.equals("http//11.png")) {
                    imgdle.setVisibility(View.GONE);
                    ILFactory.getLoader().loadCorner(item, iv_image, 2, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                } else {
                    imgdle.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadCorner(item, iv_image, 2, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                }
                imgdle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the same position from images and picList. Example: picList
                        // "k0,k1,k2," with position 1 removed becomes "k0,k2,".
                        images.remove(helper.getAdapterPosition());
                        picList = picList.replace(picList.split(",")[helper.getAdapterPosition()] + ",", "");
                        // A full grid has no add tile: the removal makes room for one.
                        if (!images.contains("http//11.png")) {
                            images.add("http//11.png");
                        }
                        if (images.size() == 0) {
                            pic1.setVisibility(View.VISIBLE);
                        }
                        mAdapter1.setNewData(images);
                    }
                });
                helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.equals("http//11.png")) {
                            // Marker tile adds pictures. images includes the marker, so 4 pictures
                            // plus the marker allow 10 - 5 = 5 more, at most 9 in total.
                            number = helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true)
                                    .setSingle(false)
                                    .canPreview(true)
                                    .setMaxSelectCount(10 - images.size())
                                    .start(context, REQUEST_CODE_ADD);
                        } else {
                            // A picture tile opens a one-picture pick that replaces the picture at
                            // number.
                            number = helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true)
                                    .setSingle(false)
                                    .canPreview(true)
                                    .setMaxSelectCount(1)
                                    .start(context, REQUEST_CODE_REPLACE);
                        }

                    }
                });
            }
        });
    }

    /**
     * Fills the unit labels from the task. Create mode takes parameter rows, supplier and today's
     * date from the task. Edit mode takes rows from the loaded record's ParamVal, and only when
     * the task has parameters.
     */
    public void showTask_gendan(taskGendan model) {
        mTaskGendan = model;
        Unit = model.data.Unit;
        tv_danwei.setText(Unit);
        tv_danwei1.setText(Unit);
        if (getIntent().getStringExtra("type").equals("0")) {
            if (model.data.technicsi != null && model.data.technicsi.ParamVal != null && model.data.technicsi.ParamVal.length() > 0) {
                 Gson gson = new Gson();
                 Type type = new TypeToken<List<PublicModel>>() {
                }.getType();
                list = gson.fromJson(model.data.technicsi.ParamVal, type);
                mAdapter.setNewData(list);
            }
            tv3.setText(model.data.in_supplier.SupplierName);
            mSupplierID = model.data.in_supplier.SupplierID;
            Date date1 = new Date();
            // Date is shown as year, month, day in the pattern's Chinese format.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            tv6.setText(simpleDateFormat.format(date1));
        } else {
            if (model.data.technicsi != null && model.data.technicsi.ParamVal != null && model.data.technicsi.ParamVal.length() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<PublicModel>>() {
                }.getType();
                list = gson.fromJson(mGendanByid.data.ParamVal, type);
                mAdapter.setNewData(list);
            }
            // The vat chooser lists the vats of the record's product until another is picked.
            for (int m = 0; m < model.data.productlist.size(); m++) {
                if ((model.data.productlist.get(m).ProductName + "#" + model.data.productlist.get(m).Color).equals(tv1.getText().toString())) {
                    index = m;
                }
            }

        }
    }


    /**
     * Toasts success and sets the shared Refresh_P flag: true after edits (types "1" and "3"),
     * false after a creation. Then closes the screen.
     */
    public void showSave_gendan(BaseModel model) {
        ActivityUtils.toast(context, "操作成功");
        if (getIntent().getStringExtra("type").equals("1")||getIntent().getStringExtra("type").equals("3")) {
            TApplication.Refresh_P = true;
        } else {
            TApplication.Refresh_P = false;
        }
        finish();
    }

    /**
     * Replaces any open vat-history popup with one built from model and shows it at the right
     * edge.
     */
    public void gendanGanghao(gendanGanghao model) {
        mGendanGanghao = model;
        getPopupWindow(model);
        popupWindow.showAtLocation(tv_xuanze3, Gravity.RIGHT, 0, 0);
    }

    /**
     * Sends the task request before filling the fields from the record, then rebuilds the picture
     * grid from its attachments.
     */
    public void showByid(gendanByid model) {
        mGendanByid = model;
        getP().doTask_gendan(mGendanByid.data.TaskID, getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"));
        tv1.setText(mGendanByid.data.ProductName + "#" + mGendanByid.data.Color);
        mSupplierID = mGendanByid.data.SupplierID;
        tv2.setText(mGendanByid.data.GangHao);
        tv3.setText(mGendanByid.data.SupplierName);
        tv8.setText(mGendanByid.data.LinkDate);
        tv4.setText(mGendanByid.data.TQty);
        tv5.setText(mGendanByid.data.Qty);
        tv6.setText(mGendanByid.data.created);
        tv7.setText(mGendanByid.data.Remark);
        if (mGendanByid.data.attachments != null && mGendanByid.data.attachments.size() > 0) {
            pic1.setVisibility(View.GONE);
            pics = new String[mGendanByid.data.attachments.size()];
            // Url is shown and Path becomes the key. With 3 attachments, images holds 3 URLs plus
            // the marker and picList is "p0,p1,p2,".
            for (int m = 0; m < mGendanByid.data.attachments.size(); m++) {
                images.add(mGendanByid.data.attachments.get(m).Url);
                pics[m] = mGendanByid.data.attachments.get(m).Path;
                picList = picList + mGendanByid.data.attachments.get(m).Path + ",";
            }
            if (mGendanByid.data.attachments.size() < 9) {
                images.add("http//11.png");
            }
            mAdapter1.setNewData(images);
        } else {
            pic1.setVisibility(View.VISIBLE);
        }

    }

    BaseQuickAdapter popAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTheEventMessage(MessageEvent event) {
        // A failed upload takes its own key, and the picture at the same position, out of the
        // grid; the other keys stay.
        picList = OssService.dropFailed(event, picList, images, mAdapter1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE is a first batch, REQUEST_CODE_REPLACE swaps the tile at number, and
        // REQUEST_CODE_ADD appends. A null data (cancelled picker) matches no branch.
        if (requestCode == REQUEST_CODE && data != null) {
            // A new selection replaces images entirely. All pictures in one batch share one
            // timestamp read from c. The index appended after the 14-digit timestamp keeps their
            // keys apart, so the third picture's key ends in "2_<uuid>.jpg"; the random UUID keeps
            // them apart from keys made in the same second.
            images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar c = Calendar.getInstance();
            for (int i = 0; i < images.size(); i++) {
                ImgList = "gdpic/" + dateFormat.format(c.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(ImgList, images.get(i));
                picList = picList + ImgList + ",";
            }
            pic1.setVisibility(View.GONE);
            // The selection is capped at 9, so a full batch gets no marker tile.
            if (images.size() < 9) {

                images.add("http//11.png");
            }
            Log.e("picList", picList);
            mAdapter1.setNewData(images);

        } else if (requestCode == REQUEST_CODE_REPLACE && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar c = Calendar.getInstance();
            // A single key needs no batch index after the timestamp.
            ImgList = "gdpic/" + dateFormat.format(c.getTime()) + "_" + UUID.randomUUID() + ".jpg";
            mService.asyncPutImage(ImgList, selected.get(0));
            String[] ArrPic = picList.split(",");
            // Swaps the key at the tapped position and re-adds the trailing comma, so "k0,k1,"
            // with number 1 becomes "k0,<new>,".
            ArrPic[number] = ImgList;
            // 用新上传的图片路径替换原路径
            picList = TextUtils.join(",", ArrPic) + ",";
            images.set(number, selected.get(0));
            Log.e("picList", picList);
            pic1.setVisibility(View.GONE);
            mAdapter1.setNewData(images);
        } else if (requestCode == REQUEST_CODE_ADD && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar c = Calendar.getInstance();
            // The marker is taken out first so that new pictures follow the existing ones; it goes
            // back at the end if fewer than 9 are held.
            images.remove("http//11.png");
            for (int i = 0; i < selected.size(); i++) {
                ImgList = "gdpic/" + dateFormat.format(c.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(ImgList, selected.get(i));
                picList = picList + ImgList + ",";
                images.add(selected.get(i));
            }
            Log.e("picList", picList);
            pic1.setVisibility(View.GONE);
            if (images.size() < 9) {
                images.add("http//11.png");
            }
            mAdapter1.setNewData(images);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Product position whose vats menu 2 lists. A pick in menu 1 sets it, and so does the match in
     * showTask_gendan; it defaults to 0.
     */
    int index;

    public void initGendan(final int positions, final TextView tv) {
        // A tap before the task has loaded does nothing.
        if (mTaskGendan == null) {
            return;
        }
        List<String> gongxu = new ArrayList<>();
        // positions 1 lists products as "Name#Color". Position 2 lists the vat numbers of the
        // product last chosen under 1, or else the edited record's, held in index (default 0),
        // with "无" first. Position 3 lists the steps.
        if (positions == 3) {
            for (int m = 0; m < mTaskGendan.data.gongxulist.size(); m++) {
                gongxu.add(mTaskGendan.data.gongxulist.get(m).GongXu);
            }
        } else if (positions == 1) {
            for (int m = 0; m < mTaskGendan.data.productlist.size(); m++) {
                gongxu.add(mTaskGendan.data.productlist.get(m).ProductName + "#" + mTaskGendan.data.productlist.get(m).Color);
            }

        } else if (positions == 2) {
            gongxu.add("无");
            for (int m = 0; m < mTaskGendan.data.productlist.get(index).ganghaolist.size(); m++) {
                gongxu.add(mTaskGendan.data.productlist.get(index).ganghaolist.get(m).GangHao);
            }
        }
        new MenuDialog.Builder(StereotypeActivity.this)
                .setCancel("取消")
                .setList(gongxu)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog,int index, String selected) {
                        if(positions==1){
                            StereotypeActivity.this.index = index;
                        }
                        tv.setText(selected);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .setGravity(Gravity.BOTTOM)
                // 设置 Dialog 动画
                .setAnimStyle(R.style.DialogBottomAnim)
                .show();
    }

    /**
     * Shows a parameter's options and stores the pick both in list at positions and in the row's
     * field.
     */
    public void initGendan(final String[] list, final int positions, final TextView tv) {
        List<String> strings = new ArrayList<>();
        for (int m = 0; m < list.length; m++) {
            strings.add(list[m]);
        }

        new MenuDialog.Builder(StereotypeActivity.this)
                .setCancel("取消")
                .setList(strings)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog,int index, String realparamval) {
                        StereotypeActivity.this.list.get(positions).realparamval = realparamval;
                        tv.setText(realparamval);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .setGravity(Gravity.BOTTOM)
                // 设置 Dialog 动画
                .setAnimStyle(R.style.DialogBottomAnim)
                .show();
    }

    /**
     * Reads the lat, lon and address keys. A missing key throws JSONException, which is caught;
     * fields set before that key keep their new values and later ones keep their old values.
     */
    @Override
    public void callBack(String Json) {
        try {
            JSONObject obj = new JSONObject(Json);
            mLocation.Lat = obj.get("lat").toString();
            mLocation.Lng = obj.get("lon").toString();
            mLocation.OptAddress = obj.get("address").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup is two thirds of the screen width, e.g. 1080 px gives 720, and full height. It is
     * focusable, so outside touches and back close it.
     */
    protected void initPopupWindow(gendanGanghao model) {
        final View popupWindowView = getLayoutInflater().inflate(R.layout.stereotype_item, null, false);
        int popupWidth = (int) (getWindowManager().getDefaultDisplay().getWidth() / 1.5);
        int popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        popupWindow = new PopupWindow(popupWindowView, popupWidth, popupHeight, true);  //设置宽高 必须

        popupWindow.setAnimationStyle(R.style.DialogRightAnim);  //设置popup的出场动画 非必须
        // Any touch on the popup view closes it and clears popupWindow.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {//popipwwindow 的触摸事件处理
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindowView != null && popupWindowView.isShown()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#50333333")));  //设置popupwindow 的背景 非必须，可以不设置
        RecyclerView rv = popupWindowView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 14)));
        rv.setAdapter(popAdapter = new BaseQuickAdapter<gendanGanghao.data, BaseViewHolder>(R.layout.stereotype_item_two) {
            @Override
            protected void convert(BaseViewHolder helper, gendanGanghao.data item) {
                // The process line is shown only for entries with showGongYi.
                if (item.showGongYi) {
                    helper.setGone(R.id.tv3, true);
                } else {
                    helper.setGone(R.id.tv3, false);
                }
                helper.setText(R.id.tv1, "日期　　　　"+item.OptDate);
                helper.setText(R.id.tv2, "投产数量　　"+item.Qty);
                helper.setText(R.id.tv3, "工艺　　　　"+item.DyeVatType);
                helper.setText(R.id.tv4, "备注　　　　"+item.Remark);
                helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Choosing an entry copies its quantity and date into tv4 and tv8. If it
                        // carries a process, it writes DyeVatType into the "工艺" parameter row and
                        // rebinds the rows.
                        tv4.setText(item.Qty);
                        tv8.setText(item.OptDate);
                        if (item.showGongYi) {
                            for (int m = 0; m < list.size(); m++) {
                                if (list.get(m).name_zh.equals("工艺")) {
                                    list.get(m).realparamval = item.DyeVatType;
                                }
                            }
                            mAdapter.setNewData(list);
                        }
                        popupWindow.dismiss();

                    }
                });
            }
        });
        popAdapter.setNewData(model.data);
 
    }

    /**
     * A popup already held is dismissed, and a new one is built from model.
     */
    private void getPopupWindow(gendanGanghao model) {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
        initPopupWindow(model);
    }
}
