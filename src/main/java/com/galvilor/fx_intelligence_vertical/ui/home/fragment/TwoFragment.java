/*
 * Empty fragment: it returns layout ID 0, returns no presenter, and initData does nothing; create
 * just builds a new instance.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

public class TwoFragment extends XLazyFragment {

    public static TwoFragment create() {
        return new TwoFragment();
    }


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
