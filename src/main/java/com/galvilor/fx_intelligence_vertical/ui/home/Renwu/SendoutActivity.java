/*
 * Runs a screen that records a shipment for a task, or edits an existing shipment record, and
 * sends it through SendEnteringPresent. The intent extra "type" picks the path: "0" fetches the
 * task and saves a new record, while any other value first fetches the record by id. showByid then
 * fetches that record's task, and the submit button sends an update. Picture state is kept in two
 * parallel structures, images (what the grid shows) and picList (upload keys), which the selector
 * results, the delete handler and the upload-failure event keep aligned by position. The location
 * reaches mLocation asynchronously through callBack and is sent with the record.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.Renwu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.galvilor.fx_intelligence_vertical.model.gendanGanghao;
import com.galvilor.fx_intelligence_vertical.model.location;
import com.galvilor.fx_intelligence_vertical.model.taskGendan;
import com.galvilor.fx_intelligence_vertical.present.SendEnteringPresent;
import com.galvilor.fx_intelligence_vertical.upload.service.OssService;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.BdMapLocationUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * Serves as the view that SendEnteringPresent reports back to through showByid, showTask_gendan,
 * showSave_gendan and gendanGanghao, and as the listener that BdMapLocationUtils hands location
 * JSON to.
 */
public class SendoutActivity extends XActivity<SendEnteringPresent>implements BdMapLocationUtils.LocationCallBack {
    @Override
    public int getLayoutId() {
        return R.layout.activity_sendout;
    }

    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    EditText tv4;
    @BindView(R.id.tv5)
    EditText tv5;
    @BindView(R.id.pic1)
    ImageView pic1;
    @BindView(R.id.tv6)
    EditText tv6;
    @BindView(R.id.tv7)
    EditText tv7;
    @BindView(R.id.tv_xz)
    TextView tv_xz;
    @BindView(R.id.tv9)
    TextView tv9;
    /**
     * Upload keys of the grid's pictures, each followed by a comma, e.g. "a.jpg,b.jpg,". The key
     * at index n belongs to the picture at index n of images, which deletion and replacement by
     * index rely on. It starts empty so that appends work from the first picture.
     */
    String picList = "";
    /**
     * Holds only the key of the most recently started upload.
     */
    String ImgList;
    private OssService mService;
    BaseQuickAdapter mAdapter;
    BaseQuickAdapter mAdapter1;
    BaseQuickAdapter mAdapter2;
    /**
     * The three request codes tell onActivityResult whether the selector was opened for the first
     * pick, to replace one picture, or to add pictures to an existing grid.
     */
    private static final int REQUEST_CODE = 17;
    private static final int REQUEST_CODE_REPLACE = 18;
    private static final int REQUEST_CODE_ADD = 19;
    /**
     * Array form of the upload keys; built from picList at submit time, or from attachment paths
     * in showByid.
     */
    String[] pics;
    /**
     * Set by showTask_gendan and null until then, which is why the product chooser's click handler
     * checks it.
     */
    public taskGendan mTaskGendan;
    /**
     * Unit label shown on every product row, copied from the loaded task.
     */
    String Unit;
    /**
     * Grid contents: local paths or attachment URLs. While there are fewer than nine pictures, the
     * list ends with the marker "http//11.png", which the grid draws as the add tile.
     */
    ArrayList<String> images = new ArrayList<>();

    /**
     * Builds an OSS client that takes its credentials from an STS token provider. The client uses
     * 15-second connect and socket timeouts, at most five concurrent requests and two retries, and
     * is wrapped in the OssService that performs every upload on this screen. Both the endpoint
     * and the token URL pass through Const.oss first.
     */
    public OssService initOSS(String endpoint) {

        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Const.oss("https://sts.example/api/sts_config/get_sts_token"));

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时（毫秒）
        conf.setSocketTimeout(15 * 1000); // socket超时（毫秒）
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setIpWithHeader(Const.OSS_HOST); // 端点为IP时请求带的Host头

        OSSClient oss = new OSSClient(context, Const.oss(endpoint), credentialProvider, conf);

        OSSLog.enableLog();
        return new OssService(oss,"example-bucket","example-bucket");

    }

    /**
     * Starts the screen from any Context; FLAG_ACTIVITY_NEW_TASK allows a non-activity context to
     * do so. Every extra is read later with getStringExtra, and "type" is compared with equals
     * with no null check, so callers must always supply it.
     */
    public static void start(Context context, String id, String plantype,String gongxu,String showname,String type) {
        Intent starter = new Intent(context, SendoutActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("plantype", plantype);
        starter.putExtra("gongxu", gongxu);
        starter.putExtra("showName", showname);
        starter.putExtra("type", type);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    @Override
    public SendEnteringPresent newP() {
        return new SendEnteringPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        BdMapLocationUtils mapLocationUtils = new BdMapLocationUtils();
        mapLocationUtils.doCallBackMethod(context);
        mapLocationUtils.setCallBack(this);
        // With type "0" the task is fetched directly with the intent's id. For other types the
        // existing record is loaded first, and showByid then requests the task using the record's
        // TaskID, so mGendanByid is always set before showTask_gendan runs on that path.
        if (getIntent().getStringExtra("type").equals("0"))
        getP().doTask_gendan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"),getIntent().getStringExtra("gongxu"),getIntent().getStringExtra("showName"));
        else {
            if (getIntent().getStringExtra("type").equals("3")){
                // Type "3" only swaps the right-hand icon here; on submit it is sent as an edit
                // with IsFinish "1".
                abc.getRightIconView().setImageResource(R.mipmap.home_qrjs);
            }
            getP().dogendan_byid(getIntent().getStringExtra("id"));
        }
        // Registration comes before any upload can start, so that upload-failure events reach
        // showTheEventMessage; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mService = initOSS("https://oss-cn-shanghai.aliyuncs.com");
        pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First pick of up to nine pictures, handled under REQUEST_CODE.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .canPreview(true) //是否可以预览图片
                        .setMaxSelectCount(9) // 图片的最大选择数量
                        .start( context, REQUEST_CODE); // 打开相册
            }
        });
        tv_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the task has loaded does nothing.
                if (mTaskGendan != null)
                    showAlertDialog(mTaskGendan.data.listdetail);
            }
        });
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        abc.getTitleTextView().setText(getIntent().getStringExtra("showName"));
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {

                // Checks the waybill number, logistics contact and phone in that order, and the
                // first empty one stops submission with its own toast. The remark may be empty.
                // Since toString never returns null here, the length test is the one that decides.
                if (tv4.getText().toString()!=null&&tv4.getText().toString().length()>0){
                    if (tv5.getText().toString()!=null&&tv5.getText().toString().length()>0){
                        if (tv6.getText().toString()!=null&&tv6.getText().toString().length()>0){
                            GendanContnet contnet = new GendanContnet();
                            contnet.Remark = tv7.getText().toString();
                            contnet.LPO = tv4.getText().toString();
                            contnet.LLinker = tv5.getText().toString();
                            contnet.LTel = tv6.getText().toString();
                            // Edits carry the existing record's ID, so these types need showByid
                            // to have run.
                            if (getIntent().getStringExtra("type").equals("1")||getIntent().getStringExtra("type").equals("3"))
                                contnet.ID = mGendanByid.data.ID;
                            // String.split drops trailing empty strings, so "a.jpg,b.jpg," gives
                            // two keys. An empty picList gives a single empty string.
                            pics = new String[picList.split(",").length];
                            for (int i = 0; i < picList.split(",").length; i++) {
                                pics[i] = picList.split(",")[i];
                            }
                            // At least one chosen product is required; otherwise the "not
                            // finished" toast is shown and nothing is sent.
                            if (pMlist != null && pMlist.size() > 0){
                                if (getIntent().getStringExtra("type").equals("0"))
                                    getP().doSave_gendan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"),getIntent().getStringExtra("gongxu"),getIntent().getStringExtra("showName"),contnet, pMlist ,pics , mLocation);
                                else {
                                    // Edits from type "1" are sent with IsFinish "0"; all other
                                    // edits, i.e. "3", are sent with "1".
                                    String isFinish;
                                    if (getIntent().getStringExtra("type").equals("1"))
                                        isFinish = "0";
                                    else
                                        isFinish = "1";
                                    // Updates are keyed by the record's TaskID rather than the
                                    // intent's id, which on this path is the record id.
                                    getP().doUpdate_gendan(mGendanByid.data.TaskID, getIntent().getStringExtra("plantype"),getIntent().getStringExtra("gongxu"),getIntent().getStringExtra("showName"),contnet, pMlist ,pics , mLocation,isFinish);
                                }
                            }else {
                                ActivityUtils.toast(context,"产品未完成加工");
                            }
                        }else {
                            ActivityUtils.toast(context,"请输入手机号");
                        }
                    }else {
                        ActivityUtils.toast(context,"请输入物流联系人");
                    }
                }else {
                    ActivityUtils.toast(context,"请输入物流单号");
                }
            }
        });

        // 布局管理器。
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Ten dp spacing between product rows.
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 10)));
        // 设置适配器
        mAdapter = new BaseQuickAdapter<GendanDetails, BaseViewHolder>(R.layout.home_renwu_ent_item_out) {

            // Binds one chosen product. Its quantity fields write straight into the GendanDetails
            // object held in pMlist, so submit sends whatever was typed without any extra
            // collection step.
            @Override
            protected void convert(BaseViewHolder helper, GendanDetails items) {
                TextView tv1 = helper.getView(R.id.tv1);
                TextView tv2 = helper.getView(R.id.tv2);
                TextView tv3 = helper.getView(R.id.tv3);
                TextView tv_1 = helper.getView(R.id.tv5);
                EditText tv_2 = helper.getView(R.id.tv6);
                EditText tv_3 = helper.getView(R.id.tv4);
                tv_3.setText(items.Qty);
                tv_2.setText(items.QtyPi);
                // One watcher serves both quantity fields and decides which item field to write by
                // checking which field has focus.
                TextWatcher watcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (tv_3.hasFocus()){
                            items.Qty = tv_3.getText().toString();
                        }else if (tv_2.hasFocus()){
                            items.QtyPi = tv_2.getText().toString();
                        }
                    }
                };

                // The watcher is attached only while a field has focus and is removed when focus
                // leaves. As a result, the setText calls made when a recycled row is rebound do
                // not write one product's values into another.
                tv_3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            tv_3.addTextChangedListener(watcher);
                        }else{
                            tv_3.removeTextChangedListener(watcher);
                        }
                    }
                });

                tv_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            tv_2.addTextChangedListener(watcher);
                        }else{
                            tv_2.removeTextChangedListener(watcher);
                        }
                    }
                });

                // Empty until showTask_gendan has stored the unit.
                tv_1.setText(Unit);
                tv1.setText("产品:" + items.ProductName);
                tv2.setText("颜色:" + items.Color);
                tv3.setText("缸号:" + items.GangHao);

            }
        };
        rv.setAdapter(mAdapter);
        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 6)));
        // 设置适配器
        mAdapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_image) {

            // Binds one grid cell: the add tile hides its delete icon, while real pictures show
            // it. Both kinds load with a 10 corner radius and the same placeholder.
            @Override
            protected void convert(BaseViewHolder helper, String items) {
                ImageView iv_image = helper.getView(R.id.iv_image);
                ImageView imageView = helper.getView(R.id.imgdle);
                if (items.equals("http//11.png")) {
                    imageView.setVisibility(View.GONE);
                    ILFactory.getLoader().loadCorner(items, iv_image, 10, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadCorner(items, iv_image, 10, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除图片
                        images.remove(helper.getAdapterPosition());
                        // helper.getAdapterPosition still returns the removed cell's position
                        // because the adapter has not been refreshed yet. It removes the key at
                        // that index and its comma; e.g. "a,b,c," at position 1 becomes "a,c,".
                        // The UUID in each key keeps the text match unique.
                        picList = picList.replace(picList.split(",")[(helper.getAdapterPosition())] + ",", "");
                        // A full grid has no add tile: the removal makes room for one.
                        if (!images.contains("http//11.png")) {
                            images.add("http//11.png");
                        }
                        if (images.size() == 0) {
                            pic1.setVisibility(View.VISIBLE);
                        }
                        // Rebinds the whole grid so positions match the shortened lists again.
                        mAdapter1.setNewData(images);

                    }
                });
                helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add tile opens the selector for the remaining slots; e.g. with three
                        // pictures plus the tile, size is 4, so up to 9 - 4 + 1 = 6 can be chosen.
                        // The position is stored in number either way.
                        if (items.equals("http//11.png")) {
                            number = helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(false)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .setMaxSelectCount(9 - images.size() + 1) // 图片的最大选择数量
                                    .start( context, REQUEST_CODE_ADD); // 打开相册
                        } else {
                            // Tapping a real picture lets exactly one be chosen to replace it at
                            // position number.
                            number = helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(false)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .setMaxSelectCount(1) // 图片的最大选择数量
                                    .start( context, REQUEST_CODE_REPLACE); // 打开相册
                        }
                    }
                });
            }
        };
        rv1.setAdapter(mAdapter1);

    }
    /**
     * Grid position of the last tapped cell; read by the REQUEST_CODE_REPLACE branch.
     */
    int number = 0;

    public gendanByid mGendanByid;

    /**
     * Receives the existing record. It chains the task request, then fills the recipient,
     * logistics, remark and created-date fields. It rebuilds the picture state from the
     * attachments: each Url is used for display and each Path as the upload key, so kept pictures
     * are resubmitted by their stored path. It appends to images and picList rather than clearing
     * them.
     */
    public void showByid(gendanByid mGendanByid) {
        this.mGendanByid = mGendanByid;
        getP().doTask_gendan(mGendanByid.data.TaskID, getIntent().getStringExtra("plantype"),getIntent().getStringExtra("gongxu"),getIntent().getStringExtra("showName"));
        tv1.setText(mGendanByid.data.RecLink);
        tv2.setText(mGendanByid.data.SendAddress);
        tv3.setText(mGendanByid.data.Tel);
        tv4.setText(mGendanByid.data.LPO);
        tv5.setText(mGendanByid.data.LLinker);
        tv6.setText(mGendanByid.data.LTel);
        tv7.setText(mGendanByid.data.Remark);
        tv9.setText(mGendanByid.data.created);

        if (mGendanByid.data.attachments != null && mGendanByid.data.attachments.size() > 0) {
            pic1.setVisibility(View.GONE);
            pics = new String[mGendanByid.data.attachments.size()];
            for (int i = 0; i < mGendanByid.data.attachments.size(); i++) {
                images.add(mGendanByid.data.attachments.get(i).Url);
                pics[i] = (mGendanByid.data.attachments.get(i).Path);
                picList = picList + mGendanByid.data.attachments.get(i).Path + ",";

            }
            // The add tile is appended only while there is room, so a record with nine attachments
            // shows no tile.
            if ((mGendanByid.data.attachments.size()) < 9) {
                images.add("http//11.png");
            }
            // pic1 is hidden above because the grid now carries its own add tile.
            mAdapter1.setNewData(images);
        } else {
            pic1.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Filled in by callBack. If no fix has arrived before submit, it is sent as a fresh location()
     * leaves it.
     */
    public location mLocation = new location();

    /**
     * Receives the task. For a new record it shows the task's recipient and today's date as
     * "yyyy年MM月dd日". For an edit it leaves the fields showByid filled and instead rebuilds pMlist
     * from the record's details, with each item marked xz "1" and its DQty and DQtyPi as the
     * quantities.
     */
    public void showTask_gendan(taskGendan mTaskGendan) {
        this.mTaskGendan = mTaskGendan;
        Unit = mTaskGendan.data.Unit;
        if (getIntent().getStringExtra("type").equals("0")) {
            tv1.setText(mTaskGendan.data.recgoodinfo.RecLink);
            tv2.setText(mTaskGendan.data.recgoodinfo.SendAddress);
            tv3.setText(mTaskGendan.data.recgoodinfo.Tel);

            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            String str = simpleDateFormat.format(date);
            tv9.setText(str);
        }else {
            // Cleared first so that the record's details replace any earlier list instead of being
            // added to it.
            pMlist.clear();
            for (int i =0 ; i < mGendanByid.data.details.size(); i++){
                GendanDetails item = new GendanDetails();
                item.Qty =mGendanByid.data.details.get(i).DQty;
                item.QtyPi =mGendanByid.data.details.get(i).DQtyPi;
                item.ProductName =mGendanByid.data.details.get(i).ProductName;
                item.ID =mGendanByid.data.details.get(i).ID;
                item.Color =mGendanByid.data.details.get(i).Color;
                item.xz = "1";
                pMlist.add(item);
            }
            mAdapter.setNewData(pMlist);
        }
    }

    /**
     * Products chosen for shipment, with their quantities. The list is shown by mAdapter, edited
     * in place by the row fields, replaced on dialog confirm and sent on submit.
     */
    List<GendanDetails> pMlist = new ArrayList<>();

    /**
     * On success it sets TApplication.Refresh_P to true for edits (types "1" and "3") and to false
     * otherwise, then closes the screen.
     */
    public void showSave_gendan(BaseModel mBaseModel) {
        ActivityUtils.toast(context, "操作成功");
        if (getIntent().getStringExtra("type").equals("1")||getIntent().getStringExtra("type").equals("3")) {
            TApplication.Refresh_P = true;
        }else {
            TApplication.Refresh_P = false;
        }
        finish();
    }

    public void gendanGanghao(gendanGanghao mGDGanghao) {
    }

    /**
     * A failed upload takes its own key, and the picture at the same position, out of the grid;
     * the other paths stay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTheEventMessage(MessageEvent messageEvent) {
        // OssService.dropFailed returns the new key list, which replaces picList.
        picList = OssService.dropFailed(messageEvent, picList, images, mAdapter1);
    }

    String in_supplierID;
    String out_supplierID;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加判断确保返回
        if (requestCode == REQUEST_CODE && data != null) {
            // The first pick replaces images entirely. It is started from pic1, which this screen
            // hides once any picture is in the grid.
            images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            // The time is read once, so every key from one pick shares the same second; the index
            // and UUID keep them apart.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();
            for (int i = 0; i < images.size(); i++) {
                // Each upload key is "gdpic/" + the 14-digit time + the picture's index + "_" + a
                // random UUID + ".jpg", e.g. the third ends in "…2_<uuid>.jpg"; the UUID keeps keys
                // of the same second apart.
                ImgList = "gdpic/" + format.format(cal.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(ImgList, images.get(i));
                picList = picList + ImgList + ",";
            }
            pic1.setVisibility(View.GONE);
            if (images.size() < 9) {
                images.add("http//11.png");
            }

            Log.e("picList", picList);
            mAdapter1.setNewData(images);
        } else if (requestCode == REQUEST_CODE_REPLACE && data != null) {
            // Replaces the picture at position number. The key array is rebuilt with the new key
            // in place and a trailing comma restored; e.g. "a,b,c," with number 1 becomes
            // "a,<new>,c,".
            ArrayList<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();

            // A single replacement has no index suffix; the UUID keeps two replacements within
            // the same second apart.
            ImgList = "gdpic/" + format.format(cal.getTime()) + "_" + UUID.randomUUID() + ".jpg";
            mService.asyncPutImage(ImgList, selected.get(0));
            String[] paths = picList.split(",");
            paths[number] = ImgList;
            // 用替换后的路径重建上传列表
            picList = TextUtils.join(",", paths) + ",";
            images.set(number, selected.get(0));
            Log.e("picList", picList);
            pic1.setVisibility(View.GONE);

            mAdapter1.setNewData(images);
        } else if (requestCode == REQUEST_CODE_ADD && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();
            // The add tile is removed before appending so that the new pictures come ahead of it,
            // and it is put back while there is room. E.g. three pictures plus the tile and two
            // new picks give five pictures plus the tile.
            images.remove("http//11.png");
            for (int i = 0; i < selected.size(); i++) {
                ImgList = "gdpic/" + format.format(cal.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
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
        // Matches the register call in initData; without it the finished activity would keep
        // receiving upload events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the product chooser over the task's product list. For type "1" it first marks each
     * task product whose Color equals a chosen product's Color as selected and copies over that
     * product's quantities, so the dialog opens showing the current choices. The matching is by
     * Color only.
     */
    private void showAlertDialog(List<taskGendan.data.listdetail> mlist1) {
        if (getIntent().getStringExtra("type").equals("1")) {
            for (int i = 0; i < mlist1.size(); i++) {
                for (int j=0 ; j<pMlist.size();j++){
                    if (pMlist.get(j).Color.equals(mlist1.get(i).Color)){
                        mlist1.get(i).xz ="1";
                        mlist1.get(i).pQty = pMlist.get(j).QtyPi;
                        mlist1.get(i).Qty = pMlist.get(j).Qty;
                    }

                }
            }
        }

        // The pop layout must provide rv, title, text_qx and text_qr, which are looked up below.
        View localview = getLayoutInflater().inflate(R.layout.pop,
                null);
        Dialog dialog = new Dialog(this,
                R.style.transparentFrameWindowStyle1);
        dialog.setContentView(localview,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        getWindowManager().getDefaultDisplay();
        // Full-screen window anchored to the bottom with the menu animation; a touch outside
        // dismisses it.
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;           //宽度
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;           //高度
        window.setGravity(Gravity.BOTTOM);
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
        RecyclerView rv = dialog.findViewById(R.id.rv);
        TextView title = dialog.findViewById(R.id.title);
        TextView text_qx = dialog.findViewById(R.id.text_qx);
        TextView text_qr = dialog.findViewById(R.id.text_qr);
        title.setText("选择发货产品");
        text_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        text_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm rebuilds pMlist from every task product marked "1", carrying its
                // quantities, PibuID, name, ID and Color. Products that are not marked are dropped
                // from the shipment.
                pMlist.clear();
                for (int i = 0; i < mlist1.size(); i++) {
                    if (mlist1.get(i).xz != null && mlist1.get(i).xz.equals("1")) {
                        GendanDetails mGendanDetails = new GendanDetails();
                        mGendanDetails.Qty = mlist1.get(i).Qty;
                        mGendanDetails.QtyPi = mlist1.get(i).pQty;
                        mGendanDetails.PibuID = mlist1.get(i).PibuID;
                        mGendanDetails.ProductName = mlist1.get(i).ProductName;
                        mGendanDetails.ID = mlist1.get(i).ID;
                        mGendanDetails.Color = mlist1.get(i).Color;
                        pMlist.add(mGendanDetails);
                    }
                }
                mAdapter.setNewData(pMlist);
                dialog.dismiss();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 10)));
        // The selection flag xz lives on the task's own listdetail objects, which are mutated in
        // place. Toggles therefore survive cancelling and reopening the dialog until the task is
        // reloaded.
        mAdapter2 = new BaseQuickAdapter<taskGendan.data.listdetail, BaseViewHolder>(R.layout.home_renwu_ent_item_all) {

            @Override
            protected void convert(BaseViewHolder helper, taskGendan.data.listdetail items) {
                TextView gd = helper.getView(R.id.tv1);
                TextView yl = helper.getView(R.id.tv2);
                TextView ydl = helper.getView(R.id.tv3);
                ydl.setVisibility(View.GONE);
                TextView ronghui = helper.getView(R.id.tv4);
                ronghui.setVisibility(View.GONE);

                ImageView img = helper.getView(R.id.pic);
                // A row shows the selected background only when xz is exactly "1"; null or any
                // other value counts as unselected.
                if (items.xz != null && items.xz.equals("1")) {
                    helper.setBackgroundRes(R.id.pic, R.drawable.img_xz);
                } else {
                    helper.setBackgroundRes(R.id.pic, R.drawable.img_wx);
                }

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (items.xz != null && items.xz.equals("1")) {
                            items.xz = "0";
                        } else {
                            items.xz = "1";
                        }

                        // Rebinds the whole list so the toggled row's background is redrawn.
                        mAdapter2.setNewData(mlist1);
                    }
                });

                gd.setText("产品:    " + items.ProductName);
                yl.setText("颜色:    " + items.Color);

            }
        };
        rv.setAdapter(mAdapter2);
        mAdapter2.setNewData(mlist1);


    }

    @Override
    public void callBack(String s) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(s);
            mLocation.Lat = obj.get("lat").toString();
            mLocation.Lng = obj.get("lon").toString();
            mLocation.OptAddress = obj.get("address").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
