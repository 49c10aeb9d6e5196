/*
 * Shows the user's orders in five swipeable tabs, each an OrderChildFragment given a status code
 * "0" to "4" and a list endpoint. The endpoint depends on an ORDER_TYPE int in the intent's
 * bundle: 1, or no bundle at all, picks the order list, and any other value picks the bean order
 * list. init must run before initMagicIndicator, because the indicator's adapter reads titleList.
 * Every tab change is reported to Umeng analytics with its position and title, and init reports
 * the first tab once.
 */
package com.xs.healthtree.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Adapter.OrderFragmentAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Fragment.OrderChildFragment;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;

import java.util.ArrayList;
import java.util.HashMap;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragmentList;
    private List<String> titleList;

    /**
     * The default type of 1 goes with the default postUrl, so a launch without a bundle shows the
     * ordinary order list.
     */
    private int orderType = 1;
    private String postUrl = "https://app-server.example/api/order/lists";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        init();
        initMagicIndicator();
    }

    @OnClick({R.id.ivBack})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void init() {
        tvNormalTitle.setText("我的订单");
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("已完成");
        // Without a bundle, orderType and postUrl keep their field defaults.
        Bundle bundle = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (bundle != null) {
            orderType = bundle.getInt(IntentKeys.ORDER_TYPE, 1);
            if (orderType == 1) {
                postUrl = "https://app-server.example/api/order/lists";
            } else {
                postUrl = "https://app-server.example/api/order/beanLists";

            }

        }

        // Fragments are added in the same order as titleList, so each tab index equals its status
        // string: the "全部" tab at index 0 gets "0".
        fragmentList.add(OrderChildFragment.newInstance("0",postUrl));
        fragmentList.add(OrderChildFragment.newInstance("1",postUrl));
        fragmentList.add(OrderChildFragment.newInstance("2",postUrl));
        fragmentList.add(OrderChildFragment.newInstance("3",postUrl));
        fragmentList.add(OrderChildFragment.newInstance("4",postUrl));
        // 友盟统计
        HashMap<String, String> map = new HashMap<>();
        map.put("position", "0");
        map.put("name", "全部");
        // The page change listener is attached only later in initMagicIndicator. Without this
        // event, showing the first tab at startup would never be reported.
        MobclickAgent.onEvent(this, "wode_btn_shangpinbidingdan_dingdanzhuangtai", map);


        // Passes the adapter the activity's support fragment manager, so the five fragments are
        // hosted by this activity.
        OrderFragmentAdapter orderFragmentAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(orderFragmentAdapter);
        viewPager.setCurrentItem(0);

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode stretches the five titles to share the full width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count has to match fragmentList's size, or tabs and pages would fall
                // out of step.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each color-transition title is wrapped in a badge container, but no badge is set
                // on it here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#757575"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#24BE4E"));
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title moves the pager, which then runs onPageSelected and
                        // reports that tab.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(Color.parseColor("#24BE4E"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The binding passes the pager's scroll and selection to the indicator, so the line and
        // title colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * 统计
             */
            @Override
            public void onPageSelected(int position) {
                HashMap<String, Object> map = new HashMap<>();
                // Positions 0 to 4 send the same names as titleList under one event id. Any other
                // position sends nothing.
                switch (position) {
                    case 0:
                        map.put("position", "0");
                        map.put("name", "全部");
                        MobclickAgent.onEventObject(MyOrderActivity.this, "wode_btn_shangpinbidingdan_dingdanzhuangtai", map);
                        break;
                    case 1:
                        map.put("position", "1");
                        map.put("name", "待付款");
                        MobclickAgent.onEventObject(MyOrderActivity.this, "wode_btn_shangpinbidingdan_dingdanzhuangtai", map);
                        break;
                    case 2:
                        map.put("position", "2");
                        map.put("name", "待发货");
                        MobclickAgent.onEventObject(MyOrderActivity.this, "wode_btn_shangpinbidingdan_dingdanzhuangtai", map);
                        break;
                    case 3:
                        map.put("position", "3");
                        map.put("name", "待收货");
                        MobclickAgent.onEventObject(MyOrderActivity.this, "wode_btn_shangpinbidingdan_dingdanzhuangtai", map);

                        break;
                    case 4:
                        map.put("position", "4");
                        map.put("name", "已完成");
                        MobclickAgent.onEventObject(MyOrderActivity.this, "wode_btn_shangpinbidingdan_dingdanzhuangtai", map);

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
