/*
 * Shows the purchase orders screen as four swipeable tabs, each a PurchaseOrderChildFragment
 * created with its own status code, with a tab strip kept in step with the pager. onCreate
 * inflates the layout, binds the views, fills titleList and fragmentList in init, then builds the
 * tab strip from titleList, so init has to run first. The right-hand header text swaps this screen
 * for PurchaseTransferOrderActivity, and the back icon closes it.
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
import com.xs.healthtree.Fragment.PurchaseOrderChildFragment;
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

public class PurchaseOrderActivity extends BaseActivity {


    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;

    /**
     * Filled in init in the same order as titleList; tab i shows title i and fragment i, so both
     * lists must stay the same length.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_order);
        ButterKnife.bind(this);
        init();
        initMagicIndicator();
    }

    private void init() {
        // Header and right-hand labels are set in code, which lets PurchaseTransferOrderActivity
        // inflate the same layout with its own labels.
        tvNormalTitle.setText("白果购入订单");
        tvRightText.setText("出让订单");
        tvRightText.setVisibility(View.VISIBLE);

        fragmentList = new ArrayList<>();

        titleList = new ArrayList<>();

        titleList.add("交易中");
        titleList.add("已打款");
        titleList.add("已完成");
        titleList.add("申诉中");

        // Status codes run 1, 2, 3, 5 with no 4, so a fragment's position is not its code; going
        // from tab to status has to go through this list, not arithmetic.
        fragmentList.add(PurchaseOrderChildFragment.newInstance("1"));
        fragmentList.add(PurchaseOrderChildFragment.newInstance("2"));
        fragmentList.add(PurchaseOrderChildFragment.newInstance("3"));
        fragmentList.add(PurchaseOrderChildFragment.newInstance("5"));

        // The pager's pages come from the adapter over fragmentList while the tab strip counts
        // titleList, so adding a tab means adding to both lists.
        PurchaseOrderFragmentAdapter purchaseOrderFragmentAdapter = new PurchaseOrderFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(purchaseOrderFragmentAdapter);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles across the full strip width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read when the navigator lays out its titles, which is why titleList must be
                // filled before this adapter is attached.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge wrapper holds the real title view; no badge is attached here, so it
                // renders as a plain title.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // The color-transition title blends from the grey normal color to the green
                // selected color as the pager scrolls between tabs.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#757575"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#24BE4E"));
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping the third title moves the pager
                        // to page 2.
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
                // Same green as the selected title color, so the line and the text match.
                linePagerIndicator.setColors(Color.parseColor("#24BE4E"));
                return linePagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection to the indicator; together with the title click
        // listener this keeps tabs and pages in sync both ways.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.ivBack, R.id.tvRightText})
    public void clickView(View view) {
        // Only the two ids registered in @OnClick are wired to this method; any other id falls
        // through with no effect.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRightText:
                // Finishing after starting the transfer screen swaps the two screens instead of
                // stacking them, so toggling back and forth does not grow the back stack.
                startActivity(new Intent(this, PurchaseTransferOrderActivity.class));
                finish();
                break;
        }
    }
}
