/*
 * Drives a form that either creates a record for a task or edits an existing one, chosen by the
 * intent's "type" extra. For "0" the presenter is asked for the task data straight away; any other
 * value loads the record by id first, and showByid then requests the task data by the record's
 * TaskID. Each picked picture starts an asynchronous upload right away: its storage key is
 * appended to picList and its local path is added to images, and images feeds a three-column grid.
 * The right action-bar icon checks the form and then sends the fields, the keys from picList and
 * the latest location to the presenter as a save or an update. EventBus messages about failed
 * uploads prune picList and images, and callBack keeps mLocation up to date.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.Renwu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.galvilor.fx_intelligence_vertical.present.OutEnteringPresent;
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
 * Implements the location callback so that callBack can keep mLocation filled for the save or
 * update request.
 */
public class OutActivity extends XActivity<OutEnteringPresent> implements BdMapLocationUtils.LocationCallBack {

    @Override
    public int getLayoutId() {
        return R.layout.activity_outpi;
    }

    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv_xuanze3)
    TextView tv_xuanze3;
    /**
     * Adapter of the picture grid, created in initData; every change to images is pushed to it
     * with setNewData.
     */
    BaseQuickAdapter mAdapter1;
    /**
     * Stays null until showTask_gendan runs; the batch-number menu reads its colorlist.
     */
    taskGendan mTaskGendan;
    /**
     * Comes from the task data when type is "0" and from the loaded record otherwise.
     */
    String mSupplierID;
    /**
     * Set by showByid; submitting a form of type "1" or "3" reads its ID and TaskID.
     */
    public gendanByid mGendanByid;
    @BindView(R.id.tv_xuanze1)
    TextView tv_xuanze1;
    @BindView(R.id.pic1)
    ImageView pic1;
    String TaskPibuID;
    String ImgList;//最近一次上传图片的OSS路径
    private static final int REQUEST_CODE_ADD = 19;
    /**
     * Adapter position of the last tapped tile; the REQUEST_CODE_REPLACE result uses it to choose
     * which key and which path to overwrite.
     */
    int number = 0;
    int index = 0;
    /**
     * Keys are expected in the same order as the real pictures in images, because deleting and
     * replacing a picture work by position in both lists.
     */
    String picList = "";//上传图片的Path，以逗号分隔
    /**
     * Filled from picList on submit, or from the record's attachment paths in showByid.
     */
    String[] pics;
    /**
     * Three picker requests: REQUEST_CODE starts a fresh selection, REQUEST_CODE_REPLACE swaps one
     * picture, and REQUEST_CODE_ADD appends more.
     */
    private static final int REQUEST_CODE = 17;
    private static final int REQUEST_CODE_REPLACE = 18;

    /**
     * Puts the five strings into the intent as extras that initData and the click handlers read
     * later; FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
     */
    public static void start(Context context, String id, String plantype, String gongxu, String showName, String type) {
        Intent intent = new Intent(context, OutActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("plantype", plantype);
        intent.putExtra("gongxu", gongxu);
        intent.putExtra("showName", showName);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    ArrayList<PublicModel> list;

    /**
     * Starts location updates, asks the presenter for data, registers for EventBus, builds the
     * upload service and then wires the listeners; these callbacks must all exist before any
     * result or event comes back.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        BdMapLocationUtils mapLocationUtils = new BdMapLocationUtils();
        mapLocationUtils.doCallBackMethod(context);
        mapLocationUtils.setCallBack(this);
           // The "type" extra must be present: "0" loads the task to create a new record, and any
           // other value loads an existing record by id.
           if (getIntent().getStringExtra("type").equals("0")) {
                getP().doTask_gendan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"));
            } else {
                if(getIntent().getStringExtra("type").equals("3")){
                    // Type "3" only changes the right icon here; on submit it also sends ishandle
                    // as "1".
                    abc.getRightIconView().setImageResource(R.mipmap.home_qrjs);
                }
                getP().dogendan_byid(getIntent().getStringExtra("id"));
            }
        EventBus.getDefault().register(this);
        // mService has to exist before onActivityResult runs, because every branch there uploads
        // through it.
        mService = initOSS("https://oss-cn-shanghai.aliyuncs.com");
        pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the first selection of up to nine pictures; its REQUEST_CODE result
                // replaces images as a whole.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .canPreview(true) //是否可以预览图片
                        .setMaxSelectCount(9) // 图片的最大选择数量
                        .start(context, REQUEST_CODE); // 打开相册
            }
        });

        tv_xuanze1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mTaskGendan is null until showTask_gendan runs, so this menu opens only once task
                // data has arrived.
                if (mTaskGendan != null)
                    initGendan(mTaskGendan.data.colorlist, 0, tv1);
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
                // Checks the batch number, then the quantity, then the piece count; the first
                // empty field shows a toast and stops the submit.
                if (tv1.getText().toString() == null || tv1.getText().toString().length() <= 0) {
                    ActivityUtils.toast(context, "请先选择缸号");
                } else if (tv3.getText().toString() == null || tv3.getText().toString().length() <= 0) {
                    ActivityUtils.toast(context, "请输入数量");
                } else if (tv4.getText().toString() == null || tv4.getText().toString().length() <= 0) {
                    ActivityUtils.toast(context, "请输入匹数");
                } else {
                    GendanContnet mGendanContnet = new GendanContnet();
                    mGendanContnet.SupplierID = mSupplierID;
                    // Edit types take the record ID from mGendanByid, so submitting only works
                    // after showByid has run.
                    if (getIntent().getStringExtra("type").equals("1") || getIntent().getStringExtra("type").equals("3")) {
                        mGendanContnet.ID = mGendanByid.data.ID;
                    }
                    mGendanContnet.TaskPibuID = TaskPibuID;
                    mGendanContnet.Color = tv2.getText().toString();
                    mGendanContnet.GangHao = tv1.getText().toString();
                    mGendanContnet.Remark = tv7.getText().toString();
                    mGendanContnet.qty = tv3.getText().toString();
                    mGendanContnet.qtypi = tv4.getText().toString();
                    mGendanContnet.ColorNo = tv6.getText().toString();
                    mGendanContnet.ParamVal = "";
                    ArrayList<GendanDetails> mGendanDetails = new ArrayList<>();
                    // String.split drops trailing empty strings, so "k0,k1," gives two keys; an
                    // empty picList gives a single empty entry.
                    pics = new String[picList.split(",").length];
                    for (int i = 0; i < picList.split(",").length; i++) {
                        pics[i] = picList.split(",")[i];
                    }
                    if (getIntent().getStringExtra("type").equals("0")) {
                        getP().doSave_gendan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"), mGendanContnet, mGendanDetails, pics, mLocation);
                    } else {
                        // Type "1" sends ishandle "0", and every other non-zero type sends "1".
                        String ishandle;
                        if (getIntent().getStringExtra("type").equals("1")) {
                            ishandle = "0";
                        } else {
                            ishandle = "1";
                        }
                        // Updates are keyed by the loaded record's TaskID, not by the "id" extra.
                        getP().doUpdate_gendan(mGendanByid.data.TaskID, getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"), mGendanContnet, mGendanDetails, pics, mLocation, ishandle);
                    }

                }

            }
        });
        //设置recycleriew
        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        // Converts the 6 dp gap between grid cells to pixels for this screen's density.
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 6)));
        rv1.setAdapter(mAdapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_image) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView view = helper.getView(R.id.iv_image);

                ImageView imgdle = helper.getView(R.id.imgdle);
                // The placeholder entry is drawn without a delete icon; both branches load the
                // image with rounded corners and use img_wzd while loading and on error.
                if (item.equals("http//11.png")) {
                    imgdle.setVisibility(View.GONE);
                    ILFactory.getLoader().loadCorner(item,
                            view, 2,
                            new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd)
                    );
                } else {
                    imgdle.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadCorner(item,
                            view, 2,
                            new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd)
                    );
                }
                imgdle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the path and the key at the same adapter position. For example,
                        // with picList "k0,k1,", deleting position 0 removes "k0," and leaves
                        // "k1,".
                        images.remove(helper.getAdapterPosition());
                        picList = picList.replace(picList.split(",")[helper.getAdapterPosition()] + ",", "");
                        // A full grid has no placeholder: the removal makes room for one.
                        if (!images.contains("http//11.png"))
                            images.add("http//11.png");
                        if (images.size() == 0) pic1.setVisibility(View.VISIBLE);
                        mAdapter1.setNewData(images);
                    }
                });
                helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.equals("http//11.png")) {
                            // Tapping the placeholder adds pictures; the limit counts the
                            // placeholder back in. For example, four pictures plus the placeholder
                            // make five entries, so 9 - 5 + 1 = 5 more can be picked.
                            number = helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(false)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .setMaxSelectCount(9 - images.size() + 1) // 图片的最大选择数量
                                    .start(context, REQUEST_CODE_ADD); // 打开相册
                        } else {
                            // Tapping a real picture lets the user pick exactly one, and its
                            // result replaces the picture at this position.
                            number = helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(false)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .setMaxSelectCount(1) // 图片的最大选择数量
                                    .start(context, REQUEST_CODE_REPLACE); // 打开相册
                        }
                    }
                });

            }
        });

    }

    @Override
    public OutEnteringPresent newP() {
        return new OutEnteringPresent();
    }

    /**
     * Keeps the task data for the batch menu and shows its unit; for a new record it also takes
     * the supplier from the task and shows today's date.
     */
    public void showTask_gendan(taskGendan mTaskGendan) {
        this.mTaskGendan = mTaskGendan;
        tv_xuanze3.setText(mTaskGendan.data.Unit);
        if (getIntent().getStringExtra("type").equals("0")) {//type为0时为新增
            mSupplierID = mTaskGendan.data.in_supplier.SupplierID;
            Date mDate = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            String data = simpleDateFormat.format(mDate);
            tv9.setText(data);
        }
    }

    ArrayList<String> images = new ArrayList<>();

    /**
     * Shows a success toast, sets TApplication.Refresh_P to true for types "1" and "3" and to
     * false otherwise, then closes the screen.
     */
    public void showSave_gendan(BaseModel data) {
        ActivityUtils.toast(context, "操作成功");

        if (getIntent().getStringExtra("type").equals("1") || getIntent().getStringExtra("type").equals("3")) {
            TApplication.Refresh_P = true;
        } else {
            TApplication.Refresh_P = false;
        }
        finish();
    }


    /**
     * Sent with every save or update; its fields stay empty until the first location callback
     * arrives.
     */
    public location mLocation = new location();

    /**
     * Fills the form from a loaded record and chains the task-data request. Each attachment adds
     * its Url to images for display and its Path to picList and pics as the key, so both lists
     * line up by position; a placeholder follows if there are fewer than nine.
     */
    public void showByid(gendanByid data) {
        mGendanByid = data;
        getP().doTask_gendan(data.data.TaskID, getIntent().getStringExtra("plantype"), getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"));
        mSupplierID = data.data.SupplierID;
        tv1.setText(data.data.GangHao);
        tv2.setText(data.data.Color);
        tv3.setText(data.data.Qty);
        tv4.setText(data.data.QtyPi);
        tv6.setText(data.data.ColorNo);
        tv7.setText(data.data.Remark);
        tv9.setText(data.data.created);
        if (data.data.attachments != null && data.data.attachments.size() > 0) {
            pic1.setVisibility(View.GONE);
            pics = new String[data.data.attachments.size()];
            for (int i = 0; i < data.data.attachments.size(); i++) {
                images.add(data.data.attachments.get(i).Url);
                pics[i] = data.data.attachments.get(i).Path;
                picList += data.data.attachments.get(i).Path + ",";
            }
            if (data.data.attachments.size() < 9) {
                images.add("http//11.png");
            }
            mAdapter1.setNewData(images);
        } else {
            pic1.setVisibility(View.VISIBLE);
        }
    }

    public void gendanGanghao(gendanGanghao data) {
    }

    /**
     * Lists the batch numbers in the same order as mlist, so the selected position also picks the
     * matching color for tv2.
     */
    public void initGendan(List<taskGendan.data.colorlist> mlist, int type, TextView tv) {

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < mlist.size(); i++) {
            list.add(mlist.get(i).GangHao);
        }
        new MenuDialog.Builder(this)
                // 设置菜单取消按钮的文本
                .setCancel("取消")
                // 设置菜单数据源
                .setList(list)
                // 设置菜单按钮事件监听
                .setListener(new MenuDialog.OnListener() {

                    @Override
                    public void onSelected(Dialog dialog, int position, String string) {
                        tv.setText(string);
                        tv2.setText(mlist.get(position).Color);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })

                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.DialogBottomAnim)
                .show();
    }

    private OssService mService;

    /**
     * Builds the upload service: credentials come from a token provider, and the client gets
     * 15-second connect and socket timeouts, at most 5 parallel requests and 2 retries.
     */
    public OssService initOSS(String endpoint) {

        OSSAuthCredentialsProvider credentialProvider =
                new OSSAuthCredentialsProvider(Const.oss("https://sts.example/api/sts_config/get_sts_token"));

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setIpWithHeader(Const.OSS_HOST); // 端点为IP时请求带的Host头

        OSSClient ossClient = new OSSClient(context, Const.oss(endpoint), credentialProvider, conf);
        //开启OSS日志
        OSSLog.enableLog();

        return new OssService(ossClient, "example-bucket", "example-bucket");

    }

    /**
     * Delivered on the main thread, so the grid can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTheEventMessage(MessageEvent event) {
        // A failed upload takes its own key, and the picture at the same position, out of the grid;
        // the other keys stay.
        picList = OssService.dropFailed(event, picList, images, mAdapter1);
    }


    /**
     * Each branch runs only when the picker returned data, so a cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null) {
            // images becomes the new selection; each key is appended to picList in the same order
            // as its path.
            images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();
            for (int i = 0; i < images.size(); i++) {
                // cal is read once, so every file in the batch shares one timestamp. The index i and
                // a random UUID keep the names apart, e.g. "gdpic/<timestamp>0_<uuid>.jpg", also
                // from other uploads of the same second.
                ImgList = "gdpic/" + format.format(cal.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                // The upload starts asynchronously and the key is recorded at once; a failure
                // comes back later as a MessageEvent.
                mService.asyncPutImage(ImgList, images.get(i));
                picList += ImgList + ",";
            }
            pic1.setVisibility(View.GONE);
            // A placeholder tile follows only when fewer than nine pictures are shown; picking
            // nine leaves none.
            if (images.size() < 9) {
                images.add("http//11.png");
            }
            Log.e("picList", picList);
            mAdapter1.setNewData(images);
        } else if (requestCode == REQUEST_CODE_REPLACE && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();
            // Only one picture is chosen here, so the name carries no index, only the UUID.
            ImgList = "gdpic/" + format.format(cal.getTime()) + "_" + UUID.randomUUID() + ".jpg";
            mService.asyncPutImage(ImgList, selected.get(0));
            // Rewrites the key at position number and restores the trailing comma. For example,
            // "k0,k1," with number 1 becomes "k0,new,"; the path at the same index in images is
            // swapped too.
            String[] picLists = picList.split(",");
            picLists[number] = ImgList;
            picList = TextUtils.join(",", picLists) + ",";
            images.set(number, selected.get(0));
            Log.e("picList", picList);
            pic1.setVisibility(View.GONE);
            mAdapter1.setNewData(images);
        } else if (requestCode == REQUEST_CODE_ADD && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar cal = Calendar.getInstance();
            // Removes the placeholder first so the new pictures follow the existing ones, then
            // adds it back at the end if there is room.
            images.remove("http//11.png");
            for (int i = 0; i < selected.size(); i++) {
                ImgList = "gdpic/" + format.format(cal.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(ImgList, selected.get(i));
                picList += ImgList + ",";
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

    /**
     * Unregisters from EventBus so that no upload events reach a destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by BdMapLocationUtils with a JSON string for each location update.
     */
    @Override
    public void callBack(String json) {
        try {
            // json holds "lat", "lon" and "address" keys. On a parse error the catch
            // leaves the earlier mLocation values in place.
            JSONObject jsonObject = new JSONObject(json);
            mLocation.Lat = jsonObject.get("lat").toString();
            mLocation.Lng = jsonObject.get("lon").toString();
            mLocation.OptAddress = jsonObject.get("address").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
