/*
 * Shows market summary figures, a scrolling notice ticker and a paged, searchable list of listings
 * on one screen. onResume and pull-to-refresh call setLineData, which requests the summary figures
 * and then starts setNoticeData. setListData requests one page of listings for the shared page
 * counter and either replaces or extends exchangeDataList. Search, clearing the search field, the
 * search icon and a CreateAdBeanOrderEvent set page back to 1 before reloading, while scrolling
 * near the bottom of the ScrollView moves page forward. isLoading stops the scroll handler from
 * starting a second page request while one is in flight.
 */
package com.xs.healthtree.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.sunfusheng.marqueeview.MarqueeView;
import com.xs.healthtree.Adapter.MarketExchangeAdapter;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Bean.MarketBean;
import com.xs.healthtree.Event.CreateAdBeanOrderEvent;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.MainFloatAnimationEvent;
import com.xs.healthtree.Fragment.FragmentMarketNotice;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.ClearEditText;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityZZTransCenter extends BaseActivity {


    //价格折线图
    private List<String> xLineDate = new ArrayList<>();
    private ArrayList<Entry> lineValues = new ArrayList<>();
    private String[] markX;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvAdNum)
    TextView tvAdNum;
    @BindView(R.id.tvAdPrice)
    TextView tvAdPrice;
    @BindView(R.id.tvRise)
    TextView tvRise;
    @BindView(R.id.tvDemand)
    TextView tvDemand;
    @BindView(R.id.tvAdBean)
    TextView tvAdBean;
    @BindView(R.id.tvFuture)
    TextView tvFuture;
    @BindView(R.id.tvYesterday)
    TextView tvYesterday;
    @BindView(R.id.llBuy)
    LinearLayout llBuy;
    @BindView(R.id.llOrder)
    LinearLayout llOrder;
    @BindView(R.id.rvMarket)
    RecyclerViewNoScroll rvMarket;
    /**
     * Created in onCreate; after every change to exchangeDataList it is handed that same list
     * again through setData.
     */
    private MarketExchangeAdapter marketExchangeAdapter;
    /**
     * Rows gathered across pages; cleared only when a page-1 response arrives, either with rows or
     * with none.
     */
    private List<MarketBean.MarketIndexList.DataBean> exchangeDataList = new ArrayList<>();

    @BindView(R.id.edSearch)
    ClearEditText edSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvGSONum)
    TextView tvGSONum;
    @BindView(R.id.tvGSONumTotal)
    TextView tvGSONumTotal;
    @BindView(R.id.tvGVVNum)
    TextView tvGVVNum;
    @BindView(R.id.tvGVVNumTotal)
    TextView tvGVVNumTotal;
    @BindView(R.id.tvMarketListTxt)
    TextView tvMarketListTxt;

    /**
     * Empty-list text taken from the summary response, with a fixed default when the server sends
     * null or an empty string; it stays null until that response has arrived.
     */
    private String noListDataInfo;
    private String noSearchListDataInfo;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvLoadingText)
    TextView tvLoadingText;

    /**
     * One-based page index shared by every list request. It goes up on scroll and down again when
     * a later page comes back empty or with an error status, so it ends up pointing at the last
     * page that actually loaded.
     */
    private int page = 1;
    /**
     * Set true at the start of setListData and cleared in both callbacks; every response branch
     * reaches the reset at the end of onBeanResponse.
     */
    private boolean isLoading = false;
    @BindView(R.id.swipe_target)
    ScrollView svMarket;

    @BindView(R.id.tvNoticeOrder)
    TextView tvNoticeOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zz_trans_center);
        ButterKnife.bind(this);

        tvNormalTitle.setText("转换中心");

        // The adapter must be attached before setListData runs, so the first response has a view
        // to fill.
        rvMarket.setAdapter(marketExchangeAdapter = new MarketExchangeAdapter(this));
        rvMarket.setLayoutManager(new LinearLayoutManager(this));

        hideKeyboard(edSearch);
        setListener();
        // Only the list is loaded here; the summary figures and ticker come from onResume, which
        // runs right after onCreate.
        setListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads figures, order badge and ticker each time the screen returns to the foreground.
        setLineData();
    }

    @OnClick({R.id.ivBack, R.id.llOrder, R.id.llBuy, R.id.rlNotice})
    public void clickView(View v) {
        // Every target except back needs a login; without one the user is sent to the login screen
        // instead.
        if (!AppConfig.isLogin() && v.getId() != R.id.ivBack) {
            redirectTo(ActivityLogin.class);
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.rlNotice:
                redirectTo(ActivityMarketNotice.class);
                break;
            case R.id.llOrder:
                redirectTo(ActivityMarketOrder.class);
                break;
            case R.id.llBuy:
                // Buying does not open a screen directly; getuser first asks the server for the
                // user's verification flag.
                getuser();
                break;
        }
    }

    /**
     * Stores is_real in AppConfig.isReal and routes on it: "1" opens the purchase screen and any
     * other non-null value opens the verification preview. If the status is not 1, the data is
     * null or the flag is null, nothing happens after the tap.
     */
    private void getuser() {
        OkHttpUtils.post().url("https://api.app.example/api/Levels/getuser").params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(GetUserBean.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                GetUserBean bean = (GetUserBean) gsonBean;
                if (bean.getStatus() == 1) {
                    if (bean.getData() != null) {
                        AppConfig.isReal = bean.getData().getIs_real();
                        if (AppConfig.isReal != null) {
                            if ("1".equals(AppConfig.isReal)) {
                                redirectTo(ActivityMarketPurchase.class);
                            } else {
                                redirectTo(ActivityNameVerifyPreview.class);
                            }
                        }
                    }
                }
            }
        });
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Runs after 500 ms; isFinishing is checked because the activity may have closed
                // during the delay. page is set to 1 before setListData so the response replaces
                // the list instead of extending it. The spinner is stopped before the data
                // returns.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            hideKeyboard(edSearch);
                            setLineData();
                            page = 1;
                            swipeToLoadLayout.setRefreshing(false);
                            setListData();
                        }
                    }
                }, 500);
            }

        });

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. isDoSearch makes an empty result
                // show the search-specific text, and the response clears the flag again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(edSearch);
                    isDoSearch = true;
                    page = 1;
                    setListData();
                    return true;
                }
                return false;
            }
        });
        // The clear button reloads page 1 with an empty keyword; isDoSearch is left unchanged.
        edSearch.setiClearEditText(new ClearEditText.IClearEditText() {
            @Override
            public void onClear() {
                edSearch.setText("");
                page = 1;
                setListData();
            }
        });
        // Reloads page 1 with the current keyword but does not set isDoSearch, so an empty result
        // shows the general empty-list text.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                setListData();
            }
        });
        // Any ticker item opens the notice list; the position is not used.
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                redirectTo(ActivityMarketNotice.class);
            }
        });

        // Detects the start and end of a scroll gesture, and triggers the next-page load when the
        // viewport nears the end of the content.
        svMarket.setOnTouchListener(new View.OnTouchListener() {
            // Scroll offset seen at the previous poll; it starts at 0 and is only updated while a
            // fling is still moving.
            private int lastY = 0;
            // Used only as the message what code, so the handler can recognise its own polling
            // messages.
            private int touchEventId = -9983761;
            private boolean isOnMoving;//是否处于滑动状态
            // Created without a Looper argument, so it runs on the thread that builds the
            // listener, here the main thread. After the finger lifts it polls every 5 ms. When
            // scrollY equals lastY the fling has ended; otherwise it reschedules and records the
            // new offset. Example: offsets 800, 830, 845, 845 lead to handleStop on the fourth
            // poll.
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

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // isOnMoving makes the start event go out once per gesture instead of on
                        // every move event; handleStop resets it.
                        if (!isOnMoving) {
                            EventBus.getDefault().post(new MainFloatAnimationEvent(true));
                        }
                        isOnMoving = true;
                        int scrollY = v.getScrollY();
                        int height = v.getHeight();
                        // A ScrollView holds a single child, so that child's measured height is
                        // the full content height.
                        int scrollViewMeasuredHeight = svMarket.getChildAt(0).getMeasuredHeight();
                        System.out.println("滑动 scrollY=" + scrollY);
                        if (scrollY == 0) {
                            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                        }
                        // Fires while the viewport's bottom edge lies within the y400 dimension of
                        // the content end. Example: content 3000 px, viewport 1000 px and y400 of
                        // 400 px trigger for scrollY from 1600 to 2000.
                        if ((scrollY + height) >= (scrollViewMeasuredHeight - getResources().getDimension(R.dimen.y400)) && (scrollY + height) <= scrollViewMeasuredHeight) {
                            System.out.println("滑动到了底部 scrollY=" + scrollY);
                            System.out.println("滑动到了底部 height=" + height);
                            System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);
                            // Every move event inside the window posts one of these, but they run
                            // one after another on the main thread. The first calls setListData,
                            // which sets isLoading at once, so the later ones do nothing until the
                            // response clears it.
                            swipeToLoadLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing() && !isLoading) {
                                        tvLoadingText.setVisibility(View.VISIBLE);
                                        tvLoadingText.setText("正在加载...");
                                        page++;
                                        setListData();
                                    }
                                }
                            }, 0);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                        break;
                }
                // Returning false lets the ScrollView still receive the touch and scroll normally.
                return false;
            }

            // Clears isOnMoving so the next gesture posts the start event again, then reports that
            // scrolling has stopped.
            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                System.out.println(scroller.getScrollY());
                System.out.println(scroller.getHeight());
                isOnMoving = false;
                EventBus.getDefault().post(new MainFloatAnimationEvent(false));
            }
        });
    }

    private void hideKeyboard(View view) {
        // Uses the window token of the given view, so the keyboard is hidden for whichever window
        // holds that view.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
    }

    private String lastItemUpdateTime;
    private String lastItemPrice;
    private boolean isDoSearch;

    /**
     * Requests page `page` using the current search text. For later pages it also sends the last
     * item's time and price whenever those fields are non-null; a page-1 request clears both
     * first.
     */
    private void setListData() {
        if (page == 1) {
            lastItemUpdateTime = null;
            lastItemPrice = null;
        }
        isLoading = true;
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("page", page + "");
        // An empty field is sent as an empty keyword, which asks for the unfiltered list.
        params.put("keyword", TextUtils.isEmpty(edSearch.getText()) ? "" : edSearch.getText().toString());

        if (page > 1) {
            if (lastItemUpdateTime != null) {
                params.put("update_time", lastItemUpdateTime);
            }
            if (lastItemPrice != null) {
                params.put("buy_price", lastItemPrice);
            }
        }
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/Transactions/Transactionsoverlist")
                .params(params)
                .build()
                .execute(new BaseBeanCallBack(MarketBean.MarketIndexList.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed request on any page clears the loading state, hides the footer
                        // text and closes the screen after showing a toast.
                        isLoading = false;
                        tvLoadingText.setVisibility(View.GONE);
                        ActivityZZTransCenter.this.hideKeyboard(edSearch);
                        DialogUtil.showToast(ActivityZZTransCenter.this, "加载失败！");
                        back();
                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int id) {
                        super.onBeanResponse(gsonBean, id);
                        hideKeyboard(edSearch);
                        MarketBean.MarketIndexList bean = (MarketBean.MarketIndexList) gsonBean;
                        if (bean.getStatus() == 1) {
                            // A non-empty page 1 replaces the list and later pages are appended;
                            // the adapter always receives the whole accumulated list.
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                tvNoData.setVisibility(View.GONE);
                                rvMarket.setVisibility(View.VISIBLE);
                                tvMarketListTxt.setVisibility(View.VISIBLE);
                                if (page == 1) {
                                    exchangeDataList.clear();
                                }
                                exchangeDataList.addAll(bean.getData());
                                marketExchangeAdapter.setData(exchangeDataList);
                                tvLoadingText.setText("");
                            } else {
                                // An empty first page clears the list and shows the empty-state
                                // text, picked by whether this load came from the search action.
                                if (page == 1) {
                                    DialogUtil.showToast(ActivityZZTransCenter.this, "未刷新到数据");
                                    tvLoadingText.setText("未刷新到数据");
                                    exchangeDataList.clear();
                                    marketExchangeAdapter.setData(exchangeDataList);
                                    rvMarket.setVisibility(View.GONE);
                                    tvMarketListTxt.setVisibility(View.GONE);
                                    tvNoData.setText(isDoSearch ? noSearchListDataInfo : noListDataInfo);
                                    tvNoData.setVisibility(View.VISIBLE);
                                } else {
                                    DialogUtil.showToast(ActivityZZTransCenter.this, "没有更多了");
                                    tvLoadingText.setText("没有更多了");
                                    // Steps back so the next near-bottom scroll asks for the same
                                    // page again. Example: page 3 comes back empty, page becomes
                                    // 2, and the next scroll requests 3.
                                    page--;
                                }
                            }
                        } else if (bean.getStatus() == 20021) {
                            DialogUtil.showToast(ActivityZZTransCenter.this, bean.getMsg());
                            back();
                        } else {
                            // Any other status shows the server message. Later pages step page
                            // back by one. On page 1 the list views are hidden and the empty-state
                            // text is shown, but exchangeDataList keeps its previous rows.
                            tvLoadingText.setText(bean.getMsg());
                            DialogUtil.showToast(ActivityZZTransCenter.this, bean.getMsg());
                            if (page > 1) {
                                page--;
                            } else {
                                page = 1;
                                rvMarket.setVisibility(View.GONE);
                                tvMarketListTxt.setVisibility(View.GONE);
                                if (isDoSearch) {
                                    tvNoData.setText(noSearchListDataInfo);
                                } else {
                                    tvNoData.setText(noListDataInfo);
                                }
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        // Reached from every response branch, so the next scroll or search always
                        // starts from a cleared state.
                        isDoSearch = false;
                        isLoading = false;
                    }

                });
    }

    private void loadCompleteData() {

    }

    private void setLineData() {
        // Builds its own parameter map rather than using the base one; the user id and token are
        // added only when logged in.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        if (AppConfig.isLogin()) {
            params.put("user_id", AppConfig.getUserId());
            params.put("token", AppConfig.getUserToken());
        }
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/Transactions/index_new_sls")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        // The raw response is parsed here with Gson instead of through a bean
                        // callback.
                        MarketBean.MarketIndexBean bean = new Gson().fromJson(response, MarketBean.MarketIndexBean.class);
                        if (bean.getStatus() == 1) {
                            noListDataInfo = bean.getData().getTransactionslist() == null || "".equals(bean.getData().getTransactionslist())
                                    ? "暂无求购信息" : bean.getData().getTransactionslist();
                            noSearchListDataInfo = bean.getData().getTransactionsnolist() == null || "".equals(bean.getData().getTransactionsnolist())
                                    ? "暂无求购信息" : bean.getData().getTransactionsnolist();


                            tvAdNum.setText(bean.getData().getAd());
                            tvGSONum.setText(bean.getData().getGso());
                            tvGSONumTotal.setText(bean.getData().getSum_gso());
                            tvGVVNum.setText(bean.getData().getGvv());
                            tvGVVNumTotal.setText(bean.getData().getTotal_gvv());
                            tvAdPrice.setText(bean.getData().getToday_price());
                            tvRise.setText(bean.getData().getToday_value());
                            tvDemand.setText(bean.getData().getBeans());
                            hideLineCount = bean.getData().getDay();
                            tvFuture.setText(bean.getData().getTomorrow_price());
                            tvYesterday.setText(bean.getData().getYesterday_price());
                            // Two colored HTML spans: a fixed label and the user's bean count,
                            // with "0" shown when the count is null.
                            tvAdBean.setText(Html.fromHtml("<font color='#333333'>当前广告豆：</font><font color='#DF2320'>" + (bean.getData().getMy_beans() == null ? "0" : bean.getData().getMy_beans()) + "</font>"));

                            // The order badge is visible only for a positive count and hidden for
                            // zero or less.
                            if (bean.getData().getOrder_num() > 0) {
                                tvNoticeOrder.setVisibility(View.VISIBLE);
                                tvNoticeOrder.setText(bean.getData().getOrder_num() + "");
                            } else {
                                tvNoticeOrder.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        // Runs as soon as the summary request has been queued, so both requests are in flight at
        // once rather than one after the other.
        setNoticeData();
    }


    @BindView(R.id.rlNotice)
    LinearLayout rlNotice;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    /**
     * The ticker is stopped and emptied before the request so old titles do not stay on screen.
     * The title list is local to each call, so repeated calls do not add up.
     */
    private void setNoticeData() {
        List<String> info = new ArrayList<>();
        marqueeView.stopFlipping();
        marqueeView.removeAllViews();
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/Informations/getrolllist")
                .params(NetHelper.getBaseParamterMap())
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        rlNotice.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        FragmentMarketNotice.NoticeBean bean = new Gson().fromJson(response, FragmentMarketNotice.NoticeBean.class);
                        // Status 1 with items shows the ticker with titles in server order, and
                        // status 1 with no items hides the whole row. Any other status only makes
                        // the ticker invisible, and a network error hides the whole row.
                        if (bean.getStatus() == 1) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                rlNotice.setVisibility(View.VISIBLE);
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    info.add(bean.getData().get(i).getTitle());
                                }
                                marqueeView.startWithList(info);
                                marqueeView.startFlipping();
                            } else {
                                rlNotice.setVisibility(View.GONE);
                            }
                        } else {
                            marqueeView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    private int hideLineCount = 0;

    @Subscribe
    public void onEvent(LoginEvent event) {
    }


    /**
     * After an order event, clears the search text and reloads page 1 so the list reflects the new
     * state.
     */
    @Subscribe
    public void onEvent(CreateAdBeanOrderEvent event) {
        edSearch.setText("");
        page = 1;
        setListData();
    }
}
