/*
 * Screen for entering a new production follow-up record or editing an existing one. The "type"
 * extra picks the mode: "0" loads the task by the intent id, and any other value first loads the
 * record, whose showByid callback then requests the task. Presenter callbacks (showTask_gendan,
 * showByid, gendanGanghao, showSave_gendan) fill the views and the parameter rows. Chosen pictures
 * are uploaded asynchronously, and their storage keys are collected in picList beside the local
 * paths in images, both indexed by grid position. The right action-bar icon validates the fields
 * and sends everything, with the last location fix, through save or update.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.Renwu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.galvilor.fx_intelligence_vertical.present.LaunchEnteringPresent;
import com.galvilor.fx_intelligence_vertical.upload.service.OssService;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.BdMapLocationUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.galvilor.fx_intelligence_vertical.util.dialog.MenuDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

public class LaunchActivity extends XActivity<LaunchEnteringPresent> implements BdMapLocationUtils.LocationCallBack{

    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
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
    @BindView(R.id.tv110)
    TextView tv110;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_xuanze1)
    TextView tv_xuanze1;
    @BindView(R.id.tv_xuanze2)
    TextView tv_xuanze2;
    @BindView(R.id.tv_xuanze4)
    TextView tv_xuanze4;
    @BindView(R.id.tv_xuanze10)
    TextView tv_xuanze10;
    /**
     * Adapter for the parameter rows; it is bound to list whenever list is replaced.
     */
    BaseQuickAdapter mAdapter;
    /**
     * Parameter rows parsed from a ParamVal JSON string; edits and menu choices are written into
     * these objects, and the whole list is serialized back to JSON when the record is sent.
     */
    ArrayList<PublicModel> list;
    /**
     * Task response. It stays null until showTask_gendan runs, which is why the pickers and the
     * send handler check it first.
     */
    taskGendan mTaskGendan;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.pic1)
    ImageView pic1;
    /**
     * Supplier id, taken from the task's in_supplier in new mode or from the loaded record in edit
     * mode.
     */
    String mSupplierID;
    /**
     * Greige-cloth id, taken from the record in edit mode and overwritten when a row is picked in
     * the pibulist menu.
     */
    String MPibuID;
    @BindView(R.id.tv10)
    TextView tv10;
    /**
     * Loaded record, set only in edit modes; update, the vat-number request and the parameter
     * parsing read its ID, TaskID and ParamVal.
     */
    public gendanByid mGendanByid;
    /**
     * Request code for the first batch of pictures, chosen through pic1 while the grid is empty.
     */
    private static final int REQUEST_CODE = 17;
    /**
     * Request code for replacing the single picture at position number.
     */
    private static final int REQUEST_CODE_REPLACE = 18;
    /**
     * Request code for appending pictures through the trailing sentinel tile.
     */
    private static final int REQUEST_CODE_ADD = 19;
    /**
     * Storage keys as an array, rebuilt from picList just before sending.
     */
    String[] pics;
    /**
     * Most recently generated object key for an upload.
     */
    String ImgList;
    /**
     * Adapter position of the tapped grid tile; the replace branch of onActivityResult uses it to
     * index both picList and images.
     */
    int number=0;
    BaseQuickAdapter mAdapter1;
    int index = 0;
    /**
     * Comma-terminated storage keys, e.g. "gdpic/a.jpg,gdpic/b.jpg,". String.split drops the
     * trailing empty piece, so splitting that value gives two keys whose positions match the grid.
     */
    String picList = "";
    /**
     * Grid contents: local paths or remote URLs, plus the "http//11.png" sentinel at the end while
     * fewer than nine pictures are present.
     */
    ArrayList<String> images = new ArrayList<>();
    private OssService mService;
    /**
     * Filled by callBack from location results and sent as is with save or update, so it holds the
     * model's initial values until the first fix arrives.
     */
    public location mLocation =new location();
    BaseQuickAdapter popAdapter;
    PopupWindow popupWindow;
    /**
     * Builds the upload client. Temporary credentials come from a token endpoint passed through
     * Const.oss. Timeouts are 15 000 ms, at most 5 requests run at once, and a failed request is
     * retried up to 2 times. The client is wrapped in the OssService whose asyncPutImage is used
     * in onActivityResult.
     */
    public OssService initOSS(String endpoint) {
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Const.oss("https://sts.example/api/sts_config/get_sts_token"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setIpWithHeader(Const.OSS_HOST); // 端点为IP时请求带的Host头
        OSSClient client = new OSSClient(context, Const.oss(endpoint), credentialProvider,conf);
        //打开调试
        OSSLog.enableLog();
        return new OssService(client,"szjxmall","szjxmall");
    }


    /**
     * Passes the five strings that initData and the callbacks read back. "type" must be non-null,
     * because it is compared with equals. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
     * the screen.
     */
    public static void start(Context context,String id,String plantype,String gongxu,String showName,String type) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("plantype",plantype);
        intent.putExtra("gongxu",gongxu);
        intent.putExtra("showName",showName);
        intent.putExtra("type",type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_toupi;
    }

    @Override
    public LaunchEnteringPresent newP() {
        return new LaunchEnteringPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts location lookup and registers this screen, so results arrive at callBack and fill
        // mLocation.
        BdMapLocationUtils mBdMapLocationUtils=new BdMapLocationUtils();
        mBdMapLocationUtils.doCallBackMethod(context);
        mBdMapLocationUtils.setCallBack(this);
        // New mode asks for the task directly; the edit modes fetch the record first, and its
        // callback issues the task request with the record's TaskID.
        if (getIntent().getStringExtra("type").equals("0")){
            getP().doTask_gendan(getIntent().getStringExtra("id"),getIntent().getStringExtra("plantype"),
                    getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"));
        }else {
            // Type "3" swaps the right icon; it is also the mode whose update is sent with audit
            // "1".
            if (getIntent().getStringExtra("type").equals("3")){
                abc.getRightIconView().setImageResource(R.mipmap.home_qrjs);
            }
            getP().dogendan_byid(getIntent().getStringExtra("id"));
        }
        // Registration lets showTheEventMessage receive upload results; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Created before any picture can be chosen, since each selector branch uploads through
        // mService.
        mService = initOSS("https://oss-cn-shanghai.aliyuncs.com");
        // pic1 is shown only while the grid is empty and opens a first selection of up to nine
        // pictures.
        pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
                // The menus are filled from the task, so they open once it has arrived.
                if (mTaskGendan!=null)
                    initGendans(mTaskGendan.data.taskdetail,0,tv1);
            }
        });
        // This overload also records the chosen row's PibuID into MPibuID, not just the text.
        tv_xuanze2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTaskGendan!=null)
                    initGendan(mTaskGendan.data.pibulist,0,tv2);
            }
        });
        // Passes a null item, so the choice only sets tv4's text and touches no parameter row.
        tv_xuanze4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTaskGendan!=null)
                    initGendan(mTaskGendan.data.rangantype,0,tv4,null);
            }
        });
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        abc.getTitleTextView().setText(getIntent().getStringExtra("showName"));
        // Fields tv1 to tv7 are checked in that order, and the first empty one gets a toast. tv10
        // (remark) and tv110 (link date) may stay empty. toString() on the text never returns
        // null, so the length check is what decides.
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                if (tv1.getText().toString()!=null&&tv1.getText().toString().length()>0){
                    if (tv2.getText().toString()!=null&&tv2.getText().toString().length()>0){
                        if (tv3.getText().toString()!=null&&tv3.getText().toString().length()>0){
                            if (tv4.getText().toString()!=null&&tv4.getText().toString().length()>0){
                                if (tv5.getText().toString()!=null&&tv5.getText().toString().length()>0){
                                    if (tv6.getText().toString()!=null&&tv6.getText().toString().length()>0){
                                        if (tv7.getText().toString()!=null&&tv7.getText().toString().length()>0){
                                            // The parameter rows come with the task: nothing is
                                            // sent before it has arrived.
                                            if (mTaskGendan==null)
                                                return;
                                            GendanContnet mGendanContnet = new GendanContnet();
                                            mGendanContnet.SupplierID=mSupplierID;
                                            mGendanContnet.MPibuID=MPibuID;
                                            if (getIntent().getStringExtra("type").equals("1")||getIntent().getStringExtra("type").equals("3")){
                                                // Both edit types carry the existing record's ID so
                                                // the server can match it; new mode leaves ID unset.
                                                mGendanContnet.ID=mGendanByid.data.ID;
                                            }
                                            mGendanContnet.GangHao=tv3.getText().toString();
                                            // tv1 holds "ProductName#Color" as written by
                                            // initGendans or showByid, so index 1 is the color;
                                            // "T100#Blue" gives "Blue".
                                            mGendanContnet.Color=tv1.getText().toString().split("#")[1];
                                            mGendanContnet.DyeVatType=tv4.getText().toString();
                                            mGendanContnet.qty=tv5.getText().toString();
                                            mGendanContnet.qtypi=tv6.getText().toString();
                                            mGendanContnet.PreColor=tv7.getText().toString();
                                            mGendanContnet.Remark=tv10.getText().toString();
                                            mGendanContnet.LinkDate=tv110.getText().toString();
                                            // Serializes the rows including realparamval, which
                                            // the row watcher and the select menu keep up to date.
                                            mGendanContnet.ParamVal=new Gson().toJson(list);
                                            // Sent empty; nothing in this screen adds details.
                                            ArrayList<GendanDetails> mDetails = new ArrayList<>();
                                            // Splits the comma-terminated key string; "a,b,"
                                            // yields {"a","b"} because the trailing empty piece is
                                            // dropped.
                                            pics=new String[picList.split(",").length];
                                            for (int i = 0;i<picList.split(",").length;i++){
                                                pics[i]=picList.split(",")[i];
                                            }
                                            // New mode saves against the intent id; the edit modes
                                            // update against the record's TaskID.
                                            if (getIntent().getStringExtra("type").equals("0")){
                                                getP().doSave_gendan(getIntent().getStringExtra("id"),getIntent().getStringExtra("plantype"),
                                                        getIntent().getStringExtra("gongxu"),getIntent().getStringExtra("showName"),mGendanContnet,mDetails,pics,mLocation);

                                            }else {
                                                // Audit flag: type "1" sends "0", and any other
                                                // non-zero type, including "3", sends "1".
                                                String audit=getIntent().getStringExtra("type").equals("1")?"0":"1";
                                                getP().doUpdate_gendan(mGendanByid.data.TaskID,getIntent().getStringExtra("plantype"),
                                                        getIntent().getStringExtra("gongxu"),getIntent().getStringExtra("showName"),mGendanContnet,mDetails,pics,mLocation,audit);
                                            }
                                        }else {
                                            ActivityUtils.toast(context,"请输入跟前颜色");
                                        }
                                    }else {
                                        ActivityUtils.toast(context,"请输入坯数");
                                    }
                                }else {
                                    ActivityUtils.toast(context,"请输入投产数量");
                                }
                            }else {
                                ActivityUtils.toast(context,"请选择染缸类型");
                            }
                        }else {
                            ActivityUtils.toast(context,"请输入缸号");
                        }
                    }else {
                        ActivityUtils.toast(context,"请选择坯布");
                    }
                }else {
                    ActivityUtils.toast(context,"请先选择订单产品");
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        // Each row shows name_zh as its label and realparamval as its editable value, and writes
        // changes back into the same PublicModel.
        rv.setAdapter(mAdapter=new BaseQuickAdapter<PublicModel, BaseViewHolder>(R.layout.home_ranqianchuli_item) {
            @Override
            protected void convert(BaseViewHolder helper, PublicModel item) {
                EditText et = helper.getView(R.id.tv2);
                TextView tv = helper.getView(R.id.tv3);
                helper.setText(R.id.tv1,item.name_zh);
                // ctltype "text" makes the value typable; "select" disables typing and shows the
                // picker trigger. Any other value leaves the views as the recycled holder last had
                // them.
                if (item.ctltype.equals("text")){
                    et.setEnabled(true);
                    et.setHint("请输入");
                    tv.setVisibility(View.GONE);
                }else if (item.ctltype.equals("select")){
                    et.setEnabled(false);
                    et.setHint("请选择");
                    tv.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv2,item.realparamval);
                // The production-parameter hint is set only when paramval is non-empty.
                if (item.paramval!=null&&item.paramval.length()>0){
                    helper.setText(R.id.tv4,"生产参数："+item.paramval);
                }
                // Writes typed text into the row at the holder's current adapter position. The
                // focus check stops setText calls made while binding from writing into the list.
                TextWatcher watcher=new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (et.hasFocus()){
                            list.get(helper.getAdapterPosition()).realparamval=et.getText().toString();}
                    }
                };
                // The watcher is attached only while the field has focus and removed on focus
                // loss, so a recycled EditText never carries a watcher for a previous row.
                et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            et.addTextChangedListener(watcher);
                        } else {
                            et.removeTextChangedListener(watcher);
                        }
                    }
                });
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing the row item lets the menu store the choice in realparamval as
                        // well as in the EditText.
                        initGendan(item.selectlist,helper.getAdapterPosition(),et,item);
                    }
                });
            }
        });







        // Three-column picture grid driven by images.
        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 6)));
        rv1.setAdapter(mAdapter1=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_image) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

                ImageView iv_image = helper.getView(R.id.iv_image);
                ImageView iv_image_Delete =  helper.getView(R.id.imgdle);


                // The sentinel tile is the "add more" button, so it gets no delete icon; both
                // branches load through the same call with the same placeholder.
                if (item.equals("http//11.png")){
                    iv_image_Delete.setVisibility(View.GONE);
                    ILFactory.getLoader().loadCorner(item,
                            iv_image,
                            2,
                            new ILoader.Options(R.drawable.img_wzd,R.drawable.img_wzd));
                }else {
                    iv_image_Delete.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadCorner(item,
                            iv_image,
                            2,
                            new ILoader.Options(R.drawable.img_wzd,R.drawable.img_wzd));
                }
                iv_image_Delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tile's picture and its key share the adapter position. Removing the
                        // key's text with the following comma deletes it from picList: "a,b," at
                        // position 1 becomes "a,".
                        images.remove(helper.getAdapterPosition());
                        picList = picList.replace(picList.split(",")[helper.getAdapterPosition()]+",","");
                        // A full grid has no sentinel: the removal makes room for one.
                        if (!images.contains("http//11.png"))
                            images.add("http//11.png");
                        if (images.size()==0){
                            pic1.setVisibility(View.VISIBLE);
                        }
                        mAdapter1.setNewData(images);
                    }
                });
                // Tapping the sentinel allows the remaining slots: images still counts the
                // sentinel, so 4 pictures plus sentinel gives 9-5+1 = 5 more, reaching nine.
                // Tapping a picture allows one replacement for that position.
                helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.equals("http//11.png")){
                            number=helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(false)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .setMaxSelectCount(9-images.size()+1) // 图片的最大选择数量
                                    .start(context, REQUEST_CODE_ADD); // 打开相册
                        }else {
                            number=helper.getAdapterPosition();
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

        // Fetches vat-number suggestions for the chosen product's color; the answer arrives at
        // gendanGanghao and is shown as a side popup.
        tv_xuanze10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv1.getText().toString()!=null&&tv1.getText().toString().length()>0){
                    if (getIntent().getStringExtra("type").equals("0")){
                        // New mode identifies the task by the intent id; edit mode identifies it
                        // by the loaded record's TaskID.
                        getP().doGangHao("染缸安排",getIntent().getStringExtra("gongxu"),getIntent().getStringExtra("id"),tv1.getText().toString().split("#")[1]);
                    }else {
                        getP().doGangHao("染缸安排",getIntent().getStringExtra("gongxu"),mGendanByid.data.TaskID,tv1.getText().toString().split("#")[1]);
                    }
                }else {
                    ActivityUtils.toast(context,"请先选择产品！");
                }

            }
        });
    }
    /**
     * Presenter callback for the task. It keeps the task so the pickers and send can run. In new
     * mode it fills the rows from the task's technicsi.ParamVal when present, takes the supplier,
     * and shows today's date. In edit mode the rows come from the record's ParamVal, so saved
     * values reappear. The record is already set by then, because showByid issues this request
     * after storing it.
     */
    public void showTask_gendan(taskGendan mTaskGendan) {
        this.mTaskGendan=mTaskGendan;
        if (getIntent().getStringExtra("type").equals("0")){
            if (mTaskGendan.data.technicsi!=null&&mTaskGendan.data.technicsi.ParamVal!=null&&mTaskGendan.data.technicsi.ParamVal.length()>0){
                Gson mGson= new Gson();
                list=mGson.fromJson(mTaskGendan.data.technicsi.ParamVal,new TypeToken<List<PublicModel>>() {}.getType());
                mAdapter.setNewData(list);
            }

            mSupplierID=mTaskGendan.data.in_supplier.SupplierID;
            Date date = new Date();
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
            String created = format1.format(date);
            tv9.setText(created);
        }else {
            Gson mGson= new Gson();
            list=mGson.fromJson(mGendanByid.data.ParamVal,new TypeToken<List<PublicModel>>() {}.getType());
            mAdapter.setNewData(list);
        }

    }
    /**
     * Sets TApplication.Refresh_P to true after an update in either edit type and to false after a
     * new save, then closes the screen.
     */
    public void showSave_gendan(BaseModel baseModel) {
        ActivityUtils.toast(context,"操作成功");
        if (getIntent().getStringExtra("type").equals("1")||getIntent().getStringExtra("type").equals("3")){
            TApplication.Refresh_P=true;
        }else {
            TApplication.Refresh_P=false;
        } finish();
    }
    /**
     * Shows the suggestion list pinned to the right edge, anchored on the picker trigger.
     */
    public void gendanGanghao(gendanGanghao model) {
        getPopupWindow(model);
        popupWindow.showAtLocation(tv_xuanze10, Gravity.RIGHT, 0, 0);

    }
    /**
     * Presenter callback for the record. It stores the record and requests the task with the
     * record's TaskID, so the parameter rows come later in showTask_gendan. It also fills the
     * fields, rebuilding tv1 as "ProductName#Color" so the color split at send still works.
     */
    public void showByid(gendanByid mGendanByid) {
        this.mGendanByid=mGendanByid;
        getP().doTask_gendan(mGendanByid.data.TaskID,getIntent().getStringExtra("plantype"),
                getIntent().getStringExtra("gongxu"), getIntent().getStringExtra("showName"));
        mSupplierID=mGendanByid.data.SupplierID;
        MPibuID=mGendanByid.data.MPibuID;
        tv1.setText(mGendanByid.data.ProductName+"#"+mGendanByid.data.Color);
        tv2.setText(mGendanByid.data.MPibuName);
        tv3.setText(mGendanByid.data.GangHao);
        tv4.setText(mGendanByid.data.DyeVatType);
        tv5.setText(mGendanByid.data.Qty);
        tv6.setText(mGendanByid.data.QtyPi);
        tv7.setText(mGendanByid.data.PreColor);
        tv9.setText(mGendanByid.data.created);
        tv10.setText(mGendanByid.data.Remark);
        tv110.setText(mGendanByid.data.LinkDate);
        // The grid shows each attachment's Url while picList and pics get its Path, so the display
        // uses remote pictures and the send carries storage paths at matching positions. With 9
        // attachments no sentinel is added.
        if (mGendanByid.data.attachments!=null&&mGendanByid.data.attachments.size()>0){
            pic1.setVisibility(View.GONE);
            pics=new String[mGendanByid.data.attachments.size()];
            for (int i = 0;i<mGendanByid.data.attachments.size();i++){
                images.add(mGendanByid.data.attachments.get(i).Url);
                pics[i]=mGendanByid.data.attachments.get(i).Path;
                picList=picList+mGendanByid.data.attachments.get(i).Path+",";
            }
            if (mGendanByid.data.attachments.size()<9)
                images.add("http//11.png");
            mAdapter1.setNewData(images);
        }else {
            pic1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Menu of "ProductName#Color" strings built in task order; the choice is written to tv only.
     */
    public void initGendans(List<taskGendan.data.taskdetail> mlist, int position, TextView tv){
        List<String> list = new ArrayList<>();
        for (int i =  0;i<mlist.size();i++){
            list.add(mlist.get(i).ProductName+"#"+mlist.get(i).Color);
        }
        new MenuDialog.Builder(this)
                .setCancel("取消")
                .setList(list)
                .setListener(new MenuDialog.OnListener() {

                    @Override
                    public void onSelected(Dialog dialog, int position, String string) {
                        tv.setText(string);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .setGravity(Gravity.BOTTOM)
                // 设置动画
                .setAnimStyle(R.style.DialogBottomAnim)
                .show();
    }
    /**
     * Menu entries are built in mlist order, so the selected position indexes mlist directly to
     * fetch PibuID.
     */
    public void initGendan(List<taskGendan.data.pibulist> mlist, int position, TextView tv){
        List<String> list = new ArrayList<>();
        for (int i =  0;i<mlist.size();i++){
            list.add(mlist.get(i).ProductName);
        }
        new MenuDialog.Builder(this)
                .setCancel("取消")
                .setList(list)
                .setListener(new MenuDialog.OnListener() {

                    @Override
                    public void onSelected(Dialog dialog, int position, String string) {
                        tv.setText(string);
                        MPibuID=mlist.get(position).PibuID;
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .setGravity(Gravity.BOTTOM)
                // 设置动画
                .setAnimStyle(R.style.DialogBottomAnim)
                .show();
    }


    /**
     * Menu over a plain string array. When an item is given, the choice is also stored in its
     * realparamval, so it is serialized at send even though the row's EditText is disabled.
     */
    public void initGendan(String[] mlist, int position, TextView tv, PublicModel item){
        List<String> list = new ArrayList<>();
        for (int i =  0;i<mlist.length;i++){
            list.add(mlist[i]);
        }
        new MenuDialog.Builder(this)
                .setCancel("取消")
                .setList(list)
                .setListener(new MenuDialog.OnListener() {

                    @Override
                    public void onSelected(Dialog dialog, int position, String string) {
                        if (item!=null){
                            item.realparamval=string;
                        }
                        tv.setText(string);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .setGravity(Gravity.BOTTOM)
                // 设置动画
                .setAnimStyle(R.style.DialogBottomAnim)
                .show();
    }



    /**
     * Runs on the main thread, since it changes picList, images and the grid adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTheEventMessage(MessageEvent messageEvent) {
        // A failed upload takes its own key, and the picture at the same position, out of the grid;
        // the other keys stay.
        picList = OssService.dropFailed(messageEvent, picList, images, mAdapter1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_CODE) && data != null) {
            // The first batch replaces images outright with the selection; pic1 is hidden
            // afterwards because the grid now has content.
            images = data.getStringArrayListExtra(
                    ImageSelector.SELECT_RESULT);
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE,
                    false);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar calendar = Calendar.getInstance();
            for (int i = 0;i<images.size();i++){
                // All keys in one batch share the same second-resolution timestamp, taken once
                // before the loop; the loop index, "_" and a random UUID follow it, so keys of the
                // same second differ.
                ImgList = "gdpic/"+format.format(calendar.getTime())+i+"_"+UUID.randomUUID()+".jpg";
                mService.asyncPutImage(ImgList, images.get(i));
                picList=picList+ImgList+",";
            }
            pic1.setVisibility(View.GONE);
            // A sentinel is appended only while fewer than nine pictures are present; nine picks
            // leave no add tile.
            if (images.size()<9)
                images.add("http//11.png");
            Log.e("picList",picList);
            mAdapter1.setNewData(images);
        }else if ((requestCode == REQUEST_CODE_REPLACE) && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(
                    ImageSelector.SELECT_RESULT);
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE,
                    false);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar calendar = Calendar.getInstance();
            // A single replacement needs no loop index in its key, only the timestamp and UUID.
            ImgList = "gdpic/"+format.format(calendar.getTime())+"_"+UUID.randomUUID()+".jpg";
            mService.asyncPutImage(ImgList, selected.get(0));
            // The new key overwrites position number and the array is rejoined with a trailing
            // comma: "a,b," with number 1 and new key c becomes "a,c,".
            String[] paths=picList.split(",");
            paths[number]=ImgList;
            picList=TextUtils.join(",",paths)+",";
            images.set(number, selected.get(0));
            Log.e("picList",picList);
            pic1.setVisibility(View.GONE);
            mAdapter1.setNewData(images);
        }else if ((requestCode == REQUEST_CODE_ADD) && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(
                    ImageSelector.SELECT_RESULT);
            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE,
                    false);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar calendar = Calendar.getInstance();
            // The sentinel is removed before appending, so new pictures follow the existing ones
            // in the same order as their keys in picList. The sentinel is re-added afterwards if
            // room remains; 8 pictures plus 1 pick gives 9 and no sentinel.
            images.remove("http//11.png");
            for (int i = 0;i<selected.size();i++){
                ImgList = "gdpic/"+format.format(calendar.getTime())+i+"_"+UUID.randomUUID()+".jpg";
                mService.asyncPutImage(ImgList, selected.get(i));
                picList=picList+ImgList+",";
                images.add(selected.get(i));
            }
            Log.e("picList",picList);
            pic1.setVisibility(View.GONE);
            if (images.size()<9)
                images.add("http//11.png");
            mAdapter1.setNewData(images);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Expects JSON with "lat", "lon" and "address". A missing key makes get throw JSONException,
     * which is caught and printed; fields assigned before the failing key keep their new values.
     */
    @Override
    public void callBack(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            mLocation.Lat=jsonObject.get("lat").toString();
            mLocation.Lng=jsonObject.get("lon").toString();
            mLocation.OptAddress=jsonObject.get("address").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a focusable popup two thirds of the screen wide (width/1.5) and full height. Any
     * touch on its root view dismisses it and clears the field, so the next result builds a new
     * one.
     */
    protected void initPopupWindow(gendanGanghao model) {
        View popupWindowView = getLayoutInflater().inflate(R.layout.stereotype_item, null, false);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        popupWindow = new PopupWindow(popupWindowView,(int)( width/1.5), ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setAnimationStyle(R.style.DialogRightAnim);
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindowView != null && popupWindowView.isShown()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        // A colour value of 0 is fully transparent, so the popup's own layout supplies the look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        TextView textView = popupWindowView.findViewById(R.id.tv);
        textView.setText("选择染缸安排");
        RecyclerView rv = popupWindowView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 14)));
        rv.setAdapter(popAdapter=new BaseQuickAdapter<gendanGanghao.data, BaseViewHolder>(R.layout.stereotype_item_two) {
            @Override
            protected void convert(BaseViewHolder helper, gendanGanghao.data item) {
                // tv3 is hidden, so the vat number shows only through tv4.
                helper.setText(R.id.tv1,"日期　　　　"+item.OptDate);
                helper.setText(R.id.tv2,"投产数量　　"+item.Qty);
                helper.setText(R.id.tv3,"缸号　　　　"+item.GangHao);
                helper.setText(R.id.tv4,"缸号　　　　"+item.GangHao);
                helper.setGone(R.id.tv3,false);
                // Picking a suggestion copies its date into tv110, its vat number into tv3 and its
                // quantity into tv5, then closes the popup.
                helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            tv110.setText(item.OptDate);
                            tv3.setText(item.GangHao);
                            tv5.setText(item.Qty);
                            popupWindow.dismiss();
                            popupWindow = null;
                    }
                });
            }
        });
        popAdapter.setNewData(model.data);
    }
    private void getPopupWindow(gendanGanghao model) {
        // Each result builds a fresh popup with its own list; one still showing is dismissed first.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        initPopupWindow(model);
    }
}
