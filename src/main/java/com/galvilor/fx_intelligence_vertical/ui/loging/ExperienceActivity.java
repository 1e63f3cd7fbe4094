/*
 * Demo login screen. On start it calls doTestLogin with the push registration id, and
 * TestDeSuccess fills the list, showing each entry's roleName and name. Tapping one of six fixed
 * views logs in with a role string tied to that view. loginSuccess then stores the session,
 * retargets Api.API_BASE_URL and rebuilds TApplication's permission state the same way
 * BindActivity does, then opens MainActivity.
 */
package com.galvilor.fx_intelligence_vertical.ui.loging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.model.TestDe;
import com.galvilor.fx_intelligence_vertical.model.User;
import com.galvilor.fx_intelligence_vertical.present.TextUserPresent;
import com.galvilor.fx_intelligence_vertical.service.ForegroundService;
import com.galvilor.fx_intelligence_vertical.ui.home.MainActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.umeng.message.PushAgent;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class ExperienceActivity extends XActivity<TextUserPresent> {
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon bar;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created in initData and filled only by TestDeSuccess.
     */
    BaseQuickAdapter mAdapter;
    public static void start(Context context) {
        Intent starter = new Intent(context, ExperienceActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        bar.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        // A spacing of 0 dp leaves no gap between rows.
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context,0)));
        mAdapter=new BaseQuickAdapter<TestDe.data, BaseViewHolder>(R.layout.text_item) {

            @Override
            protected void convert(BaseViewHolder helper, TestDe.data item) {
                helper.setText(R.id.tv1,item.roleName);
                helper.setText(R.id.tv2,item.name);
            }
        };

        rv.setAdapter(mAdapter);
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // The request is made once per initData, so the list is loaded again each time the
        // activity is created.
        getP().doTestLogin(mPushAgent.getRegistrationId());

    }

    @OnClick({R.id.tv1,R.id.tv2,R.id.tv3,R.id.tv4,R.id.tv5,R.id.tv6})
    public void onClick1(View v){
        PushAgent mPushAgent = PushAgent.getInstance(context);
        switch (v.getId()){
            case R.id.tv1:
                getP().doLogin("BOSS",mPushAgent.getRegistrationId());
                break;
            case R.id.tv2:
                getP().doLogin("生产主管",mPushAgent.getRegistrationId());
                break;
            case R.id.tv3:
                getP().doLogin("跟单员",mPushAgent.getRegistrationId());
                break;
            case R.id.tv4:
                getP().doLogin("业务员",mPushAgent.getRegistrationId());
                break;
            case R.id.tv5:
                getP().doLogin("采购员",mPushAgent.getRegistrationId());
                break;
            case R.id.tv6:
                getP().doLogin("仓库管理员",mPushAgent.getRegistrationId());
                break;
        }
    }
    @Override
    public TextUserPresent newP() {
        return new TextUserPresent();
    }
    /**
     * This is a separate copy of BindActivity's loginSuccess and differs only in the toast text. A
     * change to the stored keys or the permission handling affects only the copy that is edited.
     */
    public void loginSuccess(User loginBean) {
        SharedPref.getInstance(context).putString(Const.USER_COM, loginBean.data.Company);
        SharedPref.getInstance(context).putString(Const.USER_ID, loginBean.data.UserID);
        SharedPref.getInstance(context).putString(Const.USER_TOKEN, loginBean.data.Token);
        SharedPref.getInstance(context).putString(Const.USER_HOST, loginBean.data.ServerHost+"/");
        SharedPref.getInstance(context).putString(Const.USER_HEAD, loginBean.data.Attribute11);
        SharedPref.getInstance(context).putString(Const.USER_NAME, loginBean.data.Attribute1);
        SharedPref.getInstance(context).putString(Const.USER_BIND, loginBean.data.Attribute3);
        com.galvilor.fx_intelligence_vertical.net.Api.API_BASE_URL = loginBean.data.ServerHost+"/";
        // Rebuilt with "订单采购" first, then one name for each access entry in the order received.
        TApplication.NameList.clear();
        TApplication.NameList.add("订单采购");
        if (loginBean.data.accessList!=null&&loginBean.data.accessList.size()>0){
            for (int i=0;i<loginBean.data.accessList.size();i++){
                TApplication.NameList.add(loginBean.data.accessList.get(i).name);
                // The same four Attribute1 labels set the same TApplication fields. "app上传位置" with
                // OperateKey "UploadLocationApp" starts ForegroundService if it is not running,
                // using startForegroundService from Android 8.0 on. Flags whose label is absent
                // keep their earlier values.
                if (loginBean.data.accessList.get(i).Attribute1.equals("app上传位置")){
                    TApplication.UploadLocationApp = loginBean.data.accessList.get(i).OperateKey;
                    if (TApplication.UploadLocationApp.equals("UploadLocationApp")){
                        if(!ActivityUtils.isServiceRunning(context, "ForegroundService")){
                            Intent newIntent = new Intent(context, ForegroundService.class);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                startForegroundService(newIntent);
                            } else {
                                startService(newIntent);
                            }
                        }

                    }
                }else if (loginBean.data.accessList.get(i).Attribute1.equals("位置权限")){
                    TApplication.LocationApp = loginBean.data.accessList.get(i).OperateKey;
                }else if (loginBean.data.accessList.get(i).Attribute1.equals("app查看所有订单权限")){
                    TApplication.DingDanViewApp = loginBean.data.accessList.get(i).OperateKey;
                }else if (loginBean.data.accessList.get(i).Attribute1.equals("app跟单审核权限")){
                    TApplication.GenDanCheckApp = loginBean.data.accessList.get(i).OperateKey;
                }
            }
        }
        ActivityUtils.toast(context,"登录成功！");
        // The demo screen is left open under MainActivity.
        MainActivity.start(context);

    }

    public void showError(String errorMsg) {
        ActivityUtils.toast(context, errorMsg);
    }

    public void TestDeSuccess(TestDe testDe) {
        // Replaces the rows with the returned list rather than appending to it.
        mAdapter.setNewData(testDe.data);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience;
    }
}
