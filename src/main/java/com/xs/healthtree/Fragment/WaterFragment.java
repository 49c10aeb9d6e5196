/*
 * Drives the daily-task screen: on init it fetches a banner switch and the first page of a product
 * grid, and on each resume it fetches the task texts and, when a user id is stored, the user's
 * claim flags. Replies arrive through OkHttp callbacks and event-bus events, and both rewrite the
 * same task rows, so the String flags isGroup, isFollow, isAddress, isCode and isBindPhone hold
 * whichever answer came last and gate the row clicks in onViewClicked. Paging of the product grid
 * comes from the scroll view's touch listener, which raises page and calls getSecKill, while
 * isLoadingSecKill plus a 500 ms hold keeps requests from overlapping. Three click listeners open
 * a WeChat mini program, and each of them does nothing while App_id is empty.
 */
package com.xs.healthtree.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.czp.library.ArcProgress;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Activity.ActivityLogin;
import com.xs.healthtree.Activity.AddReceiveAddressActivity;
import com.xs.healthtree.Activity.BindPhoneActivity;
import com.xs.healthtree.Activity.DzdzActivity;
import com.xs.healthtree.Activity.EditCodeActivity;
import com.xs.healthtree.Activity.FollowAccountActivity;
import com.xs.healthtree.Activity.GoodsBuyActivity;
import com.xs.healthtree.Activity.GoodsExchangeActivity;
import com.xs.healthtree.Activity.HealthyLeaderActivity;
import com.xs.healthtree.Activity.InviteFriendActivity;
import com.xs.healthtree.Activity.JoinWeChatGroupActivity;
import com.xs.healthtree.Activity.NewDetailActivity;
import com.xs.healthtree.Activity.Walk3Activity;
import com.xs.healthtree.Activity.WebInviteActivity;
import com.xs.healthtree.Activity.WebViewActivity;
import com.xs.healthtree.Adapter.MainSecKillAdapter;
import com.xs.healthtree.Adapter.WaterRecyclerViewAdapter;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Bean.EmptyTypeBean;
import com.xs.healthtree.Bean.GetHealthBean;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Bean.JdProductionBean;
import com.xs.healthtree.Bean.NutBannerBean;
import com.xs.healthtree.Bean.NutrienlListBean;
import com.xs.healthtree.Bean.WalkBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Event.ClickTwoEvent;
import com.xs.healthtree.Event.ExitLoginEvent;
import com.xs.healthtree.Event.JumpNewsEvent;
import com.xs.healthtree.Event.JumpShopEvent;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.MainFloatAnimationEvent;
import com.xs.healthtree.Event.PostCanClickEvent;
import com.xs.healthtree.Event.WalkEvent;
import com.xs.healthtree.Net.Constant;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.GsonUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.Utils.ad.AdUtil;
import com.xs.healthtree.Utils.ad.TTAdManagerHolder;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.xs.healthtree.View.WaveView.WaveProgressView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 今日任务
 */
public class WaterFragment extends BaseFragment {

    /**
     * Original id of the mini program, copied into req.userName by the three launch listeners in
     * initListener. Each listener checks it first and does nothing while it is empty. Being
     * static, the value is shared by every instance of this fragment.
     */
    public static String App_id = "";
    @BindView(R.id.waveProgress)
    WaveProgressView waveProgress;
    @BindView(R.id.rlWalk)
    RelativeLayout rlWalk;
    @BindView(R.id.myProgress)
    ArcProgress myProgress;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.tvInviteNum)
    TextView tvInviteNum;
    @BindView(R.id.llWater)
    LinearLayout llWater;
    @BindView(R.id.bannerWater)
    Banner bannerWater;
    @BindView(R.id.rvWater)
    RecyclerView rvWater;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rlFollowAccount)
    RelativeLayout rlFollowAccount;
    @BindView(R.id.tvFollowTitle)
    TextView tvFollowTitle;
    @BindView(R.id.rlLogin)
    RelativeLayout rlLogin;
    @BindView(R.id.tvBuyNum)
    TextView tvBuyNum;
    @BindView(R.id.tvBuyTitle)
    TextView tvBuyTitle;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvGroupNum)
    TextView tvGroupNum;
    @BindView(R.id.tvInviteTitle)
    TextView tvInviteTitle;
    @BindView(R.id.tvGroupTitle)
    TextView tvGroupTitle;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.tvAmb)
    TextView tvAmb;
    @BindView(R.id.tvAmbTitle)
    TextView tvAmbTitle;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.tvAddressTitle)
    TextView tvAddressTitle;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAddressNum)
    TextView tvAddressNum;
    @BindView(R.id.rlEditCode)
    RelativeLayout rlEditCode;
    @BindView(R.id.tvCodeTitle)
    TextView tvCodeTitle;
    @BindView(R.id.tvCodeDay)
    TextView tvCodeDay;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvLoginTitle)
    TextView tvLoginTitle;
    @BindView(R.id.tvLoginNum)
    TextView tvLoginNum;
    @BindView(R.id.rlShop)
    RelativeLayout rlShop;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvLoadingText)
    TextView tvLoadingText;
    @BindView(R.id.rlInvite)
    RelativeLayout rlInvite;
    @BindView(R.id.rlBind)
    RelativeLayout rlBind;
    @BindView(R.id.tvFollowNum)
    TextView tvFollowNum;
    @BindView(R.id.rlDZDZ)
    RelativeLayout rlDZDZ;
    @BindView(R.id.tvDZDZNum)
    TextView tvDZDZNum;
    @BindView(R.id.tvDZDZKm)
    TextView tvDZDZKm;
    @BindView(R.id.rlJoin)
    RelativeLayout rlJoin;
    @BindView(R.id.tvBindTitle)
    TextView tvBindTitle;
    @BindView(R.id.tvBind)
    TextView tvBind;
    @BindView(R.id.tvBindGo)
    TextView tvBindGo;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.ivSign)
    ImageView ivSign;
    @BindView(R.id.ivSign1)
    ImageView ivSign1;
    @BindView(R.id.ivSign2)
    ImageView ivSign2;
    @BindView(R.id.ivSign3)
    ImageView ivSign3;
    @BindView(R.id.ivSign4)
    ImageView ivSign4;
    @BindView(R.id.ivSign5)
    ImageView ivSign5;
    @BindView(R.id.ivSign6)
    ImageView ivSign6;
    @BindView(R.id.ivSign7)
    ImageView ivSign7;
    @BindView(R.id.ivSign8)
    ImageView ivSign8;
    @BindView(R.id.ivSign9)
    ImageView ivSign9;
    @BindView(R.id.ivSign10)
    ImageView ivSign10;
    @BindView(R.id.tvFriendBuyNum)
    TextView tvFriendBuyNum;
    @BindView(R.id.tvFriendBuyTitle)
    TextView tvFriendBuyTitle;
    @BindView(R.id.rlFriendBuy)
    RelativeLayout rlFriendBuy;
    @BindView(R.id.tvFriendBuy)
    TextView tvFriendBuy;
    /**
     * Scrolling content inside the pull-to-refresh layout. The touch listener compares its scroll
     * offset with the measured height of its first child to find out when the user is near the
     * bottom.
     */
    @BindView(R.id.swipe_target)
    MyScrollview swipeTarget;
    @BindView(R.id.lltvTeam)
    LinearLayout lltvTeam;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.tvTargetM)
    TextView tvTargetM;
    @BindView(R.id.tvKm)
    TextView tvKm;
    @BindView(R.id.tvTargetM2)
    TextView tvTargetM2;
    @BindView(R.id.llTodayRank)
    LinearLayout llTodayRank;
    @BindView(R.id.tvTodayRank)
    TextView tvTodayRank;
    @BindView(R.id.tvTodayStep)
    TextView tvTodayStep;
    @BindView(R.id.tvKmNum)
    TextView tvKmNum;
    @BindView(R.id.rlHealthyLeader)
    RelativeLayout rlHealthyLeader;
    @BindView(R.id.tvAmbNum)
    TextView tvAmbNum;
    /**
     * Two-column product grid filled by getSecKill. Its next page is requested by the outer scroll
     * view's touch listener and not by the grid itself.
     */
    @BindView(R.id.rvSecKill)
    RecyclerViewNoScroll rvSecKill;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvReadNum)
    TextView tvReadNum;
    @BindView(R.id.tvTodayNum)
    TextView tvTodayNum;
    @BindView(R.id.llTodayNum)
    LinearLayout llTodayNum;
    @BindView(R.id.rlRead)
    RelativeLayout rlRead;
    @BindView(R.id.llSecKill)
    LinearLayout llSecKill;
    /**
     * Holds the third-party ad views. init sizes it to half the screen width, and the type 3
     * branch of getBannerType makes it taller. It is shown only for banner types 1 to 3, and the
     * own image banner is hidden in those cases.
     */
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;
    @BindView(R.id.tvReadKm)
    TextView tvReadKm;
    @BindView(R.id.tvSecTitle)
    TextView tvSecTitle;

    private boolean isFirst = true;
    private List<GetHealthBean.DataBean.ListBean> dataList = new ArrayList<>();
    private WaterRecyclerViewAdapter waterRecyclerViewAdapter;
    /**
     * 1-based page of the product grid. The scroll trigger raises it before each request, and a
     * pull-to-refresh sets it back to 1. When a request fails or returns nothing, getSecKill
     * lowers it again, so the same page number is tried on the next scroll. For example, if page 3
     * comes back empty, page returns to 2.
     */
    private int page = 1;
    /**
     * Task flags arrive as Strings, where "1" means the reward was already claimed and "0" means
     * it is still open. They stay null until getuser or a PostCanClickEvent fills them. While a
     * flag is null, onViewClicked opens nothing for that row, because it only acts when the flag
     * equals "0".
     */
    private String isGroup;
    private String isFollow;
    private String isAddress;
    /**
     * Set only by getuser from the mobile field: "1" when a number is bound, "0" otherwise. While
     * it is still null, tapping the bind row shows a "still checking" toast instead of opening the
     * bind screen.
     */
    private String isBindPhone;
    /**
     * Grows as pages of products are added. The first successful page-1 reply clears it, so a
     * refresh replaces the items instead of adding to them. The same list is handed to
     * secKillAdapter after each non-empty page.
     */
    private List<JdProductionBean.DataBean.ListBean> jdListBean = new ArrayList<>();
    /**
     * Upper bound for ProgressThread: the thread steps the arc from 0 up to and including this
     * value.
     */
    private int progress = 0;
    private MainSecKillAdapter secKillAdapter;
    /**
     * Mini-program paths: the rank row opens the entry at index 0 and the team row the entry at
     * index 1. When an entry is missing, the launcher sends an empty path instead.
     */
    private List<String> jumpList = new ArrayList<>();//需要跳转的小程序路径
    /**
     * Paging cursor returned with each non-empty product page. It is sent back only on requests
     * for page 2 and later, as an empty string if no reply has set it yet.
     */
    private String order;
    /**
     * True while a product-page request is in flight. The scroll trigger skips loading while it is
     * set. Both callbacks clear it only 500 ms after the reply, which absorbs the burst of MOVE
     * events near the bottom that would otherwise ask for several pages at once.
     */
    private boolean isLoadingSecKill;
    /**
     * Invite-code task flag. Only "0" keeps the row open and shows a countdown; any other value,
     * including "1", hides the row as claimed.
     */
    private String isCode;
    /**
     * Ad loader created in initToutiaoBanner and passed to AdUtil for the banner load.
     */
    private TTAdNative mTTAdNative;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_water;
    }

    /**
     * Runs once the views are bound. It sets up the wave and the grid, lets the shop row post a
     * JumpShopEvent, then fires the banner-type and first product requests before attaching the
     * refresh, scroll and mini-program listeners. The task list and user flags are not loaded
     * here; onResume loads them.
     */
    @Override
    protected void init() {
        // The task panel stays hidden until changeView has filled every row from the task-list
        // reply.
        llWater.setVisibility(View.GONE);
        waveProgress.setDrawSecondWave(true);//进度是否显示第二个(波浪)
        waveProgress.setProgressNum(20, 3000);//进度
        // Two columns. The adapter gets an analytics tag so that taps on products can be reported.
        rvSecKill.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvSecKill.setAdapter(secKillAdapter = new MainSecKillAdapter(getContext(), "mririrenwu_ad_jingpintuijian"));
        rlShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new JumpShopEvent());
            }
        });
        // With a screen width of 1080 px, the container becomes 540 px tall. getBannerType can
        // later change this height for type 3.
        mBannerContainer.getLayoutParams().height = BaseApplication.getScreenWidth() / 2;//使得BannerContainer的尺寸为2:1
        tvSecTitle.setText(getResources().getString(R.string.seckill_title_tasklist));
        getBannerType();
        getSecKill();
        initListener();
    }

    /**
     * Asks the server which banner to show and switches between the two views. Type 0 shows the
     * own image banner and loads its pictures through initTopBanner. Types 1 and 2 both load the
     * same native-ad banner. Type 3 enlarges the container and loads the Tencent ad. Any other
     * type, or a status other than 1, hides both views. A failed request changes nothing.
     */
    private void getBannerType() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        OkHttpUtils.post()
                .url("https://api.treehost.example/api/home/nutBannerType")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        EmptyTypeBean bean = new Gson().fromJson(response, EmptyTypeBean.class);
                        // Status is compared as an int here. The own-banner reply in initTopBanner
                        // compares its status as the String "1" instead.
                        if (bean.getStatus() == 1) {
                            if (bean.getData().getType() == 0) {
                                bannerWater.setVisibility(View.VISIBLE);
                                mBannerContainer.setVisibility(View.GONE);
                                initTopBanner();
                            } else if (bean.getData().getType() == 1) {
                                mBannerContainer.setVisibility(View.VISIBLE);
                                bannerWater.setVisibility(View.GONE);
                                initToutiaoBanner();
                            } else if (bean.getData().getType() == 2) {
                                mBannerContainer.setVisibility(View.VISIBLE);
                                bannerWater.setVisibility(View.GONE);
                                initToutiaoBanner();
                            } else if (bean.getData().getType() == 3) {
                                // Height becomes 60% of the screen width, for example 648 px on a
                                // 1080 px screen instead of 540 px. Only init sets the 2:1 height,
                                // so after this branch the taller height stays in place for any
                                // later type.
                                mBannerContainer.getLayoutParams().height = (int) (BaseApplication.getScreenWidth() * 0.6);
                                mBannerContainer.setVisibility(View.VISIBLE);
                                bannerWater.setVisibility(View.GONE);
                                loadTencentBanner();
                            } else {
                                bannerWater.setVisibility(View.GONE);
                                mBannerContainer.setVisibility(View.GONE);
                            }
                        } else {
                            bannerWater.setVisibility(View.GONE);
                            mBannerContainer.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Loads one page of products of type "4" into the grid. The loading text shows while the
     * request runs, and isLoadingSecKill blocks overlapping calls from the scroll trigger. On
     * success the page is added to jdListBean and the cursor is saved. On failure, or on an empty
     * later page, page is lowered again so the next scroll retries the same page.
     */
    private void getSecKill() {
        tvLoadingText.setText("正在加载...");
        isLoadingSecKill = true;
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("page", String.valueOf(page));
        params.put("type", "4");
        // The first page goes out without a cursor, and each later page echoes the order value
        // from the previous reply.
        if (page > 1) {
            params.put("order", order == null ? "" : order);
        }
        OkHttpUtils.post()
                .url("https://api.treehost.example/api/index/jdIndex")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // After a failed request, page steps back by one after a 500 ms hold, with
                        // a floor of 1, and then the loading flag is released. The hold keeps the
                        // scroll trigger from firing the same failing page again right away.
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
                        JdProductionBean bean = new Gson().fromJson(response, JdProductionBean.class);
                        if (bean.getStatus() == 1) {
                            // Page 1 starts a fresh list, so a pull-to-refresh replaces the items
                            // on screen instead of adding to them.
                            if (page == 1) {
                                jdListBean.clear();
                            }
                            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {//当返回数据不为空
                                if (page == 1) {
                                    // The product section appears only once page 1 returns items,
                                    // so it stays hidden when the first page is empty.
                                    llSecKill.setVisibility(View.VISIBLE);
                                }
                                jdListBean.addAll(bean.getData().getList());
                                secKillAdapter.setData(jdListBean);
                                // The cursor is stored only when items arrived; an empty page
                                // keeps the previous cursor for the retry.
                                order = bean.getData().getOrder();
                            } else {//当返回数据为空
                                // An empty first page only changes the loading text. An empty
                                // later page lowers page and shows a "no more" toast, so every
                                // later scroll near the bottom repeats the request and the toast
                                // for that page.
                                if (page == 1) {
                                    tvLoadingText.setText("未查询到数据");
                                } else {
                                    page--;
                                    DialogUtil.showToast(getActivity(), "没有更多了");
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
                        // Every reply, good or bad, clears the loading flag only after 500 ms,
                        // which throttles the bottom-of-scroll trigger to about two requests a
                        // second.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isLoadingSecKill = false;
                            }
                        }, 500);
                    }
                });
    }

    /**
     * Wires pull-to-refresh, bottom detection on the scroll view, and the three views that open
     * the mini program.
     */
    private void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay, and only while the host activity is alive, the refresh
                // resets paging to page 1, stops the spinner and reloads the banner, the task list
                // and the first product page. The user flags are reloaded too when someone is
                // logged in.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!(getActivity() == null || getActivity().isFinishing())) {
                            page = 1;
                            swipeToLoadLayout.setRefreshing(false);
                            getBannerType();
                            getTaskList();
                            getSecKill();
                            if (AppConfig.isLogin()) {
                                getuser();
                            }
                        }
                    }
                }, 500);
            }
        });
        // Watches the scroll view's touch events for two jobs. One is posting
        // MainFloatAnimationEvent true when a drag starts and false once scrolling has fully
        // stopped. The other is loading the next product page when the visible bottom comes near
        // the end of the content.
        swipeTarget.setOnTouchListener(new View.OnTouchListener() {
            private boolean isOnMoving;
            private int lastY = 0;
            // Message code that marks this listener's own polling messages, so handleMessage
            // ignores any other message.
            private int touchEventId = -9983761;
            // 手指抬起后轮询滚动位置，位置不再变化时视为滚动停止
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Polls every 5 ms after the finger lifts. If the scroll offset is the same as
                    // at the last check, the scroll has stopped. Otherwise it stores the new
                    // offset and checks again, so a fling is followed until it settles.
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

            // Ends a gesture by clearing isOnMoving and posting the "stopped" event. The cast
            // means the listener has to be attached to a ScrollView.
            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                System.out.println(scroller.getScrollY());
                System.out.println(scroller.getHeight());
                isOnMoving = false;
                EventBus.getDefault().post(new MainFloatAnimationEvent(false));
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // A fling keeps moving after the finger lifts, so the lift only starts the
                        // polling and does not count as a stop.
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The "moving" event is posted only on the first MOVE of a gesture,
                        // because isOnMoving stays true until handleStop runs.
                        if (!isOnMoving) {
                            EventBus.getDefault().post(new MainFloatAnimationEvent(true));
                        }
                        isOnMoving = true;
                        final int scrollY = v.getScrollY();
                        final int height = v.getHeight();
                        // Full height of the scroll view's content, which is used to tell how far
                        // from the bottom the visible area is.
                        final int scrollViewMeasuredHeight = swipeTarget.getChildAt(0).getMeasuredHeight();
                        System.out.println("滑动 scrollY=" + scrollY);
                        if (scrollY == 0) {
                            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                        }
                        // Fires when the visible bottom is within the y500 dimension of the
                        // content end. For example, with content 5000 px, a view 1500 px tall and
                        // that dimension at 500 px, it fires for scroll offsets from 3000 to 3500.
                        // Any MOVE inside that window qualifies, so isLoadingSecKill is what
                        // prevents duplicate page loads.
                        if ((scrollY + height >= (scrollViewMeasuredHeight - getResources().getDimension(R.dimen.y500))) && (scrollY + height <= scrollViewMeasuredHeight)) {
                            System.out.println("滑动到了底部 scrollY=" + scrollY);
                            System.out.println("滑动到了底部 height=" + height);
                            System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);
                            // Posting with no delay runs the load after this touch event has
                            // finished. It still checks that the activity is alive and that no
                            // page is loading before it raises page.
                            swipeToLoadLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!(getActivity() == null || getActivity().isFinishing())) {
                                        if (!isLoadingSecKill) {
                                            page++;
                                            getSecKill();
                                        }
                                    }
                                }
                            }, 0);
                        }
                }
                // Returning false leaves the event to the scroll view, so normal scrolling keeps
                // working alongside this listener.
                return false;
            }
        });
        // Opens the mini program at the rank path. It needs three things: tvSend not showing the
        // connect prompt that ExitLoginEvent puts back, a stored user id, and a non-empty App_id.
        // If any one is missing, the tap does nothing.
        llTodayRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvSend.getText().toString().equals("连接多多走小程序")) {
                    if (!SharedPreferencesUtils.getParam(getContext(), "id", "").toString().equals("")) {
                        if (!App_id.equals("")) {
                            // Stores the jump type in the shared Constant field before the app
                            // hands control to WeChat.
                            Constant.JUMP_TYPE = "ddz";
                            String id = "YOUR_WECHAT_APP_ID";

                            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), id);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = App_id; // 填小程序原始id
                            // The rank row opens the path at index 0 and the team row the path at
                            // index 1. When that entry is missing, an empty path opens the mini
                            // program home page.
                            req.path = jumpList.size() > 0 ? jumpList.get(0) : "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                            // 0 selects the release build of the mini program.
                            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                        }
                    }
                }
            }
        });
        // Same checks as the rank row, but it opens the path at index 1 of jumpList, or an empty
        // path when the list has fewer than two entries.
        lltvTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvSend.getText().toString().equals("连接多多走小程序")) {
                    if (!SharedPreferencesUtils.getParam(getContext(), "id", "").toString().equals("")) {
                        if (!App_id.equals("")) {

                            Constant.JUMP_TYPE = "ddz";
                            String id = "YOUR_WECHAT_APP_ID";

                            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), id);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = App_id; // 填小程序原始id
                            req.path = jumpList.size() > 1 ? jumpList.get(1) : "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);

                        }
                    }
                }
            }
        });
        // What the tap does depends on tvSend's text. "Sync today's steps" opens the step page
        // without checking login. Any other text opens the authorize page when a user id is
        // stored, or the login screen when none is. None of this runs while App_id is empty.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App_id.equals("")) {
                    if (tvSend.getText().toString().equals("同步今日步数")) {
                        Constant.JUMP_TYPE = "ddz";
                        String id = "YOUR_WECHAT_APP_ID";
                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), id);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = App_id; // 填小程序原始id
                        req.path = "pages/stepManage/stepManage";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } else {
                        if (!SharedPreferencesUtils.getParam(getContext(), "id", "").toString().equals("")) {
                            Constant.JUMP_TYPE = "ddz";
                            String id = "YOUR_WECHAT_APP_ID";
                            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), id);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = App_id; // 填小程序原始id
                            req.path = "pages/app_authorize/app_authorize";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                        } else {
                            // With no stored id the user is sent to log in instead of to the mini
                            // program.
                            startActivity(new Intent(getContext(), ActivityLogin.class));
                        }

                    }
                }
            }
        });
    }

    /**
     * Runs on each return to the screen. It reloads the task texts, which shows a loading dialog
     * each time, and when a user id is stored it reloads the claim flags. tvType is visible only
     * while tvSend shows the sync-steps text.
     */
    @Override
    public void onResume() {
        super.onResume();
        getTaskList();
        if (!(SharedPreferencesUtils.getParam(getContext(), "id", "").toString().equals(""))) {
            getuser();
            // Sets the code button back to its default label and background. The getuser reply
            // then overwrites it with claimed, expired or a days-left countdown.
            tvCodeDay.setText(getResources().getString(R.string.task_get_adcoin));
            tvCodeDay.setBackgroundResource(R.drawable.item_water_btn);
        }

        // The tvType hint follows tvSend's text; ExitLoginEvent also hides it when it resets that
        // text.
        if (tvSend.getText().toString().equals("同步今日步数")) {
            tvType.setVisibility(View.VISIBLE);
        } else {
            tvType.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the Tencent native express ad into the shared container, which getBannerType made
     * visible beforehand.
     */
    private void loadTencentBanner() {
        AdUtil.loadTencentNative(getActivity(), mBannerContainer, AppConfig.TX_NATIVE_EXPRESS_CODE);
    }

    /**
     * Creates the ad loader from the holder, asks for permissions if needed, then loads the banner
     * into the shared container.
     */
    private void initToutiaoBanner() {
        //创建TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        //(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
        //加载Banner广告
        AdUtil.loadToutiaoBanner(1, getActivity(), AppConfig.WM_BANNER_CODE, mBannerContainer, mTTAdNative, null);
    }
    /**
     * Only effect is clearing isFirst.
     */
    @Subscribe
    public void onEvent(ClickTwoEvent event) {
        isFirst = false;
    }
    /**
     * A login refreshes the claim flags for the new user.
     */
    @Subscribe
    public void onEvent(LoginEvent event) {
        getuser();
    }
    /**
     * Parses the walk response, then refreshes the user flags, which is where the walk row is
     * hidden once run_duty is "1".
     */
    @Subscribe
    public void onEvent(WalkEvent event) {
        WalkBean bean = GsonUtil.getGson().fromJson(event.getResponse(), WalkBean.class);
        getuser();
    }
    /**
     * Applies claim flags pushed from elsewhere in the app, with the same rules getuser uses.
     * Unlike getuser, an amd flag of "1" also hides the leader row. Every getter used here has
     * equals called on its result, so none of them may return null.
     */
    @Subscribe
    public void onEvent(PostCanClickEvent event) {
        isGroup = event.getIsGroup();
        isFollow = event.getIsFollow();
        isAddress = event.getIsAddress();
        isCode = event.getIsCode();
        if (event.getIs_amd().equals("1")) {
            rlHealthyLeader.setVisibility(View.GONE);
            tvAmbNum.setText("已领取");
            tvAmbNum.setBackgroundResource(R.drawable.circle_gray);
        }
        if (isGroup.equals("1")) {
            rlJoin.setVisibility(View.GONE);
            tvGroupNum.setText("已领取");
            tvGroupNum.setBackgroundResource(R.drawable.circle_gray);
        }
        if (isFollow.equals("1")) {
            rlFollowAccount.setVisibility(View.GONE);
            tvFollowNum.setText("已领取");
            tvFollowNum.setBackgroundResource(R.drawable.circle_gray);
        }
        if (isAddress.equals("1")) {
            rlAddress.setVisibility(View.GONE);
            tvAddressNum.setText("已领取");
            tvAddressNum.setBackgroundResource(R.drawable.circle_gray);
        }
        // For an open code task, an empty day count means the window has ended and the button
        // shows "expired". A day count such as "3" shows "3 days left" on the active background.
        if (!isCode.equals("0")) {
            rlEditCode.setVisibility(View.GONE);
            tvCodeDay.setText("已领取");
            tvCodeDay.setBackgroundResource(R.drawable.circle_gray);
        } else {
            if (event.getIsCodeDay().equals("")) {
                tvCodeDay.setText("已过期");
                tvCodeDay.setBackgroundResource(R.drawable.circle_gray);
            } else {
                tvCodeDay.setText("剩余" + event.getIsCodeDay() + "天");
                tvCodeDay.setBackgroundResource(R.drawable.item_water_btn);
            }
        }
    }
    /**
     * Puts the task rows back into their logged-out state: each row visible, each button showing
     * the default reward text, and the step, rank and target numbers zeroed.
     */
    @Subscribe
    public void onEvent(ExitLoginEvent event) {
        rlJoin.setVisibility(View.VISIBLE);
        tvGroupNum.setText(getResources().getString(R.string.task_get_adcoin));
        tvGroupNum.setBackgroundResource(R.drawable.item_water_btn);
        rlFollowAccount.setVisibility(View.VISIBLE);
        tvFollowNum.setText(getResources().getString(R.string.task_get_adcoin));
        tvFollowNum.setBackgroundResource(R.drawable.item_water_btn);
        rlAddress.setVisibility(View.VISIBLE);
        tvAddressNum.setText(getResources().getString(R.string.task_get_adcoin));
        tvAddressNum.setBackgroundResource(R.drawable.item_water_btn);
        rlEditCode.setVisibility(View.VISIBLE);
        tvCodeDay.setText(getResources().getString(R.string.task_get_adcoin));
        tvCodeDay.setBackgroundResource(R.drawable.item_water_btn);
        rlBind.setVisibility(View.VISIBLE);
        tvBindGo.setSelected(false);
        tvBindGo.setText(getResources().getString(R.string.task_get_adcoin));
        rlLogin.setVisibility(View.VISIBLE);
        tvLoginNum.setSelected(false);
        tvLoginNum.setText(getResources().getString(R.string.task_get_adcoin));

        tvTodayStep.setText("0");
        tvTodayNum.setText("0");
        tvTodayRank.setText("0");
        tvTargetM.setText("0米");
        tvTargetM2.setText("今日目标0米");
        tvTeam.setText("0");
        tvType.setVisibility(View.INVISIBLE);
        // Setting the connect prompt text blocks the rank and team launchers, because they compare
        // tvSend's text against exactly this string.
        tvSend.setText("连接多多走小程序");
    }

    /**
     * Loads the own image banner used for type 0. A network error shows a toast and hides the
     * banner. A status other than the String "1", or an empty list, also hides it. Otherwise
     * loadBanner builds the carousel from the returned items.
     */
    private void initTopBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        OkHttpUtils.post()
                .url("https://api.treehost.example/api/home/nutBanner")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                        bannerWater.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        NutBannerBean bean = new Gson().fromJson(response, NutBannerBean.class);
                        // Status is a String in this bean, unlike the int status of the
                        // banner-type and product replies.
                        if (bean.getStatus().equals("1")) {
                            if (bean.getData().size() == 0) {
                                bannerWater.setVisibility(View.GONE);
                            } else {
                                bannerWater.setVisibility(View.VISIBLE);
                                loadBanner(bean.getData());
                            }
                        } else {
                            bannerWater.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Fetches the user and rewrites every task row from the reply. The walk, trip and read rows
     * are hidden only when their flag is exactly "1", and they are never shown again here. The
     * bind and daily-login rows are switched both ways. The five String flags are then stored for
     * onViewClicked.
     */
    private void getuser() {
        NetHelper.loadGetUser(new NetHelper.IGetUser() {
            @Override
            public void onSuccess(GetUserBean bean) {
                // A non-1 status or a missing data object leaves every row as it was and only
                // shows the server message.
                if (bean.getStatus() == 1 && null != bean.getData()) {
                    if (bean.getData().getRun_duty() != null) {
                        if ("1".equals(bean.getData().getRun_duty())) {
                            tvKmNum.setSelected(true);
                            tvKmNum.setText("已领取");
                            rlWalk.setVisibility(View.GONE);
                        }
                    }
                    if (bean.getData().getTrd_duty() != null) {
                        if ("1".equals(bean.getData().getTrd_duty())) {
                            tvDZDZNum.setSelected(true);
                            tvDZDZNum.setText("已领取");
                            rlDZDZ.setVisibility(View.GONE);
                        }
                    }
                    if (bean.getData().getRead() != null) {
                        if ("1".equals(bean.getData().getRead())) {
                            tvReadNum.setSelected(true);
                            tvReadNum.setText("已领取");
                            rlRead.setVisibility(View.GONE);
                        }
                    }
                    // A phone counts as bound only when the mobile value is non-null, non-empty
                    // and not "0". For example, "0" keeps the bind row open and sets isBindPhone
                    // to "0".
                    if (bean.getData().getMobile() != null && !"".equals(bean.getData().getMobile()) && !"0".equals(bean.getData().getMobile())) {
                        rlBind.setVisibility(View.GONE);
                        isBindPhone = "1";
                        tvBindGo.setSelected(true);
                        tvBindGo.setText("已领取");
                    } else {
                        isBindPhone = "0";
                        rlBind.setVisibility(View.VISIBLE);
                        tvBindGo.setSelected(false);
                        tvBindGo.setText(getResources().getString(R.string.task_get_adcoin));
                    }
                    // Daily login counts as claimed under the same non-null, non-empty, not-"0"
                    // rule, applied to is_enroll.
                    if (bean.getData().getIs_enroll() != null && !"".equals(bean.getData().getIs_enroll()) && !"0".equals(bean.getData().getIs_enroll())) {
                        tvLoginNum.setSelected(true);
                        tvLoginNum.setText("已领取");
                        rlLogin.setVisibility(View.GONE);
                    } else {
                        tvLoginNum.setSelected(false);
                        tvLoginNum.setText("获得广告币");
                        rlLogin.setVisibility(View.VISIBLE);
                    }
                    // These fields gate onViewClicked. equals is called on each of them below, so
                    // the reply must supply all four.
                    isGroup = bean.getData().getIs_group();
                    isFollow = bean.getData().getIs_wx();
                    isAddress = bean.getData().getIs_address();
                    isCode = bean.getData().getIs_code();
                    // Here an amd flag of "1" only greys the button; the leader row itself stays
                    // visible.
                    if (bean.getData().getIs_amd().equals("1")) {
                        tvAmbNum.setText("已领取");
                        tvAmbNum.setBackgroundResource(R.drawable.circle_gray);
                    }
                    if (isGroup.equals("1")) {
                        rlJoin.setVisibility(View.GONE);
                        tvGroupNum.setText("已领取");
                        tvGroupNum.setBackgroundResource(R.drawable.circle_gray);
                    }
                    if (isFollow.equals("1")) {
                        rlFollowAccount.setVisibility(View.GONE);
                        tvFollowNum.setText("已领取");
                        tvFollowNum.setBackgroundResource(R.drawable.circle_gray);
                    }
                    if (isAddress.equals("1")) {
                        rlAddress.setVisibility(View.GONE);
                        tvAddressNum.setText("已领取");
                        tvAddressNum.setBackgroundResource(R.drawable.circle_gray);
                    }

                    // Same code rule as the event handler: any value other than "0" counts as
                    // claimed, and an empty code_day counts as expired.
                    if (!isCode.equals("0")) {
                        rlEditCode.setVisibility(View.GONE);
                        tvCodeDay.setText("已领取");
                        tvCodeDay.setBackgroundResource(R.drawable.circle_gray);
                    } else {
                        if (bean.getData().getCode_day().equals("")) {
                            tvCodeDay.setText("已过期");
                            tvCodeDay.setBackgroundResource(R.drawable.circle_gray);
                        } else {
                            tvCodeDay.setText("剩余" + bean.getData().getCode_day() + "天");
                            tvCodeDay.setBackgroundResource(R.drawable.item_water_btn);
                        }
                    }
                } else {
                    // Failure replies show the server's message as a toast.
                    DialogUtil.showToast(getContext(), bean.getMsg());
                }
            }

            @Override
            public void onError(String err) {
                DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                Logger.e(err);
            }
        });
    }

    /**
     * Builds the carousel from the banner items. Picture URLs go in list order, so a tap position
     * indexes straight back into the same list to find the item's id, action and url.
     */
    private void loadBanner(List<NutBannerBean.DataBean> list) {
        final List<String> listStr = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listStr.add(list.get(i).getPicture());
        }
        //轮播图
        bannerWater.setBannerStyle(1);
        bannerWater.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each slide is loaded by Picasso from its URL and center-cropped to fill the
                // view.
                Picasso.get().load(path.toString()).into(imageView);
            }
        });
        bannerWater.setImages(listStr);
        bannerWater.isAutoPlay(true);
        // Each slide stays for 5000 ms, five seconds, before auto-play moves on.
        bannerWater.setDelayTime(5000);
        bannerWater.setIndicatorGravity(6);
        // Every tap is logged with its position and item id, then opens a screen by the item's
        // action: "product" opens the exchange screen, "advproduct" the buy screen, "articles" the
        // article detail, and "url" the web view. Any other action only logs the tap.
        bannerWater.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "" + position);
                map.put("name", "");
                map.put("id", list.get(position).getId());
                MobclickAgent.onEvent(getActivity(), "meirirenwu_advideo_ziyouguanggao", map);
                Intent intent = new Intent();
                if (list.get(position).getAction().equals("product")) {
                    intent.setClass(getContext(), GoodsExchangeActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else if (list.get(position).getAction().equals("advproduct")) {
                    intent.setClass(getContext(), GoodsBuyActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else if (list.get(position).getAction().equals("articles")) {
                    intent.setClass(getContext(), NewDetailActivity.class);
                    intent.putExtra("type", "banner");
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else if (list.get(position).getAction().equals("url")) {
                    intent.setClass(getContext(), WebViewActivity.class);
                    intent.putExtra("url", list.get(position).getUrl());
                    startActivity(intent);
                }
            }
        });
        bannerWater.start();
    }

    /**
     * Loads the task texts and titles with a blocking loading dialog. On a network error or a
     * status other than "1", the empty-state view replaces the task panel. On success, changeView
     * fills the rows and the empty-state view is hidden.
     */
    private void getTaskList() {
        DialogUtil.showLoading(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        OkHttpUtils.post()
                .url("https://api.treehost.example/api/home/nutrientlist")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                        llNoData.setVisibility(View.VISIBLE);
                        llWater.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        NutrienlListBean bean = new Gson().fromJson(response, NutrienlListBean.class);
                        if ("1".equals(bean.getStatus())) {
                            // changeView makes the task panel visible first, and then the empty
                            // state is hidden.
                            changeView(bean);

                            llNoData.setVisibility(View.GONE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            llWater.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Copies each task's text and title from the reply into its row, then shows the panel. Every
     * section of the reply, from invite through mobile, must be present, because each getter
     * result is used directly.
     */
    private void changeView(NutrienlListBean bean) {
        tvInvite.setText(bean.getData().getInvite().getText());
        tvBuy.setText(bean.getData().getBuy().getText());
        tvFriendBuy.setText(bean.getData().getFriend_buy().getText());
        tvAmb.setText(bean.getData().getAmb().getText());
        tvGroup.setText(bean.getData().getGroup().getText());
        tvFollow.setText(bean.getData().getFollow().getText());
        tvLogin.setText(bean.getData().getLogin().getText());
        tvAddress.setText(bean.getData().getAddress().getText());
        tvCode.setText(bean.getData().getCode().getText());
        tvBind.setText(bean.getData().getMobile().getText());

        tvInviteTitle.setText(bean.getData().getInvite().getTitle());
        tvGroupTitle.setText(bean.getData().getGroup().getTitle());
        tvBindTitle.setText(bean.getData().getMobile().getTitle());
        tvAmbTitle.setText(bean.getData().getAmb().getTitle());
        tvFollowTitle.setText(bean.getData().getFollow().getTitle());
        tvLoginTitle.setText(bean.getData().getLogin().getTitle());
        tvAddressTitle.setText(bean.getData().getAddress().getTitle());
        tvCodeTitle.setText(bean.getData().getCode().getTitle());
        tvBuyTitle.setText(bean.getData().getBuy().getTitle());
        tvFriendBuyTitle.setText(bean.getData().getFriend_buy().getTitle());

        llWater.setVisibility(View.VISIBLE);
    }

    /**
     * Handles taps on the task rows. If nobody is logged in, every tap goes to the login screen.
     * Otherwise each tap is logged under one shared analytics event id, told apart by its name
     * value, and then opens that task's screen.
     */
    @OnClick({R.id.rlLogin, R.id.rlFollowAccount, R.id.rlJoin, R.id.rlHealthyLeader, R.id
            .rlAddress, R.id.rlBind, R.id.rlDZDZ, R.id.rlInvite, R.id.rlFriendBuy, R.id
            .rlEditCode, R.id.rlRead, R.id.rlWalk})
    public void onViewClicked(View view) {
        if (!AppConfig.isLogin()) {
            startActivity(new Intent(getContext(), ActivityLogin.class));
        } else {
            switch (view.getId()) {
                case R.id.rlFriendBuy:
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", "邀请好友");
                    MobclickAgent.onEvent(getActivity(), "meirirenwu_btn_jiaruweixinqun", map);
                    startActivity(new Intent(getContext(), WebInviteActivity.class));
                    break;
                case R.id.rlDZDZ:
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put("name", "多走多赚");
                    MobclickAgent.onEvent(getActivity(), "meirirenwu_btn_jiaruweixinqun", map2);
                    startActivity(new Intent(getContext(), DzdzActivity.class));
                    break;
                case R.id.rlFollowAccount:
                    HashMap<String, String> map3 = new HashMap<>();
                    map3.put("name", "关注公众号");
                    MobclickAgent.onEvent(getActivity(), "meirirenwu_btn_jiaruweixinqun", map3);
                    // Follow, address, group and code rows open only when their flag is exactly
                    // "0". A null flag, before any reply has arrived, or a "1" means the tap only
                    // logs.
                    if ("0".equals(isFollow)) {
                        startActivity(new Intent(getContext(), FollowAccountActivity.class));
                    }
                    break;
                case R.id.rlInvite:
                    HashMap<String, String> map4 = new HashMap<>();
                    map4.put("name", "邀请好友");
                    MobclickAgent.onEvent(getActivity(), "meirirenwu_btn_jiaruweixinqun", map4);
                    startActivity(new Intent(getContext(), InviteFriendActivity.class));
                    break;
                case R.id.rlAddress:
                    HashMap<String, String> map6 = new HashMap<>();
                    map6.put("name", "编辑地址管理");
                    MobclickAgent.onEvent(getActivity(), "meirirenwu_btn_jiaruweixinqun", map6);
                    if ("0".equals(isAddress)) {
                        startActivity(new Intent(getContext(), AddReceiveAddressActivity.class));
                    }
                    break;
                case R.id.rlBind:
                    HashMap<String, String> map7 = new HashMap<>();
                    map7.put("name", "绑定手机");
                    MobclickAgent.onEvent(getActivity(), "meirirenwu_btn_jiaruweixinqun", map7);
                    // The bind screen is opened for a result under code 100, which
                    // onActivityResult matches. "1" shows an already-bound toast, and null means
                    // getuser has not answered yet.
                    if ("0".equals(isBindPhone)) {
                        startActivityForResult(new Intent(getContext(), BindPhoneActivity.class), 100);
                    } else if ("1".equals(isBindPhone)) {
                        DialogUtil.showToast(getContext(), "您已经绑定过手机");
                    } else {
                        DialogUtil.showToast(getContext(), "正在查询中 稍后再试");
                    }
                    break;
                case R.id.rlJoin:
                    HashMap<String, String> map8 = new HashMap<>();
                    map8.put("name", "加入微信群");
                    MobclickAgent.onEvent(getActivity(), "meirirenwu_btn_jiaruweixinqun", map8);
                    if ("0".equals(isGroup)) {
                        startActivity(new Intent(getContext(), JoinWeChatGroupActivity.class));
                    }
                    break;
                case R.id.rlLogin:
                    HashMap<String, String> map9 = new HashMap<>();
                    map9.put("name", "每日登录");
                    MobclickAgent.onEvent(getActivity(), "meirirenwu_btn_jiaruweixinqun", map9);
                    // A selected daily-login button means the reward was claimed, so only an
                    // unselected one asks the server for the coins.
                    if (!tvLoginNum.isSelected()) {
                        getDailyAd();
                    }
                    break;
                case R.id.rlWalk:
                    HashMap<String, String> map10 = new HashMap<>();
                    map10.put("name", "健康走");
                    MobclickAgent.onEvent(getActivity(), "meirirenwu_btn_jiaruweixinqun", map10);
                    startActivity(new Intent(getContext(), Walk3Activity.class));
                    break;
                case R.id.rlHealthyLeader:
                    HashMap<String, String> map11 = new HashMap<>();
                    map11.put("name", "广多多大使");
                    MobclickAgent.onEvent(getActivity(), "meirirenwu_btn_jiaruweixinqun", map11);
                    startActivity(new Intent(getContext(), HealthyLeaderActivity.class));
                    break;
                case R.id.rlEditCode:
                    HashMap<String, String> map12 = new HashMap<>();
                    map12.put("name", "邀请码");
                    MobclickAgent.onEvent(getActivity(), "meirirenwu_btn_jiaruweixinqun", map12);
                    if ("0".equals(isCode)) {
                        startActivity(new Intent(getContext(), EditCodeActivity.class));
                    }
                    break;
                case R.id.rlRead:
                    HashMap<String, String> map13 = new HashMap<>();
                    map13.put("name", "阅读");
                    MobclickAgent.onEvent(getActivity(), "meirirenwu_btn_jiaruweixinqun", map13);
                    // Reading is handled outside this fragment; the tap only posts a
                    // JumpNewsEvent.
                    EventBus.getDefault().post(new JumpNewsEvent());
                    break;
            }
        }
    }

    /**
     * Claims today's login reward with the stored user id and token. On status "1" the row is
     * marked claimed and hidden, and a dialog shows the server's text. Any other status shows the
     * server message. A network error is ignored.
     */
    private void getDailyAd() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        OkHttpUtils.post()
                .url("https://api.treehost.example/api/user/getToadyCoin")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        // A null status counts as a failure, and so does any status other than
                        // "1".
                        if (bean.getStatus() != null && "1".equals(bean.getStatus())) {
                            tvLoginNum.setText("已领取");
                            tvLoginNum.setSelected(true);
                            rlLogin.setVisibility(View.GONE);
                            // The dialog shows the server's reward text. Pressing its button only
                            // records an analytics event.
                            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(getActivity());
                            dialog.setMsgTxt(bean.getData().getText());
                            dialog.setDialogSingle(new ICommonDialogSingle() {
                                @Override
                                public void onSingleSurePressed() {
                                    MobclickAgent.onEvent(getActivity(), "meirirenwu_btn_lingquguanggaobi");
                                }
                            });
                            dialog.setSureTxt("好的");
                            dialog.show();
                        } else {
                            DialogUtil.showToast(getActivity(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Only a reply to request code 100, the bind-phone screen, with result code 1 reloads the task
     * texts and user flags. Any other result leaves the screen as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 1) {
            getTaskList();
            getuser();
        }
    }

    /**
     * Animates an arc from 0 up to progress on a background thread. Each step is handed to the
     * main-thread handler, because only that thread may change the view.
     */
    public void addProrgress(final ArcProgress progressBar) {
        ProgressThread progressThread = new ProgressThread(progressBar);
        Thread thread = new Thread(progressThread);
        thread.start();
    }

    /**
     * Created on the thread that builds the fragment and bound to its looper. msg.what carries the
     * progress value and msg.obj the arc to update.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ArcProgress progressBar = (ArcProgress) msg.obj;
            progressBar.setProgress(msg.what);
        }
    };


    /**
     * Counts i from 0 up to progress, sleeping 50 ms before each message. With progress at 20 it
     * sends 21 messages over about 1.05 s. It stops early once the activity is finishing.
     */
    class ProgressThread implements Runnable {
        private ArcProgress progressBar;
        int i = 0;

        public ProgressThread(ArcProgress progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void run() {
            // The bound is inclusive, so the last message carries progress itself and the arc ends
            // exactly at that value.
            while (i <= progress && !(getActivity().isFinishing())) {
                Message msg = new Message();
                msg.what = i;
                Log.e("DEMO", "i == " + i);
                msg.obj = progressBar;
                SystemClock.sleep(50);
                handler.sendMessage(msg);
                i = i + 1;
            }
        }
    }
}
