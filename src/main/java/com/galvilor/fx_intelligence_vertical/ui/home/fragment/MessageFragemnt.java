/*
 * Shows two types of messages in a paged, pull-to-refresh list under a two-title tab bar, marks
 * messages read and opens the screen each message points to. initData sets up the child pager, the
 * tab indicator, the action bar, the refresh listeners and the row adapter, then requests page 1
 * of the current type. msgtype and pageIndex are shared by the tab clicks, refresh listeners,
 * visibility hook and row binding: every list request sends both, and showMsgList interprets a
 * reply according to pageIndex. Read requests end in showMsgRead, which reloads page 1 so rows are
 * redrawn from fresh data.
 */
package com.galvilor.fx_intelligence_vertical.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvilor.fx_intelligence_vertical.R;
import com.galvilor.fx_intelligence_vertical.model.BaseModel;
import com.galvilor.fx_intelligence_vertical.model.MsgList;
import com.galvilor.fx_intelligence_vertical.present.MsgListPresent;
import com.galvilor.fx_intelligence_vertical.ui.home.DyeingActivity;
import com.galvilor.fx_intelligence_vertical.ui.home.TaskContnetActivity;
import com.galvilor.fx_intelligence_vertical.ui.map.MapActivity;
import com.galvilor.fx_intelligence_vertical.util.ActivityUtils;
import com.galvilor.fx_intelligence_vertical.util.DensityUtil;
import com.galvilor.fx_intelligence_vertical.util.FixedFragmentPagerAdapter;
import com.galvilor.fx_intelligence_vertical.util.ScrollTop;
import com.galvilor.fx_intelligence_vertical.util.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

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

public class MessageFragemnt extends XLazyFragment<MsgListPresent> implements ScrollTop {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.wzd)
    LinearLayout wzd;
    BaseQuickAdapter mAdapter;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.simple_action_bar_3)
    ActionBarCommon abc;
    @BindView(R.id.single_refresh_layout)
    SmartRefreshLayout mSingleRefreshLayout;
    /**
     * 1-based page of the current message type. Refresh, tab taps, becoming visible and
     * showMsgRead reset it to 1, and showMsgList rolls it back when a later page is empty.
     */
    int pageIndex = 1;
    @BindView(R.id.contentViewPager)
    ViewPager mViewPager;
    private FixedFragmentPagerAdapter mPagerAdapter;
    /**
     * Tab titles. Their order fixes the mapping in initMagicIndicator, index 0 to "gendan" and any
     * other index to "system", and getCount reads the size of mDataList built from them.
     */
    private static final String[] CHANNELS = new String[]{"跟单消息", "系统消息"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Message type sent with each list request and read by convert. It starts as "gendan" to match
     * tab 0 and is changed only by a title tap.
     */
    String msgtype = "gendan";
    boolean itemClicked = false;
    public static MessageFragemnt create() {
        return new MessageFragemnt();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The pager holds OneFragment and TwoFragment as child fragments, and with two pages a
        // limit of 1 keeps both alive. The message list itself is rv in this fragment, not inside
        // those pages.
        mViewPager.setOffscreenPageLimit(1);
        mPagerAdapter = new FixedFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.setFragmentList(OneFragment.create(), TwoFragment.create());
        mViewPager.setCurrentItem(0);
        initMagicIndicator();
        abc.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                // The right action-bar text calls doMsgRead with an empty ID. showMsgRead then
                // reloads from page 1.
                getP().doMsgRead("");
            }
        });
        mSingleRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getP().doMsgList(pageIndex, msgtype);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageIndex += 1;
                getP().doMsgList(pageIndex, msgtype);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 0)));
        mAdapter = new BaseQuickAdapter<MsgList.data, BaseViewHolder>(R.layout.home_message_item) {
            @Override
            protected void convert(BaseViewHolder helper, MsgList.data item) {
                // Which layout is shown depends on the fragment's current msgtype, not on the
                // item's own MsgType, so every row in a list uses the same layout. Both are hidden
                // first because recycled holders keep the visibility from their last item.
                RelativeLayout rela1 = helper.getView(R.id.rela1);
                RelativeLayout rela2 = helper.getView(R.id.rela2);
                rela1.setVisibility(View.GONE);
                rela2.setVisibility(View.GONE);
                if (msgtype.equals("gendan")) {
                    rela1.setVisibility(View.VISIBLE);

                } else {
                    rela2.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv1, item.MsgContent);
                helper.setText(R.id.tv2, item.SendDate);
                // Only the exact status "未读" shows the tv_wd and tv3 badges with that text.
                // setGone(id, true) makes a view visible and false hides it, so any other status
                // hides both.
                if (item.ReadStatus.equals("未读")) {
                    helper.setText(R.id.tv_wd, item.ReadStatus);
                    helper.setGone(R.id.tv3, true);
                    helper.setGone(R.id.tv_wd, true);
                    helper.setText(R.id.tv3, item.ReadStatus);
                } else {
                    helper.setGone(R.id.tv_wd, false);
                    helper.setGone(R.id.tv3, false);
                }

                helper.setText(R.id.tv_date, item.SendDate);
                helper.setText(R.id.tv_contnet, item.MsgContent);
                helper.setOnClickListener(R.id.lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A read request is sent unless the status is already "已读". Its reply
                        // reaches showMsgRead, which reloads page 1 while the chosen screen opens.
                        if (!"已读".equals(item.ReadStatus)) {
                            getP().doMsgRead(item.ID);
                        }
                            // Navigation follows the item's own MsgType: "gendan" passes SrcID,
                            // "plan" passes SrcID, Attr1 and Attr2, "system" opens the map, and
                            // any other type opens nothing.
                            if (item.MsgType.equals("gendan")) {
                                TaskContnetActivity.start(context, item.SrcID);
                            } else if(item.MsgType.equals("plan")) {
                                DyeingActivity.start(context, item.SrcID,item.Attr1,item.Attr2);
                            }else if(item.MsgType.equals("system")){
                                MapActivity.start(context);
                            }
                        itemClicked=true;
                    }
                });
            }
        };

        rv.setAdapter(mAdapter);
        getP().doMsgList(pageIndex, msgtype);
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the two titles across the bar's width instead of letting them
        // scroll.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#2074FF"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                // A title tap sets msgtype from its index, reloads page 1 and moves the pager.
                // ViewPagerHelper.bind below keeps the indicator in step with swipes, but a swipe
                // alone does not change msgtype or reload.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 0) {
                            msgtype = "gendan";
                        } else {
                            msgtype = "system";
                        }
                        pageIndex = 1;
                        getP().doMsgList(pageIndex, msgtype);
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#2074FF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Each time the fragment becomes visible, it reloads the current type from page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pageIndex = 1;
            getP().doMsgList(pageIndex, msgtype);
        }
    }

    @Override
    public void scrollTop() {
        rv.scrollToPosition(0);
    }

    @Override
    public MsgListPresent newP() {
        return new MsgListPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    public void showMsgList(MsgList f) {
        // unbind sets the bound views to null: a reply for a view that is gone is dropped.
        if (mSingleRefreshLayout == null) return;
        mSingleRefreshLayout.finishRefresh();
        mSingleRefreshLayout.finishLoadmore();
        // Page 1 replaces rows and toggles the wzd empty view, and a non-empty later page is
        // appended. An empty later page rolls pageIndex back so the next load-more asks for that
        // page again: at 3, load-more asks for 4, gets nothing and returns to 3.
        if (pageIndex == 1) {
            if (f.data != null && f.data.size() > 0) {
                wzd.setVisibility(View.GONE);
            } else {
                wzd.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(f.data);
        } else {
            if (f.data != null && f.data.size() > 0) {
                mAdapter.addData(f.data);
            } else {
                pageIndex -= 1;
                ActivityUtils.toast(context, "暂无更多...");
            }
        }
    }

    /**
     * Reloads the current type from page 1 so the read markers update.
     */
    public void showMsgRead(BaseModel f) {
        // Runs after either a single-item read or the action bar's empty-ID request; the reply f
        // is not inspected.
        ActivityUtils.toast(context, "操作成功！");
        pageIndex = 1;
        getP().doMsgList(pageIndex, msgtype);
    }
}
