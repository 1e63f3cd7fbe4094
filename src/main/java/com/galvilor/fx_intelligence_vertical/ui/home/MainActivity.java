package com.galvilor.fx_intelligence_vertical.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.Home_data;
import com.galvilor.fx_intelligence_vertical.model.Versions;
import com.galvilor.fx_intelligence_vertical.model.location;
import com.galvilor.fx_intelligence_vertical.present.MainPresent;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.MainFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.MessageFragemnt;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.MyFragemnt;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.FixedFragmentPagerAdapter;
import com.galvilor.fx_intelligence_vertical.util.NotificationUtil;
import com.galvilor.fx_intelligence_vertical.util.ScrollTop;
import com.galvilor.fx_intelligence_vertical.util.dialog.MessageDialog;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xutil.app.PathUtils;
import com.xuexiang.xutil.display.HProgressDialogUtils;

import java.io.File;

import per.goweii.actionbarex.common.ActionBarCommon;

import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends XActivity<MainPresent> implements ViewPager.OnPageChangeListener {


    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon simple_action_bar_3;


    @BindView(R.id.vp_tab)
    ViewPager vp_tab;

    @BindView(R.id.text_home)
    TextView text_home;

    @BindView(R.id.text_message)
    TextView text_message;

    @BindView(R.id.text_my)
    TextView text_my;

    /**
     * 消息提示框
     */
    QBadgeView unReadMsgBadge;

    /**
     * Fragment 容器类
     */
    private FixedFragmentPagerAdapter mPagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private long lastClickTime = 0L;
    private int lastClickPos = 0;

    @Override
    public void initData(Bundle savedInstanceState) {

        getP().doUpdate(ActivityUtils.getAPPVersion(context), "0");
        if(!NotificationUtil.isNotifyEnabled(context)){
            new MessageDialog.Builder((FragmentActivity) context)
                    .setTitle("")
                    .setMessage("通知没有开启,无法接收推送消息")
                    .setConfirm("确定")
                    // 设置 null 表示不显示取消按钮
                    .setCancel(null)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            Intent intent = new Intent();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT >= 21) {
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("app_package", getPackageName());
                                intent.putExtra("app_uid", getApplicationInfo().uid);
                            } else if (Build.VERSION.SDK_INT == 19) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                            } else {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (Build.VERSION.SDK_INT >= 9) {
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                } else if (Build.VERSION.SDK_INT <= 8) {
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                                }
                            }
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                        }
                    })
                    .show();


        }
        vp_tab.addOnPageChangeListener(this);
        vp_tab.setOffscreenPageLimit(2);
        mPagerAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        vp_tab.setAdapter(mPagerAdapter);
        mPagerAdapter.setFragmentList(MyFragemnt.create(), MainFragment.create(),  MessageFragemnt.create());
        vp_tab.setCurrentItem(0);
        // 默认选中第一个
        onPageSelected(vp_tab.getCurrentItem());
    }




    @Override
    protected void onResume() {
        super.onResume();
        getP().getHome_data();
    }



    @Override
    public MainPresent newP() {
        return new MainPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.text_home, R.id.text_message, R.id.text_my})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.text_home:
                vp_tab.setCurrentItem(1);
                break;
            case R.id.text_message:
                vp_tab.setCurrentItem(2);
                break;
            case R.id.text_my:
                vp_tab.setCurrentItem(0);
                break;
        }
        getP().getHome_data();
        notifyScrollTop(vp_tab.getCurrentItem());
    }

    private void notifyScrollTop(int position) {
        long nowTime = System.currentTimeMillis();
        if (lastClickPos == position && nowTime - lastClickTime <= 500) {
            // 二次点击
            Fragment fragment = mPagerAdapter.getItem(position);
            if (fragment instanceof ScrollTop) {
                ((ScrollTop) fragment).scrollTop();
            }
        }
        lastClickPos = position;
        lastClickTime = nowTime;
    }

    @Override
    public void onPageSelected(int i) {
        Drawable drawable = this.getResources().getDrawable(R.drawable.home_wx);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        text_my.setCompoundDrawables(null, drawable, null, null);

        Drawable drawable1 = this.getResources().getDrawable(R.drawable.homerw_wx);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        text_home.setCompoundDrawables(null, drawable1, null, null);

        Drawable drawable2 = this.getResources().getDrawable(R.drawable.homexx_wx);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        text_message.setCompoundDrawables(null, drawable2, null, null);

        text_my.setTextColor(Color.parseColor("#FF212121"));
        text_home.setTextColor(Color.parseColor("#FF212121"));
        text_message.setTextColor(Color.parseColor("#FF212121"));
        switch (i) {
            case 0:
                simple_action_bar_3.getStatusBar().setBackgroundColor(Color.parseColor("#39A2FC"));
                Drawable drawable_my = this.getResources().getDrawable(R.drawable.home_xz);
                drawable_my.setBounds(0, 0, drawable_my.getMinimumWidth(), drawable_my.getMinimumHeight());
                text_my.setCompoundDrawables(null, drawable_my, null, null);
                text_my.setTextColor(Color.parseColor("#2074ff"));
                break;
            case 1:
                simple_action_bar_3.getStatusBar().setBackgroundColor(Color.parseColor("#F6F6F6"));
                Drawable drawable_home = this.getResources().getDrawable(R.drawable.homerw);
                drawable_home.setBounds(0, 0, drawable_home.getMinimumWidth(), drawable_home.getMinimumHeight());
                text_home.setCompoundDrawables(null, drawable_home, null, null);
                text_home.setTextColor(Color.parseColor("#2074ff"));
                break;
            case 2:
                simple_action_bar_3.getStatusBar().setBackgroundColor(Color.parseColor("#F6F6F6"));
                Drawable drawable_mess = this.getResources().getDrawable(R.drawable.homexx);
                drawable_mess.setBounds(0, 0, drawable_mess.getMinimumWidth(), drawable_mess.getMinimumHeight());
                text_message.setCompoundDrawables(null, drawable_mess, null, null);
                text_message.setTextColor(Color.parseColor("#2074ff"));
                break;
        }
    }

    // 拦截返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 回到桌面，让应用转入后台
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 数字角标设置
     */
    public void Home_data(Home_data home_data) {
        if (null != unReadMsgBadge) {
            unReadMsgBadge.setBadgeNumber(home_data.data.not_read_msg);
        } else {
            unReadMsgBadge = new QBadgeView(context);
            unReadMsgBadge.bindTarget(text_message).setBadgeNumber(home_data.data.not_read_msg);
        }
    }

    public String fileUrl;

    public void showUpdate(Versions versions) {
        showAlertDialog(versions);
    }

    private void showAlertDialog(Versions versions) {
        View view = getLayoutInflater().inflate(R.layout.n_gxdialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle1);
        //布局参数
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, mLayoutParams);
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);// 进入/退出动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (d.getWidth() * 0.8); // 设置宽度
        lp.height =WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        //注意，这里对话框展示出来之后，再去findViewById否则会有空指针异常
        dialog.show();
        TextView xjx = dialog.findViewById(R.id.xjx);
        TextView xjq = dialog.findViewById(R.id.xjq);
        TextView tv1 = dialog.findViewById(R.id.tv1);
        tv1.setText(versions.data.Describe);
        xjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        xjq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XUpdate.newBuild(context)
                        .apkCacheDir(PathUtils.getExtDownloadsPath())
                        .build()
                        .download(versions.data.UpdateUrl, new OnFileDownloadListener() {
                            @Override
                            public void onStart() {
                                HProgressDialogUtils.showHorizontalProgressDialog(context, "下载进度", false);
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                                HProgressDialogUtils.setProgress(Math.round(progress * 100));
                            }

                            @Override
                            public boolean onCompleted(File file) {
                                HProgressDialogUtils.cancel();
                                fileUrl = file.getPath();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (getPackageManager().canRequestPackageInstalls()) {
                                        installApk(context, file.getPath());
                                    } else {
                                        toInstallPermissionSettingIntent();
                                    }
                                } else {
                                    installApk(context, file.getPath());
                                }
                                return false;
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                HProgressDialogUtils.cancel();
                                ActivityUtils.toast(context, throwable.getMessage());
                            }
                        });
                dialog.dismiss();
            }
        });
    }



    public int INSTALL_PERMISS_CODE = 999;

    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    private void toInstallPermissionSettingIntent() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == INSTALL_PERMISS_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    installApk(context, fileUrl);
                }
            }
        }
    }

    public location mLocation = new location();

    //下载成功后调用
    public static void installApk(Context context, String absPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(absPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", apkFile);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


}
