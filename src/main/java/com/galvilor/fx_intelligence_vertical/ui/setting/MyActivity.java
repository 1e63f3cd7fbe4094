/*
 * Runs a profile screen. It shows the stored user name and head image, and tapping the image opens
 * ImageSelector for one square-cropped picture. onActivityResult builds an object key in picList,
 * starts an asynchronous upload through OssService and previews the local file. A MessageEvent
 * whose text is "上传成功" then makes the presenter send picList through doHeadimg, and Headimg stores
 * the returned head address in SharedPref. The EventBus registration made in initData is removed
 * in onDestroy.
 */
package com.galvilor.fx_intelligence_vertical.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.Headimg;
import com.galvilor.fx_intelligence_vertical.model.MessageEvent;
import com.galvilor.fx_intelligence_vertical.present.MyPresent;
import com.galvilor.fx_intelligence_vertical.upload.service.OssService;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class MyActivity extends XActivity<MyPresent> {
    //初始化布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_my;
    }

    //绑定titlebar控件
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.pic)
    ImageView pic;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public MyPresent newP() {
        return new MyPresent();
    }

    //选择图片
    private static final int REQUEST_CODE = 0x11;
    /**
     * Holds the paths returned by the selector; only the first one is uploaded and shown.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Created once in initData and used by onActivityResult for each upload.
     */
    private OssService mService;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers for MessageEvent so that upload results reach showTheEventMessage on the main
        // thread, until onDestroy.
        EventBus.getDefault().register(this);
        // The endpoint string is passed through Const.oss inside initOSS before it reaches the
        // client.
        mService =  initOSS("https://oss-cn-shanghai.aliyuncs.com");
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            // 具体点击事件的处理过程
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Shows an empty name when none is stored.
        tv1.setText(SharedPref.getInstance(context).getString(Const.USER_NAME, ""));
        // Loads the stored head address with corner radius 150; the same drawable fills both
        // Options slots, and an empty address is passed when nothing is stored.
        ILFactory.getLoader().loadCorner(SharedPref.getInstance(context).getString(Const.USER_HEAD, ""),pic,150,new ILoader.Options(R.drawable.yuangongwtou, R.drawable.yuangongwtou));
        pic.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Allows the camera, a single pick and preview, and crops at ratio 1f, so width
                // equals height.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setCrop(true)
                        .setCropRatio(1f)
                        .setSingle(true)
                        .canPreview(true) //是否可以预览图片
                        .start(context, REQUEST_CODE); // 打开相册
            }
        });
    }
    /**
     * Holds one object key, set in onActivityResult and read when the upload event arrives.
     */
    String picList;
    /**
     * ThreadMode.MAIN delivers the event on the UI thread whatever thread posted it, so the
     * presenter call starts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTheEventMessage(MessageEvent messageEvent) {
        // Only the exact text "上传成功" triggers doHeadimg; any other message resets picList to an
        // empty string.
        if(messageEvent.getMessage().equals("上传成功")){
            getP().doHeadimg(picList);
        }else {
            picList="";
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // With null data nothing is uploaded and pic keeps its current image.
                if (data != null) {
                    // images.get(0) below requires the returned list to hold at least one path.
                    images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                    boolean isCameraImage = data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false);
                    // The key has the form "gdpic/<yyyyMMddHHmmss>_<random UUID>.jpg", so two picks
                    // in the same second get different keys.
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                    String time = df.format(Calendar.getInstance().getTime());
                    picList = "gdpic/" + time + "_" + UUID.randomUUID() + ".jpg";
                    // showTheEventMessage reads picList later, so a second pick before the event
                    // arrives replaces the key that gets sent.
                    mService.asyncPutImage(picList, images.get(0));
                    // The local file is shown at once, before the upload has finished.
                    ILFactory.getLoader().loadCorner(images.get(0),pic,150,new ILoader.Options(R.drawable.yuangongwtou, R.drawable.yuangongwtou));
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds an OSSClient that gets credentials from a token address passed through Const.oss,
     * applies the timeouts and limits below, and wraps the client in an OssService.
     */
    public OssService initOSS(String endpoint){
        OSSAuthCredentialsProvider authCredentialProvider = new OSSAuthCredentialsProvider(Const.oss("https://sts.example/api/sts_config/get_sts_token"));  //获取token的地址
        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 gives 15000 ms, so connecting and socket reads each time out after 15 seconds.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setIpWithHeader(Const.OSS_HOST); // 端点为IP时请求带的Host头
        OSSClient ossClient=new OSSClient(context, Const.oss(endpoint),authCredentialProvider, conf);
        // enableLog is a static call, so it turns on the SDK's logging beyond this client.
        OSSLog.enableLog();
        // The same bucket string is passed as both OssService arguments.
        return new OssService(ossClient, "example-bucket", "example-bucket");
    }

    /**
     * Stores data.data.Attribute11 under Const.USER_HEAD, the key initData reads for the head
     * image, then confirms with a toast.
     */
    public void Headimg(Headimg data) {  //修改头像
        SharedPref.getInstance(context).putString(Const.USER_HEAD,data.data.Attribute11);
        ActivityUtils.toast(context, "修改头像成功");
    }


}
