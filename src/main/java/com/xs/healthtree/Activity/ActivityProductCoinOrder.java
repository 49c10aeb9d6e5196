/*
 * Shows orders of one type across four tab pages; the type is an int from the launching bundle.
 * onCreate sets the title from that type, builds four FragmentProductOrder pages and maps each
 * page index to its tab view in titleMap. Tab taps and page swipes both go through changeTab,
 * which moves the selection highlight and the pager together. Tab taps, and the first-tab state
 * set up in onCreate, also send an analytics event with the tab's position and name.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Adapter.FragmentOrderAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Fragment.FragmentProductOrder;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.View.CustomerFragmentTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityProductCoinOrder extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tbAll)
    CustomerFragmentTab tbAll;
    @BindView(R.id.tbYDZ)
    CustomerFragmentTab tbYDZ;
    @BindView(R.id.tbJJDZ)
    CustomerFragmentTab tbJJDZ;
    @BindView(R.id.tbSX)
    CustomerFragmentTab tbSX;
    @BindView(R.id.vp)
    ViewPager viewPager;

    /**
     * Tab currently shown as selected; it stays null until the first changeTab call.
     */
    private View currentTitleView;

    /**
     * Maps a page index to its tab view, so a swipe can find the tab for the page it selects.
     */
    private HashMap<Integer, View> titleMap = new HashMap<>();

    private List<BaseFragment> fragmentList = new ArrayList<>();

    /**
     * Overwritten from the bundle, where a missing key reads as 0. The values 1 and 2 pick the
     * title and endpoint below; any other value keeps the default title.
     */
    private int orderType = 1;

    private String postUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_coin_order);
        ButterKnife.bind(this);
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        // Without the bundle, no pages, tabs or page listener are set up.
        if (b != null) {
            orderType = b.getInt(IntentKeys.ORDER_TYPE_EXTRA);
            String titleMsg = "GSO订单";
            if (orderType == 1) {
                titleMsg = "京东GSO订单";
                postUrl = "https://api.host.example//api/user/jdOrder";
            } else if (orderType == 2) {
                titleMsg = "拼多多GSO订单";
                postUrl = "https://api.host.example//api/user/pddOrder";
            }
            tvNormalTitle.setText(titleMsg);
            // Page order differs from the fragments' first argument: page 1 (tbYDZ) holds the
            // fragment created with 2, and page 2 (tbJJDZ) holds the one created with 1. Pages 0
            // and 3 match their argument.
            fragmentList.add(FragmentProductOrder.newInstance(0, orderType));
            fragmentList.add(FragmentProductOrder.newInstance(2, orderType));
            fragmentList.add(FragmentProductOrder.newInstance(1, orderType));
            fragmentList.add(FragmentProductOrder.newInstance(3, orderType));
            titleMap.put(0, tbAll);
            titleMap.put(1, tbYDZ);
            titleMap.put(2, tbJJDZ);
            titleMap.put(3, tbSX);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("position", "0");
            map.put("name", "全部订单");
            // Logs the starting tab, position 0, with the same event and values as the tbAll
            // branch of clickView.
            MobclickAgent.onEvent(this, "wode_btn_shangpinbidingdan_dingdanzhuangtai", map);
            FragmentOrderAdapter newsFragmentAdapter = new FragmentOrderAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(newsFragmentAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // A swipe selects the matching tab through titleMap, which uses the same
                    // indices as fragmentList.
                    changeTab(position, titleMap.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Starts with the first tab highlighted and page 0 requested.
            changeTab(0, tbAll);
        }
    }

    /**
     * Each tab branch logs the same event id with that tab's position and name, then selects its
     * page; the back icon only closes the screen.
     */
    @OnClick({R.id.ivBack, R.id.tbAll, R.id.tbYDZ, R.id.tbJJDZ, R.id.tbSX})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tbAll:
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("position", "0");
                map.put("name", "全部订单");
                MobclickAgent.onEvent(this, "wode_btn_shangpinbidingdan_dingdanzhuangtai", map);
                changeTab(0, tbAll);
                break;
            case R.id.tbYDZ:
                HashMap<String, String> map0 = new HashMap<String, String>();
                map0.put("position", "1");
                map0.put("name", "已到账");
                MobclickAgent.onEvent(this, "wode_btn_shangpinbidingdan_dingdanzhuangtai", map0);
                changeTab(1, tbYDZ);
                break;
            case R.id.tbJJDZ:
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put("position", "2");
                map1.put("name", "即将到账");
                MobclickAgent.onEvent(this, "wode_btn_shangpinbidingdan_dingdanzhuangtai", map1);
                changeTab(2, tbJJDZ);
                break;
            case R.id.tbSX:
                HashMap<String, String> map2 = new HashMap<String, String>();
                map2.put("position", "3");
                map2.put("name", "失效订单");
                MobclickAgent.onEvent(this, "wode_btn_shangpinbidingdan_dingdanzhuangtai", map2);
                changeTab(3, tbSX);
                break;
        }
    }

    /**
     * Does nothing when newTab is already selected. Otherwise it clears the old highlight,
     * highlights newTab and moves the pager. Moving the pager can fire onPageSelected, which
     * re-enters with the same tab before currentTitleView is updated. That nested call applies the
     * same selection, so the end state is unchanged, e.g. tapping tbYDZ leaves page 1 shown and
     * only tbYDZ selected.
     */
    private void changeTab(int position, View newTab) {

        if (currentTitleView != newTab) {
            if (currentTitleView != null) {
                currentTitleView.setSelected(false);
            }
            newTab.setSelected(true);
            viewPager.setCurrentItem(position);
            currentTitleView = newTab;
        }
    }
}
