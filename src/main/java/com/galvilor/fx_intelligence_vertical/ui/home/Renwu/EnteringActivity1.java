/*
 * Lets the user enter a new transfer record from a sending supplier to a receiving one, or edit an
 * existing record. The user picks the sending location, a date, the colour/batch rows with their
 * quantities, a remark and up to nine photos, and the record is submitted with the device
 * location. The launch extra "type" sets the mode: "0" requests the task by id and creates a
 * record, while every other mode first loads the record by id and showByid then requests its task.
 * showTask_gendan reads mGendanByid in every mode except "0", so in those modes showByid must run
 * first. Each photo starts uploading as soon as it is picked, and picList keeps the storage keys
 * in the same order as the images grid, so removing or replacing a photo can work by position.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.Renwu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.GendanContnet;
import com.galvilor.fx_intelligence_vertical.model.GendanDetails;
import com.galvilor.fx_intelligence_vertical.model.MessageEvent;
import com.galvilor.fx_intelligence_vertical.model.gendanByid;
import com.galvilor.fx_intelligence_vertical.model.location;
import com.galvilor.fx_intelligence_vertical.model.taskGendan;
import com.galvilor.fx_intelligence_vertical.present.Entering_twoPresent;
import com.galvilor.fx_intelligence_vertical.upload.service.OssService;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.BdMapLocationUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.galvilor.fx_intelligence_vertical.util.dialog.MenuDialog;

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

/**
 * Implements the location callback so that the position collected at start ends up in mLocation,
 * which every save and update sends.
 */
public class EnteringActivity1 extends XActivity<Entering_twoPresent> implements BdMapLocationUtils.LocationCallBack {
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    /**
     * mAdapter shows pMlist as editable rows, mAdapter1 is the photo grid backed by images, and
     * mAdapter2 is rebuilt each time the colour dialog opens.
     */
    BaseQuickAdapter mAdapter;
    BaseQuickAdapter mAdapter1;
    BaseQuickAdapter mAdapter2;
    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tv3)
    TextView tv3;

    @BindView(R.id.tv4)
    EditText tv4;

    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.pic1)
    ImageView pic1;
    /**
     * The receiving supplier's id; a submit sends it as both InSupplierID and SupplierID.
     */
    String in_supplierID;
    String out_supplierID;
    @BindView(R.id.tv_xz)
    TextView tv_xz;
    /**
     * Filled by callBack, and sent as is with every save or update, whether or not a fix has
     * arrived.
     */
    public location mLocation = new location();
    /**
     * Storage keys, each followed by a comma, in the same order as images. For example
     * "gdpic/a.jpg,gdpic/b.jpg," splits into two entries, because split drops the trailing empty
     * string.
     */
    String picList = "";
    /**
     * Tell onActivityResult which picker flow returned: the first pick, replacing one photo, or
     * adding photos through the add tile.
     */
    private static final int REQUEST_CODE = 17;
    private static final int REQUEST_CODE_REPLACE = 18;
    private static final int REQUEST_CODE_ADD = 19;
    /**
     * Local paths or server Urls shown in the grid; when there are fewer than nine photos, the add
     * tile comes last.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * The rows that are submitted; the same list backs mAdapter, so edits to row Qty go straight
     * into what is saved.
     */
    List<GendanDetails> pMlist = new ArrayList<>();
    /**
     * Grid position of the photo tapped for replacement; the REQUEST_CODE_REPLACE result writes to
     * this slot.
     */
    int number = 0;
    String ImgList;
    String[] pics;
    private OssService mService;
    /**
     * Position in out_supplier of the chosen sending supplier; it stays 0 until a choice or a
     * matching record sets it.
     */
    int index = 0;
    public taskGendan mTaskGendan;
    public gendanByid mGendanByid;
    public TimePickerView pvTime;
    public String Unit;
    int xznumber=0;
    /**
     * type must be non-null, because initData and later handlers call equals on it.
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start the screen.
     */
    public static void start(Context context, String id, String plantype, String gongxu, String showName, String type) {
        Intent intent = new Intent(context, EnteringActivity1.class);
        intent.putExtra("id", id);
        intent.putExtra("plantype", plantype);
        intent.putExtra("gongxu", gongxu);
        intent.putExtra("showName", showName);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_entering_coy;

    }

    @Override
    public Entering_twoPresent newP() {
        return new Entering_twoPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The helper reports its result through callBack, which fills mLocation.
        BdMapLocationUtils mBdMapLocationUtils = new BdMapLocationUtils();
        mBdMapLocationUtils.doCallBackMethod(context);
        mBdMapLocationUtils.setCallBack(EnteringActivity1.this);
        // Mode "0" requests the task straight away; the other modes load the record first, and
        // showByid then requests the task with the record's TaskID.
        if (getIntent().getStringExtra("type").equals("0")) {
            getP().doTask_gendan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"));
        } else {
            if (getIntent().getStringExtra("type").equals("3")) {
                abc.getRightIconView().setImageResource(R.mipmap.home_qrjs);
            }
            getP().dogendan_byid(getIntent().getStringExtra("id"));
        }
        // Receives the upload-failure events handled in showTheEventMessage; onDestroy unregisters
        // it, and that must stay paired.
        EventBus.getDefault().register(this);
        // Must be set before any picker result arrives, because each branch of onActivityResult
        // uploads through mService.
        mService = initOSS("https://oss-cn-shanghai.aliyuncs.com");
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index and mTaskGendan are only meaningful once a shipping location is shown in
                // tv1 and the task has arrived, so the colour picker is blocked until then.
                if (mTaskGendan == null)
                    return;
                if (tv1.getText().toString().length() > 0) {
                    showAlertDialog(mTaskGendan.data.out_supplier.get(index).colorlist);

                } else {
                    ActivityUtils.toast(context,"先选择发货地点呀！");
                }
            }
        });
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: sending location, then date, then at least one row. Only
                // the first check that fails shows its toast, and nothing is sent.
                if (tv1.getText().toString()!=null&&tv1.getText().toString().length() > 0) {
                    if (tv3.getText().toString()!=null&&tv3.getText().toString().length()>0) {
                        GendanContnet contnet = new GendanContnet();
                        contnet.InSupplierID = in_supplierID;
                        contnet.OutSupplierID = out_supplierID;
                        // Only the edit modes "1" and "3" carry the record's ID, taken from the
                        // loaded record.
                        if (getIntent().getStringExtra("type").equals("1") || getIntent().getStringExtra("type").equals("3")) {
                            contnet.ID = mGendanByid.data.ID;
                        }
                        contnet.OptDate = tv3.getText().toString();
                        contnet.Remark = tv4.getText().toString();
                        contnet.SupplierID = in_supplierID;
                        // Rebuilds pics from picList in order. An empty picList gives a
                        // one-element array holding an empty string.
                        pics = new String[picList.split(",").length];
                        for (int i = 0; i < picList.split(",").length; i++) {
                            pics[i] = picList.split(",")[i];
                        }
                        if (pMlist!=null&&pMlist.size()>0) {
                            if (getIntent().getStringExtra("type").equals("0")) {
                                getP().doSave_gendan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"), contnet, pMlist, pics, mLocation);
                            } else {
                                // Type "1" sends status "0"; every other edit mode, such as "3",
                                // sends "1".
                                String status = getIntent().getStringExtra("type").equals("1") ? "0" : "1";
                                getP().doUpdate_gendan(mGendanByid.data.TaskID, getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"), contnet, pMlist, pics, mLocation, status);
                            }
                        }else
                        {
                            ActivityUtils.toast(context, "此供应商未工序未完成");
                        }
                    }else
                    {
                        ActivityUtils.toast(context, "请先选择进仓时间");
                    }
                }else
                {
                    ActivityUtils.toast(context, "请先选择发货地点");
                }
            }
        });
        pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .canPreview(true) //是否可以预览图片
                        .setMaxSelectCount(9) // 图片的最大选择数量
                        .start(EnteringActivity1.this, REQUEST_CODE); // 打开相册
            }
        });
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sending suppliers come with the task.
                if (mTaskGendan != null)
                    initGendan(1, tv1);
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Any i other than 1 gives the menu an empty list, so this shows only the cancel
               // option and writes to tv3 if something is chosen.
               initGendan(2, tv3);
            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               initdate(0, tv3);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 10)));
        mAdapter = new BaseQuickAdapter<GendanDetails, BaseViewHolder>(R.layout.home_renwu_ent_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, GendanDetails item) {
                TextView tv1 = helper.getView(R.id.tv1);
                TextView tv2 = helper.getView(R.id.tv2);
                TextView tv3 = helper.getView(R.id.tv3);
                TextView tv5 = helper.getView(R.id.tv5);
                EditText tv4 = helper.getView(R.id.tv4);
                // Runs before any watcher is attached, so binding a row writes only to the view
                // and never back into item.Qty.
                tv4.setText(item.Qty);
                TextWatcher mTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only typing in the focused field changes the model; text set by the code
                        // while the field has no focus is ignored.
                        if (tv4.hasFocus()) {
                            item.Qty = tv4.getText().toString();
                        }
                    }
                };
                // The watcher is attached only while the field has focus, so a recycled view bound
                // to another row cannot write into this row's Qty.
                tv4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            tv4.addTextChangedListener(mTextWatcher);
                        } else {
                            tv4.removeTextChangedListener(mTextWatcher);
                        }
                    }
                });
                // Every row shows the single Unit taken from the task, which showTask_gendan sets
                // before it binds any rows.
                tv5.setText(Unit);
                tv1.setText("产品:" + item.ProductName);
                tv2.setText("颜色:" + item.Color);
                tv3.setText("缸号:" + item.GangHao);
            }
        };
        rv.setAdapter(mAdapter);

        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 6)));
        mAdapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_image) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView iv_image = helper.getView(R.id.iv_image);
                ImageView imgdle = helper.getView(R.id.imgdle);
                // The add tile is recognised by its placeholder string; it hides the delete button
                // and opens the picker in add mode.
                if (item.equals("http//11.png")) {
                    imgdle.setVisibility(View.GONE);
                    ILFactory.getLoader().loadCorner(item, iv_image, 2, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                } else {
                    imgdle.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadCorner(item, iv_image, 2, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                }

                imgdle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the photo and the key at the same position. For example,
                        // deleting position 1 from "a,b,c," replaces "b," with nothing and leaves
                        // "a,c,".
                        images.remove(helper.getAdapterPosition());
                        picList = picList.replace(picList.split(",")[helper.getAdapterPosition()] + ",", "");
                        // A full grid has no add tile: the removal makes room for one.
                        if (!images.contains("http//11.png"))
                            images.add("http//11.png");
                        if (images.size() == 0) {
                            pic1.setVisibility(View.VISIBLE);
                        }
                        mAdapter1.setNewData(images);
                    }
                });
                helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.equals("http//11.png")) {
                            number = helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(false)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .setMaxSelectCount(9 - images.size() + 1) // 图片的最大选择数量
                                    .start(EnteringActivity1.this, REQUEST_CODE_ADD); // 打开相册
                        } else {
                            number = helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(false)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .setMaxSelectCount(1) // 图片的最大选择数量
                                    .start(EnteringActivity1.this, REQUEST_CODE_REPLACE); // 打开相册
                        }

                    }
                });
            }
        };
        rv1.setAdapter(mAdapter1);
    }

    /**
     * A failed upload takes its own key, and the photo at the same position, out of the grid, so it
     * is not submitted as an attachment; the other keys stay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTheEventMessage(MessageEvent event) {
        picList = OssService.dropFailed(event, picList, images, mAdapter1);
    }

    /**
     * Builds the upload service that all three picker flows use. Credentials come from the token
     * provider, and the connection settings are fixed here.
     */
    public OssService initOSS(String endpoint) {
        OSSAuthCredentialsProvider provider = new OSSAuthCredentialsProvider(Const.oss("https://sts.example/api/sts_config/get_sts_token"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        conf.setIpWithHeader(Const.OSS_HOST); // 端点为IP时请求带的Host头
        OSSClient oss = new OSSClient(context, Const.oss(endpoint), provider, conf);
        OSSLog.enableLog(); // 开启日志
        return new OssService(oss, "example-bucket", "example-bucket");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // First pick replaces images wholesale. Each file is uploaded under "gdpic/" plus a
        // 14-digit second-resolution timestamp, its index in the batch, "_" and a random UUID, so
        // files picked in the same second, here or on another phone, do not collide.
        if (requestCode == REQUEST_CODE && data != null) {
            // Takes the picker's list as the new grid contents; the add tile is appended
            // afterwards if there is room.
            images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            // The calendar is read once, so every key in one batch shares the same timestamp and
            // differs by index i and the UUID.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();
            for (int i = 0; i < images.size(); i++) {
                ImgList = "gdpic/" + sdf.format(cal.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(ImgList, images.get(i));
                picList = picList + ImgList + ",";
            }
            pic1.setVisibility(View.GONE);
            // A pick of nine photos leaves no add tile; eight or fewer get one at the end.
            if (images.size() < 9) {
                images.add("http//11.png");
            }
            Log.e("picList", picList);
            mAdapter1.setNewData(images);
        } else if (requestCode == REQUEST_CODE_REPLACE && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();
            // A replacement key has no batch index, because only one file is picked; the UUID
            // keeps it distinct.
            ImgList = "gdpic/" + sdf.format(cal.getTime()) + "_" + UUID.randomUUID() + ".jpg";
            mService.asyncPutImage(ImgList, selected.get(0));
            // Replaces the key at the grid position that was tapped and rebuilds the
            // comma-terminated string, so picList stays aligned with images.
            String[] paths = picList.split(",");
            paths[number] = ImgList;
            picList = "";
            for (String path : paths) {
                picList = picList + path + ",";
            }
            images.set(number, selected.get(0));
            Log.e("picList", picList);
            pic1.setVisibility(View.GONE);
            mAdapter1.setNewData(images);
        } else if (requestCode == REQUEST_CODE_ADD && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();
            // The tile is taken out before the new photos are appended and added back only if
            // there is still room. For example, four photos plus five new ones make nine, so no
            // tile returns.
            images.remove("http//11.png");
            for (int i = 0; i < selected.size(); i++) {
                ImgList = "gdpic/" + sdf.format(cal.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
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
     * Stores the task and its Unit; what else it does depends on the mode.
     */
    public void showTask_gendan(taskGendan mTaskGendan) {
        this.mTaskGendan = mTaskGendan;
        Unit=mTaskGendan.data.Unit;
        if (getIntent().getStringExtra("type").equals("0")) {
            tv2.setText(this.mTaskGendan.data.in_supplier.SupplierName);
            in_supplierID = this.mTaskGendan.data.in_supplier.SupplierID;
            // A new record shows today's date in tv5 in the year-month-day pattern below; the edit
            // modes instead show the record's created value, set in showByid.
            Date date = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");//设置日期格式
            String timeToString = df.format(date);
            tv5.setText(timeToString);
        } else {
            if (this.mTaskGendan.data.out_supplier != null && this.mTaskGendan.data.out_supplier.size() > 0) {
                // Points index at the task's sending supplier that matches the record, so the
                // colour picker opens that supplier's colour list. If nothing matches, index keeps
                // its earlier value.
                if(mGendanByid.data.OutSupplierID!=null)
                {
                    for(int i=0;i<mTaskGendan.data.out_supplier.size();i++)
                    {
                        if(mGendanByid.data.OutSupplierID.equals(mTaskGendan.data.out_supplier.get(i).SupplierID))
                        {
                            index=i;
                            break;
                        }
                    }
                }
                // Rows are appended to pMlist, not replacing it. Each is marked xz="1"; the colour
                // picker marks its matching entries from these rows.
                for (int i = 0; i < mGendanByid.data.details.size(); i++) {
                    GendanDetails item = new GendanDetails();
                    item.Qty = mGendanByid.data.details.get(i).DQty;
                    item.GangHao = mGendanByid.data.details.get(i).GangHao;
                    item.ProductName = mGendanByid.data.details.get(i).ProductName;
                    item.ID = mGendanByid.data.details.get(i).ID;
                    item.Color = mGendanByid.data.details.get(i).Color;
                    item.xz="1";
                    pMlist.add(item);
                }
                mAdapter.setNewData(pMlist);
            }
        }
    }

    /**
     * Sets the shared refresh flag only after an edit-mode submit, then closes the screen.
     */
    public void showSave_gendan(BaseModel t) {
        ActivityUtils.toast(context, "提交成功");
        if (getIntent().getStringExtra("type").equals("1")||getIntent().getStringExtra("type").equals("3")) {
            TApplication.Refresh_P = true;
        }else
        {
            TApplication.Refresh_P = false;
        }
        finish();
    }

    /**
     * With i == 1 the menu lists the task's sending suppliers in out_supplier order, so the chosen
     * position indexes that same list.
     */
    public void initGendan(int i, TextView tv) {
        List<String> list = new ArrayList<>();
        if (i == 1) {
            for (int j = 0; j < mTaskGendan.data.out_supplier.size(); j++) {
                list.add(mTaskGendan.data.out_supplier.get(j).SupplierName);
            }
        }
        new MenuDialog.Builder(EnteringActivity1.this)
                .setCancel("取消")
                .setList(list)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String key) {
                        out_supplierID = mTaskGendan.data.out_supplier.get(position).SupplierID;
                        // Updating index here is what makes the colour picker show the chosen
                        // supplier's colours.
                        index = position;
                        tv.setText(key);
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
     * i is not read; the chosen time is written to tv as year-month-day hour:minute text.
     */
    public void initdate(final int i, final TextView tv) {
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setTitle("请选择查询日期");
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        });
        pvTime.show();
    }
    /**
     * Shows the chosen sending supplier's colour/batch entries as a full-screen checklist;
     * confirming replaces pMlist with the checked entries.
     */
    private void showAlertDialog(List<taskGendan.data.out_supplier.colorlist> mlist) {
        // The edit modes "1" and "3" pre-mark entries whose GangHao matches a current row and copy
        // that row's Qty. The marks live on the shared colorlist objects, so they persist between
        // openings of the dialog.
        if (getIntent().getStringExtra("type").equals("1") || getIntent().getStringExtra("type").equals("3")) {
            for (int i = 0; i < mlist.size(); i++) {
                for (int j = 0; j < pMlist.size(); j++) {
                    // Matches by GangHao. If several rows share a GangHao, the last matching row's
                    // Qty is the one kept.
                    if (pMlist.get(j).GangHao.equals(mlist.get(i).GangHao)) {
                        mlist.get(i).xz = "1";
                        mlist.get(i).Qty=pMlist.get(j).Qty;
                    }
                }
            }
        }
        // The dialog fills the window and is anchored at the bottom; touching outside it dismisses
        // it without changing pMlist.
        View contentView = getLayoutInflater().inflate(R.layout.pop, null);
        final Dialog dialog1 = new Dialog(EnteringActivity1.this, R.style.transparentFrameWindowStyle1);
        dialog1.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog1.getWindow();
        this.getWindowManager().getDefaultDisplay();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        dialog1.onWindowAttributesChanged(wl);
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.show();
        RecyclerView rv=dialog1.findViewById(R.id.rv);
        TextView text_qx=dialog1.findViewById(R.id.text_qx);
        TextView text_qr=dialog1.findViewById(R.id.text_qr);
        text_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        text_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm clears pMlist and rebuilds it from every checked entry, PibuID included,
                // so earlier rows and quantity edits not stored on the entries are lost.
                pMlist.clear();
                for(int j=0;j<mlist.size();j++)
                {
                    if(mlist.get(j).xz!=null&&mlist.get(j).xz.equals("1"))
                    {
                        GendanDetails item=new GendanDetails();
                        item.Qty = mlist.get(j).Qty;
                        item.GangHao=mlist.get(j).GangHao;
                        item.ProductName =mlist.get(j).ProductName;
                        item.PibuID =mlist.get(j).PibuID;
                        item.ID =mlist.get(j).ID;
                        item.Color=mlist.get(j).Color;
                        pMlist.add(item);
                    }
                }
                    mAdapter.setNewData(pMlist);
                   dialog1.dismiss();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 10)));
        mAdapter2 = new BaseQuickAdapter<taskGendan.data.out_supplier.colorlist, BaseViewHolder>(R.layout.home_renwu_ent_item_all) {
            @Override
            protected void convert(BaseViewHolder helper, taskGendan.data.out_supplier.colorlist item) {
                TextView tv1 = helper.getView(R.id.tv1);
                TextView tv2 = helper.getView(R.id.tv2);
                TextView tv3 = helper.getView(R.id.tv3);
                TextView tv4 = helper.getView(R.id.tv4);
                ImageView pic = helper.getView(R.id.pic);
                // The check image follows xz: "1" is checked, and any other value, null included,
                // is unchecked.
                if (item.xz!=null&&item.xz.equals("1")) {
                    helper.setBackgroundRes(R.id.pic, R.drawable.img_xz);
                } else {
                    helper.setBackgroundRes(R.id.pic, R.drawable.img_wx);
                }
                pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling writes to the shared entry object and rebinds the whole list,
                        // so the mark lasts until the next confirm or later openings.
                        if (item.xz!=null&&item.xz.equals("1")) {
                            item.xz = "0";

                        } else {
                            item.xz = "1";

                        }
                        mAdapter2.setNewData(mlist);
                    }
                });
                tv1.setText("产品:    " + item.ProductName);
                tv2.setText("颜色:    " + item.Color);
                tv3.setText("缸号:    " + item.GangHao);
                tv4.setText("数量:    " + item.Qty);
            }
        };
        rv.setAdapter(mAdapter2);
        mAdapter2.setNewData(mlist);
    }

    /**
     * Stores the record before requesting its task, because showTask_gendan reads mGendanByid in
     * the edit modes.
     */
    public void showByid(gendanByid mGendanByid) {
        this.mGendanByid = mGendanByid;
        getP().doTask_gendan(mGendanByid.data.TaskID, getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"));
        tv1.setText(mGendanByid.data.OutSupplierName);
        tv2.setText(mGendanByid.data.InSupplierName);
        tv3.setText(mGendanByid.data.OptDate);
        tv4.setText(mGendanByid.data.Remark);
        tv5.setText(mGendanByid.data.created);
        // Takes the receiving id from the record's SupplierID and the sending id from
        // OutSupplierID, so a submit without changes sends the record's own suppliers back.
        in_supplierID = mGendanByid.data.SupplierID;
        out_supplierID = mGendanByid.data.OutSupplierID;
        // Server Urls go into images for display, while the storage Paths go into picList and pics
        // for submission, kept at matching positions.
        if (mGendanByid.data.attachments != null && mGendanByid.data.attachments.size() > 0) {
            pic1.setVisibility(View.GONE);
            pics = new String[mGendanByid.data.attachments.size()];
            for (int i = 0; i < mGendanByid.data.attachments.size(); i++) {
                images.add(mGendanByid.data.attachments.get(i).Url);
                pics[i] = mGendanByid.data.attachments.get(i).Path;
                picList = picList + mGendanByid.data.attachments.get(i).Path + ",";
            }
            // As with picked photos, the add tile is appended only when there are fewer than nine
            // attachments.
            if (mGendanByid.data.attachments.size() < 9) {
                images.add("http//11.png");
            }
            mAdapter1.setNewData(images);
        } else {
            pic1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callBack(String addr) {
        try {
            JSONObject json = new JSONObject(addr);
            mLocation.Lat = json.get("lat").toString();
            mLocation.Lng = json.get("lon").toString();
            mLocation.OptAddress = json.get("address").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
