/*
 * Shows the market screen: summary figures with a price line chart, a scrolling notice marquee,
 * and a paged, searchable list of trade entries, each fed by its own POST request. init wires the
 * list adapter and listeners and loads page one of the list. onResume and pull-to-refresh call
 * setLineData, which fills the figures and chart and then starts setNoticeData. The list state
 * (page, isLoading and isDoSearch) is shared by the scroll listener, the search handlers and the
 * response callback, and pages after the first send cursor values held in static fields of
 * MarketExchangeAdapter. Touches on the scroll view also post MainFloatAnimationEvent when
 * scrolling starts and when it settles.
 */
package com.xs.healthtree.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.sunfusheng.marqueeview.MarqueeView;
import com.xs.healthtree.Activity.ActivityLogin;
import com.xs.healthtree.Activity.ActivityMarketNotice;
import com.xs.healthtree.Activity.ActivityMarketOrder;
import com.xs.healthtree.Activity.ActivityMarketPurchase;
import com.xs.healthtree.Activity.ActivityNameVerifyPreview;
import com.xs.healthtree.Adapter.MarketExchangeAdapter;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Bean.MarketBean;
import com.xs.healthtree.Event.CreateAdBeanOrderEvent;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.MainFloatAnimationEvent;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.ListToString;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.ClearEditText;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentMarket extends BaseFragment {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ScrollView svMarket;
    @BindView(R.id.tvLoadingText)
    TextView tvLoadingText;
    @BindView(R.id.edSearch)
    ClearEditText edSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvGSONum)
    TextView tvGSONum;
    @BindView(R.id.tvGVVNum)
    TextView tvGVVNum;
    @BindView(R.id.tvGSONumTotal)
    TextView tvGSONumTotal;
    @BindView(R.id.tvGVVNumTotal)
    TextView tvGVVNumTotal;
    @BindView(R.id.lcPrice)
    LineChart lcPrice;
    @BindView(R.id.tvRise)
    TextView tvRise;
    @BindView(R.id.tvDemand)
    TextView tvDemand;
    @BindView(R.id.tvAdPrice)
    TextView tvAdPrice;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.tvMarketListTxt)
    TextView tvMarketListTxt;
    @BindView(R.id.rvMarket)
    RecyclerViewNoScroll rvMarket;
    @BindView(R.id.rlNotice)
    LinearLayout rlNotice;
    @BindView(R.id.tvNoticeOrder)
    TextView tvNoticeOrder;
    @BindView(R.id.llOrder)
    LinearLayout llOrder;
    @BindView(R.id.tvAdBean)
    TextView tvAdBean;// 广告豆
    @BindView(R.id.tvAdNum)
    TextView tvAdNum;
    @BindView(R.id.llBuy)
    LinearLayout llBuy;// 购买

    //折线图的x值
    private String[] markX;
    /**
     * Rebuilt from markX each time setChartXAxis runs; it backs the index-based x-axis formatter,
     * so label i belongs to the entry whose x value is i.
     */
    private List<String> xLineDate = new ArrayList<>();

    //折线图的y值
    private ArrayList<Entry> lineValues = new ArrayList<>();

    //交易所列表适配器
    private MarketExchangeAdapter marketExchangeAdapter;

    /**
     * Holds every page loaded since the last page-one response: page one clears it first, later
     * pages append, and the whole list is handed to the adapter each time.
     */
    private List<MarketBean.MarketIndexList.DataBean> exchangeDataList = new ArrayList<>(); //交易所数据集合

    //无数据提醒文字
    private String noListDataInfo, noSearchListDataInfo;

    //当前页面页数
    private int page = 1;
    /**
     * Set true when a list request starts and false in both callbacks; the load-more runnable
     * checks it so a stream of ACTION_MOVE events near the bottom advances page only once per
     * request.
     */
    private boolean isLoading = false; //是否正在加载数据
    /**
     * Only the keyboard search action sets this, and every successful response resets it, so the
     * search-specific empty text is chosen for just that one request.
     */
    private boolean isDoSearch;//是否已搜索，显示对应的empty

    /**
     * Taken from the day field of the market response. Points in this tail still count toward the
     * y-axis maximum and still sit in the transparent full line, but they cannot lower the
     * minimum.
     */
    private int hideLineCount = 0; //折线图末尾不在第一条线中显示的数据点个数
    /**
     * Makes the initial horizontal zoom happen only on the first chart build, so later refreshes
     * do not zoom again.
     */
    private boolean isFirst = true;

    @Override
    protected void init() {
        // The adapter must exist before setListData runs below, because the response callback
        // pushes results into it.
        rvMarket.setAdapter(marketExchangeAdapter = new MarketExchangeAdapter(getActivity()));
        rvMarket.setLayoutManager(new LinearLayoutManager(getActivity()));

        hideKeyboard(edSearch);
        setListener();

        // Only the list is loaded here; the figures, chart and notices are loaded through
        // onResume.
        setListData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_market;
    }

    /**
     * 每次切换到该view进行数据刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refetches figures, chart and notices each time the fragment resumes; the list itself is
        // not reloaded here.
        setLineData();
    }

    @OnClick({R.id.rlNotice, R.id.llOrder, R.id.llBuy})
    public void clickView(View view) {
        // Every target in this handler needs a login, so a logged-out tap on any of them opens the
        // login screen instead.
        if (AppConfig.isLogin()) {
            switch (view.getId()) {
                case R.id.rlNotice:
                    redirectTo(ActivityMarketNotice.class);
                    break;
                case R.id.llOrder:
                    redirectTo(ActivityMarketOrder.class);
                    break;
                case R.id.llBuy:
                    // Buying first asks the server for real-name status instead of using a cached
                    // flag.
                    getuser();
                    break;
            }
        } else {
            redirectTo(ActivityLogin.class);
        }
    }

    // 购买前判断是否实名
    private void getuser() {
        // The reply decides between the purchase screen and the real-name verification screen.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://app-server.example/api/Levels/getuser");
        postFormBuilder.params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(GetUserBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onBeanResponse(Object ob, int id) {
                super.onBeanResponse(ob, id);
                GetUserBean getUserBean = (GetUserBean) ob;
                // Navigation happens only when status is 1, data is present and is_real is
                // non-null; any other reply, or a network error, leaves the user on this screen.
                // The flag is also stored in the shared AppConfig.isReal field.
                if (getUserBean.getStatus() == 1) {
                    if (getUserBean.getData() != null) {
                        AppConfig.isReal = getUserBean.getData().getIs_real();
                        if (AppConfig.isReal != null) {
                            // Only the exact string "1" counts as verified; any other non-null
                            // value routes to verification.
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
        //下拉刷新的监听
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits 500 ms and is skipped if the host activity is gone or finishing
                // by then.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            hideKeyboard(edSearch); //隐藏键盘

                            // Chart, figures and notices reload alongside the list; the refresh
                            // spinner is dismissed at once, not when the responses arrive.
                            setLineData();

                            // page must be reset before setListData so it treats this as a fresh
                            // list and drops the adapter cursors.
                            page = 1;
                            swipeToLoadLayout.setRefreshing(false);
                            setListData();
                        }
                    }
                }, 500);
            }
        });

        //监听键盘的搜索键
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for other actions lets
                // the default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(edSearch);
                    // Marks this request as a search so an empty result shows the
                    // no-search-results text.
                    isDoSearch = true;
                    page = 1;
                    setListData();
                    return true;
                }
                return false;
            }
        });

        //清空输入框的监听
        edSearch.setiClearEditText(new ClearEditText.IClearEditText() {
            @Override
            public void onClear() {
                // Clearing the box reloads page one with an empty keyword, which is the unfiltered
                // list; isDoSearch stays false, so the general empty text applies.
                edSearch.setText("");
                page = 1;
                setListData();
            }
        });

        //点击搜索
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon reloads page one with the current keyword but does not set
                // isDoSearch, so an empty result shows the general empty text.
                page = 1;
                setListData();
            }
        });

        //点击公告跳转到公告页
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                redirectTo(ActivityMarketNotice.class);
            }
        });

        // Scroll start, scroll end and the load-more trigger are all derived from touch events on
        // the scroll view.
        svMarket.setOnTouchListener(new View.OnTouchListener() {
            private boolean isOnMoving; //滑动中
            // Message code private to this handler, used to pick out its own polling messages.
            private int touchEventId = -9983761;
            private int lastY = 0; //上一次Y值

            // Polls every 5 ms after the finger lifts: if scrollY has not changed since the
            // previous check the scroll has settled, otherwise it records the new position and
            // checks again.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) { //轮询检测滚动是否停止
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // With lastY at 0 and scrollY at 480 the poll reposts and stores 480; the
                        // next poll that sees 480 again calls handleStop.
                        if (lastY == scroller.getScrollY()) { //上一次滑动距离和当前滑动距离相等，认为是停止滑动
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }

            };

            /**
             * 停止滑动时的处理
             */
            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                System.out.println(scroller.getScrollY());
                System.out.println(scroller.getHeight());

                // Clearing the flag lets the next ACTION_MOVE post the start event again, so one
                // start and one stop event are sent per gesture.
                isOnMoving = false;
                EventBus.getDefault().post(new MainFloatAnimationEvent(false));
            }

            //监听触摸事件，滑动中判断是否到底部，抬起后检测滑动停止
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // The start event goes out only on the first move of a gesture, not on
                        // every move.
                        if (!isOnMoving) {
                            EventBus.getDefault().post(new MainFloatAnimationEvent(true));
                        }
                        isOnMoving = true;
                        //这里无论向上还是向下滑动都认为在滑动
                        int scrollY = v.getScrollY();
                        int height = v.getHeight();
                        // Total height of the scroll content, measured on the single child view,
                        // which the bottom distance is compared against.
                        int scrollViewMeasuredHeight = svMarket.getChildAt(0).getMeasuredHeight();
                        System.out.println("滑动 scrollY=" + scrollY);
                        if (scrollY == 0) {
                            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                        }

                        // 滑动到距底部一定距离以内时加载下一页
                        float pageHeight = getResources().getDimension(R.dimen.y400);
                        // True when the bottom edge of the viewport lies within pageHeight of the
                        // end of the content. With content 3000 px, viewport 1000 px and
                        // pageHeight 400 px, scrollY from 1600 to 2000 triggers a load.
                        if (scrollY + height >= scrollViewMeasuredHeight - pageHeight && scrollY + height <= scrollViewMeasuredHeight) {
                            System.out.println("滑动到了底部 scrollY=" + scrollY);
                            System.out.println("滑动到了底部 height=" + height);
                            System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);

                            // Even with no delay, posting defers the load to the main thread
                            // queue; the isLoading check there lets only the first queued runnable
                            // start a request until its response arrives.
                            swipeToLoadLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null && !getActivity().isFinishing() && !isLoading) {
                                        tvLoadingText.setVisibility(View.VISIBLE);
                                        tvLoadingText.setText("正在加载...");
                                        // page advances before the request; the callback moves it
                                        // back when that page turns out empty or the server
                                        // rejects it.
                                        page++;
                                        setListData();
                                    }
                                }
                            }, 0);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger starts the stop poll, because the view may keep
                        // moving from a fling after this.
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch to the scroll view, so normal scrolling still
                // works.
                return false;
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View view) {
        // Hides the soft keyboard for whatever window the given view is attached to.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 接口：交易列表数据请求
     */
    private void setListData() {

        // A fresh first page drops the adapter's paging cursors so they are not sent with a new
        // query.
        if (page == 1) {
            MarketExchangeAdapter.lastItemUpdateTime = null;
            MarketExchangeAdapter.lastItemPrice = null;
        }

        isLoading = true;
        Map<String, String> param = new HashMap<>();
        param.put("sign", SystemUtil.getSign());
        param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        param.put("is_app", CommonFunction.getBasePostStr());
        // User id and token come from SharedPreferences as strings, defaulting to empty when
        // absent.
        param.put("user_id", SharedPreferencesUtils.getParam(getActivity(), "id", "").toString());
        param.put("token", SharedPreferencesUtils.getParam(getActivity(), "token", "").toString());
        param.put("page", page + "");
        // An empty box sends an empty keyword, which asks for the full list.
        param.put("keyword", TextUtils.isEmpty(edSearch.getText()) ? "" : edSearch.getText() + "");

        // Later pages also send the last item's update time and price, held in adapter static
        // fields; each is added only when the adapter holds a value.
        if (page > 1) {
            if (MarketExchangeAdapter.lastItemUpdateTime != null) {
                param.put("update_time", MarketExchangeAdapter.lastItemUpdateTime);
            }
            if (MarketExchangeAdapter.lastItemPrice != null) {
                param.put("buy_price", MarketExchangeAdapter.lastItemPrice);
            }
        }

        OkHttpUtils.post().url("https://app-server.example/api/Transactions/Transactionslist").params(param).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On a network failure the loading flag and footer are cleared so a later scroll
                // can start another request.
                isLoading = false;
                tvLoadingText.setVisibility(View.GONE);
                hideKeyboard(edSearch); //隐藏键盘
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);

                hideKeyboard(edSearch); //隐藏键盘

                Gson gson = new Gson();
                MarketBean.MarketIndexList bean = gson.fromJson(response, MarketBean.MarketIndexList.class);
                // Three outcomes: data present, empty data, or a status other than 1; the empty
                // and rejected cases both split on whether this was the first page.
                if (bean.getStatus() == 1) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        tvNoData.setVisibility(View.GONE);
                        rvMarket.setVisibility(View.VISIBLE);
                        tvMarketListTxt.setVisibility(View.VISIBLE);

                        // Page one replaces the list, and any later page appends to it.
                        if (page == 1) {
                            exchangeDataList.clear();
                        }
                        exchangeDataList.addAll(bean.getData());
                        marketExchangeAdapter.setData(exchangeDataList); //数据更新通知
                    } else {
                        // An empty first page clears the list and shows the empty text, picking
                        // the search variant when isDoSearch is set; both texts come from the last
                        // market response.
                        if (page == 1) {
                            DialogUtil.showToast(getActivity(), "未刷新到数据");
                            tvLoadingText.setText("未刷新到数据");
                            exchangeDataList.clear();
                            marketExchangeAdapter.setData(exchangeDataList);
                            rvMarket.setVisibility(View.GONE);
                            tvMarketListTxt.setVisibility(View.GONE);
                            tvNoData.setText(isDoSearch ? noSearchListDataInfo : noListDataInfo);
                            tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            DialogUtil.showToast(getActivity(), "没有更多了");
                            tvLoadingText.setText("没有更多了");
                            // Rolling back means the next scroll near the bottom asks for the same
                            // page again instead of skipping past it: page 3 returns nothing, page
                            // goes back to 2, and the next load requests 3 again.
                            page--; //页数--
                        }
                    }
                } else {
                    tvLoadingText.setVisibility(View.GONE);

                    DialogUtil.showToast(getActivity(), bean.getMsg());

                    // A rejected request rolls page back for later pages; on the first page it
                    // hides the list and shows the matching empty text.
                    if (page > 1) {
                        page--; //页数--
                    } else {
                        page = 1; //页数重置为1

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
                // Reset on every successful response, whichever branch ran.
                isDoSearch = false;
                isLoading = false;
            }
        });
    }

    /**
     * 接口：行情数据及折线图数据请求
     */
    private void setLineData() {
        Map<String, String> param = new HashMap<>();
        param.put("sign", SystemUtil.getSign());
        param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        param.put("is_app", CommonFunction.getBasePostStr());
        // User id and token are added only when logged in, so a guest still gets the figures and,
        // on a rejected reply, a login prompt in the chart.
        if (AppConfig.isLogin()) {
            param.put("user_id", AppConfig.getUserId());
            param.put("token", AppConfig.getUserToken());
        }

        OkHttpUtils.post().url("https://app-server.example/api/Transactions/index_new_sls").params(param).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);

                Gson gson = new Gson();
                MarketBean.MarketIndexBean bean = gson.fromJson(response, MarketBean.MarketIndexBean.class);
                if (bean.getStatus() == 1) {
                    // Server-provided empty-list texts fall back to a fixed default when missing
                    // or blank; setListData shows them when a list comes back empty.
                    noListDataInfo = (bean.getData().getTransactionslist() != null && !"".equals(bean.getData().getTransactionslist()))
                            ? bean.getData().getTransactionslist() : "暂无求购信息";
                    noSearchListDataInfo = (bean.getData().getTransactionsnolist() != null && !"".equals(bean.getData().getTransactionsnolist()))
                            ? bean.getData().getTransactionsnolist() : "暂无求购信息";

                    tvAdNum.setText(bean.getData().getAd());
                    tvGSONum.setText(bean.getData().getGso());
                    tvGSONumTotal.setText(bean.getData().getSum_gso());
                    tvGVVNum.setText(bean.getData().getGvv());
                    tvGVVNumTotal.setText(bean.getData().getTotal_gvv());
                    tvAdPrice.setText(bean.getData().getToday_price());
                    tvRise.setText("今日涨幅：" + bean.getData().getToday_value());
                    tvDemand.setText("当前需求量：" + bean.getData().getBeans());
                    // The day count sets how many trailing points the visible line leaves out.
                    hideLineCount = bean.getData().getDay();
                    // Shows the user's own bean balance in red after a grey label, or 0 when the
                    // server sends none.
                    tvAdBean.setText(Html.fromHtml("<font color='#333333'>当前广告豆：</font><font color='#DF2320'>" + (bean.getData().getMy_beans() == null ? "0" : bean.getData().getMy_beans()) + "</font>"));
                    // The order badge is shown only for a positive count.
                    if (bean.getData().getOrder_num() > 0) {
                        tvNoticeOrder.setVisibility(View.VISIBLE);
                        tvNoticeOrder.setText(bean.getData().getOrder_num() + "");
                    } else {
                        tvNoticeOrder.setVisibility(View.GONE);
                    }
                    if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        float max = 0;
                        float min = 0;

                        lcPrice.setVisibility(View.VISIBLE);

                        // Holds one x-axis label per price point, with one more slot than there
                        // are points.
                        markX = new String[bean.getData().getList().size() + 1];

                        lineValues.clear();
                        for (int i = 0; i < bean.getData().getList().size(); i++) {
                            // The minimum starts at the first price, while the maximum starts at
                            // zero.
                            if (i == 0) {
                                min = Float.valueOf(bean.getData().getList().get(i).getPrice());
                            }
                            lineValues.add(new Entry(i, (Float.valueOf(bean.getData().getList().get(i).getPrice()))));
                            if (Float.valueOf(bean.getData().getList().get(i).getPrice()) >= max) {
                                max = Float.valueOf(bean.getData().getList().get(i).getPrice());
                            }
                            // Only points before the hidden tail can lower the minimum. With 10
                            // points and hideLineCount 3, indices 0 to 6 count, so a low price at
                            // index 8 does not stretch the axis down.
                            if (Float.valueOf(bean.getData().getList().get(i).getPrice()) <= min && i < bean.getData().getList().size() - hideLineCount) {
                                min = Float.valueOf(bean.getData().getList().get(i).getPrice());
                            }

                            //取出月/日
                            if (bean.getData().getList().get(i).getDate_time().length() >= 10) {
                                markX[i] = bean.getData().getList().get(i).getDate_time().substring(5, 10);
                            } else {
                                markX[i] = bean.getData().getList().get(i).getDate_time();
                            }
                        }
                        // Axes are set up before the data; the x-axis formatter reads the markX
                        // labels filled above.
                        setChartXAxis(lcPrice);
                        setChartYAxis(lcPrice);
                        YAxis leftAxis = lcPrice.getAxisLeft();
                        // The y range is padded by one fifth of the price spread on each side, and
                        // the same step becomes the label granularity. With max 1.5 and min 1.0
                        // the step is 0.1, giving an axis from 0.9 to 1.6; a padded minimum below
                        // zero is clamped to 0.
                        float defaultValue = (float) ((max - min) / 5);
                        float round = (float) defaultValue;
                        new DecimalFormat("0.000").format(round);
                        leftAxis.setGranularity(round);
                        leftAxis.setAxisMaximum(max + round);
                        leftAxis.setAxisMinimum(min - round >= 0 ? (min - round) : 0);
                        // Line data and chart behaviour are applied last, from the lineValues
                        // built in the loop above.
                        setLineChartConfig(lineValues, lcPrice);
                    }
                } else {
                    // On a status other than 1 the chart stays visible with a no-data text, which
                    // asks a guest to log in.
                    lcPrice.setVisibility(View.VISIBLE);
                    if (!AppConfig.isLogin()) {
                        lcPrice.setNoDataText("请登录后查看图表数据");
                    } else {
                        lcPrice.setNoDataText("未查询到图表数据");
                    }

                }
            }
        });
        // Notices are requested right away, without waiting for the market response.
        setNoticeData();
    }

    /**
     * 接口：交易所公告获取
     */
    private void setNoticeData() {
        // Titles are collected here and handed to the marquee in one call.
        final List<String> info = new ArrayList<>();
        // The marquee is stopped and emptied before the request so old notices are not shown while
        // new ones load.
        marqueeView.stopFlipping();
        marqueeView.removeAllViews();
        Map<String, String> param = new HashMap<>();
        param.put("sign", SystemUtil.getSign());
        param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        param.put("is_app", CommonFunction.getBasePostStr());
        param.put("user_id", SharedPreferencesUtils.getParam(getActivity(), "id", "").toString());
        param.put("token", SharedPreferencesUtils.getParam(getActivity(), "token", "").toString());

        OkHttpUtils.post().url("https://app-server.example/api/Informations/getrolllist").params(param).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A failed request hides the whole notice row.
                rlNotice.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Gson gson = new Gson();
                FragmentMarketNotice.NoticeBean noticeBean = gson.fromJson(response, FragmentMarketNotice.NoticeBean.class);
                if (noticeBean.getStatus() == 1) {
                    if (noticeBean.getData() != null && noticeBean.getData().size() > 0) {
                        rlNotice.setVisibility(View.VISIBLE);
                        for (int i = 0; i < noticeBean.getData().size(); i++) {
                            info.add(noticeBean.getData().get(i).getTitle());
                        }
                        marqueeView.startWithList(info);
                        marqueeView.startFlipping();
                    } else {
                        rlNotice.setVisibility(View.GONE);
                    }
                } else {
                    // A status other than 1 hides only the marquee, leaving the row visibility as
                    // it was.
                    marqueeView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Builds two line sets from the same points, a visible white line and a fully transparent line
     * over every point, then applies drag, zoom and gesture settings; setLineData calls it after
     * the axes are configured.
     */
    private void setLineChartConfig(ArrayList<Entry> xValues, LineChart fxcCjChart) {
        ArrayList<Entry> yValues = new ArrayList<>();
        // Height is 0.56 of the screen width minus a margin dimension: with a 1080 px width and a
        // 90 px margin that is (1080 - 90) * 0.56, about 554 px.
        fxcCjChart.getLayoutParams().height = (int) ((BaseApplication.getScreenWidth() - getResources().getDimension(R.dimen.x90)) * 0.56);
        fxcCjChart.setNoDataText("未查询到图表数据");
        fxcCjChart.setExtraLeftOffset(5);
        if (xValues != null && xValues.size() > 0) {
            // yValues is a separate list holding every point before xValues is passed through
            // ListToString.subList with the count minus hideLineCount, so the transparent line
            // still spans all points.
            yValues.addAll(xValues);

            ListToString.subList(xValues, xValues.size() - hideLineCount);
            LineDataSet set1;// 定义显示的折线
            set1 = new LineDataSet(xValues, "走势图1");
            set1.setColor(Color.parseColor("#ffffff"));
            set1.setCircleColor(Color.parseColor("#ffffff"));
            set1.setLineWidth(getResources().getDimension(R.dimen.x1));
            set1.setCircleRadius(getResources().getDimension(R.dimen.x2));
            set1.setHighlightEnabled(true);
            set1.setHighLightColor(Color.parseColor("#00000000"));
            set1.setDrawCircleHole(true);
            set1.enableDashedHighlightLine(10f, 5f, 0f);//高亮虚线
            set1.setHighlightLineWidth(2f);
            set1.setValueTextSize(9f);//设置每个坐标点上的数值大小
            set1.setValueTextColor(Color.parseColor("#ffffff"));
            // 不填充折线下方区域
            set1.setDrawFilled(false);
            set1.setCircleColor(Color.parseColor("#5659f3"));
            // Point labels on the visible line show four decimals, one more than the y-axis
            // labels.
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    DecimalFormat myformat = new DecimalFormat("0.0000");
                    return myformat.format(value);
                }
            });

            LineDataSet set2;// 定义透明的完整折线
            set2 = new LineDataSet(yValues, "走势图2");
            // Line and value text are fully transparent and circles are off, so this set takes up
            // the whole x range without being seen.
            set2.setColor(Color.parseColor("#00000000"));
            set2.setValueTextColor(Color.parseColor("#00000000"));
            set2.setDrawCircles(false);
            if (Utils.getSDKInt() >= 18) {
            }
            fxcCjChart.setDrawGridBackground(false);
            // 设置左右可拖动
            fxcCjChart.setDragEnabled(true);
            //一定让其不能缩放
            fxcCjChart.setScaleEnabled(false);
            fxcCjChart.setDrawBorders(false);
            fxcCjChart.animateXY(1000, 1000, Easing.EaseInSine, Easing.EaseInSine);
            fxcCjChart.setDragDecelerationEnabled(true);
            fxcCjChart.getDescription().setEnabled(false);
            fxcCjChart.setHighlightPerDragEnabled(true);
            //可缩放
            fxcCjChart.setPinchZoom(true);//若禁止 Y轴的比例将独立控制

            // 放大图表
            float count = (float) (xValues.size()) / 7f;
            if (isFirst) {
                fxcCjChart.zoom(count, 1f, 0, 0);
                isFirst = false;
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // 添加第一条线
            dataSets.add(set2); // 添加第二条线
            LineData data = new LineData(dataSets);
            fxcCjChart.setData(data);
            fxcCjChart.invalidate();
            // A very large x value moves the view to the right end, so the latest points show
            // first.
            fxcCjChart.moveViewToX(100000);
            Legend l = fxcCjChart.getLegend();
            l.setEnabled(false);
            fxcCjChart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                }

                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

                }

                @Override
                public void onChartLongPressed(MotionEvent me) {

                }

                @Override
                public void onChartDoubleTapped(MotionEvent me) {

                }

                @Override
                public void onChartSingleTapped(MotionEvent me) {

                }

                @Override
                public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                    Log.e("health_tree", velocityX + "," + velocityY);
                }

                @Override
                public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

                }

                @Override
                public void onChartTranslate(MotionEvent me, float dX, float dY) {

                }
            });
        }


    }



    /**
     * Gives the x-axis white bottom labels taken from markX by index, with a step of 1 so each
     * label lines up with one point.
     */
    private void setChartXAxis(LineChart fxcCjChart) {
        XAxis xAxis = fxcCjChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#ffffff"));
        xAxis.setDrawGridLines(false);
        // A new list is built on each call, so the formatter gets only this call's labels.
        xLineDate = new ArrayList<String>();
        xLineDate.addAll(Arrays.asList(markX));
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xLineDate));
        xAxis.setGridLineWidth(0f);//设置竖线大小
        xAxis.setDrawAxisLine(true);//绘制x轴线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);//解决数据过于集中
        xAxis.setAxisLineColor(Color.parseColor("#ffffff"));
        xAxis.setAxisLineWidth(getResources().getDimension(R.dimen.x1));
        fxcCjChart.invalidate();
    }

    /**
     * Gives the left axis white three-decimal labels and horizontal grid lines and turns the right
     * axis off; the range and granularity are set afterwards in setLineData.
     */
    private void setChartYAxis(LineChart fxcCjChart) {
        YAxis leftAxis = fxcCjChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#ffffff"));
        leftAxis.setGridLineWidth(0f);//设置横向水平大小
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat myformat = new DecimalFormat("0.000");
                return myformat.format(value);
            }
        });
        leftAxis.setGranularityEnabled(true);//解决数据过于集中
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置标签在图表外侧
        leftAxis.setDrawAxisLine(true);//绘制轴线，leftAxis.setAxisLineColor()设置颜色
        leftAxis.setDrawZeroLine(true);//绘制零线
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.parseColor("#ffffff"));
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        leftAxis.setAxisLineWidth(getResources().getDimension(R.dimen.x2));
        leftAxis.setEnabled(true);
        leftAxis.setXOffset(15f);

        fxcCjChart.getAxisRight().setEnabled(false);//取消右侧数据轴
    }



    @Subscribe
    public void onEvent(LoginEvent event) {
    }


    @Subscribe
    public void onEvent(CreateAdBeanOrderEvent event) {
        // After a bean order is created the search box is emptied and the list reloads from page
        // one.
        edSearch.setText("");
        page = 1;
        setListData();
    }
}
