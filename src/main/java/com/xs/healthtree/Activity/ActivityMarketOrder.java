/*
 * Shows two FragmentMarketOrder pages, created with arguments 0 and 1, under the headers tvGoing
 * and tvDone. onCreate fills fragmentList and titleMap with the same indices, so page i matches
 * header i. It then attaches the pager and a listener that sends swipes to changeTab. Header taps
 * go through clickView to the same changeTab, which keeps one header selected in step with the
 * visible page.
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

import com.xs.healthtree.Adapter.FragmentOrderAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Fragment.FragmentMarketOrder;
import com.xs.healthtree.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityMarketOrder extends BaseActivity {
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvGoing)
    TextView tvGoing;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.vp)
    ViewPager viewPager;
    private List<BaseFragment> fragmentList=new ArrayList<>();
    private HashMap<Integer,View> titleMap=new HashMap<>();
    private View currentTitleView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_order);
        ButterKnife.bind(this);
        tvNormalTitle.setText("我的转换单");
        // Each argument here equals its page's position in the pager and its key in titleMap, so
        // changing one means changing the others.
        fragmentList.add(FragmentMarketOrder.newInstance(0));
        fragmentList.add(FragmentMarketOrder.newInstance(1));
        titleMap.put(0,tvGoing);
        titleMap.put(1,tvDone);
        FragmentOrderAdapter newsFragmentAdapter = new FragmentOrderAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(newsFragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position,titleMap.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first page with its header highlighted. currentTitleView stays null until
        // this call.
        changeTab(0,tvGoing);
    }
    /**
     * Does nothing if asked for the header already highlighted. Otherwise it deselects the old
     * header, selects the new one and moves the pager to the matching page.
     */
    private void changeTab(int position,View newTab) {
        if (currentTitleView != newTab) {
            if (currentTitleView != null) {
                currentTitleView.setSelected(false);
            }
            newTab.setSelected(true);
            viewPager.setCurrentItem(position);
            currentTitleView = newTab;
        }
    }
    /**
     * The binding class wires all three ids to this one method, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.ivBack, R.id.tvGoing, R.id.tvDone})
    public void clickView( View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvDone:
                changeTab(1,tvDone);
                break;
            case R.id.tvGoing:
                changeTab(0,tvGoing);
                break;
        }
    }
}
