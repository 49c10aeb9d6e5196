/*
 * A product search screen that loads suggested hot words, then sends paged keyword searches and
 * shows the results in a list. loadWords fills the tag cloud, or runs an unfiltered first search
 * straight away when the server returns no words. Every search path (keyboard action, search
 * button, tag tap, pull-to-refresh, scrolling near the bottom) ends in doSearch. doSearch reads
 * the shared fields page and isLoadingSecKill and the edSearch text. Its callbacks roll page back
 * when a page fails or comes back empty, so the next load-more asks for the same page again.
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
import com.xs.healthtree.Adapter.MainSecKillAdapter2;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.JdProductionBean;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.ClearEditText;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Views are injected by ButterKnife.bind in onCreate, so every view field below is null until
 * setContentView and bind have run.
 */
public class ActivityMaiMaiSearch extends BaseActivity {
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
     * Set true when a request starts and cleared 500 ms after it answers; the scroll trigger
     * checks it so one scroll gesture cannot start several page loads.
     */
    private boolean isLoadingSecKill;//正在加载
    /**
     * 1-based page number sent to the server; callers reset it to 1 for a new query and increment
     * it for load-more, and failure paths step it back down.
     */
    private int page = 1;//页码
    private MainSecKillAdapter2 productAdapter;//商品列表
    /**
     * Replaced by the server list when hot words arrive; tag positions index into this same list,
     * so the tag adapter and the click listener must both use it.
     */
    private List<String> wordList = new ArrayList<>();
    /**
     * Accumulates results across pages; cleared only when a successful page-1 response arrives, so
     * later pages are appended to it.
     */
    private List<JdProductionBean.DataBean.ListBean> jdListBean = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maimai_search);
        ButterKnife.bind(this);
        // On API 21+ content is drawn behind a transparent status bar; older versions use the
        // StatusBarUtil helpers instead.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }
        //商品列表
        rvProduct.setAdapter(productAdapter = new MainSecKillAdapter2(this));
        // A vertical LinearLayoutManager is used for the list; the adapter was created and stored
        // in productAdapter on the line above so doSearch can push data into it.
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        // Listeners are set right after the request is sent, so a tag tap can only happen once
        // loadWords has built the tag adapter.
        loadWords();

        setListener();
    }

    /**
     * 加载关键字  热词标签
     */
    private void loadWords() {
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.app.example/api/Index/searchTitle");
        builder.params(NetHelper.getBaseParamterMap());
        builder.build().execute(new BaseBeanCallBack(HotWordBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                HotWordBean bean = (HotWordBean) gsonBean;
                // Only status 1 with a non-empty word list builds the tag cloud; any other answer
                // hides the hot-word area.
                if (bean.getStatus() == 1 && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    wordList = bean.getData().getList();
                    final LayoutInflater mInflater = LayoutInflater.from(ActivityMaiMaiSearch.this);
                    hotWords.setAdapter(new TagAdapter<String>(wordList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String info) {
                            // Each tag is inflated without attaching it to the parent, because
                            // TagFlowLayout adds the returned view itself.
                            TextView textView = (TextView) mInflater.inflate(R.layout.item_maimai_search_hotword, hotWords, false);
                            textView.setSelected(false);
                            textView.setText(info);
                            return textView;
                        }
                    });
                } else {
                    //没有热词则不显示
                    llHotWord.setVisibility(View.GONE);
                    // With no hot words to show, an immediate search runs with page still 1 and
                    // whatever title is typed, possibly empty, so the list is not left blank.
                    doSearch();
                }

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
        //刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The 500 ms delay lets the refresh animation show. The isFinishing check avoids
                // starting a request after the activity is closing. The refresh indicator is
                // stopped at once, not when the response arrives.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            page = 1;
                            doSearch();
                            swipeToLoadLayout.setRefreshing(false);
                        }
                    }
                }, 500);
            }
        });

        //输入框搜索
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed; returning false for any other action
                // leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    SystemUtil.hideKeyboard(edSearch);
                    page = 1;
                    //搜索
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        //标签点击
        hotWords.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (wordList != null) {
                    SystemUtil.hideKeyboard(edSearch);
                    // Unlike the other search paths, this one leaves page unchanged, so the chosen
                    // word is searched at the current page number.
                    edSearch.setText(wordList.get(position));
                    doSearch();
                }
                return true;
            }
        });

        //搜索
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A button search always starts over from page 1, and doSearch clears the old
                // results when page 1 succeeds.
                page = 1;
                SystemUtil.hideKeyboard(edSearch);
                doSearch();
            }
        });

        //滑动到底部加载更多
        swipeTarget.setOnTouchListener(new View.OnTouchListener() {
            // Scroll tracking state for this listener only. lastY holds the last scrollY seen by
            // the handler while it polls after a finger lift.
            private boolean isOnMoving;
            private int lastY = 0;
            private int touchEventId = -9983761;
            // After ACTION_UP it polls every 5 ms, comparing scrollY with the previous sample.
            // Once two samples match, the fling has stopped and handleStop runs.
            Handler handler = new Handler() {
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

            // Runs when scrolling has settled. It only logs the position and clears isOnMoving; it
            // does not load anything.
            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                int scrollY = scroller.getScrollY();
                int height = scroller.getHeight();

                System.out.println(scrollY);
                System.out.println(height);

                isOnMoving = false;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Load-more is checked on every move event, not only at the end of a
                        // gesture, so many runnables can be posted during one swipe.
                        isOnMoving = true;
                        int scrollY = v.getScrollY();
                        int height = v.getHeight();
                        // The total content height is taken from the scroll view's single child;
                        // the list itself does not scroll (RecyclerViewNoScroll).
                        int scrollViewMeasuredHeight = swipeTarget.getChildAt(0).getMeasuredHeight();

                        System.out.println("滑动 scrollY=" + scrollY);

                        if (scrollY == 0) {
                            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                        }

                        // Fires when the visible bottom edge lies within the y1000 dimension of
                        // the content end. If that dimension were 1000 px, with content 5000 px
                        // and view height 1800 px, scrollY 2300 gives 4100, which falls in
                        // 4000..5000, so it triggers.
                        if ((scrollY + height) >= (scrollViewMeasuredHeight - getResources().getDimension(R.dimen.y1000)) && (scrollY + height) <= scrollViewMeasuredHeight) {
                            System.out.println("滑动到了底部 scrollY=" + scrollY);
                            System.out.println("滑动到了底部 height=" + height);
                            System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);

                            swipeToLoadLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // The runnables run one after another on the main thread. The
                                    // first calls doSearch, which sets isLoadingSecKill, so the
                                    // rest posted in the same swipe are skipped.
                                    if (!isFinishing() && !isLoadingSecKill) {
                                        // Paging only happens while the result container is
                                        // showing, which doSearch guarantees after any search.
                                        if (swipeToLoadLayout.getVisibility() == View.VISIBLE) {
                                            page++;
                                            doSearch();
                                        }
                                    }
                                }
                            }, 0);

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                        break;
                }
                // Returning false leaves the event for the scroll view, so scrolling still works
                // normally.
                return false;
            }
        });
    }

    /**
     * Sends the current page and the trimmed search text. It appends or replaces results, shows
     * the empty state or the "no more" message, and fixes up page and isLoadingSecKill when the
     * answer comes back.
     */
    private void doSearch() {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        llHotWord.setVisibility(View.GONE);
        // The loading text is shown only for follow-up pages; page 1 relies on the list being
        // replaced.
        if (page > 1) tvLoadingText.setText("正在加载...");
        isLoadingSecKill = true;
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("page", String.valueOf(page));
        // An empty field sends an empty title; otherwise the text is trimmed, so "  tea " is sent
        // as "tea".
        params.put("title", TextUtils.isEmpty(edSearch.getText()) ? "" : edSearch.getText().toString().trim());

        PostFormBuilder builder = OkHttpUtils.post().url("https://api.app.example/api/Index/search");
        builder.params(params);
        builder.build().execute(new BaseBeanCallBack(JdProductionBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                tvLoadingText.setText("");
                // The page rollback and loading flag reset are delayed 500 ms, which blocks
                // scroll-triggered retries for that time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Steps back only past page 1. Going from page 3 to a failed page 4 leaves
                        // page at 3, so the next load-more asks for page 4 again.
                        if (page > 1) page--;
                        else page = 1;
                        isLoadingSecKill = false;
                    }
                }, 500);
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                JdProductionBean bean = (JdProductionBean) gsonBean;
                if (bean.getStatus() == 1) {
                    // Old results are dropped only when a fresh first page succeeds, so a failed
                    // new search keeps the previous list on screen.
                    if (page == 1) {
                        jdListBean.clear();
                    }
                    // This branch reads bean.getData() without a null check, so a status-1
                    // response is expected to carry a data object.
                    if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        //加载列表
                        jdListBean.addAll(bean.getData().getList());
                        productAdapter.setData(jdListBean);
                        tvLoadingText.setText("");
                        llNoData.setVisibility(View.GONE);
                    } else {
                        // An empty first page shows the now-empty list and the no-data view. An
                        // empty later page instead rolls page back and reports that nothing more
                        // exists.
                        if (page == 1) {
                            productAdapter.setData(jdListBean);
                            tvLoadingText.setText("");
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            page--;
                            DialogUtil.showToast(ActivityMaiMaiSearch.this, "没有更多了");
                            tvLoadingText.setText("没有更多了");
                        }
                    }
                } else {
                    // A non-1 status is treated like an error for paging: the page number is
                    // restored, but the list and messages stay as they were.
                    if (page > 1) {
                        page--;
                    } else {
                        page = 1;
                    }
                }
                // The flag stays set for 500 ms after every response, so rapid move events right
                // after a page arrives cannot chain another request at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadingSecKill = false;
                    }
                }, 500);
            }
        });
    }

    // ======================数据模型===========================


    static class HotWordBean {
        /**
         * Response model for the hot-word request. loadWords treats only status 1 as success and
         * reads the words from data.list; msg is carried but not used here.
         */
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
            private List<String> list;

            public List<String> getList() {
                return list;
            }

            public void setList(List<String> list) {
                this.list = list;
            }
        }
    }
}
