/*
 * Shows two store fragments in a ViewPager with two title tabs above it, keeping the selected tab
 * and the visible page in step. Tab taps call changeTab directly, while swipes reach it through
 * the page change listener. titleMap ties pager position 0 and 1 to tv1 and tv2, and
 * currentTitleView records which tab is highlighted so it can be deselected on the next change.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xs.healthtree.Adapter.FragmentOrderAdapter;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Fragment.ExchangeStore.FragmentExchangeStore;
import com.xs.healthtree.Fragment.ExchangeStore.FragmentExchangeZZ;
import com.xs.healthtree.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityAdBeanProductionStore extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.vpStore)
    ViewPager vpStore;

    /**
     * Null until the first changeTab call in onCreate; afterwards always one of the two title
     * views.
     */
    private View currentTitleView;
    /**
     * Keys are pager positions; only 0 and 1 exist, matching the two fragments, so any other
     * position would give a null tab.
     */
    private HashMap<Integer, View> titleMap = new HashMap<>();
    private List<BaseFragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adbean_prodution_store);
        ButterKnife.bind(this);
        // Insertion order sets the pager positions: FragmentExchangeStore is page 0 and goes with
        // tv1, FragmentExchangeZZ is page 1 and goes with tv2.
        fragmentList.add(new FragmentExchangeStore());
        fragmentList.add(new FragmentExchangeZZ());
        titleMap.put(0, tv1);
        titleMap.put(1, tv2);
        initVpAdapter();
        // Highlights tv1 at start, because currentTitleView is still null and so differs from it.
        changeTab(0, titleMap.get(0));
    }

    private void initVpAdapter() {
        FragmentOrderAdapter newsFragmentAdapter = new FragmentOrderAdapter(getSupportFragmentManager(), fragmentList);
        vpStore.setAdapter(newsFragmentAdapter);
        // Swiping to a page highlights its tab through onPageSelected; the scroll callbacks are
        // not needed.
        vpStore.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position, titleMap.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Every tap, the back icon included, first checks login; without login it opens ActivityLogin
     * instead of acting on the tap.
     */
    @OnClick({R.id.ivBack, R.id.tv1, R.id.tv2})
    public void clickView(View view) {
        if (!AppConfig.isLogin()) {// 判断是否已经登陆
            redirectTo(ActivityLogin.class);
        } else {
            switch (view.getId()) {
                case R.id.ivBack:
                    back();
                    break;
                case R.id.tv1:
                    tv1.setSelected(true);
                    tv2.setSelected(false);
                    changeTab(0, titleMap.get(0));
                    break;
                case R.id.tv2:
                    tv1.setSelected(false);
                    tv2.setSelected(true);
                    changeTab(1, titleMap.get(1));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing when newTab is already highlighted; otherwise it clears the old tab, highlights
     * the new one, moves the pager and records newTab. Tapping tv2 while tv1 is current, for
     * example, deselects tv1, selects tv2 and shows page 1.
     */
    private void changeTab(int position, View newTab) {
        if (currentTitleView != newTab) {
            if (currentTitleView != null) {
                currentTitleView.setSelected(false);
            }
            newTab.setSelected(true);
            vpStore.setCurrentItem(position);
            currentTitleView = newTab;
        }
    }
}
