/*
 * Shows the transfer orders screen as four swipeable tabs, each a PurchaseTransferOrderFragment
 * given its own status code, with a tab strip that follows the pager and switches it on tap. It
 * reuses the purchase order layout and PurchaseOrderFragmentAdapter, differing from
 * PurchaseOrderActivity only in header labels, fragment type and which screen the right-hand text
 * opens. onCreate must run init before initMagicIndicator because the tab adapter reads titleList.
 */
package com.xs.healthtree.Activity;

import android.content.Context;
import android.content.Intent;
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

import com.xs.healthtree.Adapter.PurchaseOrderFragmentAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Fragment.PurchaseTransferOrderFragment;
import com.xs.healthtree.R;

import java.util.ArrayList;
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

public class PurchaseTransferOrderActivity extends BaseActivity {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;

    private List<Fragment> fragmentList;
    /**
     * Index-aligned with fragmentList: tab i's label is titleList[i] and its page is
     * fragmentList[i].
     */
    private List<String> titleList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sharing the layout means this screen depends on the same view ids as
        // PurchaseOrderActivity, which its binding looks up.
        setContentView(R.layout.activity_purchase_order);
        ButterKnife.bind(this);
        init();
        initMagicIndicator();
    }

    private void init() {
        // Labels mirror PurchaseOrderActivity's: the header names this screen and the right-hand
        // text names the other one.
        tvNormalTitle.setText("白果出让订单");
        tvRightText.setText("购入订单");
        tvRightText.setVisibility(View.VISIBLE);

        fragmentList = new ArrayList<>();

        titleList = new ArrayList<>();

        titleList.add("交易中");
        titleList.add("已打款");
        titleList.add("已完成");
        titleList.add("申诉中");

        // Codes 1, 2, 3 and 5 pair with the four titles by position; the gap at 4 means a code
        // cannot be derived from the tab index.
        fragmentList.add(PurchaseTransferOrderFragment.newInstance("1"));
        fragmentList.add(PurchaseTransferOrderFragment.newInstance("2"));
        fragmentList.add(PurchaseTransferOrderFragment.newInstance("3"));
        fragmentList.add(PurchaseTransferOrderFragment.newInstance("5"));

        // The purchase order adapter fits here because its constructor takes a plain Fragment
        // list.
        PurchaseOrderFragmentAdapter purchaseOrderFragmentAdapter = new PurchaseOrderFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(purchaseOrderFragmentAdapter);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles divide the strip width rather than scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows titleList, not fragmentList, so the two must be kept the same
                // size.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // Grey text shifts toward green as the pager scrolls onto this tab, and back as it
                // leaves.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#757575"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#24BE4E"));
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the first title, index 0, selects page 0; each title keeps its
                        // own captured index.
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
        // Pager swipes drive the indicator from here while title taps drive the pager, giving sync
        // in both directions.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.ivBack, R.id.tvRightText})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRightText:
                // Opens the purchase screen and finishes this one, so the pair replace each other
                // rather than pile up on the back stack.
                startActivity(new Intent(this, PurchaseOrderActivity.class));
                finish();
                break;
        }
    }
}
