/*
 * Provides a lazy fragment built through create() that has no presenter, returns 0 as its layout
 * id and does nothing in initData.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

public class OneFragment extends XLazyFragment{
    public static OneFragment create(){
        return new OneFragment();
    }
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
