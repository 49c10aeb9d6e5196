/*
 * Runs a product search screen. On creation it fetches a list of hot words and shows them as
 * tappable tags. If that list comes back empty or with a non-1 status, it hides the tags and
 * searches at once with whatever is in the field. The field `page` is a shared cursor: callers set
 * it before calling `doSearch`, and the empty-page and failure paths roll it back. Results pile up
 * in `jdListBean` across pages. `isLoadingSecKill` stops the scroll listener from starting a
 * second page load while one is in flight.
 */
package com.xs.healthtree.Activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Adapter.PddProductionAdapter2;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.PddProductionBean;
import com.xs.healthtree.Bean.ProductionSearchWordBean;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.ClearEditText;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityMaiMaiPddSearch extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.hotWords)
    TagFlowLayout hotWords;
    @BindView(R.id.rvProduct)
    RecyclerViewNoScroll rvProduct;
    @BindView(R.id.swipe_target)
    MyScrollview swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvLoadingText)
    TextView tvLoadingText;
    @BindView(R.id.edSearch)
    ClearEditText edSearch;
    @BindView(R.id.llHotWord)
    LinearLayout llHotWord;

    /**
     * Takes the whole accumulated list through `setData` after each successful response, not just
     * the new page.
     */
    private PddProductionAdapter2 productListAdapter;
    /**
     * 1-based page number sent with each search. Load-more increments it before the request, and
     * empty or failed pages undo that. For example, if page 3 comes back empty, the value returns
     * to 2, so the next scroll asks for page 3 again.
     */
    private int page = 1;
    /**
     * Replaced by the server list once hot words arrive, and tag clicks index into it by position,
     * so it must stay in step with the adapter given to `hotWords`.
     */
    private List<String> wordList = new ArrayList<>();
    /**
     * Set true when a search starts and cleared 500 ms after its response or error. Only the
     * scroll load-more path checks it; refresh, button, keyboard and tag searches ignore it.
     */
    private boolean isLoadingSecKill;
    /**
     * Items from every page loaded so far. It is cleared only when a page-1 request succeeds, so
     * older results stay visible if a new page-1 search fails.
     */
    private List<PddProductionBean.DataBean.ListBean> jdListBean=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maimai_search);
        ButterKnife.bind(this);
        // On Lollipop and later the layout extends under a transparent status bar. Older versions
        // go through `StatusBarUtil` instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }
        productListAdapter = new PddProductionAdapter2(this);
        rvProduct.setAdapter(productListAdapter);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        // The hot-word request is asynchronous, so the listeners below are already attached by the
        // time its callback runs.
        loadWords();
        setListener();
    }

    /**
     * On status 1 with a non-empty list, the words fill the tag layout. Any other reply hides the
     * hot-word area and runs a search with the current field text. `onError` only delegates to the
     * base callback, so on a network failure the hot-word area stays shown and no search starts.
     */
    private void loadWords() {
        OkHttpUtils.post()
                .url("https://app-api.example/api/index/searchPddTitle")
                .params(NetHelper.getBaseParamterMap())
                .build()
                .execute(new BaseBeanCallBack(ProductionSearchWordBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int id) {
                        super.onBeanResponse(gsonBean, id);
                        ProductionSearchWordBean bean = (ProductionSearchWordBean) gsonBean;
                        if (bean.getStatus() == 1 && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                            wordList = bean.getData().getList();

                            LayoutInflater mInflater = LayoutInflater.from(ActivityMaiMaiPddSearch.this);
                            // Each tag view is inflated fresh from the item layout and shows the
                            // word text, with the selected state cleared.
                            hotWords.setAdapter(new TagAdapter<String>(wordList) {
                                @Override
                                public View getView(FlowLayout parent, int position, String info) {
                                    TextView textView = (TextView) mInflater.inflate(R.layout.item_maimai_search_hotword,
                                            hotWords, false);
                                    textView.setSelected(false);
                                    textView.setText(info);
                                    return textView;
                                }
                            });
                        } else {
                            llHotWord.setVisibility(View.GONE);
                            doSearch();
                        }
                    }
                });
    }

    /**
     * Reads `page` and the field text at the moment of the call. It shows the results area and
     * hides the hot words; nothing in this class shows the hot words again.
     */
    private void doSearch() {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        llHotWord.setVisibility(View.GONE);
        // The loading label appears only when fetching further pages; a first page shows none.
        if (page > 1) {
            tvLoadingText.setText("正在加载...");
        }
        isLoadingSecKill = true;
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("page", String.valueOf(page));
        // Sends an empty keyword when the field is empty, and the trimmed text otherwise.
        params.put("keyword", TextUtils.isEmpty(edSearch.getText()) ? "" : edSearch.getText().toString().trim());

        OkHttpUtils.post()
                .url("https://app-api.example//api/pdd/pddSearch")
                .params(params)
                .build()
                .execute(new BaseBeanCallBack(PddProductionBean.class) {
                    // Clears the label at once, but rolls back `page` and releases the load-more
                    // guard only 500 ms later.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvLoadingText.setText("");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A page above 1 steps back one, so the next scroll retries it.
                                // Anything else is pinned to 1.
                                if (page > 1) {
                                    page--;
                                }else {
                                    page=1;
                                }
                                isLoadingSecKill = false;
                            }
                        }, 500);
                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int id) {
                        super.onBeanResponse(gsonBean, id);
                        PddProductionBean bean = (PddProductionBean) gsonBean;
                        if (bean.getStatus() == 1) {
                                // Clearing here, only after a successful page-1 reply, lets a new
                                // search replace the list while further pages append to it.
                                if (page==1){
                                    jdListBean.clear();
                                }
                            // Assumes `getData()` is non-null whenever the status is 1.
                            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                jdListBean.addAll(bean.getData().getList());
                                productListAdapter.setData(jdListBean);
                                tvLoadingText.setText("");
                                llNoData.setVisibility(View.GONE);
                            } else{
                                // An empty first page still passes the now-empty list to the
                                // adapter and shows the no-data view. An empty later page instead
                                // undoes the increment and tells the user there is nothing more.
                                if (page==1){
                                    productListAdapter.setData(jdListBean);
                                    tvLoadingText.setText("");
                                    llNoData.setVisibility(View.VISIBLE);
                                }else {
                                    page--;
                                    DialogUtil.showToast(ActivityMaiMaiPddSearch.this, "没有更多了");
                                    tvLoadingText.setText("没有更多了");
                                }
                            }
                        } else {
                            // A non-1 status rolls `page` back the same way the error path does.
                            if (page>1){
                                page--;
                            }else {
                                page=1;
                            }
                        }
                        // The guard stays set for 500 ms after each reply, so further move events
                        // in that window do not request another page.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isLoadingSecKill = false;
                            }
                        }, 500);

                    }

                });
    }

    private void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // Waits 500 ms and then restarts from page 1. The refresh spinner is hidden as soon as the
        // request is sent, not when its reply arrives.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            //刷新加载
                            page = 1;
                            doSearch();
                            // 加载完数据设置为不刷新状态，将下拉进度收起来
                            swipeToLoadLayout.setRefreshing(false);
                        }
                    }
                }, 500);
            }
        });
        // Only the keyboard's search action runs a page-1 search and consumes the event. Other
        // actions return false so the default handling applies.
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    SystemUtil.hideKeyboard(edSearch);
                        page = 1;

                        doSearch();
                    return true;
                }
                return false;
            }
        });
        // Puts the tapped word in the field so `doSearch` sends it as the keyword. Returning true
        // consumes the click.
        hotWords.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (wordList != null) {
                        SystemUtil.hideKeyboard(edSearch);
                        edSearch.setText(wordList.get(position));
                        doSearch();
                }
                return true;
            }

        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page=1;
                SystemUtil.hideKeyboard(edSearch);
                doSearch();
            }
        });
        // Watches the results scroll view to trigger load-more near the bottom, and polls after
        // the finger lifts to detect when scrolling stops.
        swipeTarget.setOnTouchListener(new View.OnTouchListener() {
            // Scroll offset seen at the previous poll; an unchanged value means the scroll has
            // come to rest.
            private int lastY = 0;
            // Tags the polling messages so the handler reacts only to its own messages.
            private int touchEventId = -9983761;
            private boolean isOnMoving;
            // Re-posts itself every 5 ms while the scroll offset keeps changing, and calls
            // `handleStop` once two checks in a row see the same offset.
            private Handler handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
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

            // Logs the final position and height, then clears `isOnMoving`. Nothing else in this
            // class reads that flag.
            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                System.out.println(scroller.getScrollY());
                System.out.println(scroller.getHeight());
                isOnMoving = false;
            }

            // Loads the next page when a move gesture comes near the bottom of the scroll content
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        isOnMoving = true;
                        int scrollY = v.getScrollY();
                        int height = v.getHeight();
                        // Full height of the scroll view's single child, meaning all the content
                        // including the product list.
                        int scrollViewMeasuredHeight = swipeTarget.getChildAt(0).getMeasuredHeight();
                        System.out.println("滑动 scrollY=" + scrollY);
                        if (scrollY == 0) {
                            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                        }
                        // Fires when the visible bottom edge is within the `y1000` dimension of
                        // the content's end, without passing it. For example, with 5000 px of
                        // content, a 1500 px view and a 1000 px margin, any `scrollY` from 2500 to
                        // 3500 triggers a load.
                        if (scrollY + height >= scrollViewMeasuredHeight - getResources().getDimension(R.dimen.y1000) && scrollY + height <= scrollViewMeasuredHeight) {
                            System.out.println("滑动到了底部 scrollY=" + scrollY);
                            System.out.println("滑动到了底部 height=" + height);
                            System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);
                            // Posted rather than run inline, so the checks below see the state
                            // after this touch event. The same gesture can post many of these, and
                            // `isLoadingSecKill` lets only the first one through.
                            swipeToLoadLayout.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    // Skips the load if the screen is closing, a search is
                                    // running, or the results area is still hidden behind the
                                    // hot-word stage.
                                    if ((ActivityMaiMaiPddSearch.this != null && !ActivityMaiMaiPddSearch.this.isFinishing())) {
                                        if (!isLoadingSecKill) {
                                            if (swipeToLoadLayout.getVisibility() == View.VISIBLE) {
                                                // Incremented before the request; the empty-page and
                                                // failure paths decrement it again.
                                                page++;
                                                doSearch();

                                            }
                                        }
                                    }
                                }

                            }, 0);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // When the finger lifts, polling starts so a fling can be followed until
                        // it stops.
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                        break;

                    default:
                        break;
                }
                // Returning false leaves the event to the scroll view, so normal scrolling still
                // works.
                return false;
            }
        });
    }
}
