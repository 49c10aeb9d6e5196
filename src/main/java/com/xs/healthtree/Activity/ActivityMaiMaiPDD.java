/*
 * Shows a two-column grid of shop products that loads page by page, under a horizontal row of
 * category tabs. The tabs come from one request; building them creates the fixed first tab, which
 * selects itself and fetches the first page of the general product list, while the other tabs
 * fetch per-category lists by id. Pull-to-refresh, the refresh text and tab clicks reset page to
 * 1, and scrolling near the bottom of the grid asks for the next page. Both loaders share page,
 * currentTypeId, the accumulated product list, the loading flag and a request counter, so only the
 * newest response changes the screen.
 */
package com.xs.healthtree.Activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Adapter.PddProductionAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.PddProductionBean;
import com.xs.healthtree.Bean.ProductTypeBean;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.View.CustomerFragmentTab;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityMaiMaiPDD extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rvProduct)
    RecyclerViewNoScroll rvProduct;
    @BindView(R.id.tvLoadingText)
    TextView tvLoadingText;
    @BindView(R.id.swipe_target)
    MyScrollview svProduct;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.svMenu)
    HorizontalScrollView svMenu;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rlSearch)
    LinearLayout rlSearch;

    /**
     * Receives the whole accumulated list after each successful page, not just the newly added
     * items.
     */
    private PddProductionAdapter productListAdapter;

    /**
     * Category id of the selected tab; null means the first tab, so refresh and paging call
     * loadProductIndex instead of loadProductList.
     */
    private String currentTypeId;
    /**
     * True from the start of a product request until 500 ms after its response or error; the
     * near-bottom scroll check skips paging while it is set, but tab clicks and refresh do not
     * look at it.
     */
    private boolean isLoadingSecKill;
    /**
     * Horizontal scroll distance of the tab row as applied by changeTab, used to tell whether a
     * tab lies outside the visible part of the row.
     */
    private int offset = 0;
    /**
     * Tab shown as selected; it is first set by addMainType, so changeTab can treat it as non-null
     * once tabs exist.
     */
    private View currentTab;

    /**
     * One-based page number sent with each product request; raised before a paging request and
     * lowered again when that page fails or comes back empty.
     */
    private int page = 1;

    /**
     * Products of every page loaded so far for the current tab; it is cleared only when a page-1
     * response succeeds, so older items stay visible until then.
     */
    private List<PddProductionBean.DataBean.ListBean> pddListBean = new ArrayList<>();

    /**
     * Raised each time a product request starts. Only the response of the latest request is used.
     */
    private int loadSeq = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maimai_pdd);
        ButterKnife.bind(this);
        // From API 21 the layout is drawn under a transparent status bar; older versions go
        // through StatusBarUtil instead.
        if(Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }

        // Two products per row.
        rvProduct.setLayoutManager(new GridLayoutManager(this,2));
        productListAdapter = new PddProductionAdapter(this);
        rvProduct.setAdapter(productListAdapter);
        // Products are not requested here; the first automatic product load starts only once the
        // tab request succeeds and addMainType runs.
        loadType();
        setListener();
    }

    /**
     * Wires back, search, both refresh paths and near-bottom paging; every reload path picks
     * loadProductIndex or loadProductList by whether currentTypeId is null.
     */
    private void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectTo(ActivityMaiMaiPddSearch.class);
            }
        });
        //刷新
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                if (currentTypeId == null) {
                    loadProductIndex();
                } else {
                    loadProductList(currentTypeId);
                }
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 500 ms after the pull and is skipped if the activity is
                // finishing; the spinner is stopped right away rather than when data arrives.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ActivityMaiMaiPDD.this.isFinishing()) {
                            page = 1;
                            swipeToLoadLayout.setRefreshing(false);
                            if (currentTypeId == null) {
                                loadProductIndex();
                            } else {
                                loadProductList(currentTypeId);
                            }
                        }
                    }
                }, 500);
            }
        });
        // Watches touches on the product scroll view: lifting a finger starts polling for the end
        // of a fling, and moving a finger may trigger the next page.
        svProduct.setOnTouchListener(new View.OnTouchListener() {
            // Scroll position seen at the previous poll.
            private int lastY = 0;
            private int touchEventId = -9983761;
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    // Re-posts itself every 5 ms while scrollY keeps changing; once two polls read
                    // the same value, scrolling has stopped and handleStop runs.
                    if (msg.what == touchEventId) {
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                System.out.println(scroller.getScrollY());
                System.out.println(scroller.getHeight());
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Polling starts after the finger lifts, because a fling keeps scrolling
                        // after ACTION_UP.
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 5);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int scrollY = view.getScrollY();
                        int height = view.getHeight();
                        // Full height of the scroll view's content, which includes the grid.
                        int scrollViewMeasuredHeight = svProduct.getChildAt(0).getMeasuredHeight();
                        System.out.println("滑动 scrollY="+scrollY);
                        if(scrollY == 0){
                            System.out.println("滑动到了顶端 view.getScrollY()="+scrollY);
                        }
                        // True when the visible bottom edge (scrollY + height) lies between the
                        // content bottom minus the y1000 dimension and the content bottom.
                        // Example: content 5000, height 1800, margin 1000 gives a match for
                        // scrollY from 2200 to 3200.
                        if(scrollY+height >= scrollViewMeasuredHeight - getResources().getDimension(R.dimen.y1000)  && scrollY+height <= scrollViewMeasuredHeight){
                            System.out.println("滑动到了底部 scrollY="+scrollY);
                            System.out.println("滑动到了底部 height="+height);
                            System.out.println("滑动到了底部 scrollViewMeasuredHeight="+scrollViewMeasuredHeight);
                            // Posting defers the flag test and page++ until after this touch
                            // event; each move inside the band can post one, but once the first
                            // has started a request the isLoadingSecKill check blocks the rest
                            // until it settles.
                            swipeToLoadLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!ActivityMaiMaiPDD.this.isFinishing() && !isLoadingSecKill) {
                                        page++;
                                        if (currentTypeId == null) {
                                            loadProductIndex();
                                        } else {
                                            loadProductList(currentTypeId);
                                        }
                                    }
                                }
                            }, 0);

                        }
                        break;
                }
                // Returning false leaves the touch to the scroll view, so normal scrolling still
                // works.
                return false;
            }
        });
    }

    /**
     * Fetches the category list and rebuilds the tab row; nothing changes on error, when the
     * status is not 1, or when the tag list is null.
     */
    private void loadType() {
        OkHttpUtils.post()
                .url("https://app.example/api/pdd/pddTag")
                .params(NetHelper.getBaseParamterMap())
                .build()
                .execute(new BaseBeanCallBack(ProductTypeBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int id) {
                        super.onBeanResponse(gsonBean, id);
                        ProductTypeBean bean = (ProductTypeBean) gsonBean;
                        if (bean.getStatus() == 1 && bean.getData() != null) {
                            if (bean.getData().getTag() != null) {
                                // Cleared first so a repeated call does not append a second set of
                                // tabs.
                                llMenu.removeAllViews();
                                // placeholder at index 0 stands for the main type tab
                                bean.getData().getTag().add(0,new ProductTypeBean.DataBean.TagBean());
                                for (int i = 0; i < bean.getData().getTag().size(); i++) {
                                    if (i == 0) {
                                        addMainType();
                                    } else {
                                        final CustomerFragmentTab tab = new CustomerFragmentTab(ActivityMaiMaiPDD.this);
                                        // The tab's tag holds the category id as an Integer; the
                                        // click handler turns it back into a string for the
                                        // request.
                                        tab.setTag(Integer.valueOf(bean.getData().getTag().get(i).getId()));
                                        tab.setTextInfo(bean.getData().getTag().get(i).getName());
                                        tab.setMarginLeft(getResources().getDimension(R.dimen.x30));
                                        tab.setViewBg(R.drawable.bg_maimai_tab);
                                        tab.setTxtColor(R.color.C_white);
                                        final CustomerFragmentTab tagTab = tab;
                                        tab.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A new category always starts from page 1;
                                                // loadProductList records the id in currentTypeId.
                                                page = 1;
                                                loadProductList(tagTab.getTag().toString());
                                                changeTab(tagTab);
                                            }
                                        });
                                        llMenu.addView(tab);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Loads one page of the first tab's list. Example of the counter at work: tapping a category
     * while page 2 of this list is loading raises loadSeq, so this response sees a mismatched seq
     * and returns without touching page or the list.
     */
    private void loadProductIndex(){
        tvLoadingText.setText("正在加载...");
        isLoadingSecKill = true;
        final int seq = ++loadSeq;
        Map<String,String> params = NetHelper.getBaseParamterMap();
        params.put("page", String.valueOf(page));
        OkHttpUtils.post()
                .url("https://app.example/api/pdd/pddIndex")
                .params(params)
                .build()
                .execute(new BaseBeanCallBack(PddProductionBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (seq != loadSeq) {
                            return;
                        }
                        // On failure the page number is rolled back after 500 ms, so the next
                        // near-bottom scroll asks for the same page again; page 1 stays 1.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (page > 1) {
                                    page--;
                                } else {
                                    page = 1;
                                }
                                isLoadingSecKill = false;
                            }
                        }, 500);
                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int id) {
                        super.onBeanResponse(gsonBean, id);
                        if (seq != loadSeq) {
                            return;
                        }
                        PddProductionBean bean = (PddProductionBean) gsonBean;
                        if (bean.getStatus() == 1) {
                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                pddListBean.clear();
                            }
                            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                pddListBean.addAll(bean.getData().getList());
                                productListAdapter.setData(pddListBean);
                            } else {
                                // An empty first page still passes the cleared list to the adapter
                                // so products of the previous tab disappear.
                                if (page == 1) {
                                    productListAdapter.setData(pddListBean);
                                    tvLoadingText.setText("未查询到数据");
                                } else {
                                    // An empty later page means the end was reached: page goes
                                    // back, e.g. from 4 to 3, so a further scroll asks for page 4
                                    // again.
                                    page--;
                                    DialogUtil.showToast(ActivityMaiMaiPDD.this, "没有更多了");
                                    tvLoadingText.setText("没有更多了");
                                }
                            }
                        } else {
                            //加载失败
                            if (page > 1) {
                                page--;
                            } else {
                                page = 1;
                            }
                        }
                        // The loading flag stays set for 500 ms after the response, which also
                        // spaces out paging triggered by further scrolling.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvLoadingText.setText("");
                                isLoadingSecKill = false;
                            }
                        }, 500);
                    }
                });

    }

    /**
     * Same paging and staleness rules as loadProductIndex, but for one category, with its id sent
     * as the id parameter.
     */
    private void loadProductList(final String id) {
        // Stored before the request so refresh and paging reuse this category even while it is
        // still loading.
        currentTypeId = id;
        tvLoadingText.setText("正在加载...");
        isLoadingSecKill = true;
        final int seq = ++loadSeq;
        Map<String,String> params = NetHelper.getBaseParamterMap();
        params.put("page", String.valueOf(page));
        params.put("id", id);
        OkHttpUtils.post()
                .url("https://app.example/api/pdd/pddTagList")
                .params(params)
                .build()
                .execute(new BaseBeanCallBack(PddProductionBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (seq != loadSeq) {
                            return;
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (page > 1) {
                                    page--;
                                } else {
                                    page = 1;
                                }
                                isLoadingSecKill = false;
                            }
                        }, 500);
                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int id) {
                        super.onBeanResponse(gsonBean, id);
                        if (seq != loadSeq) {
                            return;
                        }
                        PddProductionBean bean = (PddProductionBean) gsonBean;
                        if (bean.getStatus() == 1) {
                            if (page == 1) {
                                pddListBean.clear();
                            }
                            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                pddListBean.addAll(bean.getData().getList());
                                productListAdapter.setData(pddListBean);
                            } else {
                                if (page == 1) {
                                    productListAdapter.setData(pddListBean);
                                    tvLoadingText.setText("未查询到数据");
                                } else {
                                    page--;
                                    DialogUtil.showToast(ActivityMaiMaiPDD.this, "没有更多了");
                                    tvLoadingText.setText("没有更多了");
                                }
                            }
                        } else {
                            //加载失败
                            if (page > 1) {
                                page--;
                            } else {
                                page = 1;
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvLoadingText.setText("");
                                isLoadingSecKill = false;
                            }
                        }, 500);
                    }
                });
    }

    /**
     * Builds the fixed first tab, marks it selected and starts the first product load; clicking it
     * clears currentTypeId so later reloads use the general list.
     */
    private void addMainType() {
        final CustomerFragmentTab tab = new CustomerFragmentTab(this);
        tab.setTextInfo("精选");
        tab.setMarginLeft(getResources().getDimension(R.dimen.x30));
        tab.setViewBg(R.drawable.bg_maimai_tab);
        tab.setTxtColor(R.color.C_white);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTypeId = null;
                page = 1;
                loadProductIndex();
                changeTab(tab);
            }
        });
        llMenu.addView(tab);
        currentTab = tab;
        tab.setSelected(true);
        loadProductIndex();
    }

    /**
     * Moves the selection to v and scrolls the tab row just enough to bring v fully into view;
     * nothing happens when v is already selected.
     */
    private void changeTab(View v) {
        if (currentTab != v) {
            currentTab.setSelected(false);
            v.setSelected(true);
            currentTab = v;
            int scrollViewWidth = svMenu.getWidth();
            // Right edge past the visible window: scroll right by the overhang. Example: width
            // 600, offset 0, v.getRight() 750 gives a scroll of 150 and offset 150.
            if (offset + scrollViewWidth < v.getRight()) {
                svMenu.smoothScrollBy(v.getRight() - (offset + scrollViewWidth), 0);
                offset = offset + (v.getRight() - (offset + scrollViewWidth));
            }
            // Left edge before the visible window: scroll left. Example: offset 150, v.getLeft()
            // 100 gives a scroll of -50 and offset 100.
            if (offset > v.getLeft()) {
                svMenu.smoothScrollBy(v.getLeft() - offset, 0);
                offset = offset + (v.getLeft() - offset);
            }
        }
    }
}
