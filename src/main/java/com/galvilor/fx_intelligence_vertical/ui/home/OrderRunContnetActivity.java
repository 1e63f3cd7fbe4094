/*
 * Shows one order's details as seven swipeable pages under a tab strip. start() puts the order id
 * in the "id" extra. initData copies that id into the static orderId field and fills a pager
 * adapter with seven fragments. initMagicIndicator then builds one tab per CHANNELS title and
 * binds the tabs to the ViewPager, so swiping and tapping move together. Tabs and fragments are
 * matched only by position, so CHANNELS and the fragment list must keep the same length and order.
 */
package com.galvilor.fx_intelligence_vertical.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderFourFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderOneFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderQualityFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderSheetFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderThreeFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderTwoFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.OrderWorkingFragment;
import com.galvilor.fx_intelligence_vertical.util.FixedFragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

/**
 * 工单详情里面
 * 里面含有
 * 订单详情
 * 跟单记录
 * 参数品质
 * 生产指示单
 * 工序跟踪
 * 生产进度
 * 日志
 */
public class OrderRunContnetActivity extends XActivity {

    /**
     * Public and static, so every instance shares one value. Each initData overwrites it, and it
     * becomes null if the launching intent had no "id" extra.
     */
    public static String orderId = "";
    /**
     * Titles in page order: index i labels the i-th fragment passed to setFragmentList. For
     * example, index 1, "参数及品质", labels OrderQualityFragment.
     */
    private static final String[] CHANNELS = new String[]{"订单详情", "参数及品质", "生产指示单", "工序跟踪", "跟单记录", "生产进度", "日志"};
    /**
     * Arrays.asList returns a fixed-size view of CHANNELS, so adding or removing titles here
     * throws; edit the array instead.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.contentViewPager)
    ViewPager mViewPager;
    private FixedFragmentPagerAdapter mPagerAdapter;//ViewPage适配器


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_contnet;
    }

    @Override
    public Object newP() {
        // There is no presenter, so getP() is not usable on this screen.
        return null;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context, start
     * this screen. The id travels in the "id" extra that initData reads.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OrderRunContnetActivity.class);
        intent.putExtra("id", id);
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

        // getStringExtra returns null when the "id" extra is absent, so an intent not built by
        // start() leaves orderId null.
        orderId = getIntent().getStringExtra("id");
        // Asks the pager to keep one neighbouring page on each side of the current page ready.
        mViewPager.setOffscreenPageLimit(1);
        mPagerAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // This order must match CHANNELS: details, quality, sheet, working, then the Two, Three
        // and Four fragments for the last three titles.
        mPagerAdapter.setFragmentList(
                OrderOneFragment.create(),
                OrderQualityFragment.create(),
                OrderSheetFragment.create(),
                OrderWorkingFragment.create(),
                OrderTwoFragment.create(),
                OrderThreeFragment.create(),
                OrderFourFragment.create()
        );
        // Opens on the first tab, the order details.
        mViewPager.setCurrentItem(0);

        // Runs after the adapter has its pages, so the bind at the end of initMagicIndicator
        // attaches to a populated pager.
        initMagicIndicator();
    }

    //初始化MagicIndicator
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // When the tabs are wider than the screen, the navigator scrolls so the selected tab sits
        // about 65% of the way across.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab per title, which gives seven tabs to match the seven pages.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends its text from the normal grey to the
                // selected blue as the page scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#2074FF"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                // The index is final, so each listener keeps its own tab position and jumps the
                // pager to that page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at a fixed width rather than the title or tab
                // width. No width is set here, so the library default applies.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#2074FF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator. Tab taps are handled
        // by the click listeners above.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
