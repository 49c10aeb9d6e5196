/*
 * Shows a two-column grid of products under a horizontal row of category tabs, loaded page by page
 * from POST endpoints. loadType fetches the tag list and builds the tabs; its first tab, the
 * featured one, triggers the first getSecKill load, and each tag tab calls loadProductList with
 * its id. Both loaders share page, the jdListBean accumulator, isLoadingSecKill and loadSeq, and
 * each drops responses from requests that have since been superseded. currentTypeId picks which
 * loader pull-to-refresh, the refresh button and near-bottom scrolling call, with null meaning the
 * featured list.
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
import com.google.gson.Gson;
import com.xs.healthtree.Adapter.MainSecKillAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.JdProductionBean;
import com.xs.healthtree.Bean.ProductTypeBean;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.CustomerFragmentTab;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityMaiMaiJD extends BaseActivity {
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
    private MainSecKillAdapter secKillAdapter;
    /**
     * Set when a request starts and cleared 500 ms after its response or error is handled; only
     * the near-bottom scroll check reads it, so it can't request another page while one is in
     * flight.
     */
    private boolean isLoadingSecKill;
    /**
     * Each load increments this and captures the new value; a callback whose captured value no
     * longer matches belongs to an older request and is ignored, so switching tabs mid-request
     * doesn't mix two lists.
     */
    private int loadSeq;
    /**
     * 1-based page to request next; the loaders roll it back by one when a later page fails or
     * comes back empty, so the next bottom scroll asks for the same number again.
     */
    private int page = 1;
    /**
     * Null while the featured tab is active, otherwise the tag id last passed to loadProductList.
     */
    private String currentTypeId;
    /**
     * Selected tab that changeTab deselects; addMainType sets it before any tab can be clicked,
     * and changeTab relies on it being non-null.
     */
    private View currentTab;
    /**
     * Value taken from the last featured response that had items, sent back with featured requests
     * after the first page.
     */
    private String order;
    /**
     * Items of every page loaded so far for the active list; a successful page-1 response clears
     * it, and the same list object is passed to the adapter each time.
     */
    private List<JdProductionBean.DataBean.ListBean> jdListBean = new ArrayList<>();
    /**
     * changeTab's record of how far it has scrolled svMenu; only changeTab updates it.
     */
    private int offset = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maimai_jd);
        ButterKnife.bind(this);
        // On Lollipop and later the layout extends under a transparent status bar; older versions
        // go through StatusBarUtil instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            //设置状态栏颜色为透明
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }
        // Two columns; the adapter is created once here and refilled through setData by both
        // loaders.
        rvProduct.setLayoutManager(new GridLayoutManager(this, 2));
        rvProduct.setAdapter(secKillAdapter = new MainSecKillAdapter(this, ""));
        // loadType is asynchronous: no product request starts until its response builds the
        // featured tab, while the listeners are registered straight away.
        loadType();
        setListener();
    }

    private void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectTo(ActivityMaiMaiSearch.class);
            }
        });
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts from page 1 of whichever list is active.
                page = 1;
                if (currentTypeId == null) {
                    getSecKill();
                } else {
                    loadProductList(currentTypeId);
                }
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms, hides the spinner, then reloads page 1; the isFinishing check
                // keeps the delayed task from touching a closing activity.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        page = 1;
                        swipeToLoadLayout.setRefreshing(false);
                        if (currentTypeId == null) {
                            getSecKill();
                        } else {
                            loadProductList(currentTypeId);
                        }
                    }
                }, 500);
            }
        });
        svProduct.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;
            private int touchEventId = -9983761;
            // After the finger lifts, polls every 5 ms until scrollY stops changing between two
            // polls, then calls handleStop, which only logs the position and height.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(
                                    handler.obtainMessage(touchEventId, scroller), 5);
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
                // Returns false in every case, so the scroll view still receives and handles the
                // touch itself.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        handler.sendMessageDelayed(
                                handler.obtainMessage(touchEventId, view), 5);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int scrollY = view.getScrollY();
                        int height = view.getHeight();
                        int scrollViewMeasuredHeight = svProduct.getChildAt(0).getMeasuredHeight();
                        System.out.println("滑动 scrollY=" + scrollY);
                        if (scrollY == 0) {
                            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                        }
                        // Near-bottom window: the viewport bottom (scrollY + height) lies within
                        // R.dimen.y1000 of the content height. For content 5000 px and a dimension
                        // of 800 px, any move with scrollY + height between 4200 and 5000
                        // qualifies.
                        if (scrollY + height >= scrollViewMeasuredHeight - getResources().getDimension(R.dimen.y1000)
                                && scrollY + height <= scrollViewMeasuredHeight) {
                            System.out.println("滑动到了底部 scrollY=" + scrollY);
                            System.out.println("滑动到了底部 height=" + height);
                            System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);
                            // Many MOVE events fire inside the window; the isLoadingSecKill check
                            // in the posted task lets only the first one advance page until that
                            // request settles.
                            swipeToLoadLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing() || isLoadingSecKill) {
                                        return;
                                    }
                                    page++;
                                    if (currentTypeId == null) {
                                        getSecKill();
                                    } else {
                                        loadProductList(currentTypeId);
                                    }
                                }
                            }, 0);
                        }
                        break;
                }
                return false;
            }

        });
    }

    private void loadType() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://shop-api.example//api/index/jdTag");
        // The response is used only when its status is 1 and it carries a tag list; otherwise the
        // menu stays as it is.
        postFormBuilder.params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(ProductTypeBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                ProductTypeBean bean = (ProductTypeBean) gsonBean;
                if (bean.getStatus() != 1 || bean.getData() == null || bean.getData().getTag() == null) {
                    return;
                }
                llMenu.removeAllViews();
                // A blank entry is inserted at index 0 so that loop index 0 builds the featured
                // tab through addMainType, while the server tags at index 1 onward keep their
                // order.
                bean.getData().getTag().add(0, new ProductTypeBean.DataBean.TagBean());
                for (int i = 0; i < bean.getData().getTag().size(); i++) {
                    if (i == 0) {
                        addMainType();
                    } else {
                        CustomerFragmentTab tab = new CustomerFragmentTab(ActivityMaiMaiJD.this);
                        // The tab's tag holds the tag id, read back as a string when the tab is
                        // clicked.
                        tab.setTag(bean.getData().getTag().get(i).getId());
                        tab.setTextInfo(bean.getData().getTag().get(i).getName());
                        tab.setMarginLeft(getResources().getDimension(R.dimen.x30));
                        tab.setViewBg(R.drawable.bg_maimai_tab);
                        tab.setTxtColor(R.color.C_white);
                        final CustomerFragmentTab finalTab = tab;
                        tab.setOnClickListener(new View.OnClickListener() {
                            final CustomerFragmentTab finalTab1 = finalTab;

                            @Override
                            public void onClick(View v) {
                                // Resets paging before loading; loadProductList itself sets
                                // currentTypeId to this tab's id.
                                page = 1;
                                loadProductList(finalTab.getTag().toString());
                                changeTab(finalTab1);
                            }
                        });
                        llMenu.addView(tab);
                    }
                }
            }
        });
    }

    /**
     * Builds the featured tab, makes it the selected currentTab and immediately loads page 1 of
     * the featured list. Clicking it later clears currentTypeId so that refresh and paging route
     * back to getSecKill.
     */
    private void addMainType() {
        CustomerFragmentTab tab = new CustomerFragmentTab(this);
        tab.setTextInfo("精选");
        tab.setMarginLeft(getResources().getDimension(R.dimen.x30));
        tab.setViewBg(R.drawable.bg_maimai_tab);
        tab.setTxtColor(R.color.C_white);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTypeId = null;
                page = 1;
                getSecKill();
                changeTab(tab);
            }
        });
        llMenu.addView(tab);
        currentTab = tab;
        tab.setSelected(true);
        getSecKill();
    }

    /**
     * 加载某分类商品数据
     *
     * @param typeId
     */
    private void loadProductList(String typeId) {
        // Set before the request so that refresh and paging stay on this tag even if the request
        // fails.
        currentTypeId = typeId;
        tvLoadingText.setText("正在加载...");
        isLoadingSecKill = true;
        final int seq = ++loadSeq;
        // Base parameters from NetHelper, plus page and the tag id.
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("page", String.valueOf(page));
        params.put("id", typeId);

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://shop-api.example/api/index/jdTagList");
        postFormBuilder.params(params).build().execute(new BaseBeanCallBack(JdProductionBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A stale error is ignored; otherwise, after 500 ms, page is rolled back without
                // going below 1 and the loading flag is cleared.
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
                JdProductionBean bean = (JdProductionBean) gsonBean;
                // Status 1: page 1 clears the old items first. A non-empty page is appended. An
                // empty first page shows the emptied grid and a no-data message; an empty later
                // page undoes the increment and shows a no-more toast. For example, an empty page
                // 3 sets page back to 2, so the next bottom scroll asks for 3 again.
                if (bean.getStatus() == 1) {
                    if (page == 1) {
                        jdListBean.clear();
                    }
                    if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        jdListBean.addAll(bean.getData().getList());
                        secKillAdapter.setData(jdListBean);
                    } else {
                        if (page == 1) {
                            secKillAdapter.setData(jdListBean);
                            tvLoadingText.setText("未查询到数据");
                        } else {
                            page--;
                            DialogUtil.showToast(ActivityMaiMaiJD.this, "没有更多了");
                            tvLoadingText.setText("没有更多了");
                        }
                    }
                } else {
                    // Any other status also rolls back the page number, keeping it at least 1.
                    if (page > 1) {
                        page--;
                    } else {
                        page = 1;
                    }
                }

                // Keeps isLoadingSecKill set for 500 ms more, so a bottom scroll cannot fire again
                // at once; this also wipes whatever message was just shown.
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
     * 获取首页特卖数据
     */
    private void getSecKill() {
        // Same flow as loadProductList, but the request parameters are built here instead of taken
        // from NetHelper.
        tvLoadingText.setText("正在加载...");
        isLoadingSecKill = true;
        final int seq = ++loadSeq;
        Map<String, String> parms = new HashMap<>();
        parms.put("sign", SystemUtil.getSign());
        // Timestamp in whole seconds.
        parms.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        parms.put("is_app", CommonFunction.getBasePostStr());
        parms.put("page", String.valueOf(page));
        parms.put("type", "5");
        // order is sent only for pages after the first, as an empty string until a response has
        // supplied one.
        if (page > 1) {
            parms.put("order", order == null ? "" : order);
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://shop-api.example/api/index/jdIndex");
        postFormBuilder.params(parms).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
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
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (seq != loadSeq) {
                    return;
                }
                // The raw string is parsed with Gson here; the handling below matches
                // loadProductList except for saving order.
                JdProductionBean bean = new Gson().fromJson(response, JdProductionBean.class);
                if (bean.getStatus() == 1) {
                    if (page == 1) {
                        jdListBean.clear();
                    }
                    if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        jdListBean.addAll(bean.getData().getList());
                        secKillAdapter.setData(jdListBean);
                        // Updated only when the page returned items, so an empty or failed page
                        // keeps the previous value.
                        order = bean.getData().getOrder();
                    } else {
                        if (page == 1) {
                            secKillAdapter.setData(jdListBean);
                            tvLoadingText.setText("未查询到数据");
                        } else {
                            page--;
                            DialogUtil.showToast(ActivityMaiMaiJD.this, "没有更多了");
                            tvLoadingText.setText("没有更多了");
                        }
                    }
                } else {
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
     * 显示某标签
     *
     * @param newTab
     */
    private void changeTab(View newTab) {
        // Tapping the already selected tab changes nothing.
        if (currentTab != newTab) {
            currentTab.setSelected(false);
            newTab.setSelected(true);
            currentTab = newTab;
            int scrollViewWidth = svMenu.getWidth();
            // If the tab's right edge lies past the visible area, scroll by the overflow. For a
            // 720 px wide menu at offset 0 and a tab ending at 900, it scrolls by 180 and offset
            // becomes 180.
            if (offset + scrollViewWidth < newTab.getRight()) {
                //当前标签超出可视范围
                svMenu.smoothScrollBy(newTab.getRight()
                        - (offset + scrollViewWidth), 0);//自动移动
                offset = offset
                        + (newTab.getRight() - (offset + scrollViewWidth));
            }
            // If the tab's left edge lies before the visible area, scroll back so the left edge
            // sits at the start, and offset becomes the tab's left.
            if (offset > newTab.getLeft()) {
                svMenu.smoothScrollBy(newTab.getLeft() - offset, 0);//自动移动
                offset = offset + (newTab.getLeft() - offset);
            }
        }
    }

}
