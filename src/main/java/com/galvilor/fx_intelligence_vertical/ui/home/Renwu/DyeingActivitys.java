/*
 * Shows and submits one follow-up record for a processing step: a new record when the type extra
 * is "0", or an existing record loaded by id for types "1" and "3". initData reads the launch
 * extras and asks the presenter for data, and the presenter answers through showByid,
 * showTask_gendan and showSave_gendan, which fill the parameter rows, supplier, dates and picture
 * grid. Each picked picture is uploaded to OSS at once under a generated key. The keys are kept in
 * the comma-terminated picList in the same order as the display list images, so the two must
 * change together. The right action-bar icon checks the inputs, builds a GendanContnet and sends
 * it with the picture keys and the last reported location to be saved or updated.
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
import android.widget.LinearLayout;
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
import com.galvilor.fx_intelligence_vertical.model.PublicModel;
import com.galvilor.fx_intelligence_vertical.model.gendanByid;
import com.galvilor.fx_intelligence_vertical.model.gendanGanghao;
import com.galvilor.fx_intelligence_vertical.model.location;
import com.galvilor.fx_intelligence_vertical.model.taskGendan;
import com.galvilor.fx_intelligence_vertical.present.DyeingEnteringPresent;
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

/**
 * 显示各种工序的自己的子页面，需要根据type来判断是哪一种任务，然后分别针对
 */

public class DyeingActivitys extends XActivity<DyeingEnteringPresent> implements BdMapLocationUtils.LocationCallBack {
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_xuanze)
    TextView tv_xuanze;
    /**
     * Binds list as one row per parameter; edits in the rows are written back into the list
     * elements, which are serialized as ParamVal on submit.
     */
    BaseQuickAdapter mAdapter;
    //需要点击显示的item
    ArrayList<PublicModel> list;
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    /**
     * Shows images in a three-column grid; while fewer than 9 real pictures are shown, the
     * add-tile marker entry sits last.
     */
    BaseQuickAdapter mAdapter1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_unt)
    TextView tv_unt;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.pic1)
    ImageView pic1;
    /**
     * Created once in initData; every pick handled in onActivityResult starts its upload through
     * this service.
     */
    private OssService mService;
    /**
     * Filled by showTask_gendan for a new record or by showByid for an existing one, and sent as
     * SupplierID.
     */
    String mSupplierID;

    /**
     * Adapter position of the last tapped grid tile; it is set before the selector opens and read
     * in onActivityResult, where it indexes both images and the entries of picList.
     */
    int number = 0;
    int index = 0;
    /**
     * These codes tell onActivityResult which selector returned: REQUEST_CODE from the empty-grid
     * button pic1, REQUEST_CODE_REPLACE from a picture tile, REQUEST_CODE_ADD from the add tile.
     */
    private static final int REQUEST_CODE = 17;
    private static final int REQUEST_CODE_REPLACE = 18;
    private static final int REQUEST_CODE_ADD = 19;
    /**
     * Assigned only in showByid; read on submit for types "1" and "3" and by showTask_gendan for
     * any type other than "0".
     */
    public gendanByid mGendanByid;

    /**
     * Stores the five arguments under the extra keys that initData and the callbacks read back;
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the screen.
     */
    public static void start(Context context, String id, String plantype, String gongxu, String showName, String Type) {
        Intent intent = new Intent(context, DyeingActivitys.class);
        intent.putExtra("id", id);
        intent.putExtra("plantype", plantype);
        intent.putExtra("gongxu", gongxu);
        intent.putExtra("showName", showName);
        intent.putExtra("type", Type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The location arrives later through callBack, so a submit made before it arrives sends
        // mLocation with its initial field values.
        BdMapLocationUtils baiduMapLocation = new BdMapLocationUtils();
        baiduMapLocation.doCallBackMethod(context);
        baiduMapLocation.setCallBack(this::callBack);
        // Paired with the unregister in onDestroy; it lets showTheEventMessage receive upload
        // events.
        EventBus.getDefault().register(this);

        // Type "0" requests the task data directly; any other type first loads the record by id,
        // and showByid then requests the task data with that record's TaskID.
        if (getIntent().getStringExtra("type").equals("0")) {
            getP().doTask_gendan(getIntent().getStringExtra("id"),
                    getIntent().getStringExtra("plantype"),
                    getIntent().getStringExtra("gongxu"),
                    getIntent().getStringExtra("showName"));
        } else {
            if (getIntent().getStringExtra("type").equals("3")) {
                abc.getRightIconView().setImageResource(R.mipmap.home_qrjs);
            }
            getP().dogendan_byid(getIntent().getStringExtra("id"));

        }


        mService = initOSS("https://oss-cn-shanghai.aliyuncs.com");


        // For the show names 预定型 and 染后定型 the lin and rela blocks are hidden, and the submit
        // handler skips its time and meter checks for the same two names.
        if ("预定型".equals(getIntent().getStringExtra("showName"))) {
            lin.setVisibility(View.GONE);
            rela.setVisibility(View.GONE);
        } else if ("染后定型".equals(getIntent().getStringExtra("showName"))) {
            lin.setVisibility(View.GONE);
            rela.setVisibility(View.GONE);
        } else if ("染后定型".equals(getIntent().getStringExtra("showName"))) {
            lin.setVisibility(View.GONE);
            rela.setVisibility(View.GONE);
        } else {
            lin.setVisibility(View.VISIBLE);
            rela.setVisibility(View.VISIBLE);
        }


        abc.getTitleTextView().setText(getIntent().getStringExtra("showName"));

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

        // The picked date and time go into tv3, the completion time that submit requires.
        tv_xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initdate(0, tv3);
            }
        });
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        abc.getTitleTextView().setText(getIntent().getStringExtra("showName"));
        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                // Both required fields are read as text; an empty string counts as missing, and
                // the toast ends the submit before anything is built.
                if ("预定型".equals(getIntent().getStringExtra("showName")) ||"染后定型".equals(getIntent().getStringExtra("showName"))) {

                } else {
                    if (tv3.getText().toString() != null && tv3.getText().toString().length() > 0) {

                    } else {
                        ActivityUtils.toast(context, "请先选择完成时间");
                        return;
                    }
                    if (tv4.getText().toString() != null && tv4.getText().toString().length() > 0) {

                    } else {
                        ActivityUtils.toast(context, "请输入米数");
                        return;
                    }
                }
                GendanContnet mContnet = new GendanContnet();
                mContnet.SupplierID = mSupplierID;        //加工方ID
                // Types "1" and "3" edit an existing record, so its ID is sent along; type "0"
                // leaves ID unset.
                if (getIntent().getStringExtra("type").equals("1") || getIntent().getStringExtra("type").equals("3")) {
                    mContnet.ID = mGendanByid.data.ID;
                }
                mContnet.OptDate = tv3.getText().toString();    //跟单时间
                mContnet.Remark = tv6.getText().toString();        //跟单描述
                mContnet.qty = tv4.getText().toString();    //数量
                // list holds the realparamval values written by the row text watchers and by the
                // select dialog, so the rows' current values are what is serialized.
                mContnet.ParamVal = new Gson().toJson(list);    //生产参数
                ArrayList<GendanDetails> mDetails = new ArrayList<>();

                // pics is rebuilt from picList on each submit, one key per entry in display order;
                // "a.jpg,b.jpg," gives {"a.jpg", "b.jpg"} because split drops trailing empty
                // strings.
                pics = new String[picList.split(",").length];
                for (int i = 0; i < picList.split(",").length; i++) {
                    pics[i] = picList.split(",")[i];
                }
                if (getIntent().getStringExtra("type").equals("0")) {
                    getP().doSave_gendan(getIntent().getStringExtra("id"),
                            getIntent().getStringExtra("plantype"),
                            getIntent().getStringExtra("gongxu"),
                            getIntent().getStringExtra("showName"), mContnet, mDetails, pics, mLocation);
                } else {
                    // Type "1" is sent as IsFinish "0" and every other non-zero type as "1".
                    String isFinish;
                    if (getIntent().getStringExtra("type").equals("1")) {
                        isFinish = "0";
                    } else {
                        isFinish = "1";
                    }
                    // The update is keyed by the loaded record's TaskID, while the id extra for
                    // these types is the record id that was passed to dogendan_byid.
                    getP().doUpdate_gendan(mGendanByid.data.TaskID,
                            getIntent().getStringExtra("plantype"),
                            getIntent().getStringExtra("gongxu"),
                            getIntent().getStringExtra("showName"), mContnet, mDetails, pics, mLocation, isFinish);
                }


            }
        });


        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<PublicModel, BaseViewHolder>(R.layout.home_ranqianchuli_item) {
            @Override
            protected void convert(BaseViewHolder helper, PublicModel item) {
                EditText tv2 = helper.getView(R.id.tv2);
                TextView tv_text = helper.getView(R.id.tv3);

                helper.setText(R.id.tv1, item.name_zh);
                // A "text" row is typed into directly; a "select" row has its field disabled and
                // is changed only through the tv3 button, which opens initGendan.
                if (item.ctltype.equals("text")) {
                    tv2.setEnabled(true);
                    tv2.setHint("请输入");
                    tv_text.setVisibility(View.GONE);
                } else if (item.ctltype.equals("select")) {
                    tv2.setEnabled(false);
                    tv2.setHint("请选择");
                    tv_text.setVisibility(View.VISIBLE);
                }

                // This setText runs during binding while no watcher is attached, since the watcher
                // is added only on focus, so binding does not write back into list.
                tv2.setText(item.realparamval);
                if (item.paramval != null && item.paramval.length() > 0) {
                    helper.setText(R.id.tv4, "生产参数：" + item.paramval);
                }

                // The watcher copies the typed text into the list element at the row's current
                // adapter position, and only while the field has focus.
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (tv2.hasFocus()) {
                            list.get(helper.getAdapterPosition()).realparamval = tv2.getText().toString();
                        }
                    }
                };

                // Attaching the watcher on focus gain and removing it on focus loss ties model
                // updates to the field the user is typing in.
                tv2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            tv2.addTextChangedListener(textWatcher);
                        } else {
                            tv2.removeTextChangedListener(textWatcher);
                        }
                    }
                });



                // The adapter position is read at click time, so the choice is written to the
                // element the row shows now.
                tv_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initGendan(item.selectlist, helper.getAdapterPosition(), tv2);
                    }
                });

            }
        });

        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        rv1.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 6)));
        rv1.setAdapter(mAdapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_image) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView iv_image = helper.getView(R.id.iv_image);
                ImageView img = helper.getView(R.id.imgdle);
                // The add-tile marker gets no delete icon; both branches load the entry with
                // rounded corners and img_wzd as placeholder and error image.
                if (item.equals("http//11.png")) {
                    img.setVisibility(View.GONE);
                    ILFactory.getLoader().loadCorner(item,
                            iv_image,
                            10, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                } else {
                    img.setVisibility(View.VISIBLE);
                    ILFactory.getLoader().loadCorner(item,
                            iv_image,
                            10, new ILoader.Options(R.drawable.img_wzd, R.drawable.img_wzd));
                }
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the display entry and the key at the same position from picList;
                        // with "a,b,c," and position 1, "b," is removed, leaving "a,c,".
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

                // Tapping the add tile opens a multi-select picker for the remaining slots;
                // tapping a picture opens a single-select picker whose result replaces that
                // picture.
                helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (item.equals("http//11.png")) {
                            number = helper.getAdapterPosition();
                            // The limit 9 - images.size() + 1 counts the add tile inside images: 3
                            // pictures plus the tile give a size of 4, which allows 6 more.
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(false)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .setMaxSelectCount(9 - images.size() + 1) // 图片的最大选择数量
                                    .start(context, REQUEST_CODE_ADD); // 打开相册
                        } else {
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
    public DyeingEnteringPresent newP() {
        return new DyeingEnteringPresent();
    }

    /**
     * For type "0" the rows come from the task's technicsi.ParamVal only when it is non-empty, the
     * supplier comes from the task, and tv5 shows today's date in the 年月日 format. For other types
     * the rows come from the loaded record's ParamVal, which showByid stores before it requests
     * this data.
     */
    public void showTask_gendan(taskGendan mGendan) {
        if (getIntent().getStringExtra("type").equals("0")) {

            if (mGendan.data.technicsi != null && mGendan.data.technicsi.ParamVal != null && mGendan.data.technicsi.ParamVal.length() > 0) {
                Gson gson = new Gson();
                Type type2 = new TypeToken<List<PublicModel>>() {
                }.getType();
                list = gson.fromJson(mGendan.data.technicsi.ParamVal, type2);
                mAdapter.setNewData(list);
            }

            mSupplierID = mGendan.data.in_supplier.SupplierID;
            tv1.setText(mGendan.data.in_supplier.SupplierName);
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            String timeDate = sdf.format(date);

            tv5.setText(timeDate);

        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<PublicModel>>() {
            }.getType();
            list = gson.fromJson(mGendanByid.data.ParamVal, type);
            mAdapter.setNewData(list);

        }

    }

    /**
     * Refresh_P is set to true after editing an existing record (types "1" and "3") and to false
     * after saving a new one; the screen then closes.
     */
    public void showSave_gendan(BaseModel mBaseModel) {
        ActivityUtils.toast(context, "操作成功");
        if (getIntent().getStringExtra("type").equals("1") || getIntent().getStringExtra("type").equals("3")) {
            TApplication.Refresh_P = true;
        } else {
            TApplication.Refresh_P = false;
        }
        finish();
    }


    /**
     * MenuDialog takes a List, so the array is copied; the choice is written both into element i
     * of list and into the disabled field, without going through the text watcher.
     */
    public void initGendan(String[] selectlist, int i, TextView tv2) {
        List<String> mStrings = new ArrayList<> ();
        for (int k = 0; k < selectlist.length; k++) {
            mStrings.add(selectlist[k]);
        }
        new MenuDialog.Builder(this)
                .setCancel("取消")
                .setList(mStrings)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String string) {
                        list.get(i).realparamval = string;
                        tv2.setText(string);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.DialogBottomAnim)
                .show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTheEventMessage(MessageEvent mShowMessage) {
        // A failed upload takes its own key, and the image at the same position, out of the grid;
        // the other keys stay.
        picList = OssService.dropFailed(mShowMessage, picList, images, mAdapter1);
    }

    /**
     * picList holds each uploaded key followed by a comma, in the same order as the real pictures
     * in images; ImgList holds the most recently generated key.
     */
    String ImgList;
    ArrayList<String> images = new ArrayList<>();
    String[] pics;
    String picList = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE comes from pic1, which is shown while the grid has no pictures, so the
        // selection replaces images outright.
        if (requestCode == REQUEST_CODE && data != null) {


            images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            //是否使用拍照
            boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat sdf12 = new SimpleDateFormat("yyyyMMddHHmmss");
            //取得当前时间
            Calendar myCal = Calendar.getInstance();
            for (int i = 0; i < images.size(); i++) {
                // The timestamp is taken once before the loop, so images from one pick share it.
                // The index and a random UUID after it keep their keys apart, also from other
                // uploads of the same second.
                ImgList = "gdpic/" + sdf12.format(myCal.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(ImgList, images.get(i));
                picList += ImgList + ",";
            }
            pic1.setVisibility(View.GONE);
            // The add tile is appended only below 9 pictures: picking 9 leaves no tile, while
            // picking 4 shows 5 tiles.
            if (images.size() < 9) {
                images.add("http//11.png");
            }
            Log.e("picList", picList);


            mAdapter1.setNewData(images);
        } else if (requestCode == REQUEST_CODE_REPLACE && data != null) {


            List<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            //是否使用拍照
            boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat sdf12 = new SimpleDateFormat("yyyyMMddHHmmss");
            //取得当前时间
            Calendar myCal = Calendar.getInstance();
            // A single replacement has no index suffix, so the key is the timestamp, "_", a random
            // UUID and ".jpg".
            ImgList = "gdpic/" + sdf12.format(myCal.getTime()) + "_" + UUID.randomUUID() + ".jpg";
            mService.asyncPutImage(ImgList, selected.get(0));

            // With picList "a,b,c," and number 1 the array {"a","b","c"} becomes {"a",key,"c"},
            // and the join plus the trailing comma gives "a,key,c,", which keeps the
            // comma-terminated format.
            String[] picLists = picList.split(",");
            picLists[number] = ImgList;
            picList = TextUtils.join(",", picLists) + ",";
            this.images.set(number, selected.get(0));
            Log.e("picList", picList);
            pic1.setVisibility(View.GONE);
            mAdapter1.setNewData(this.images);

        } else if (requestCode == REQUEST_CODE_ADD && data != null) {
            List<String> selected = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            //是否使用拍照
            boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
            SimpleDateFormat sdf12 = new SimpleDateFormat("yyyyMMddHHmmss");
            //取得当前时间
            Calendar myCal = Calendar.getInstance();

            // The tile is removed first so that the new pictures follow the existing ones; it is
            // added back at the end if there is still room.
            this.images.remove("http//11.png");
            for (int i = 0; i < selected.size(); i++) {
                ImgList = "gdpic/" + sdf12.format(myCal.getTime()) + i + "_" + UUID.randomUUID() + ".jpg";
                mService.asyncPutImage(ImgList, selected.get(i));
                picList += ImgList + ",";
                this.images.add(selected.get(i));
            }

            Log.e("picList", picList);

            pic1.setVisibility(View.GONE);
            if (this.images.size() < 9) {
                this.images.add("http//11.png");
            }
            mAdapter1.setNewData(this.images);
        }
    }


    public TimePickerView pvTime;

    /**
     * Opens a picker for both date and time, starting at now; the selection is written into tv as
     * year-month-day hour:minute.
     */
    public void initdate(int i, TextView tv) {
        pvTime = new TimePickerView(context, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setTitle("请选择查询日期");
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String timeDate = sdf.format(date);
                tv.setText(timeDate);
            }
        });
        pvTime.show();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dyeings;
    }

    /**
     * Unregistering here pairs with the registration in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The record is stored before the task data is requested because showTask_gendan reads it for
     * types other than "0"; the form fields are then filled from the record.
     */
    public void showByid(gendanByid mGendanByid1) {
        this.mGendanByid = mGendanByid1;
        getP().doTask_gendan(mGendanByid.data.TaskID,
                getIntent().getStringExtra("plantype"),
                getIntent().getStringExtra("gongxu"),
                getIntent().getStringExtra("showName"));
        tv1.setText(mGendanByid.data.SupplierName);
        mSupplierID = mGendanByid.data.SupplierID;
        tv3.setText(mGendanByid.data.OptDate);
        tv4.setText(mGendanByid.data.Qty);
        tv6.setText(mGendanByid.data.Remark);
        tv5.setText(mGendanByid.data.created);
        if (mGendanByid.data.attachments != null && mGendanByid.data.attachments.size() > 0) {
            pic1.setVisibility(View.GONE);
            // For each attachment, Url goes to images for display and Path goes into pics and
            // picList as the storage key, in matching order; the add tile follows when there are
            // fewer than 9 attachments.
            pics = new String[mGendanByid.data.attachments.size()];
            for (int i = 0; i < mGendanByid.data.attachments.size(); i++) {
                this.images.add(mGendanByid.data.attachments.get(i).Url);
                pics[i] = mGendanByid.data.attachments.get(i).Path;
                picList += mGendanByid.data.attachments.get(i).Path + ",";
            }
            if (mGendanByid.data.attachments.size() < 9) {
                this.images.add("http//11.png");
            }


            mAdapter1.setNewData(this.images);

        } else {
            pic1.setVisibility(View.VISIBLE);
        }
    }

    public void gendanGanghao(gendanGanghao mGendan) {

    }


    /**
     * Builds the OSS client with an STS token credential provider, 15-second connection and socket
     * timeouts, at most 5 concurrent requests, 2 retries after a failure and a Host header for IP
     * endpoints, and wraps it in OssService, whose asyncPutImage the picture handlers call.
     */
    public OssService initOSS(String endpoint) {

        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Const.oss("https://sts.example/api/sts_config/get_sts_token"));

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时时间
        conf.setSocketTimeout(15 * 1000); // Socket超时时间
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setIpWithHeader(Const.OSS_HOST); // 端点为IP时请求带的Host头

        OSSClient oss = new OSSClient(context, Const.oss(endpoint), credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, "example-bucket", "example-bucket");
    }


    public location mLocation = new location();

    @Override
    public void callBack(String s) {
        try {
            JSONObject object = new JSONObject(s);
            mLocation.Lat = object.get("lat").toString();
            mLocation.Lng = object.get("lon").toString();
            mLocation.OptAddress = object.get("address").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
