/*
 * Lets a user create or edit a "回仓" follow-up record for a task: pick an order product from a side
 * popup, pick a process from a bottom menu, enter quantities and a remark, attach up to nine
 * photos, and submit through ReturnPresent. The Intent extras "type", "id" and "taskid" choose the
 * mode: type "0" starts a blank form dated today, and any other type first loads the record by id
 * and fills the form in showByid. Each photo is uploaded to OSS as soon as it is chosen. The
 * activity keeps the photo's object key in picList, in the same order as the grid list images, and
 * submits those keys. The location arrives asynchronously through callBack into mLocation, which
 * every submit sends along with the record.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.Renwu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import com.galvilor.fx_intelligence_vertical.model.BackDetail;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.GendanContnet;
import com.galvilor.fx_intelligence_vertical.model.MessageEvent;
import com.galvilor.fx_intelligence_vertical.model.gendanByid;
import com.galvilor.fx_intelligence_vertical.model.location;
import com.galvilor.fx_intelligence_vertical.present.ReturnPresent;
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
 * Implements the location callback so that BdMapLocationUtils can hand the position back as a JSON
 * string, which callBack parses into mLocation.
 */
public class AddReturnActivity extends XActivity<ReturnPresent> implements BdMapLocationUtils.LocationCallBack {
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_xuanze1)
    TextView tv_xuanze1;
    @BindView(R.id.tv_xuanze2)
    TextView tv_xuanze2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.ed_1)
    EditText ed_1;
    @BindView(R.id.ed_2)
    EditText ed_2;
    @BindView(R.id.ed_3)
    EditText ed_3;
    @BindView(R.id.pic1)
    ImageView pic1;
    @BindView(R.id.rv1)
    RecyclerView rv1;

    /**
     * Grid adapter over images; an entry equal to "http//11.png" is drawn as the add cell, with
     * its delete button hidden.
     */
    BaseQuickAdapter mAdapter1;

    /**
     * The three request codes tell onActivityResult which selector flow returned: a first batch
     * started from pic1, a single replacement for the tapped cell, or more photos started from the
     * add cell.
     */
    private static final int REQUEST_CODE = 0x11;
    private static final int REQUEST_CODE_REPLACE = 0x12;
    private static final int REQUEST_CODE_ADD = 0x13;
    /**
     * Uploader created in initData; every chosen photo goes to asyncPutImage together with its
     * generated key.
     */
    private OssService mService;
    /**
     * Holds only the most recently generated object key, not a list of keys.
     */
    String ImgList;

    BaseQuickAdapter mAdapter;

    PopupWindow popupWindow;
    BaseQuickAdapter popAdapter;
    /**
     * Stays null until showReturnDetail runs, and both pickers ignore taps until then.
     */
    BackDetail mBackDetail;
    String gongxu;//工序
    String mSupplierID;//提交给谁
    String gongxutype;//工序类型
    String mColor;//颜色

    /**
     * Rebuilt from picList on every submit; showByid also fills it from the loaded attachments.
     */
    String[] pics;

    /**
     * Adapter position of the last tapped image cell; the REQUEST_CODE_REPLACE result writes the
     * new picture at this index in both images and the key list.
     */
    int number = 0;
    /**
     * Object keys, each followed by a comma, for example "k1,k2,". The i-th key belongs to the
     * i-th entry of images, so every change to one list must make the same change to the other.
     */
    String picList = "";
    /**
     * Local paths or URLs shown in the grid, plus the placeholder at the end while there are fewer
     * than nine photos.
     */
    ArrayList<String> images = new ArrayList<>();


    /**
     * OSS初始化操作
     */
    public OssService initOSS(String endpoint) {
        // Credentials come from an STS token endpoint passed through Const.oss. Requests time out
        // after 15 seconds, at most five run at once, and a failed request is retried twice.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Const.oss("https://sts.example/api/sts_config/get_sts_token"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        conf.setIpWithHeader(Const.OSS_HOST); // 端点为IP时请求带的Host头
        // The endpoint also passes through Const.oss, and the same bucket name is given to
        // OssService twice.
        OSSClient oss = new OSSClient(context, Const.oss(endpoint), credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, "example-bucket", "example-bucket");
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller holding a non-Activity context start this screen.
     */
    public static void start(Context context, String id, String taskid, String state, String type) {
        Intent intent = new Intent(context, AddReturnActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("taskid", taskid);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                // Product, process and quantity must be filled before a record is built; the
                // second quantity and the remark may be left empty.
                if (tv1.getText().toString() == null || tv1.getText().toString().length() <= 0) {
                    ActivityUtils.toast(context, "请先选择订单产品");
                    return;
                }
                if (tv2.getText().toString() == null || tv2.getText().toString().length() <= 0) {
                    ActivityUtils.toast(context, "请先选择工序");
                    return;
                }

                if (ed_1.getText().toString() == null || ed_1.getText().toString().length() <= 0) {
                    ActivityUtils.toast(context, "请输入回仓数量");
                    return;
                }

                GendanContnet contnet = new GendanContnet();

                contnet.SupplierID = mSupplierID;
                contnet.Color = mColor;
                contnet.qty = ed_1.getText().toString();
                contnet.qtypi = ed_2.getText().toString();
                contnet.Remark = ed_3.getText().toString();

                // Splitting drops trailing empty strings, so "k1,k2," gives the two keys k1 and
                // k2.
                pics = new String[picList.split(",").length];
                for (int i = 0; i < picList.split(",").length; i++) {
                    pics[i] = picList.split(",")[i];
                }

                // type "0" means a new record; any other type updates the record it loaded, and
                // type "3" also finishes it.
                if (getIntent().getStringExtra("type").equals("0")) {//新增操作

                    // mLocation still holds its initial values if callBack has not run yet.
                    getP().doSave_gendan(getIntent().getStringExtra("taskid"), gongxutype, gongxu, "回仓", contnet, pics, mLocation);

                } else {//编辑修改
                    if (getIntent().getStringExtra("type").equals("3")) {
                        abc.getRightIconView().setImageResource(R.mipmap.home_qrjs);
                    }
                    contnet.ID = getIntent().getStringExtra("id");
                    getP().doUpdate_gendan(getIntent().getStringExtra("taskid"), gongxutype, gongxu, "回仓", contnet, pics, mLocation,
                            getIntent().getStringExtra("type").equals("3") ? "1" : "0");

                }
            }
        });

        // The location request starts as soon as the screen opens, so coordinates can arrive while
        // the user fills in the form.
        BdMapLocationUtils mBdMapLocationUtils = new BdMapLocationUtils();
        mBdMapLocationUtils.doCallBackMethod(context);
        mBdMapLocationUtils.setCallBack(this);

        // Only a new record shows today's date here; in edit mode showByid shows the record's
        // created value instead.
        if (getIntent().getStringExtra("type").equals("0")) {
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            String time = format.format(date);
            tv_time.setText(time);
        } else {
            getP().dogendan_byid(getIntent().getStringExtra("id"));
        }
        // Requested in both modes, because it supplies the product list and the process list for
        // the two pickers.
        getP().doReturnDetail(getIntent().getStringExtra("taskid"));

        tv_xuanze1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pickers read mBackDetail, so they open once showReturnDetail has set it.
                if (mBackDetail == null)
                    return;
                getPopupWindow(mBackDetail);
                popupWindow.showAtLocation(abc, Gravity.RIGHT, 0, 0);
            }
        });

        tv_xuanze2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackDetail == null)
                    return;
                List<String> list = new ArrayList<>();
                // The menu is built from the process list of mBackDetail.
                for (int i = 0; i < mBackDetail.data.gongxulist.size(); i++) {
                    list.add(mBackDetail.data.gongxulist.get(i).GongXu);
                }
                new MenuDialog.Builder(((FragmentActivity) context))
                        // 设置取消按钮
                        .setCancel("取消")
                        .setList(list)
                        .setListener(new MenuDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int position, String string) {
                                tv2.setText(string);
                                gongxu = string;
                                // The process type is mapped before it is stored: "染色" becomes
                                // "出缸", "后整理" becomes "生产", and any other type is kept. showByid
                                // applies the same mapping, so an edited record submits the same
                                // values.
                                if (mBackDetail.data.gongxulist.get(position).GongXuType.equals("染色"))
                                    gongxutype = "出缸";
                                else if (mBackDetail.data.gongxulist.get(position).GongXuType.equals("后整理"))
                                    gongxutype = "生产";
                                else
                                    gongxutype = mBackDetail.data.gongxulist.get(position).GongXuType;

                                mSupplierID = mBackDetail.data.gongxulist.get(position).SupplierID;
                                tv3.setText(mBackDetail.data.gongxulist.get(position).SupplierName);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .setGravity(Gravity.BOTTOM).setAnimStyle(R.style.DialogBottomAnim)
                        .show();
            }
        });

        // Registration lets showTheEventMessage receive upload events on the main thread;
        // onDestroy removes it.
        EventBus.getDefault().register(this);
        //oss初始化
        mService = initOSS("https://oss-cn-shanghai.aliyuncs.com");

        pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .canPreview(true) //是否可以预览图片
                        .setMaxSelectCount(9) // 图片的最大选择数量
                        .start(context, REQUEST_CODE); // 打开相册
            }
        });

        // Three columns with 6 dp of spacing between the cells.
        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 6)));
        rv1.setAdapter(mAdapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_image) {
            @Override
            protected void convert(final BaseViewHolder helper, final String item) {
                final ImageView imageView = helper.getView(R.id.iv_image);
                ImageView iv_del = helper.getView(R.id.imgdle);
                // Both branches load the image the same way; they differ only in whether the
                // delete button is shown.
                if (item.equals("http//11.png")) {
                    iv_del.setVisibility(View.GONE);
                    ILFactory.getLoader().loadCorner(item, imageView, 2, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                } else {
                    iv_del.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadCorner(item, imageView, 2, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                }
                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the grid entry and the key that share this position. replace
                        // drops the first occurrence of that key followed by a comma, so "a,b,c,"
                        // at position 1 becomes "a,c,".
                        images.remove(helper.getAdapterPosition());
                        picList = picList.replace(picList.split(",")[helper.getAdapterPosition()] + ",", "");
                        // A full grid has no placeholder: the removal makes room for one.
                        if (!images.contains("http//11.png"))
                            images.add("http//11.png");
                        if (images.size() == 0)
                            pic1.setVisibility(View.VISIBLE);
                        mAdapter1.setNewData(images);
                    }
                });
                helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.equals("http//11.png")) {
                            // The limit is 9 - images.size() + 1 because images still counts the
                            // placeholder. With three photos plus the placeholder (size 4), up to
                            // six more can be picked, which reaches nine.
                            number = helper.getAdapterPosition();
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(false)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .setMaxSelectCount(9 - images.size() + 1) // 图片的最大选择数量
                                    .start(context, REQUEST_CODE_ADD); // 打开相册
                        } else {
                            // On a photo cell, one picture can be picked, and it replaces the
                            // photo at this position.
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
    public ReturnPresent newP() {
        return new ReturnPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_add;
    }

    //订货退货列表返回
    public void showReturnDetail(BackDetail detail) {
        mBackDetail = detail;
    }

    /**
     * 弹出详情框
     */
    protected void initPopupWindow(BackDetail detail) {
        View popupWindowView = getLayoutInflater().inflate(R.layout.stereotype_item, null, false);
        // The popup is the screen width divided by 1.5, so a 1080 px screen gives 720 px; it is
        // full height and slides in from the right.
        double s = getWindowManager().getDefaultDisplay().getWidth() / 1.5;
        popupWindow = new PopupWindow(popupWindowView, (int) s, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.DialogRightAnim);

        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {//添加触摸事件，当点击到空白处时让弹出窗口消失
                // A touch that reaches the popup's root view dismisses it and clears popupWindow,
                // so the next open builds a fresh window from the current detail.
                if (popupWindowView != null && popupWindowView.isShown()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        ((TextView) popupWindowView.findViewById(R.id.tv)).setText("订单产品");

        RecyclerView rv = popupWindowView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 14)));
        rv.setAdapter(popAdapter = new BaseQuickAdapter<BackDetail.data.listdetail, BaseViewHolder>(R.layout.stereotype_item_two) {

            @Override
            protected void convert(final BaseViewHolder helper, final BackDetail.data.listdetail item) {
                helper.setText(R.id.tv1, "产品　　　　" + item.ProductName);
                helper.setText(R.id.tv4, "颜色　　　　" + item.Color);
                helper.setGone(R.id.tv3, false);
                helper.setGone(R.id.tv2, false);
                helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing an item keeps popupWindow set. The next tap on tv_xuanze1 then
                        // goes through getPopupWindow's dismiss branch, and showAtLocation shows
                        // the same window again with its existing list.
                        mColor = item.Color;
                        tv1.setText(item.ProductName + "  " + item.Color);
                        popupWindow.dismiss();
                    }
                });
            }
        });
        popAdapter.setNewData(detail.data.listdetail);
    }

    /**
     * Builds a window only when none is held. A window that already exists is just dismissed and
     * left for the caller to show.
     */
    private void getPopupWindow(BackDetail detail) {
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            initPopupWindow(detail);
        }
    }

    // 定义一个公共的EventBus.EventBus订阅者处理事件方法。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTheEventMessage(MessageEvent message) {
        // A failed upload takes its own key, and the image at the same position, out of the grid;
        // the other keys stay.
        picList = OssService.dropFailed(message, picList, images, mAdapter1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A first batch replaces images with the selection, while its keys are appended to
        // whatever picList already holds.
        if (requestCode == REQUEST_CODE && data != null) {
            images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);//图片地址数组
            boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);//是否为拍摄的图片
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar date = Calendar.getInstance();
            // Every key in a batch uses the one timestamp read before the loop, so only the index
            // and the UUID tell them apart.
            for (int i = 0; i < images.size(); i++) {
                // The object key is "gdpic/", then a 14-digit yyyyMMddHHmmss timestamp, then the
                // batch index, then "_", a random UUID and ".jpg", so keys of the same second differ.
                ImgList = "gdpic/" + dateFormat.format(date.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(ImgList, images.get(i));
                picList += ImgList + ",";
            }
            pic1.setVisibility(View.GONE);
            // The placeholder is added only below nine, so a full selection of nine shows no add
            // cell.
            if (images.size() < 9)
                images.add("http//11.png");
            Log.e("picList", picList);
            mAdapter1.setNewData(images);
        } else if (requestCode == REQUEST_CODE_REPLACE && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);//图片地址数组
            boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);//是否为拍摄的图片
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar date = Calendar.getInstance();
            // A single replacement has no index after the timestamp.
            ImgList = "gdpic/" + dateFormat.format(date.getTime()) + "_" + UUID.randomUUID() + ".jpg";
            mService.asyncPutImage(ImgList, selected.get(0));
            // With picList "a,b,c," and number 1 the result is "a,X,c,". join leaves out the
            // trailing comma, so it is added back to keep the format.
            String[] paths = picList.split(",");
            paths[number] = ImgList;
            picList = TextUtils.join(",", paths) + ",";
            images.set(number, selected.get(0));
            Log.e("picList", picList);
            pic1.setVisibility(View.GONE);
            mAdapter1.setNewData(images);
        } else if (requestCode == REQUEST_CODE_ADD && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);//图片地址数组
            boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);//是否为拍摄的图片
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar date = Calendar.getInstance();
            // Taking the placeholder out first puts the new photos after the old ones, and the
            // placeholder returns at the end.
            images.remove("http//11.png");
            for (int i = 0; i < selected.size(); i++) {
                ImgList = "gdpic/" + dateFormat.format(date.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(ImgList, selected.get(i));
                picList += ImgList + ",";
                images.add(selected.get(i));
            }
            Log.e("picList", picList);
            pic1.setVisibility(View.GONE);
            if (images.size() < 9)
                images.add("http//11.png");
            mAdapter1.setNewData(images);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Written by callBack and read by every submit.
     */
    public location mLocation = new location();

    @Override
    public void callBack(String info) {

        Log.e("aaaaaaaaaaaaaa", info);
        // Reads "lat", "lon" and "address" in that order. If one is missing, the JSONException
        // stops the parsing, so fields set before it keep their new values and the rest keep their
        // earlier ones.
        JSONObject object = null;
        try {
            object = new JSONObject(info);
            mLocation.Lat = object.get("lat").toString();
            mLocation.Lng = object.get("lon").toString();
            mLocation.OptAddress = object.get("address").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * After a save or update succeeds, shows a confirmation and closes the screen.
     */
    public void showSave_gendan(BaseModel model) {
        ActivityUtils.toast(context, "操作成功");
        finish();
    }

    public void showByid(gendanByid byid) {
        // Fills the form from the loaded record, using the same process-type mapping as the
        // process menu.
        mSupplierID = byid.data.SupplierID;
        tv1.setText(byid.data.ProductName + " " + byid.data.Color);
        tv2.setText(byid.data.GongXu);
        gongxu = byid.data.GongXu;
        if (byid.data.GongXuType.equals("染色"))
            gongxutype = "出缸";
        else if (byid.data.GongXuType.equals("后整理"))
            gongxutype = "生产";
        else
            gongxutype = byid.data.GongXuType;
        tv3.setText(byid.data.SupplierName);
        ed_1.setText(byid.data.Qty);
        ed_2.setText(byid.data.QtyPi);
        ed_3.setText(byid.data.Remark);
        tv_time.setText(byid.data.created);
        // With no attachments, pic1 stays as the entry point for adding photos. Otherwise the URLs
        // go to images for display, and the storage Paths go to pics and picList in the same
        // order, so each cell lines up with its key.
        if (byid.data.attachments == null || byid.data.attachments.size() <= 0) {
            pic1.setVisibility(View.VISIBLE);
        } else {
            pic1.setVisibility(View.GONE);
            pics = new String[byid.data.attachments.size()];
            for (int i = 0; i < byid.data.attachments.size(); i++) {
                images.add(byid.data.attachments.get(i).Url);
                pics[i] = byid.data.attachments.get(i).Path;
                picList += byid.data.attachments.get(i).Path + ",";
            }
            if (byid.data.attachments.size() < 9)
                images.add("http//11.png");
            mAdapter1.setNewData(images);
        }
    }
}
