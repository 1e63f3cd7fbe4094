/*
 * Binds a phone number to the account described by the opid, name and himg extras passed through
 * start. The SMS link asks the presenter to send a code to the typed phone, and the login button
 * sends the phone, code, company field, those extras and the push registration id to the
 * presenter's doLogin. Results come back through three public callbacks: loginSMS starts a resend
 * countdown run by a lazily created Handler and the shared runnable, showError shows a toast, and
 * loginSuccess stores the session, points Api.API_BASE_URL at the returned server, rebuilds
 * TApplication's permission state and opens MainActivity.
 */
package com.galvilor.fx_intelligence_vertical.ui.loging;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.TApplication;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.User;
import com.galvilor.fx_intelligence_vertical.present.WxBindLogingPresent;
import com.galvilor.fx_intelligence_vertical.service.ForegroundService;
import com.galvilor.fx_intelligence_vertical.ui.home.MainActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.Const;
import com.umeng.message.PushAgent;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class BindActivity  extends XActivity<WxBindLogingPresent> {
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon bar;
    @BindView(R.id.but_login)
    Button but_login;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.tv_code)
    EditText tv_code;
    @BindView(R.id.tv_com)
    EditText tv_com;
    @BindView(R.id.tv_sm)
    TextView tv_sm;
    ProgressDialog dialog;

    /**
     * Packs the four values as extras that initData and the click handler read back; type also
     * becomes the bar title. FLAG_ACTIVITY_NEW_TASK allows launching from a context that is not an
     * Activity.
     */
    public static void start(Context context, String opid,String name,String himg,String type) {
        Intent starter = new Intent(context, BindActivity.class);
        starter.putExtra("opid",opid);
        starter.putExtra("himg",himg);
        starter.putExtra("name",name);
        starter.putExtra("type",type);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        changStatusIconCollor(true);
        dialog=new ProgressDialog(BindActivity.this);
        dialog.setMessage("注册中,请稍后...");
        bar.getTitleTextView().setText(getIntent().getStringExtra("type"));
        bar.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                BindActivity.this.finish();
            }
        });
        but_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When type is "修改手机号" the click does nothing; any other type sends the bind
                // request. The extras are read again from the launching intent on each click.
                if (!getIntent().getStringExtra("type").equals("修改手机号")){
                    PushAgent mPushAgent = PushAgent.getInstance(context);
                    getP().doLogin(tv_phone.getText().toString(),tv_code.getText().toString(),
                            tv_com.getText().toString(),getIntent().getStringExtra("opid"),
                            getIntent().getStringExtra("name"),  getIntent().getStringExtra("himg"),
                            mPushAgent.getRegistrationId());
                    }


            }
        });
        tv_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever the phone field holds, with no local check, so an empty field is
                // passed on as an empty string.
                getP().sendSMS(tv_phone.getText().toString());

            }
        });
    }
    /**
     * Seconds left before the SMS link is enabled again; it is reset to 60 when the countdown ends
     * so the next send starts over.
     */
    private int count=60;
    /**
     * Stays null until the first confirmed send, which is why onDestroy checks it.
     */
    private Handler handler;
    /**
     * The first tick runs one second after the send is confirmed; a countdown still running starts
     * over, so only one runs.
     */
    private void setSeconds() {
        if (handler == null) handler = new Handler();
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,1000);
    }
    // Counts the SMS resend button down once per second.
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // Same test as count == 0. From 60 the first tick shows "59秒后重新获取" and each later tick
            // lowers the number by one; the tick that shows 0 still reposts, so the link is
            // enabled about 61 seconds after the send.
            if (String.valueOf(count).equals("0")){
                tv_sm.setClickable(true);
                tv_sm.setText("重新获取");
                count = 60;
                handler.removeCallbacks(this);
            }else {
                count--;
                tv_sm.setClickable(false);
                tv_sm.setText(count+"秒后重新获取");
                handler.postDelayed(this,1000);
            }
        }
    };
    @Override
    public WxBindLogingPresent newP() {
        return new WxBindLogingPresent();
    }

    /**
     * The model argument is not read; a confirmed send only toasts and starts the countdown.
     */
    public void loginSMS(BaseModel baseModel){
        ActivityUtils.toast(context,"验证码已发送注意查收！");
        setSeconds();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the runnable doesn't touch tv_sm after the activity is destroyed.
        if (handler != null) handler.removeCallbacks(runnable);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind;
    }

    public void showError(String errorMsg) {
        ActivityUtils.toast(context, errorMsg);
    }

    /**
     * Each field is written to SharedPref under its own Const key. ServerHost gets a trailing
     * slash both in the stored host and in Api.API_BASE_URL, so later requests go to the server
     * this login returned.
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
        // The list always starts with "订单采购", followed by each access entry's name in order; for
        // example, two entries give three items.
        TApplication.NameList.clear();
        TApplication.NameList.add("订单采购");
        if (loginBean.data.accessList!=null&&loginBean.data.accessList.size()>0){
            for (int i=0;i<loginBean.data.accessList.size();i++){
                TApplication.NameList.add(loginBean.data.accessList.get(i).name);
                // For an entry whose Attribute1 is "app上传位置", OperateKey is stored and, if it
                // equals "UploadLocationApp", ForegroundService is started unless already running.
                // On Android 8.0 and later startForegroundService is used, and startService on
                // earlier versions. Entries matching none of the four labels only add their name.
                // The flags are not reset first, so values from an earlier login stay until
                // overwritten.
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
        ActivityUtils.toast(context,"绑定成功！");
        // This activity is not finished here and stays in the back stack under MainActivity.
        MainActivity.start(context);

    }
}
