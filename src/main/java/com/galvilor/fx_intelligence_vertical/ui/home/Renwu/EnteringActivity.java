/*
 * Builds a screen that records one entry linking a sending (Out) supplier to a receiving (In)
 * supplier, with editable detail rows, optional photos and the device location. The "type" extra
 * picks the path. With "0", a task is requested and the receiver and today's date are filled in.
 * With any other type, a saved record is requested by id, and showByid then requests its task so
 * that showTask_gendan can lay the saved rows over the matching supplier's colour list. Photos are
 * uploaded as soon as they are picked, and their object keys build up in picList in the same order
 * as the grid's images. The right action-bar icon checks the inputs and hands the record, its
 * rows, the keys and the location to the presenter's save or update call.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.Renwu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.galvilor.fx_intelligence_vertical.present.Entering_onePresent;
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
 * Implementing LocationCallBack lets BdMapLocationUtils deliver its result string to callBack,
 * which fills mLocation.
 */
public class EnteringActivity extends XActivity<Entering_onePresent> implements BdMapLocationUtils.LocationCallBack {
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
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
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.pic1)
    ImageView pic1;
    @BindView(R.id.text_wzd)
    TextView text_wzd;
    /**
     * Rebuilt on each tap of tv_3, so only the latest picker's listener writes to tv3.
     */
    public TimePickerView pvTime;
    /**
     * Unit label shown on every detail row; taken from the task in showTask_gendan.
     */
    public String Unit;
    /**
     * Saved record from showByid; read on every path whose type is not "0" (ID, TaskID and detail
     * overlay).
     */
    public gendanByid mGendanByid;
    BaseQuickAdapter mAdapter1;
    BaseQuickAdapter mAdapter;
    /**
     * These three request codes route the image selector's results in onActivityResult: first
     * pick, replace one photo, or add to an existing grid.
     */
    private static final int REQUEST_CODE = 17;
    private static final int REQUEST_CODE_REPLACE = 18;
    private static final int REQUEST_CODE_ADD = 19;
    /**
     * Holds the most recently generated object key and is reused for each upload.
     */
    String ImgList;
    /**
     * Upload service built in initData before any picker can be opened, because onActivityResult
     * calls it.
     */
    private OssService mService;
    String in_supplierID;
    String out_supplierID;
    /**
     * Keys sent with a save or update; rebuilt from picList at submit time.
     */
    String[] pics;
    /**
     * Comma-terminated object keys, one per photo in grid order, e.g. "gdpic/a.jpg,gdpic/b.jpg,".
     */
    String picList="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_entering;
    }
    /**
     * 初始化oss
     */
    public OssService initOSS(String endpoint) {
        //从服务器获取上传凭证
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Const.oss("https://sts.example/api/sts_config/get_sts_token"));

        // Client limits for the upload connection; the credentials come from the provider above on
        // demand.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        conf.setIpWithHeader(Const.OSS_HOST); // 端点为IP时请求带的Host头

        // The endpoint passes through Const.oss just as the credential address does.
        OSSClient oss = new OSSClient(context, Const.oss(endpoint), credentialProvider, conf);

        OSSLog.enableLog();
        // The same bucket name is given for both OssService bucket arguments.
        return new OssService(oss, "app-bucket", "app-bucket");
    }


    /**
     * Every extra put here is read back in initData, the right-icon handler and the presenter
     * calls, so callers must supply all five.
     */
    public static void start(Context context, String id, String plantype, String gongxu, String showName, String type) {
        Intent starter = new Intent(context, EnteringActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("plantype", plantype);
        starter.putExtra("gongxu", gongxu);
        starter.putExtra("showName", showName);
        starter.putExtra("type", type);
        // NEW_TASK is required when the given context is not an Activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        BdMapLocationUtils mapLocationUtils = new BdMapLocationUtils();
        mapLocationUtils.doCallBackMethod(context);
        mapLocationUtils.setCallBack(this);
        // Paired with the unregister in onDestroy; it receives upload events in
        // showTheEventMessage.
        EventBus.getDefault().register(this);
        mService = initOSS("https://oss-cn-shanghai.aliyuncs.com");
        // Type "0" creates a new entry from the task; types "1" and "3" edit the saved record
        // named by id.
        if (getIntent().getStringExtra("type").equals("0")) {
            getP().doTask_gendan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"));
        } else {
            getP().dogendan_byid(getIntent().getStringExtra("id"));
            // Type "3" gets a different right icon and is later submitted with isFinish set to 1.
            if (getIntent().getStringExtra("type").equals("3"))
                abc.getRightIconView().setImageResource(R.mipmap.home_qrjs);
        }
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Submit runs its checks in order: sender chosen (tv1), then date chosen (tv3), then the
        // task present, then at least one detail row.
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                if (tv1.getText().toString()!=null&&tv1.getText().toString().length()>0) {
                    if (tv3.getText().toString()!= null &&tv3.getText().toString().length()>0) {
                        // The detail rows come with the task: nothing is sent before it has arrived.
                        if (mTaskGendan==null)
                            return;
                        GendanContnet mGendanModel = new GendanContnet();
                        mGendanModel.InSupplierID=in_supplierID;
                        mGendanModel.OutSupplierID=out_supplierID;
                        // Only the edit types carry the saved record's ID; a new entry leaves it
                        // unset.
                        if(getIntent().getStringExtra("type").equals("1")||getIntent().getStringExtra("type").equals("3"))
                            mGendanModel.ID=mGendanByid.data.ID;
                        mGendanModel.OptDate=tv3.getText().toString();
                        mGendanModel.Remark=tv4.getText().toString();
                        // SupplierID is filled with the receiver's ID as well as InSupplierID.
                        mGendanModel.SupplierID=in_supplierID;
                        List<GendanDetails> mGendanDetails=new ArrayList<>();
                        // Rows come from the colour list of the supplier at index, which is set by
                        // the sender menu or by showTask_gendan. Qty is taken from number so that
                        // typed edits are sent.
                        for (int i=0;i<mTaskGendan.data.out_supplier.get(index).colorlist.size();i++){
                            GendanDetails mGendanDetails1=new GendanDetails();
                            mGendanDetails1.ID=mTaskGendan.data.out_supplier.get(index).colorlist.get(i).ID;
                            mGendanDetails1.PibuID=mTaskGendan.data.out_supplier.get(index).colorlist.get(i).PibuID;
                            mGendanDetails1.ProductName=mTaskGendan.data.out_supplier.get(index).colorlist.get(i).ProductName;
                            mGendanDetails1.Color=mTaskGendan.data.out_supplier.get(index).colorlist.get(i).Color;
                            mGendanDetails1.Qty=mTaskGendan.data.out_supplier.get(index).colorlist.get(i).number;
                            mGendanDetails.add(mGendanDetails1);
                        }
                        // Splits picList into an array; e.g. "a.jpg,b.jpg," gives two keys because
                        // String.split drops the trailing empty piece.
                        pics=new String[picList.split(",").length];
                        for (int i=0;i<picList.split(",").length;i++){
                            pics[i]=picList.split(",")[i];
                        }
                        if (mGendanDetails.size()>0) {
                            if (getIntent().getStringExtra("type").equals("0")) {
                                getP().doSave_gendan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"), mGendanModel, mGendanDetails,pics,mLocation);
                            } else {
                                // Type "1" submits 0 and every other non-"0" type, such as "3",
                                // submits 1.
                                int  isFinish;
                                if(getIntent().getStringExtra("type").equals("1"))
                                    isFinish=0;
                                else
                                    isFinish=1;
                                // An update uses the TaskID from the saved record rather than the
                                // id extra, which holds the record's own id here.
                                getP().doUpdate_gendan(mGendanByid.data.TaskID, getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"), mGendanModel, mGendanDetails,pics,mLocation,String.valueOf(isFinish));
                            }
                        }else {
                            ActivityUtils.toast(context,"此供应商未购坯");
                        }
                    }else {
                        ActivityUtils.toast(context,"请先选择进仓时间");
                    }
                }else {
                    ActivityUtils.toast(context,"请先选择发货地点");
                }

            }
        });
        // First pick: up to 9 photos, handled under REQUEST_CODE, which replaces the whole image
        // list.
        pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开相册并选择照片，这是多选
                ImageSelector.builder()

                        //使用相机
                        .useCamera(true)

                        //设置为多选
                        .setSingle(false)

                        //是否可预览
                        .canPreview(true)

                        //最大照片
                        .setMaxSelectCount(9)

                        //选择照片,并返回数据
                        .start(context, REQUEST_CODE);
            }
        });
        rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sending suppliers come with the task.
                if (mTaskGendan!=null)
                    initGendan(1, tv1);
            }
        });
        // With position 2, initGendan adds no entries to the menu list, though a selection would
        // still be applied to tv3.
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initGendan(2, tv3);
            }
        });
        // Writes a minute-precision date into tv3, which becomes OptDate on submit.
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initdate(0, tv3);
            }
        });
        // Photo grid: three columns, with the add-more tile kept as the last item when fewer than
        // 9 photos are held.
        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 6f)));
        rv1.setAdapter(mAdapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_image) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                ImageView iv = helper.getView(R.id.iv_image);
                ImageView imgdle = helper.getView(R.id.imgdle);
                // The add-more tile hides the delete button; both branches load the image the same
                // way.
                if (item.equals("http//11.png")) {
                    imgdle.setVisibility(View.GONE);
                    ILFactory.getLoader().loadCorner(item, iv, 2, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                } else {
                    imgdle.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadCorner(item, iv, 2, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                }
                imgdle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the photo and its key at the same position. E.g. with picList
                        // "a,b," and position 1, "b," is replaced, which leaves "a,". The
                        // alignment holds because the tile always sits after the photos.
                        images.remove(helper.getAdapterPosition());
                        picList=picList.replace(picList.split(",")[helper.getAdapterPosition()]+",","");
                        // A full grid has no add-more tile: the removal makes room for one.
                        if (!images.contains("http//11.png"))
                            images.add("http//11.png");
                        if (images.size()==0)
                            pic1.setVisibility(View.VISIBLE);
                        mAdapter1.setNewData(images);
                    }
                });
                helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tile opens the picker for the free slots. Size includes the tile, so
                        // 4 photos plus the tile give 9 - 5 + 1 = 5.
                        if (item.equals("http//11.png")) {
                            number = helper.getAdapterPosition();
                            //打开相册并选择照片，这是多选
                            ImageSelector.builder()

                                    //使用相机
                                    .useCamera(true)

                                    //设置为多选
                                    .setSingle(false)

                                    //是否可预览
                                    .canPreview(true)

                                    //最大照片数
                                    .setMaxSelectCount(9 - images.size() + 1)

                                    //选择照片,并返回数据
                                    .start(context, REQUEST_CODE_ADD);
                        } else {
                            // Remembers which photo to replace; onActivityResult overwrites both
                            // images and the picList key at this position.
                            number = helper.getAdapterPosition();
                            //打开相册选择一张照片替换当前照片
                            ImageSelector.builder()

                                    //使用相机
                                    .useCamera(true)

                                    .setSingle(false)

                                    //是否可预览
                                    .canPreview(true)

                                    //最大图片选择数量
                                    .setMaxSelectCount(1)

                                    //选择图片完成后的请求码
                                    .start(context, REQUEST_CODE_REPLACE);
                        }
                    }
                });
            }
        });
        // Detail rows for the chosen supplier, one per colour-list entry, each with an editable
        // quantity.
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 10f)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<taskGendan.data.out_supplier.colorlist, BaseViewHolder>(R.layout.home_renwu_ent_item) {
            @Override
            protected void convert(BaseViewHolder helper, final  taskGendan.data.out_supplier.colorlist item) {
                TextView tv_1 = helper.getView(R.id.tv1);
                TextView tv_2 = helper.getView(R.id.tv2);
                TextView tv_4 = helper.getView(R.id.tv4);
                EditText tv_3 = helper.getView(R.id.tv3);
                // number is the value submitted as Qty. It starts as Qty and keeps an edit when
                // the row is bound again.
                if (item.number==null)
                    item.number=item.Qty;
                tv_3.setText(item.number);
                // Writes back only while the field has focus, so the setText above during binding
                // does not count as a user edit.
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (tv_3.hasFocus()) {
                            item.number=tv_3.getText().toString();
                        }
                    }
                };
                //将这个监听器设置给EditText的焦点改变监听
                tv_3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            tv_3.addTextChangedListener(textWatcher);
                        } else {
                            tv_3.removeTextChangedListener(textWatcher);
                        }
                    }
                });
                // Unit comes from the task; rows bound before showTask_gendan sets it show null.
                tv_4.setText(Unit);
                tv_1.setText("产品:" + item.ProductName);
                tv_2.setText("颜色:" + item.Color);
            }
        });
    }

    /**
     * 监听发布的事件
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTheEventMessage(MessageEvent event) {
        // A failed upload takes its own key, and the photo at the same position, out of the grid;
        // the other keys stay.
        picList = OssService.dropFailed(event, picList, images, mAdapter1);
    }

    /**
     * Each request code rebuilds the grid data and calls setNewData. Uploads start right away and
     * their keys are added to picList in the same order as images.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                // A first pick replaces images outright with the selected paths.
                images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                //是否是来自于相机拍照的图片，
                boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                Calendar c = Calendar.getInstance();
                for (int i = 0; i < images.size(); i++) {
                    // Every photo in one pick shares the same yyyyMMddHHmmss timestamp; the loop
                    // index and a random UUID follow it, so keys of the same second differ.
                    ImgList = "gdpic/" + sdf.format(c.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                    // The upload starts before the key is recorded; a failure is reported later
                    // through the event that showTheEventMessage handles.
                    mService.asyncPutImage(ImgList, images.get(i));
                    picList = picList + ImgList + ",";
                }
                pic1.setVisibility(View.GONE);
                // The tile is added only below 9, so a pick of 9 shows no add-more tile.
                if (images.size() < 9) {
                    images.add("http//11.png");
                }
                Log.e("picList", picList);
                //在这里获取到选择的结果，作出相应的逻辑处理
                mAdapter1.setNewData(images);
            }
        } else if (requestCode == REQUEST_CODE_REPLACE) {
            if (data != null) {
                List<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
                // A replacement is a single photo, so its key carries no index, only the UUID.
                ImgList = "gdpic/" + new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime()) + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(ImgList, selected.get(0));
                // E.g. picList "a,b,c," with number 1 becomes "a,NEW,c," after the join and the
                // trailing comma.
                String[] paths = picList.split(",");
                paths[number]=ImgList;
                picList = TextUtils.join(",", paths) + ",";
                images.set(number, selected.get(0));
                Log.e("picList", picList);
                pic1.setVisibility(View.GONE);
                mAdapter1.setNewData(images);
            }
        } else if (requestCode == REQUEST_CODE_ADD) {
            if (data != null) {
                List<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                Calendar c = Calendar.getInstance();
                // The tile is removed first so new photos follow the existing ones and the tile
                // can be added back last.
                images.remove("http//11.png");
                for (int i = 0; i < selected.size(); i++) {
                    ImgList = "gdpic/" + sdf.format(c.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                    mService.asyncPutImage(ImgList, selected.get(i));
                    picList = picList + ImgList + ",";
                    images.add(selected.get(i));
                }
                Log.e("picList", picList);
                //在这里获取到选择的结果，作出相应的逻辑处理
                pic1.setVisibility(View.GONE);
                // E.g. 4 photos plus 5 new ones make 9, so no tile is added back.
                if (images.size() < 9) {
                    images.add("http//11.png");
                }

                mAdapter1.setNewData(images);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * XActivity creates the presenter through this; getP() returns it.
     */
    @Override
    public Entering_onePresent newP() {
        return new Entering_onePresent();
    }

    /**
     * Null until showTask_gendan runs; the submit and sender-menu handlers check it before use.
     */
    public taskGendan mTaskGendan;

    /**
     * Stores the task and its unit. On edit paths it also selects the saved sender and overlays
     * the saved rows; on the new path it fills the receiver and today's date.
     */
    public void showTask_gendan(taskGendan mTaskGendan) {
        this.mTaskGendan = mTaskGendan;
        Unit=mTaskGendan.data.Unit;
        // Edit paths read mGendanByid, which showByid assigns before it requests the task.
        if(!getIntent().getStringExtra("type").equals("0")){
            // Matches the sender by name. If no name matches, xznumber keeps its earlier value,
            // which starts at 0.
            for (int i=0;i<mTaskGendan.data.out_supplier.size();i++){
                if(mGendanByid.data.OutSupplierName.equals(mTaskGendan.data.out_supplier.get(i).SupplierName)){
                    xznumber=i;
                    break;
                }
            }
            index=xznumber;
                // Copies the saved details onto the colour list position by position, the i-th
                // detail onto the i-th row. number is set with Qty so the field shows the saved
                // quantity.
                for (int i = 0; i< mGendanByid.data.details.size(); i++) {
                    mTaskGendan.data.out_supplier.get(xznumber).colorlist.get(i).Color = mGendanByid.data.details.get(i).Color;
                    mTaskGendan.data.out_supplier.get(xznumber).colorlist.get(i).ProductName = mGendanByid.data.details.get(i).ProductName;
                    mTaskGendan.data.out_supplier.get(xznumber).colorlist.get(i).GangHao = mGendanByid.data.details.get(i).GangHao;
                    mTaskGendan.data.out_supplier.get(xznumber).colorlist.get(i).Qty = mGendanByid.data.details.get(i).DQty;
                    mTaskGendan.data.out_supplier.get(xznumber).colorlist.get(i).ID = mGendanByid.data.details.get(i).ID;
                    mTaskGendan.data.out_supplier.get(xznumber).colorlist.get(i).number = mGendanByid.data.details.get(i).DQty;
                }
            // Hides text_wzd, as a sender choice in initGendan also does, once rows are shown.
            text_wzd.setVisibility(View.GONE);
            mAdapter.setNewData(mTaskGendan.data.out_supplier.get(xznumber).colorlist);
        }else {
            tv2.setText(mTaskGendan.data.in_supplier.SupplierName);
            in_supplierID=mTaskGendan.data.in_supplier.SupplierID;
            Date date = new Date();
            // Display date only; the submitted date is the one picked into tv3.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            String time_now = dateFormat.format(date);
            tv5.setText(time_now);
        }
    }

    /**
     * Runs after a submit is accepted. Refresh_P is true only for types "1" and "3", then the
     * screen closes.
     */
    public void showSave_gendan(BaseModel mdata) {
        ActivityUtils.toast(context, "提交成功");//提交成功
        if(getIntent().getStringExtra("type").equals("1")||getIntent().getStringExtra("type").equals("3"))
            TApplication.Refresh_P=true;
        else {
            TApplication.Refresh_P=false;

        }
        finish();
    }

    /**
     * Shows a bottom menu. Only position 1 fills it, with the task's sending suppliers in list
     * order, so a menu position maps straight to out_supplier.
     */
    public void initGendan(int position, final TextView tv) {
        final List<String> mlist = new ArrayList<String>();
        if (position == 1) {
            for (int i = 0; i < mTaskGendan.data.out_supplier.size(); i++) {
                mlist.add(mTaskGendan.data.out_supplier.get(i).SupplierName);
            }
        }
        final MenuDialog.Builder dialog = new MenuDialog.Builder(EnteringActivity.this);
        dialog.setCancel("取消")
                .setList(mlist)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String string) {
                        // The selection sets the sender ID and index that submit reads, and shows
                        // that supplier's rows.
                        out_supplierID=mTaskGendan.data.out_supplier.get(position).SupplierID;
                        index=position;
                        text_wzd.setVisibility(View.GONE);
                        mAdapter.setNewData(mTaskGendan.data.out_supplier.get(position).colorlist);
                        tv.setText(string);
                    }
                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.DialogBottomAnim)
                .show();
    }

    public void initdate(int index, final TextView tv) {
        pvTime = new TimePickerView(EnteringActivity.this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        //设置标题文字
        pvTime.setTitle("请选择查询日期");
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Minute precision, the form that goes into OptDate.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tv.setText(format.format(date));
            }
        });
        pvTime.show();

    }
    /**
     * Display paths or URLs, kept parallel to the keys in picList, plus the tile string as the
     * last item when fewer than 9 photos are held.
     */
    ArrayList<String> images=new ArrayList<>();
    /**
     * Grid position of the last tapped photo or tile, read by the replace result.
     */
    int number=0;
    /**
     * Position in out_supplier whose colour list is submitted.
     */
    int index=0;
    /**
     * Sender position found by name in showTask_gendan and copied to index.
     */
    int xznumber=0;
    public void showByid(gendanByid mData) {
        mGendanByid=   mData;
        // Requests the task with the saved TaskID. mGendanByid is assigned first, so the edit path
        // in showTask_gendan can read it.
        getP().doTask_gendan(mData.data.TaskID, getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"));
        tv1.setText(mData.data.OutSupplierName);
        tv2.setText(mData.data.InSupplierName);
        tv3.setText(mData.data.OptDate);
        tv4.setText(mData.data.Remark);
        tv5.setText(mData.data.created);
        // Loads both supplier IDs so an edit can be submitted without picking a sender again.
        in_supplierID=mData.data.SupplierID;
        out_supplierID=mData.data.OutSupplierID;
        // Saved attachments fill the grid with Url for display and picList with Path as the key,
        // keeping the two aligned.
        if(mData.data.attachments!=null&&mData.data.attachments.size()>0) {
            pic1.setVisibility(View.GONE);
            pics=new String[mData.data.attachments.size()];
            for (int i = 0; i < mData.data.attachments.size(); i++) {
                images.add(mData.data.attachments.get(i).Url);
                pics[i]=mData.data.attachments.get(i).Path;
                picList = picList + mData.data.attachments.get(i).Path + ",";
            }
            // Same tile rule as a pick: it is added only below 9 attachments.
            if (mData.data.attachments.size() < 9) {
                images.add("http//11.png");
            }
            mAdapter1.setNewData(images);
        }else {
            pic1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts empty and is filled by callBack; submit sends whatever it holds at that moment.
     */
    public location mLocation = new location();

    @Override
    public void callBack(String result) {
        try {
            JSONObject location = new JSONObject(result);
            mLocation.Lat = location.get("lat").toString();
            mLocation.Lng = location.get("lon").toString();
            mLocation.OptAddress = location.get("address").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
