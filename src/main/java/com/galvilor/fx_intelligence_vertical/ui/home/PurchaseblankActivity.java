/*
 * Shows one purchase or follow-up record, chosen by the "type" extra, and lets the user edit
 * quantities, remark and finish date, attach up to nine photos, and save through PurchasePresent.
 * initData wires the listeners, starts location, registers for upload events and requests the
 * record, which showByid or showCaigou_byid writes into the views. Picked photos come back in
 * onActivityResult, are uploaded at once through OssService, and their keys are appended to
 * picList while images holds what the grid shows. images and picList are kept position for
 * position, with an add tile at the end of images whenever fewer than nine photos are held. The
 * save button splits picList into pics and sends it with mLocation and Unit; in follow-up mode it
 * reads mGendanByid, so showByid must have run first.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.donkingliang.imageselector.utils.VersionUtils;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.GendanContnet;
import com.galvilor.fx_intelligence_vertical.model.GendanDetails;
import com.galvilor.fx_intelligence_vertical.model.MessageEvent;
import com.galvilor.fx_intelligence_vertical.model.caigouByid;
import com.galvilor.fx_intelligence_vertical.model.gendanByid;
import com.galvilor.fx_intelligence_vertical.model.location;
import com.galvilor.fx_intelligence_vertical.present.PurchasePresent;
import com.galvilor.fx_intelligence_vertical.upload.service.OssService;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.BdMapLocationUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

//采购和跟单共用页面，type 为 1、3 时加载跟单数据，其余加载采购数据
public class PurchaseblankActivity extends XActivity<PurchasePresent> implements BdMapLocationUtils.LocationCallBack {
    /**
     * The left icon closes the screen and the right icon saves; for type "3" the right icon image
     * is swapped in initData.
     */
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * tv3 and tv5 must both be non-empty before a save; they are sent as the quantity and qtypi
     * values.
     */
    @BindView(R.id.tv3)
    EditText tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    EditText tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    EditText tv15;
    /**
     * Holds the finish date in yyyy-MM-dd form, chosen through initdate and sent with either save.
     */
    @BindView(R.id.tv16)
    TextView tv16;
    /**
     * Opens the multi-photo picker; it is hidden once the grid holds photos.
     */
    @BindView(R.id.pic1)
    ImageView pic1;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Upload keys joined as "key1,key2," with a comma after every key; entry i belongs to the
     * photo at position i of images.
     */
    String picList = "";
    /**
     * Local paths or remote URLs shown in the grid, plus the "http//11.png" marker entry that
     * draws the add tile.
     */
    ArrayList<String> images = new ArrayList<>();
    BaseQuickAdapter mAdapter;
    boolean isCameraImage;
    /**
     * The three codes tell apart the first pick from pic1, replacing one tile, and adding from the
     * add tile.
     */
    private static final int REQUEST_CODE = 17;
    private static final int REQUEST_CODE_REPLACE = 18;
    private static final int REQUEST_CODE_ADD = 19;
    /**
     * Adapter position of the tile last tapped; the replace result uses it as the index into both
     * images and picList.
     */
    int number = 0;
    String imgKey;
    public String ImgPath;
    /**
     * Rebuilt from picList on each save.
     */
    String[] pics;
    private boolean isAndroidQ = VersionUtils.isAndroidQ();

    /**
     * Created once in initData; every picker result uploads through it.
     */
    private OssService mService;

    /**
     * Builds the upload service: credentials come from an STS token endpoint through
     * OSSAuthCredentialsProvider, and the client uses 15-second connection and socket timeouts, at
     * most five parallel requests and two retries, with the given endpoint passed through
     * Const.oss.
     */
    public OssService initOSS(String endpoint) {
        //从业务Server获取STS临时凭证
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Const.oss("https://sts.example/api/sts_config/get_sts_token"));
        //获取ClientConfiguration，可以设置超时和最大重试次数等网络参数
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // Socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并行请求数，默认5个
        conf.setMaxErrorRetry(2); // 失败后重试次数，默认2次
        conf.setIpWithHeader(Const.OSS_HOST); // 端点为IP时请求带的Host头
        //初始化OSSClient对象。建议一个APP对应一个OSSClient
        OSSClient oss = new OSSClient(context, Const.oss(endpoint), credentialProvider, conf);
        //开启日志
        OSSLog.enableLog();
        //创建OSS服务
        return new OssService(oss, "example-bucket", "example-bucket");
    }

    /**
     * types "1" and "3" load and save follow-up data ("3" finishes it); any other value loads and
     * saves purchase data.
     */
    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, PurchaseblankActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        // FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Location arrives later through callBack, which fills mLocation; a save made before that
        // sends the still-empty location object.
        BdMapLocationUtils bdMapLocationUtils = new BdMapLocationUtils();
        bdMapLocationUtils.doCallBackMethod(context);
        bdMapLocationUtils.setCallBack(this);
        // Registered here and unregistered in onDestroy, so upload events reach
        // showTheEventMessage only while the screen exists.
        EventBus.getDefault().register(this);
        mService = initOSS("https://oss-cn-shanghai.aliyuncs.com");
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the finish date opens a year-month-day picker that writes the chosen date back
        // into tv16.
        tv16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initdate(tv16);

            }
        });
        //采购报备
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {

                // Quantity (tv3) is checked before pieces (tv5); the first empty one stops the
                // save with its own toast.
                if (tv3.getText().toString() != null && tv3.getText().toString().length() > 0) {

                    if (tv5.getText().toString() != null && tv5.getText().toString().length() > 0) {
                        // String.split drops trailing empty strings, so "a,b," gives ["a","b"]; an
                        // empty picList gives one empty string, so pics then has length one.
                        pics = new String[picList.split(",").length];
                        for (int i = 0; i < picList.split(",").length; i++) {
                            pics[i] = picList.split(",")[i];
                        }
                        //保存采购报备
                        if (getIntent().getStringExtra("type").equals("1") || getIntent().getStringExtra("type").equals("3")) {//跟单
                            // Follow-up type "1" is sent as "0" and type "3" as "1".
                            String type;
                            if (getIntent().getStringExtra("type").equals("1")) {
                                type = "0";
                            } else {
                                type = "1";
                            }

                            // Every id copied here comes from mGendanByid, which only showByid
                            // sets.
                            GendanContnet mGendanContnet = new GendanContnet();
                            mGendanContnet.SupplierID = mGendanByid.data.SupplierID;
                            mGendanContnet.ID = mGendanByid.data.ID;
                            mGendanContnet.TaskPibuID = mGendanByid.data.TaskPibuID;
                            mGendanContnet.OptDate = mGendanByid.data.OptDate;
                            mGendanContnet.OrderID = mGendanByid.data.OrderID;
                            // tv1 is shown as "name#color", so index 1 is the color (kept when
                            // empty); text without '#' throws here.
                            mGendanContnet.Color = tv1.getText().toString().split("#", -1)[1];
                            mGendanContnet.MPibuID = mGendanByid.data.MPibuID;
                            // Quantity, pieces, remark and finish date are read from the views at
                            // save time, so user edits replace the loaded values.
                            mGendanContnet.qty = tv3.getText().toString();
                            mGendanContnet.Remark = tv15.getText().toString();
                            mGendanContnet.qtypi = tv5.getText().toString();
                            mGendanContnet.ParamVal = "";
                            mGendanContnet.finishDate = tv16.getText().toString();

                            ArrayList<GendanDetails> mGendanDetails = new ArrayList<>();
                            // The follow-up save sends an empty details list and fixed labels
                            // along with the upload keys, location and Unit.
                            getP().doUpdate_gendan(mGendanByid.data.TaskID, "购坯", "购坯", "购坯", mGendanContnet, mGendanDetails, pics, mLocation, type, Unit);
                        } else {
                            // The purchase save uses the "id" extra as the record id, plus
                            // quantity, pieces, remark, keys, location, Unit and finish date.
                            getP().doSave_caigou(getIntent().getStringExtra("id"), tv3.getText().toString(),
                                    tv5.getText().toString(), tv15.getText().toString(), pics, mLocation, Unit, tv16.getText().toString());
                        }

                    } else {
                        ActivityUtils.toast(context, "请输入购买匹数");
                    }
                } else {
                    ActivityUtils.toast(context, "请输入购买数量");
                }
            }
        });
        pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first pick allows up to nine photos; the result arrives in onActivityResult
                // under REQUEST_CODE.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .canPreview(true) //是否可以预览图片(弹出的图片可以点击预览)
                        .setMaxSelectCount(9) // 图片的最大选择数量，小于等于0时，不限数量。
                        .start(context, REQUEST_CODE); // 打开相册
            }
        });
        // Types "1" and "3" load the follow-up record; "3" also shows the confirm image.
        if (getIntent().getStringExtra("type").equals("1") || getIntent().getStringExtra("type").equals("3")) {
            if (getIntent().getStringExtra("type").equals("3")) {
                abc.getRightIconView().setImageResource(R.mipmap.home_qrjs);
            }
            getP().dogendan_byid(getIntent().getStringExtra("id"));
        } else {
            getP().docaigou_byid(getIntent().getStringExtra("id"));
        }
        // Three-column grid with 6 dp spacing between tiles.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 6)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_image) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

                ImageView view = helper.getView(R.id.iv_image);
                ImageView imgdle = helper.getView(R.id.imgdle);
                // The add tile hides its delete icon; both kinds of tile load with corner radius
                // 10 and the same placeholder and error image.
                if (item.equals("http//11.png")) {
                    imgdle.setVisibility(View.GONE);
                    ILFactory.getLoader().loadCorner(item, view, 10, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                } else {
                    imgdle.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadCorner(item, view, 10, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));

                }
                imgdle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion keeps images and picList aligned: with picList "a,b,c," and
                        // position 1, images loses its second entry and the replace removes "b,",
                        // leaving "a,c,".
                        images.remove(helper.getAdapterPosition());
                        picList = picList.replace(picList.split(",")[helper.getAdapterPosition()] + ",", "");
                        // A full grid has no add tile: the removal makes room for one.
                        if (!images.contains("http//11.png")) {
                            images.add("http//11.png");
                        }
                        if (images.size() == 0) {
                            pic1.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setNewData(images);
                    }
                });
                helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.equals("http//11.png")) {
                            // The picker limit counts the add tile itself: four photos plus the
                            // tile give size 5, so 9 - 5 + 1 = 5 more may be picked, bringing the
                            // total to nine.
                            number = helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(false)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片(弹出的图片可以点击预览)
                                    .setMaxSelectCount(9 - images.size() + 1) // 图片的最大选择数量，小于等于0时，不限数量。
                                    .start(context, REQUEST_CODE_ADD); // 打开相册
                        } else {
                            // Tapping a photo replaces it with one square-cropped pick; number
                            // remembers which position to overwrite.
                            number = helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setCrop(true)
                                    .setCropRatio(1)
                                    .setSingle(true)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片(弹出的图片可以点击预览)
                                    .start(context, REQUEST_CODE_REPLACE); // 打开相册
                        }
                    }
                });
            }
        });


    }

    @Override
    public PurchasePresent newP() {
        return new PurchasePresent();
    }

    //采购详情
    public void showCaigou_byid(caigouByid mCaigouByid) {
        // With null data nothing changes; otherwise tv6 to tv13 all get the same fixed text, tv14
        // and tv16 both start at today's date as yyyy-MM-dd, and Unit is kept for the save call.
        if (mCaigouByid.data != null) {
            tv1.setText(mCaigouByid.data.MName + "#" + mCaigouByid.data.MColor);
            tv2.setText(mCaigouByid.data.SupplierName);
            tv3.setText(mCaigouByid.data.Qty);
            tv4.setText(mCaigouByid.data.Unit);
            Unit = mCaigouByid.data.Unit;
            tv6.setText("缺字段");
            tv7.setText("缺字段");
            tv8.setText("缺字段");
            tv9.setText("缺字段");
            tv10.setText("缺字段");
            tv11.setText("缺字段");
            tv12.setText("缺字段");
            tv13.setText("缺字段");
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            tv14.setText(dateFormat.format(date));
            tv16.setText(dateFormat.format(date));
            tv15.setText(mCaigouByid.data.Remark);
        }

    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the handler needs because it
     * changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTheEventMessage(MessageEvent messageEvent) {
        // A failed upload takes its own key, and the photo at the same position, out of the grid;
        // the other keys stay.
        picList = OssService.dropFailed(messageEvent, picList, images, mAdapter);
    }

    //图片上传回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch runs only when the picker returned data, so a cancelled pick changes
        // nothing.
        if (requestCode == REQUEST_CODE && data != null) {
            // The first pick replaces images with the selection but appends to picList.
            images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            // The timestamp is taken once per batch; the index and a random UUID follow it, e.g.
            // "gdpic/<yyyyMMddHHmmss>3_<uuid>.jpg", so keys of the same second differ.
            SimpleDateFormat sdf4 = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < images.size(); i++) {
                imgKey = "gdpic/" + sdf4.format(calendar.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(imgKey, images.get(i));
                picList = picList + imgKey + ",";
            }
            pic1.setVisibility(View.GONE);
            // The add tile is appended only while fewer than nine photos are held, so picking nine
            // leaves no tile.
            if (images.size() < 9) {
                images.add("http//11.png");
            }
            Log.e("picList", picList);
            mAdapter.setNewData(images);
        } else if (requestCode == REQUEST_CODE_REPLACE && data != null) {
            ArrayList<String> imgList = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat sdf4 = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar calendar = Calendar.getInstance();
            // A single replacement, so the key carries no index before its UUID.
            imgKey = "gdpic/" + sdf4.format(calendar.getTime()) + "_" + UUID.randomUUID() + ".jpg";
            mService.asyncPutImage(imgKey, imgList.get(0));
            // Replacement swaps one entry: picList "a,b,c," with number 1 and new key k becomes
            // "a,k,c,", rebuilt with a comma after each key.
            String[] s = picList.split(",");
            s[number] = imgKey;
            //用替换后的路径重建picList
            StringBuilder builder = new StringBuilder();
            for (String path : s) {
                builder.append(path).append(",");
            }
            picList = builder.toString();
            // The new local path goes to the same index so the grid stays aligned with the keys.
            images.set(number, imgList.get(0));
            Log.e("picList", picList);
            pic1.setVisibility(View.GONE);
            mAdapter.setNewData(images);
        } else if (requestCode == REQUEST_CODE_ADD && data != null) {
            //图片添加
            ArrayList<String> imgList = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat sdf4 = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar calendar = Calendar.getInstance();
            // The add tile is removed first so new photos land before it, then re-added below if
            // room remains.
            images.remove("http//11.png");
            for (int i = 0; i < imgList.size(); i++) {
                imgKey = "gdpic/" + sdf4.format(calendar.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(imgKey, imgList.get(i));
                picList = picList + imgKey + ",";
                images.add(imgList.get(i));
            }
            Log.e("picList", picList);
            pic1.setVisibility(View.GONE);

            if (images.size() < 9) {
                images.add("http//11.png");
            }

            mAdapter.setNewData(images);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //保存回调
    public void showSave(BaseModel baseModel) {
        // Confirms the save with a toast and closes the screen.
        ActivityUtils.toast(context, "操作成功！");
        finish();
    }

    /**
     * Set by showByid and read by the follow-up save.
     */
    public gendanByid mGendanByid;

    //跟单详情
    public void showByid(gendanByid mGendanByid) {
        this.mGendanByid = mGendanByid;
        // Shown as "name#color"; the follow-up save splits this text back to get the color.
        tv1.setText(mGendanByid.data.ProductName + "#" + mGendanByid.data.Color);
        tv2.setText(mGendanByid.data.SupplierName);
        tv3.setText(mGendanByid.data.Qty);
        tv5.setText(mGendanByid.data.QtyPi);
        tv4.setText(mGendanByid.data.Unit);
        tv14.setText(mGendanByid.data.created);
        tv15.setText(mGendanByid.data.Remark);
        tv16.setText(mGendanByid.data.FinishDate);


        if (mGendanByid.data.attachments != null && mGendanByid.data.attachments.size() > 0) {
            pic1.setVisibility(View.GONE);
            for (int i = 0; i < mGendanByid.data.attachments.size(); i++) {
                // The grid shows each attachment's Url while picList takes its Path, so a save
                // sends the stored paths rather than the display URLs.
                images.add(mGendanByid.data.attachments.get(i).Url);
                picList = picList + mGendanByid.data.attachments.get(i).Path + ",";
            }
            // An add tile follows only when fewer than nine attachments were loaded.
            if (mGendanByid.data.attachments.size() < 9) {
                images.add("http//11.png");
            }
            mAdapter.setNewData(images);
        } else {
            pic1.setVisibility(View.VISIBLE);

        }

    }

    public void showSave_gendan(BaseModel baseModel) {
        ActivityUtils.toast(context, "操作成功");
        // Sets TApplication.Refresh_P true after a follow-up save and false after any other, then
        // closes.
        if (getIntent().getStringExtra("type").equals("1") || getIntent().getStringExtra("type").equals("3")) {
            TApplication.Refresh_P = true;
        } else {
            TApplication.Refresh_P = false;
        }
        finish();
    }

    /**
     * Starts empty and is filled field by field in callBack.
     */
    public location mLocation = new location();

    //定位
    @Override
    public void callBack(String strInfo) {
        try {
            // Expects JSON with "lat", "lon" and "address"; JSONObject.get throws for a missing
            // key, so a reply without "address" still updates Lat and Lng but leaves OptAddress as
            // it was.
            JSONObject jsonObject = new JSONObject(strInfo);
            mLocation.Lat = jsonObject.get("lat").toString();
            mLocation.Lng = jsonObject.get("lon").toString();
            mLocation.OptAddress = jsonObject.get("address").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void initdate(TextView tv) {
        // Opens a non-cyclic year-month-day picker starting at today and writes the picked date
        // into tv as yyyy-MM-dd.
        TimePickerView pvCustomTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);


        pvCustomTime.setTime(new Date());
        pvCustomTime.setCyclic(false);
        pvCustomTime.setTitle("请选择查询日期");
        pvCustomTime.setCancelable(true);
        //时间选择后回调
        pvCustomTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                tv.setText(dateFormat2.format(date));
            }
        });
        pvCustomTime.show();

    }

    /**
     * Set only by showCaigou_byid; in follow-up mode it keeps its default null.
     */
    String Unit;
}
