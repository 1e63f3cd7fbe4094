/*
 * Collects feedback text in the tv1 field and, when the title bar's right text is tapped, hands it
 * to FeedbackPresent.doFeedback; the left icon closes the screen. Empty input shows a toast and
 * sends nothing. showFeed shows a success toast and finishes the activity.
 */
package com.galvilor.fx_intelligence_vertical.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.present.FeedbackPresent;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class FeedbackActivity extends XActivity<FeedbackPresent> {
    //初始化布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    //绑定titlebar控件
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;

    @BindView(R.id.tv1)
    EditText tv1;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public FeedbackPresent newP() {  //绑定p
        // Returned presenter is the one getP() reaches in the right-text click handler.
        return new FeedbackPresent();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            // 具体点击事件的处理过程
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        abc.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            // 具体点击事件的处理过程
            @Override
            public void onClick(View view) {
                // Only emptiness is checked and the text is not trimmed, so input of two spaces
                // has length 2 and is sent.
                if(tv1.getText().toString().length()>0){
                    // The text is sent exactly as typed.
                    getP().doFeedback(tv1.getText().toString());
                }else {
                    ActivityUtils.toast(context, "请先填写反馈的意见。");
                }
            }
        });
    }

    /**
     * Toasts success and finishes, returning to the previous screen; the data argument is not
     * read.
     */
    public void showFeed(BaseModel data){
        ActivityUtils.toast(context, "提交成功");
        finish();
    }

}
