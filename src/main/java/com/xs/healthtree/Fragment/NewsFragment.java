/*
 * Builds the news screen's category tabs by POSTing sign and timestamp to the articleType endpoint
 * and creating one NewsChildFragment per returned category, passing that category's id as its
 * type. After the categories load, the pager gets an adapter for those child fragments and a tab
 * strip is built from the same titleList. The pager and the tab strip are then bound to each
 * other. initMagicIndicator reads titleList, so it runs only after a successful response has
 * filled that list.
 */
package com.xs.healthtree.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Adapter.NewsFragmentAdapter;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.ArticleTypeBean;
import com.xs.healthtree.Event.ClickFourEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled only by a successful articleType response; the navigator adapter reads its size and
     * titles.
     */
    private List<ArticleTypeBean.DataBean> titleList;
    private boolean isFirst = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void init() {
        StatusBarUtil.setLightMode(getActivity());
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white), 0);
        // The loading dialog shown by articleType is dismissed on both the error and the response
        // path.
        articleType();
    }

    @Subscribe
    public void onEvent(ClickFourEvent clickFourEvent) {

    }

    private void articleType() {
        DialogUtil.showLoading(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        OkHttpUtils
                .post()
                .url("https://news-api.example/api/home/articleType")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        // The loading dialog is dismissed before this check so it never stays on
                        // screen, but once the fragment is detached nothing below runs, because
                        // the views and child fragment manager would no longer be usable.
                        if (getActivity() == null) return;
                        Logger.json(response);
                        ArticleTypeBean bean = new Gson().fromJson(response, ArticleTypeBean.class);
                        if (bean.getStatus().equals("1")) {
                            titleList = bean.getData();

                            List<Fragment> fragmentList = new ArrayList<>();
                            for (int i = 0; i < titleList.size(); i++) {
                                // Each child receives its category's id, which it later sends as
                                // the "type" parameter of its own article list request.
                                fragmentList.add(NewsChildFragment.newInstance(titleList.get(i).getId()));
                            }
                            // The child fragment manager makes the pages children of this
                            // fragment, so they follow its lifecycle.
                            NewsFragmentAdapter newsFragmentAdapter = new NewsFragmentAdapter(getChildFragmentManager(), fragmentList);
                            viewPager.setAdapter(newsFragmentAdapter);
                            initMagicIndicator();
                        } else {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With four or fewer categories the titles share the full width evenly; with five or more
        // they keep their natural width and the strip scrolls sideways.
        if (titleList.size() <= 4)
            commonNavigator.setAdjustMode(true);
        else
            commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a badge container, so a badge could be attached without
                // replacing the title view.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                // The color-transition title blends between black and the accent color as the
                // pager is swiped, instead of switching abruptly.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF24BE4E"));
                simplePagerTitleView.setText(titleList.get(index).getType_title());
                // index is final so this listener can capture it; tapping a title moves the pager
                // to that page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The indicator line uses the same color as the selected title, so both show the
                // current tab together.
                linePagerIndicator.setColors(Color.parseColor("#FF24BE4E"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The bind makes pager swipes move the tab highlight, while the click listeners above
        // handle the opposite direction.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
