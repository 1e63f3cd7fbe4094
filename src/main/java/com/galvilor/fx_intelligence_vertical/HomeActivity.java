package com.galvilor.fx_intelligence_vertical;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

/**
 * The screen HomeActivity_ViewBinding binds: a layout with one button. It has no presenter.
 */
public class HomeActivity extends XActivity {
    @BindView(R.id.but)
    Button but;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public Object newP() {
        return null;
    }
}
