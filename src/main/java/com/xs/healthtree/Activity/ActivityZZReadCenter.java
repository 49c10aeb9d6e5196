/*
 * Shows a two-tab reading screen: a ViewPager whose first page is a list fragment and whose second
 * is a web page, with two CustomerFragmentTab headers kept in step with the pager. onCreate binds
 * the views, sets up a transparent status bar and asks the server for the tab data. The fragments,
 * the position-to-header map and the pager adapter are built only when that response succeeds.
 * changeTab is the one place that moves the selection, and both header clicks and page swipes go
 * through it, sharing currentTitleView and titleMap.
 */
package com.xs.healthtree.Activity;

import android.graphics.Color;
import android.os.Build;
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

import com.xs.healthtree.Adapter.FragmentOrderAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Fragment.Read.FragmentReadList;
import com.xs.healthtree.Fragment.Read.FragmentReadWeb;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.View.CustomerFragmentTab;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ActivityZZReadCenter extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.vpNotice)
    ViewPager vpNotice;
    @BindView(R.id.ctKX)
    CustomerFragmentTab ctKX;
    @BindView(R.id.ctSMS)
    CustomerFragmentTab ctSMS;
    /**
     * The header currently marked selected; it stays null until the first successful load selects
     * tab 0.
     */
    private View currentTitleView;
    /**
     * Maps pager position to its header view (0 to ctKX, 1 to ctSMS); it stays empty until the
     * response arrives, which is why early tab clicks do nothing.
     */
    private HashMap<Integer, View> titleMap = new HashMap<>();
    /**
     * Fragments in pager order, handed to the adapter; they are added only in the response
     * handler.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zz_read_center);
        ButterKnife.bind(this);
        // From API 21 the layout extends under the status bar and the bar is made transparent
        // directly; older versions go through StatusBarUtil instead.
        if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(ActivityZZReadCenter.this, null);
            StatusBarUtil.setLightMode(ActivityZZReadCenter.this);
        }

        tvNormalTitle.setText("多看阅读");


        // This replaces the debounced listener that ButterKnife.bind set on ivBack above, so back
        // clicks call back() directly instead of passing through clickView.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        // The request is asynchronous, so the pager has no adapter and no pages until the callback
        // runs.
        getType();


    }

    private void getType() {
        OkHttpUtils.post().url("https://app-api.example/api/index/life")
                .params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(TypeBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                TypeBean bean = (TypeBean) gsonBean;
                // Pages are built only for status 1 with non-null data; any other status, null
                // data, or an error leaves the pager empty and the tabs inert.
                if (bean.getStatus() == 1) {
                    if (bean.getData() != null) {
                        // Always builds exactly two pages: j = 0 adds the list fragment under
                        // ctKX, and j = 1 adds the web fragment loaded with data.url under ctSMS.
                        int i = 2;
                        for (int j = 0; j < i; j++) {
                            if (j == 0) {
                                fragmentList.add(FragmentReadList.newInstance());
                                titleMap.put(j, ctKX);
                            } else {
                                fragmentList.add(FragmentReadWeb.newInstance(bean.getData().getUrl()));
                                titleMap.put(j, ctSMS);
                            }
                        }
                        // Header labels are optional: a null or empty title list keeps both
                        // existing labels, and a one-item list relabels only ctKX.
                        if (bean.getData().getTitle() != null && bean.getData().getTitle().size() > 0) {
                            ctKX.setTextInfo(bean.getData().getTitle().get(0));
                            if (bean.getData().getTitle().size() > 1) {
                                ctSMS.setTextInfo(bean.getData().getTitle().get(1));
                            }
                        }

                        // The adapter must be set before changeTab(0, ...) so that setCurrentItem
                        // has a page to move to; that call then marks ctKX as selected.
                        initVpAdapter();
                        changeTab(0, titleMap.get(0));
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            // Declared inside the callback, so it runs only after a successful response; the page
            // listener keeps the header selection in step with swipes by calling changeTab with
            // the new position.
            private void initVpAdapter() {
                FragmentOrderAdapter newsFragmentAdapter = new FragmentOrderAdapter(getSupportFragmentManager(), fragmentList);
                vpNotice.setAdapter(newsFragmentAdapter);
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
     * Header clicks map to fixed positions; before the data loads, titleMap has no entries, so
     * changeTab receives null and returns.
     */
    @OnClick({R.id.ivBack, R.id.ctKX, R.id.ctSMS})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.ctKX:
                changeTab(0, titleMap.get(0));
                break;
            case R.id.ctSMS:
                changeTab(1, titleMap.get(1));
                break;
        }
    }


    private void changeTab(int position, View newTab) {
        // tabs are only registered once the data has loaded
        if (newTab == null)
            return;
        // Reselecting the current tab changes nothing; otherwise the old header is deselected, the
        // new one is selected and the pager moved. For example, swiping to page 1 deselects ctKX,
        // selects ctSMS and sets item 1.
        if (currentTitleView != newTab) {
            if (currentTitleView != null)
                currentTitleView.setSelected(false);
            newTab.setSelected(true);
            vpNotice.setCurrentItem(position);
            currentTitleView = newTab;
        }
    }


    /**
     * Response shape for the tab request: status (the caller treats 1 as success), msg, and data
     * carrying the web url and the header titles. BaseBeanCallBack is given this class, and its
     * result is cast back to it.
     */
    static class TypeBean {

        private int status;
        private String msg;
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private String url;

            private List<String> title;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<String> getTitle() {
                return title;
            }

            public void setTitle(List<String> title) {
                this.title = title;
            }
        }
    }
}
