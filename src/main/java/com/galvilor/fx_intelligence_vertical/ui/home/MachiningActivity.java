/*
 * Shows one task in two swipeable pages, built from TaskOneFragment and TaskTwoFragment, under a
 * tab strip whose titles come from CHANNELS. start passes the task id as an extra. initData copies
 * that id into the static taskId before creating the fragments, then wires the pager and the
 * indicator. Tapping a title moves the pager, and ViewPagerHelper moves the tab highlight as the
 * pager scrolls. newP returns null, so this screen has no presenter.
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
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.TaskOneFragment;
import com.galvilor.fx_intelligence_vertical.ui.home.fragment.TaskTwoFragment;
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

//加工
public class MachiningActivity extends XActivity {

    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    /**
     * This field is static, so it outlives the screen and is shared by every instance. Each
     * initData overwrites it with the latest id, and it stays "" until the first one runs.
     */
    public static String taskId = "";
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.contentViewPager)
    ViewPager mViewPager;
    private FixedFragmentPagerAdapter mPagerAdapter;
    /**
     * The titles' order must match the order of the fragments given to the adapter: index 0 titles
     * the first fragment.
     */
    private static final String[] CHANNELS = new String[]{"任务详情", "跟单记录"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    public static void start(Context c, String id) {
        Intent in = new Intent(c,
                MachiningActivity.class);
        in.putExtra("id", id);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(in);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        abc.setOnLeftIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The id is stored before the fragments are created, so it is already set when they exist.
        taskId = getIntent().getStringExtra("id");
        // With two pages, a limit of 1 keeps the other page alive whichever one is shown, so
        // switching tabs does not recreate it.
        mViewPager.setOffscreenPageLimit(1);
        mPagerAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.setFragmentList(
                TaskOneFragment.create(), TaskTwoFragment.create());
        mViewPager.setCurrentItem(0);
        initMagicIndicator();
    }



    //初始化指示器
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles evenly over the strip's width rather than letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the title list, whose two entries equal the two fragments.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the grey normal colour and the blue
                // selected colour as the pager scrolls between pages.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#2074FF"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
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
                // MODE_EXACTLY draws the underline at a fixed line width instead of sizing it to
                // the title or the tab.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#2074FF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // This forwards the pager's scroll and selection events to the indicator; without it,
        // swipes would not move the highlight.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_machining;
    }

    @Override
    public Object newP() {
        return null;
    }
}
