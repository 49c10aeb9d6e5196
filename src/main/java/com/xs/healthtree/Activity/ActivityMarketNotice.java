/*
 * Shows news categories as a row of tabs above a swipeable pager, with one page per category.
 * onCreate sets the title and requests the category list. The response callback builds a tab view
 * and a FragmentMarketNotice for each category in the same loop, so tab i and page i line up
 * through titleMap and fragmentList. Tab taps and pager swipes both end in changeTab, which tracks
 * the highlighted tab in currentTitleView. Nothing is built if the request fails or returns no
 * categories.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xs.healthtree.Adapter.FragmentOrderAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Fragment.FragmentMarketNotice;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.View.CustomerFragmentTab;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ActivityMarketNotice extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.vpNotice)
    ViewPager vpNotice;
    /**
     * Maps a page index to its tab view. It is filled only in the response callback, so a lookup
     * before the reply arrives returns null.
     */
    private HashMap<Integer, View> titleMap = new HashMap<>();
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Tab currently drawn as selected. It stays null until the first changeTab call.
     */
    private View currentTitleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_notice);
        ButterKnife.bind(this);
        tvNormalTitle.setText("广多多资讯");
        // Tabs and pages appear only after this asynchronous request answers, so until then the
        // menu and pager are empty.
        getNoticeType();
    }

    /**
     * Posts the shared base parameters from NetHelper and parses the reply as NoticeTypeBean.
     */
    private void getNoticeType() {
        OkHttpUtils
                .post()
                .url("https://app-server.example/api/Informations/type")
                .params(NetHelper.getBaseParamterMap())
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the base callback's handling runs, and no tabs or pages
                        // are created.
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        // Gson fills NoticeTypeBean by matching field names to JSON keys, so
                        // renaming a field there breaks the parsing.
                        NoticeTypeBean bean = new Gson().fromJson(response, NoticeTypeBean.class);
                        // Only status 1 with a non-empty list builds the UI. Any other status, or
                        // a null or empty list, leaves the screen with just its title.
                        if (bean.getStatus() == 1 && bean.getData() != null && bean.getData().size() > 0) {
                            // More than 8 tabs get a fixed width; otherwise they share the screen width
                            int tabWidth;
                            if (bean.getData().size() > 8) {
                                tabWidth = (int) getResources().getDimension(R.dimen.x150);
                            } else {
                                // Integer division drops the remainder. For example, on a
                                // 1080-pixel screen, 4 categories give 1080 / 4 = 270 each, while
                                // 7 give 154 each and so fill 1078 pixels.
                                tabWidth = BaseApplication.getScreenWidth() / bean.getData().size();
                            }
                            for (int i = 0; i < bean.getData().size(); i++) {
                                CustomerFragmentTab tab = new CustomerFragmentTab(ActivityMarketNotice.this);
                                tab.setTextInfo(bean.getData().get(i).getType_name());
                                tab.setTxtSize(getResources().getDimension(R.dimen.y34));
                                tab.setTxtColor(R.color.selector_toolbox_txt_switch);
                                tab.setViewBg(R.drawable.selector_toolbox_tab);
                                tab.setViewWidth((int) getResources().getDimension(R.dimen.x120));
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                tab.setLayoutParams(params);
                                // The index is copied into a final local so each click listener
                                // captures its own tab's position.
                                final int finalI = i;
                                tab.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        changeTab(finalI,titleMap.get(finalI));
                                    }
                                });
                                llMenu.addView(tab);
                                // Adding the tab to titleMap and the fragment to fragmentList in
                                // the same iteration keeps tab i aligned with page i.
                                titleMap.put(i, tab);
                                // Each page is created with its category's id, so the page knows
                                // which category to show.
                                fragmentList.add(FragmentMarketNotice.newInstance(bean.getData().get(i).getId()));
                            }
                            // The adapter must be set before changeTab, because changeTab moves
                            // the pager to the chosen item.
                            initVpAdapter();
                            // Selects the first category so one tab is highlighted on entry.
                            changeTab(0, titleMap.get(0));
                        }
                    }

                    private void initVpAdapter() {
                        FragmentOrderAdapter newsFragmentAdapter = new FragmentOrderAdapter(getSupportFragmentManager(), fragmentList);
                        vpNotice.setAdapter(newsFragmentAdapter);
                        // Swipes reach changeTab through this listener, which finds the tab in
                        // titleMap by the page's position.
                        vpNotice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
                });
    }

    /**
     * Bound to the back button through the binding class. Any other id reaching this method falls
     * through without effect.
     */
    @OnClick(R.id.ivBack)
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
        }
    }

    /**
     * Acts only when the requested tab differs from the highlighted one, so repeated calls for the
     * same tab are ignored. The old tab is deselected before the new one is selected, so at most
     * one tab shows as selected.
     */
    private void changeTab(int position, View newTab) {
        if (currentTitleView != newTab) {
            if (currentTitleView != null) {
                currentTitleView.setSelected(false);
            }
            newTab.setSelected(true);
            vpNotice.setCurrentItem(position);
            currentTitleView = newTab;
        }
    }


    /**
     * Shape of the category-list reply as Gson reads it: a status, a message and the list of
     * categories.
     */
    static class NoticeTypeBean {

        private int status;
        private String msg;
        private List<DataBean> data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One category. This class reads only its id, which is passed to the page fragment, and
         * type_name, which becomes the tab label.
         */
        public static class DataBean {

            private String id;
            private String type_name;
            private String fid;
            private String create_time;
            private int is_del;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getIs_del() {
                return is_del;
            }

            public void setIs_del(int is_del) {
                this.is_del = is_del;
            }
        }
    }
}
