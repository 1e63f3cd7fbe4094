/*
 * Screen for entering or editing a quality report: a chosen product line in "ProductName#Color"
 * form, a report text and up to nine photos, which the presenter sends along with the device
 * location. The "type" extra sets the mode. With "0", the task is loaded and a new report is
 * saved. With any other value, the saved report is loaded by id first and an update is sent.
 * Picked photos are uploaded asynchronously under new object keys. picList keeps those keys
 * comma-joined, and images keeps the paths or URLs shown in the grid, matched by position.
 * Presenter callbacks fill the views, while location and event-bus callbacks update shared state
 * on their own.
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
import com.galvilor.fx_intelligence_vertical.present.RepEnteringPresent;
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
 * Implements the location callback so that callBack can fill mLocation before the user submits.
 */
public class ReportActivity extends XActivity<RepEnteringPresent> implements BdMapLocationUtils.LocationCallBack {

    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    EditText tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.pic1)
    ImageView pic1;
    @BindView(R.id.tv_xuanze1)
    TextView tv_xuanze1;
    /**
     * Grid adapter over images; every change to the grid goes through setNewData(images).
     */
    BaseQuickAdapter mAdapter1;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    /**
     * Object keys built from picList on each submit and passed to the presenter.
     */
    String[] pics;



    /**
     * Result code for the first pick, which replaces the whole grid.
     */
    private static final int REQUEST_CODE = 17;
    /**
     * Result code for swapping the photo at position number.
     */
    private static final int REQUEST_CODE_REPLACE = 18;
    /**
     * Result code for adding photos in place of the placeholder tile.
     */
    private static final int REQUEST_CODE_ADD = 19;
   /**
    * Set by showTask_gendan; initGendan reads its product lines to build the menu.
    */
   public  taskGendan mTaskGendan;
    /**
     * Set by showByid; submits in any mode other than "0" read its ID and TaskID, so submitting
     * before it loads throws.
     */
    public  gendanByid mGendanByid;
    /**
     * Adapter position of the tapped tile, stored before the selector opens and read when its
     * result arrives.
     */
    int number=0;
    int index=0;
    /**
     * Most recently built object key.
     */
    String ImgList;
    private OssService mService;
    /**
     * Filled by callBack and sent with every save or update; it holds its initial field values
     * until a location arrives.
     */
    public location mLocation=new location();
    /**
     * Keys with a trailing comma, e.g. "k0,k1,"; String.split drops the empty tail, so this splits
     * to ["k0","k1"].
     */
    String  picList="";
    /**
     * Grid items: local paths or attachment URLs, with the placeholder entry added at the end
     * while there are fewer than nine photos.
     */
    ArrayList<String> images=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public RepEnteringPresent newP() {
        return new RepEnteringPresent();
    }

    /**
     * Callers must supply "type", because equals is called on it throughout. NEW_TASK lets a
     * non-activity context start the screen.
     */
    public static void start(Context context, String id, String plantype, String gongxu,String showName, String type)
    {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("plantype",plantype);
        intent.putExtra("gongxu",gongxu);
        intent.putExtra("showName",showName);
        intent.putExtra("type",type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Registers with the event bus here, and onDestroy unregisters it; mService has to exist
     * before any photo result arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Location results come back later through callBack.
        BdMapLocationUtils bdMapLocationUtils = new BdMapLocationUtils();
        bdMapLocationUtils.doCallBackMethod(context);
        bdMapLocationUtils.setCallBack(this);
        EventBus.getDefault().register(this);
        mService = initOSS("https://oss-cn-shanghai.aliyuncs.com");
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        abc.getTitleTextView().setText(getIntent().getStringExtra("showName"));
        // In edit modes, showByid loads the task afterwards using the saved report's TaskID.
        if(getIntent().getStringExtra("type").equals("0")) {
            getP().doTask_gendan(getIntent().getStringExtra("id"),getIntent().getStringExtra("plantype"),
                    getIntent().getStringExtra("gongxu"),getIntent().getStringExtra("showName"));
        }else{
            if(getIntent().getStringExtra("type").equals("3")) {
                abc.getRightIconView().setImageResource(R.mipmap.home_qrjs);
            }
            getP().dogendan_byid(getIntent().getStringExtra("id"));
        }
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                // Both the product selection and the report text must be non-empty; otherwise a
                // toast is shown and nothing is sent.
                if (tv1.getText().toString() != null &&tv1.getText().toString().length()>0) {
                    if (tv3.getText().toString() != null &&tv3.getText().toString().length()>0) {
                        GendanContnet mGendanContnet=new GendanContnet();
                        // Only types "1" and "3" edit an existing record, so only they carry its
                        // ID.
                        if(getIntent().getStringExtra("type").equals("1")|| getIntent().getStringExtra("type").equals("3")) {
                            mGendanContnet.ID=mGendanByid.data.ID;
                        }
                        // tv1 holds "ProductName#Color", so "Cotton#Red" gives "Red" and "Cotton#"
                        // an empty colour. Text with no '#' throws here.
                        mGendanContnet.Color=tv1.getText().toString().split("#", -1)[1];
                        mGendanContnet.ParamVal=tv3.getText().toString();
                        // Passed to the presenter empty.
                        ArrayList<GendanDetails> mDetails=new ArrayList<>();
                        // An empty picList splits to [""], so pics then holds a single empty key.
                        pics=new String[picList.split(",").length];
                        for(int i=0;i<picList.split(",").length;i++){
                            pics[i]=picList.split(",")[i];
                        }


                        // A new report is saved under the intent id. An update uses the loaded
                        // report's TaskID, with isflag "0" for type "1" and "1" for any other
                        // type.
                        if (getIntent().getStringExtra("type").equals("0")) {
                            getP().doSave_gendan(getIntent().getStringExtra("id"), getIntent().getStringExtra("plantype"),
                                    getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"),
                                    mGendanContnet, mDetails, pics,mLocation);
                        } else {
                            String isflag;
                            if(getIntent().getStringExtra("type").equals("1")){
                                isflag="0";
                            }else{
                                isflag="1";
                            }
                            getP().doUpdate_gendan(mGendanByid.data.TaskID,getIntent().getStringExtra("plantype"),
                                    getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"),
                                    mGendanContnet, mDetails, pics,mLocation,isflag);

                        }
                    } else {
                        ActivityUtils.toast(context,"请输入品质报告");
                    }
                }else{
                    ActivityUtils.toast(context,"请先选择坯布产品");
                }
            }
        });

        pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives as REQUEST_CODE, which replaces images and uploads every
                // pick.
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)  //设置是否单选
                        .canPreview(true) //是否可以预览图片
                        .setMaxSelectCount(9) //最大选择图片数量
                        .start(context, REQUEST_CODE);
            }
        });
        // Opens the product menu and writes the chosen entry into tv1.
        tv_xuanze1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initGendan(0,tv1);
            }
        });

        // Three-column grid with 6dp spacing.
        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 6)));
        rv1.setAdapter(mAdapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_image) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView iv_image = helper.getView(R.id.iv_image);
                ImageView imgdle = helper.getView(R.id.imgdle);

                // The placeholder tile hides its delete button; both branches load with the same
                // corner radius and fallback image.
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
                        // Drops the tile and its key together. For picList "k0,k1,k2," and
                        // position 1, "k1," is replaced, leaving "k0,k2,".
                        images.remove(helper.getAdapterPosition());
                        picList=  picList.replace(picList.split(",")[helper.getAdapterPosition()]+",","");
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
                    public void onClick(View v) {
                        // The placeholder opens the selector for the free slots. With four photos
                        // plus the placeholder, size is 5 and the cap is 9-5+1 = 5, so the total
                        // can reach nine.
                        if (item.equals("http//11.png")) {
                            number = helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true)
                                    .setSingle(false)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .setMaxSelectCount(9 - images.size() + 1)
                                    .start(context, REQUEST_CODE_ADD);
                        } else {
                            // A photo tile picks one replacement for the position stored in
                            // number.
                            number = helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true)
                                    .setSingle(false)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .setMaxSelectCount(1) //最大选择图片数量
                                    .start(context, REQUEST_CODE_REPLACE);
                        }

                    }
                });
            }


        });





    }
    /**
     * Builds a storage client that fetches temporary credentials from a token service whose
     * address is passed through Const.oss. It uses 15 s timeouts, up to 5 concurrent requests and
     * 2 retries, and wraps the client in OssService.
     */
    public OssService initOSS(String endpoint) {
        //使用STS服务获取token
        String stsServer = Const.oss("https://api.example/api/sts_config/get_sts_token");

        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(stsServer);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setIpWithHeader(Const.OSS_HOST); // 端点为IP时请求带的Host头
        OSSClient ossClient = new OSSClient(context, Const.oss(endpoint), credentialProvider,conf);
        OSSLog.enableLog();
        return new OssService(ossClient, "demo-bucket", "demo-bucket");
    }

    /**
     * Runs on the main thread. A failed upload takes its own key, and the photo at the same
     * position, out of the grid; the other keys stay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTheEventMessage(MessageEvent event) {
        //具体处理事件
        picList = OssService.dropFailed(event, picList, images, mAdapter1);
    }

    /**
     * Pairs with the registration in initData, so the bus no longer delivers events to a finished
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Three independent checks, of which each request code matches at most one; a cancelled
     * selector returns null data and is skipped.
     */
    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // First pick replaces images outright. All keys share one yyyyMMddHHmmss stamp S plus an
        // index, "_" and a random UUID U: three picks give gdpic/S0_U.jpg, gdpic/S1_U.jpg and
        // gdpic/S2_U.jpg, so keys of the same second differ.
        if (requestCode == REQUEST_CODE && data != null) {
            images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);

            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < images.size(); i++) {
                ImgList = "gdpic/" + format.format(calendar.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(ImgList, images.get(i));
                picList=picList+ImgList+",";
            }
            pic1.setVisibility(View.GONE);
            // Nine picks leave no free slot, so no placeholder is added.
            if (images.size() < 9) {
                images.add("http//11.png");
            }
            Log.e("picList", picList);
            mAdapter1.setNewData(images);
        }  if (requestCode == REQUEST_CODE_REPLACE && data != null) {
            List<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar calendar1 = Calendar.getInstance();
            // A single key, so no index digit is added after the stamp.
            ImgList = "gdpic/" + format1.format(calendar1.getTime()) + "_" + UUID.randomUUID() + ".jpg";
            mService.asyncPutImage(ImgList, selected.get(0));
            // 用新上传的路径替换被点击位置的旧路径
            String[] paths = picList.split(",");
            paths[number] = ImgList;
            picList = TextUtils.join(",", paths) + ",";
            // images is updated at the same position, so the tile and its key stay matched.
            images.set(number, selected.get(0));
            Log.e("picList", picList);
            pic1.setVisibility(View.GONE);
            mAdapter1.setNewData(images);

        } if (requestCode == REQUEST_CODE_ADD && data != null) {
            List<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar calendar1 = Calendar.getInstance();

            // The placeholder is removed first so that new photos follow the existing ones; it is
            // added back below if there is still room.
            images.remove("http//11.png");
            for (int i = 0; i < selected.size(); i++) {
                ImgList = "gdpic/" + format1.format(calendar1.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(ImgList, selected.get(i));
                picList = picList+ImgList+",";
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
     * Presenter callback. In new-report mode it also shows today's date as yyyy年MM月dd日 and the
     * quality, if one is present.
     */
    public void showTask_gendan(taskGendan mGendan) {
        mTaskGendan=mGendan;
        if(getIntent().getStringExtra("type").equals("0")) {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            String formattedDate = sdf.format(date);
            tv4.setText(formattedDate);
            if(mGendan.data.quality!=null) {
                tv2.setText(mGendan.data.quality.Quality);
            }
        }
    }

    /**
     * Edit modes set TApplication.Refresh_P to true before closing, and new reports set it to
     * false.
     */
    public void showSave_gendan(BaseModel baseModel) {
        ActivityUtils.toast(context,"操作成功");
        if(getIntent().getStringExtra("type").equals("1")|| getIntent().getStringExtra("type").equals("3")){
            TApplication.Refresh_P=true;
        }else {
            TApplication.Refresh_P=false;
        }
        finish();
    }

    /**
     * Fills the views from a saved report. Each attachment's Url goes into the grid and its Path
     * goes into picList and pics, so later edits index both by the same position.
     */
    public void showByid(gendanByid model) {
        mGendanByid=model;
        getP().doTask_gendan(model.data.TaskID,getIntent().getStringExtra("plantype"),
                getIntent().getStringExtra("gongxu"),getIntent().getStringExtra("showName"));
        tv1.setText(model.data.ProductName+"#"+model.data.Color);
        if(model.data.quality!=null) {
            tv2.setText(model.data.quality.Quality);
        }
        tv3.setText(model.data.ParamVal);
        tv4.setText(model.data.created);
        if(model.data.attachments!=null&&model.data.attachments.size()>0){
            pic1.setVisibility(View.GONE);
            pics=new String[model.data.attachments.size()];
               for(int i=0;i<model.data.attachments.size();i++){
                   images.add(model.data.attachments.get(i).Url);
                   pics[i]=model.data.attachments.get(i).Path;
                   picList=picList+model.data.attachments.get(i).Path+",";
               }
            // A report with nine attachments gets no add tile.
            if (model.data.attachments.size() < 9) {
                images.add("http//11.png");
            }
            mAdapter1.setNewData(images);
        }else{
            pic1.setVisibility(View.VISIBLE);
        }
    }

    public void gendanGanghao(gendanGanghao model) {
    }

    /**
     * Does nothing until mTaskGendan has loaded. Menu entries use the "ProductName#Color" form
     * that the submit handler splits.
     */
    public void initGendan(int position, TextView tv) {
        if (mTaskGendan == null) {
            return;
        }
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < mTaskGendan.data.listdetail.size(); i++) {
            mList.add(mTaskGendan.data.listdetail.get(i).ProductName+"#"+mTaskGendan.data.listdetail.get(i).Color);
        }
        new MenuDialog.Builder(this)
                // 设置取消按钮文本
                .setCancel("取消")
                .setList(mList)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int pos, String string) {
                        // Writes the chosen "ProductName#Color" entry into the passed view.
                        tv.setText(string);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .setGravity(Gravity.BOTTOM)//设置对话框方向
                .setAnimStyle(R.style.DialogBottomAnim)
                .show();
    }


    /**
     * Expects JSON with "lat", "lon" and "address". A missing key throws JSONException, which is
     * caught, and fields set before it keep their new values.
     */
    @Override
    public void callBack(String json) {
        //callBack传的是经纬度信息的Json字符串
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
            mLocation.Lat=obj.get("lat").toString();
            mLocation.Lng=obj.get("lon").toString();
            mLocation.OptAddress=obj.get("address").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
