/*
 * Shows a four-page swipeable guide with a row of dot indicators, then opens MainActivity.
 * onCreate fills three lists in step: adViews holds one inflated page view per index,
 * indicatorList one dot, and bgResourseList one background. The inner adapter serves pages from
 * these lists by position, and the page-change listener moves the wide, selected dot by keeping
 * lastIndicatorView pointed at it. Extras from the launching bundle are kept in fields and
 * forwarded only by the skip label; the start button on the last page sends an empty isjump
 * instead. When the activity is destroyed it stores the app version name and a first-launch value
 * in shared preferences.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.SharedPreferencedKey;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.CustomerAdIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class ActivityWelcome extends BaseActivity {

    @BindView(R.id.vpWelcome)
    ViewPager vpWelcome;
    @BindView(R.id.llIndicator)
    LinearLayout llIndicator;
    @BindView(R.id.tvScape)
    TextView tvScape;
    //广告页内容list
    private List<View> adViews = new ArrayList<>();
    /**
     * One dot per page at the same index as adViews; onPageSelected looks up the new page's dot
     * here.
     */
    private List<CustomerAdIndicator> indicatorList = new ArrayList<>();
    /**
     * Background drawable per page, added inside the loop so index i always belongs to page i.
     */
    private List<Integer> bgResourseList = new ArrayList<>();
    /**
     * The dot currently drawn selected and wide, so the next page change knows which one to shrink
     * back.
     */
    private CustomerAdIndicator lastIndicatorView;
    /**
     * Starts empty so the skip intent carries an empty string when no bundle arrived; if a bundle
     * arrives without the key, getString makes it null.
     */
    private String isJump = "";
    /**
     * Null unless the launch bundle supplied it; the skip button adds the url extra only when it
     * is non-null.
     */
    private String urlString;
    /**
     * When non-null, the skip button forwards it as update_content together with levelString as
     * level; when null, neither is sent.
     */
    private String updateContent;
    private String levelString;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        // From API 21 the layout is drawn behind a transparent status bar using window flags;
        // older versions go through StatusBarUtil instead.
        if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);

        }
        // The bundle is optional; without it the four fields keep their initial values.
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if(b != null){
            isJump = b.getString("isjump");
            urlString = b.getString("url");
            updateContent = b.getString("updateContent");
            levelString = b.getString("level");
        }

        // The three lists are cleared before refilling so their indexes line up from zero again.
        bgResourseList.clear();
        //绑定数据
        adViews.clear();
        indicatorList.clear();

        //初始化广告图标
        llIndicator.removeAllViews();
        // Four pages: index 0 gets the selected, wider dot and bg_welcome_1, and indexes 1 to 3
        // get plain dots and bg_welcome_2 to 4. Each pass adds one entry to every list, so all
        // three end with length 4.
        for (int i = 0; i < 4; i++) {
            //广告控件加入
            View viewTemp = LayoutInflater.from(this).inflate(R.layout.view_welcome_pager, null);
            adViews.add(viewTemp);

            //底部红点指示器加入
            CustomerAdIndicator indicator = new CustomerAdIndicator(this);
            if (i == 0) {
                lastIndicatorView = indicator;
                indicator.setSelected(true);

                // A selected dot is x40 by x15 in dimension size and an unselected one x15 by x15,
                // so the current page shows as a wider bar.
                lastIndicatorView.setWH((int) (getResources().getDimension(R.dimen.x40)), (int) (getResources().getDimension(R.dimen.x15)));

                bgResourseList.add(R.drawable.bg_welcome_1);
            } else {
                indicator.setWH((int) (getResources().getDimension(R.dimen.x15)), (int) (getResources().getDimension(R.dimen.x15)));
                if(i == 1){
                    bgResourseList.add(R.drawable.bg_welcome_2);
                }else if(i == 2){
                    bgResourseList.add(R.drawable.bg_welcome_3);
                }else if(i == 3){
                    bgResourseList.add(R.drawable.bg_welcome_4);
                }
            }

            indicatorList.add(indicator);
            llIndicator.addView(indicator);
        }

        //注册PagerView适配器
        vpWelcome.setAdapter(new WelcomePageAdapter());
        // Moves the highlight from lastIndicatorView to the dot at the new position, and hides the
        // skip label on page 3, where the start button takes over.
        vpWelcome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The guard only matters for an empty page list; after onCreate there are four
                // pages.
                if (adViews.size() > 0) {
                    lastIndicatorView.setSelected(false);
                    lastIndicatorView.setWH((int) (getResources().getDimension(R.dimen.x15)), (int) (getResources().getDimension(R.dimen.x15)));

                    indicatorList.get(position).setSelected(true);
                    indicatorList.get(position).setWH((int) (getResources().getDimension(R.dimen.x40)), (int) (getResources().getDimension(R.dimen.x15)));

                    lastIndicatorView = indicatorList.get(position);
                }
                if(position == 3){
                    tvScape.setVisibility(View.GONE);
                }else{
                    tvScape.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Skip opens MainActivity carrying whatever the launch bundle supplied, then finishes this
        // screen.
        tvScape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到主页
                Intent intent = new Intent(ActivityWelcome.this, MainActivity.class);
                intent.putExtra("isjump",isJump);
                if(urlString != null){
                    intent.putExtra("url",urlString);
                }

                if(updateContent != null){
                    intent.putExtra("update_content",updateContent);
                    intent.putExtra("level",levelString);
                }

                startActivity(intent);
                // The transition override is called right after startActivity so it applies to
                // this switch; finish removes the guide from the back stack.
                overridePendingTransition(R.anim.activity_out, R.anim.activity_in);

                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Written in onDestroy, so both values are stored however the guide is left, including by
        // the back button.
        SharedPreferencesUtils.setParam(BaseApplication.getContext(), SharedPreferencedKey.sp_last_version_value, SystemUtil.getVerName(this));

        SharedPreferencesUtils.setParam(BaseApplication.getContext(), SharedPreferencedKey.sp_first_launch, 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Serves the prebuilt views from adViews. Positions are reduced modulo the list size; since
     * getCount equals that size, positions 0 to 3 map to themselves.
     */
    class WelcomePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the page view itself, so comparing identity is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            //计算真实position
            int realPosition = position % adViews.size();

            View viewTemp = adViews.get(realPosition);

            TextView tvStart = viewTemp.findViewById(R.id.tvStart);
            ImageView vImg = viewTemp.findViewById(R.id.vImg);
            // The last page, index 3, loads bgResourseList.get(3) and shows the start button with
            // its listener; every other page loads its own background, hides the button and gets a
            // null listener.
            if(realPosition == adViews.size()-1){
                Glide.with(ActivityWelcome.this).load(bgResourseList.get(3)).into(vImg);

                tvStart.setVisibility(View.VISIBLE);
                tvStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转到主界面
                        Intent intent = new Intent(ActivityWelcome.this, MainActivity.class);
                        // Unlike skip, start sends an empty isjump and none of the launch extras.
                        intent.putExtra("isjump","");
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
                        finish();
                    }
                });
            }else{
                Glide.with(ActivityWelcome.this).load(bgResourseList.get(realPosition)).into(vImg);

                tvStart.setVisibility(View.GONE);
                tvStart.setOnClickListener(null);
            }
            // The page is added to vpWelcome directly, and the view itself is returned so
            // isViewFromObject can match it.
            vpWelcome.addView(viewTemp);

            return viewTemp;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added, found with the same modulo
            // mapping.
            vpWelcome.removeView(adViews.get(position % adViews.size()));
        }
    }
}
