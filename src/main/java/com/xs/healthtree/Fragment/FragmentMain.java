/*
 * Drives the app's home screen: a pull-to-refresh scroll page with a top carousel of ad items, a
 * header banner whose ad source the server picks, a paged two-column product grid, a scrolling
 * notice strip and a welcome line, plus tiles that open other screens. initData is the hub: init
 * and the refresh listener call it, and it starts independent OkHttpUtils requests whose callbacks
 * parse JSON with Gson and fill the views and list fields they share. Scroll listeners drive grid
 * paging through page, order and isLoadingSecKill. EventBus events keep the fragment in step with
 * login, logout and the floating icon, and login state from AppConfig gates most taps.
 */
package com.xs.healthtree.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.blankj.utilcode.util.AppUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Activity.ActivityAdBeanProductionStore;
import com.xs.healthtree.Activity.ActivityCompanyUpgrade;
import com.xs.healthtree.Activity.ActivityLogin;
import com.xs.healthtree.Activity.ActivityMaiMaiJD;
import com.xs.healthtree.Activity.ActivityMaiMaiPDD;
import com.xs.healthtree.Activity.ActivityNameVerifyPreview;
import com.xs.healthtree.Activity.ActivitySelfPartner;
import com.xs.healthtree.Activity.ActivitySharePic;
import com.xs.healthtree.Activity.ActivityToolBox;
import com.xs.healthtree.Activity.ActivityZZVideo;
import com.xs.healthtree.Activity.AdDetailActivity;
import com.xs.healthtree.Activity.HelpActivity;
import com.xs.healthtree.Activity.NewDetailActivity;
import com.xs.healthtree.Activity.ProductActivity;
import com.xs.healthtree.Activity.RewardVideoActivity;
import com.xs.healthtree.Activity.WebViewActivity;
import com.xs.healthtree.Adapter.MainSecKillAdapter;
import com.xs.healthtree.Adapter.TreeGoodsRecyclerViewAdapter;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Bean.EmptyTypeBean;
import com.xs.healthtree.Bean.GetAndroidBean;
import com.xs.healthtree.Bean.GetBannerBean;
import com.xs.healthtree.Bean.GetProductBean;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Bean.HotListBean;
import com.xs.healthtree.Bean.JdProductionBean;
import com.xs.healthtree.Bean.MainPerferBean;
import com.xs.healthtree.Bean.MainTopBean;
import com.xs.healthtree.Bean.MainTypeBean;
import com.xs.healthtree.Bean.TreeNoticeBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Event.AdCoinGiveSuccessEvent;
import com.xs.healthtree.Event.CheckVersionEvent;
import com.xs.healthtree.Event.ClickMainEvent;
import com.xs.healthtree.Event.ExitLoginEvent;
import com.xs.healthtree.Event.JumpCameraEvent;
import com.xs.healthtree.Event.JumpPowerEvent;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.MainFloatAnimationEvent;
import com.xs.healthtree.Event.MainRefreshUserLikeEvent;
import com.xs.healthtree.Event.NewPeopleDialogEvent;
import com.xs.healthtree.Event.PopupShareEvent;
import com.xs.healthtree.Event.PostFruitSumEvent;
import com.xs.healthtree.Event.RefreshMainFloatIcon;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.SharedPreferencedKey;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DateUtil;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.GameUtil;
import com.xs.healthtree.Utils.GsonUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StringUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.Utils.VersionCheckUtil;
import com.xs.healthtree.Utils.ad.AdUtil;
import com.xs.healthtree.Utils.ad.TTAdManagerHolder;
import com.xs.healthtree.View.CustomerAdIndicator;
import com.xs.healthtree.View.MainTabBtn;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Home fragment; BaseFragment inflates setLayoutId's layout and then calls init, and the fields
 * annotated with BindView are filled from that layout before init reads them.
 */
public class FragmentMain extends BaseFragment {

    /**
     * Header banner view from the ad SDK; kept so the next loadBaiduAd call can remove and destroy
     * it before building a new one, so refreshes don't stack banners.
     */
    private AdView adView;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.rlHorn)
    LinearLayout rlHorn;
    /**
     * Set by NewPeopleDialogEvent and consumed once in onResume, which then requests hotList and
     * resets it, so the dialog data is fetched only after the fragment is visible again.
     */
    private boolean isNewPeople = false;
    @BindView(R.id.rvSecKill)
    RecyclerView rvSecKill;
    @BindView(R.id.rvTreeGoods)
    RecyclerView rvTreeGoods;
    @BindView(R.id.bannerTree)
    Banner bannerTree;
    @BindView(R.id.ivSign1)
    ImageView ivSign1;
    @BindView(R.id.ivSign2)
    ImageView ivSign2;
    @BindView(R.id.rlGoods)
    RelativeLayout rlGoods;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ivJd)
    ImageView ivJd;
    @BindView(R.id.ivPDD)
    ImageView ivPDD;
    @BindView(R.id.ivTb)
    ImageView ivTb;
    @BindView(R.id.ivLive)
    ImageView ivLive;
    @BindView(R.id.llIndicator)
    LinearLayout llIndicator;
    @BindView(R.id.rlPager)
    RelativeLayout rlPager;
    @BindView(R.id.vpAd)
    ViewPager vpAd;
    @BindView(R.id.rlInvite)
    RelativeLayout rlInvite;
    @BindView(R.id.ivBottom)
    ImageView ivBottom;
    @BindView(R.id.rlPower)
    RelativeLayout rlPower;
    @BindView(R.id.tvProductAll)
    TextView tvProductAll;
    @BindView(R.id.llSecKill)
    LinearLayout llSecKill;
    @BindView(R.id.tvSecTitle)
    TextView tvSecTitle;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyScrollview swipeTarget;
    @BindView(R.id.rlTitleNotice)
    RelativeLayout rlTitleNotice;
    @BindView(R.id.tvTitleNotice)
    TextView tvTitleNotice;
    /**
     * Copied from the getUser reply; together with runId it holds the latest user data, replaced
     * on every successful getUser call.
     */
    private String adCoin;
    private String runId;
    /**
     * Index into the tag list returned by the tags request; it stays 0 here, so the prepended
     * catch-all entry with an empty id is what getTopVideo receives.
     */
    private int lastTypePosition;
    /*
     * 轮播图页面视图
     * */
    private List<View> adViews = new ArrayList<>();
    /**
     * One indicator per carousel page, in page order; onPageSelected reads it by the ViewPager
     * position, so it must stay the same length as adViews.
     */
    private List<CustomerAdIndicator> indicatorList = new ArrayList<>();
    /**
     * Indicator currently drawn wide; onPageSelected shrinks it before widening the new one, so
     * exactly one indicator is wide at a time.
     */
    private CustomerAdIndicator lastIndicatorView;
    /**
     * Items shown as carousel pages; AdPageAdapter indexes it by page position, so it must hold at
     * least TOP_BANNER_SIZE entries whenever the adapter is set.
     */
    private List<MainTopBean.DataBean.ListBean> topBannerList = new ArrayList<>();
    /**
     * Items after the carousel slice of the top reply, capped at TOP_VIDEO_SIZE, with a reward
     * entry put at the front by getRewardVideo when the reply carries one.
     */
    private List<MainTopBean.DataBean.ListBean> videoList = new ArrayList<>();
    /**
     * Number of carousel pages; reset to 5 on each top reply and lowered to the reply size when
     * fewer items arrive, and initTopBanner builds this many pages.
     */
    private int TOP_BANNER_SIZE = 5;
    /**
     * Upper bound for videoList, applied both when slicing the reply and after the reward entry is
     * inserted.
     */
    private int TOP_VIDEO_SIZE = 6;
    /**
     * Product-grid page number sent to the server; it is reset to 1 on refresh, raised before each
     * next-page load and lowered again when a load fails or returns nothing.
     */
    private int page = 1;
    private List<JdProductionBean.DataBean.ListBean> jdTopItemList = new ArrayList<>();
    private MainSecKillAdapter secKillAdapter;
    /**
     * True while a product page request is in flight and for 500 ms after it ends; the scroll
     * listeners check it so repeated scroll events near the bottom start only one load.
     */
    private boolean isLoadingSecKill;
    /**
     * Accumulated product rows across pages; cleared only when page 1 returns, and handed whole to
     * secKillAdapter after each page is appended.
     */
    private List<JdProductionBean.DataBean.ListBean> jdListBean = new ArrayList<>();
    /**
     * Paging token from the last successful product reply, sent back only for pages after the
     * first so the server can continue the same ordering.
     */
    private String order;
    private TreeGoodsRecyclerViewAdapter treeGoodsRecyclerViewAdapter;
    private TTAdNative mTTAdNative;
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;
    /**
     * Header banner source from getBannerType: 1, 2 and 3 select one of three ad SDKs, any other
     * value the custom banner.
     */
    private int showAdType = 0;
    @BindView(R.id.mtTopGame1)
    MainTabBtn mtTopGame1;
    @BindView(R.id.mtTopCompany)
    MainTabBtn mtTopCompany;
    @BindView(R.id.mtTopGame2)
    MainTabBtn mtTopGame2;
    /**
     * Token of the tapped reward entry in VideoHorizontalAdapter; written just before it is put
     * into the extras for RewardVideoActivity.
     */
    private String leader_token;
    @BindView(R.id.tvLoadingText)
    TextView tvLoadingText;

    /**
     * Layout inflated by BaseFragment for this screen; its view ids must match every BindView and
     * OnClick id used below.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Runs once after views are bound: sets up the product grid, sizes the banner and icons from
     * the screen width, loads all data and wires the scroll listeners.
     */
    @Override
    protected void init() {
        // Two-column grid; the adapter is also stored in secKillAdapter because getSecKill pushes
        // each new page through it.
        rvSecKill.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvSecKill.setAdapter(secKillAdapter = new MainSecKillAdapter(getContext(),"shouye_ad_jingdong_fanquanfanli"));
        tvSecTitle.setText("限时秒杀，赚取GSO");
        // Gives the banner a 16:9 area plus a fixed margin; for example a 1080 px wide screen with
        // x60 and x30 resolving to 60 and 30 px gives (1080 - 60) * 9 / 16 + 30 = 603.75, cast
        // down to 603 px.
        mBannerContainer.getLayoutParams().height = (int) (((BaseApplication.getScreenWidth() - getResources().getDimension(R.dimen.x60)) * 9f / 16f) + (getResources().getDimension(R.dimen.x30)));
        initData();
        setListener();
        // Without a login the notice strip is made INVISIBLE, not GONE, so it keeps its space and
        // the layout does not shift when LoginEvent shows it.
        if (!AppConfig.isLogin()) {
            rlHorn.setVisibility(View.INVISIBLE);
        } else {
            getUser();
        }
        // Splits the width left after the x160 margins into four equal shopping icons; for a 1080
        // px screen with x160 at 160 px each icon is (1080 - 160) / 4 = 230 px tall.
        int i = (int) (((BaseApplication.getScreenWidth() - getResources().getDimension(R.dimen.x160)) / 4));

        ivJd.getLayoutParams().height = i;
        ivPDD.getLayoutParams().height = i;
        ivTb.getLayoutParams().height = i;
        ivLive.getLayoutParams().height = i;
    }

    /**
     * Wires pull-to-refresh and the two ways the page notices it has scrolled near its end, both
     * of which load the next product page.
     */
    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The 500 ms delay lets the refresh animation play; the activity check stops the
                // reload from touching a closed screen.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // Paging restarts from the first page so getSecKill clears the old
                            // rows instead of appending to them.
                            page = 1;
                            swipeToLoadLayout.setRefreshing(false);
                            initData();
                            // Other screens listening for these events update the floating icon
                            // and the coin display along with this page.
                            EventBus.getDefault().post(new RefreshMainFloatIcon());
                            EventBus.getDefault().post(new AdCoinGiveSuccessEvent());
                        }
                    }
                }, 500);
            }
        });
        swipeTarget.setOnTouchListener(new View.OnTouchListener() {
            // Tracks whether the current drag already announced movement, so
            // MainFloatAnimationEvent(true) is posted once per gesture rather than on every move
            // event.
            private boolean isOnMoving = false;
            private int lastY = 0;
            // Message code the handler uses to recognise its own polling messages.
            private int touchEventId = -9983761;
            // 松手后轮询滚动位置，直到停止滚动
            Handler handler = new Handler() {
                // Polls the scroll position every 5 ms after the finger lifts; when two reads
                // match the fling has stopped and handleStop runs, otherwise the position is saved
                // and another poll is queued.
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

            // Ends the movement state and posts MainFloatAnimationEvent(false), undoing the event
            // posted when the drag began.
            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                System.out.println(scroller.getScrollY());
                System.out.println(scroller.getHeight());
                isOnMoving = false;
                EventBus.getDefault().post(new MainFloatAnimationEvent(false));

            }

            // Returns false for every action so the scroll view still receives the touches and
            // scrolls normally; this listener only observes them.
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Only the first move of a drag posts the start event; isOnMoving stays
                        // true until handleStop clears it.
                        if (!isOnMoving) {
                            EventBus.getDefault().post(new MainFloatAnimationEvent(true));

                        }
                        isOnMoving = true;

                        // The scroll view's first child holds the whole page, so its measured
                        // height is the full content height the viewport scrolls through.
                        int scrollY = view.getScrollY();
                        int height = view.getHeight();
                        //当前层总高度
                        int scrollViewMeasuredHeight = (swipeTarget).getChildAt(0).getMeasuredHeight();

                        System.out.println("滑动 scrollY=" + scrollY);
                        if (scrollY == 0) {
                            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                        }

                        // Triggers when the viewport bottom is within y1000 of the content end;
                        // for example with content 5000 px, viewport 1800 px and y1000 at 1000 px,
                        // any scrollY from 2200 to 3200 qualifies.
                        if (scrollY + height >= scrollViewMeasuredHeight - getResources().getDimension(R.dimen.y1000) && scrollY + height <= scrollViewMeasuredHeight) {
                            System.out.println("滑动到了底部 scrollY=" + scrollY);
                            System.out.println("滑动到了底部 height=" + height);
                            System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);
                            // Posted rather than run inline so the load starts after the touch
                            // event is handled; isLoadingSecKill is checked at run time because
                            // many move events can queue this runnable.
                            swipeToLoadLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null && !getActivity().isFinishing() && !isLoadingSecKill) {
                                        // page is raised before the request so getSecKill sends
                                        // the new page number; getSecKill lowers it again if that
                                        // page fails or is empty.
                                        page++;
                                        getSecKill();
                                    }
                                }
                            }, 0);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Starts the stop-polling loop with the touched view as payload, which
                        // handleMessage casts back to read its scroll position.
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 5);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // The scroll change listener only exists from API 23, so older devices rely on the touch
        // listener alone to load more pages.
        if (Build.VERSION.SDK_INT >= 23) {
            // 在代码中指定onScrollChange接口设置位置变化后要触发的事件
            swipeTarget.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int l, int t, int oldL, int oldT) {
                    System.out.println("滑动--------------------------");
                    int scrollY = view.getScrollY();// 获取竖直方向滚动距离
                    int height = view.getHeight();//容器高度
                    if (scrollY == ((height - getResources().getDimension(R.dimen.y1000)))) {
                        // 到底要做的事情
                        swipeToLoadLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Same guard as the touch path: only one page load may be in
                                // flight and none after the activity is finishing.
                                if (getActivity() != null && !getActivity().isFinishing() && !isLoadingSecKill) {
                                    page++;

                                    getSecKill();
                                }
                            }
                        }, 0);
                    }
                }
            });
        }
    }

    /**
     * Reloads the page data: the tag list, which then requests the top carousel, plus the welcome
     * line, banner type, product grid and, when logged in, the notice strip, each as its own
     * request in no fixed order.
     */
    private void initData() {
        // Logged-out users get their local video view allowance reset on each load, which the
        // logged-out count checks in the adapters read later.
        if (!AppConfig.isLogin() && getActivity() != null) {
            CommonFunction.resetUnloginVideoTimes(getActivity());
        }

        Map<String, String> params = new HashMap<>();
        // Every request in this class signs with a fresh sign and the current Unix time in
        // seconds, for example 1700000000 for a clock of 1700000000123 ms.
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        OkHttpUtils.post().url("https://app-server.example/api/home/tags")
                .params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // A reply that is not valid JSON makes Gson throw here; nothing in this callback
                // catches it.
                MainTypeBean bean = new Gson().fromJson(response, MainTypeBean.class);
                if (bean.getStatus() == 1) {
                    // Prepends a catch-all tag with an empty id at index 0, so index 0 of the list
                    // always means no tag filter.
                    MainTypeBean.DataBean allBean = new MainTypeBean.DataBean();
                    allBean.setAd_title("全部");
                    allBean.setId("");
                    if (bean.getData() != null) {
                        bean.getData().add(0, allBean);
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // Saves the raw reply under sp_main_types; the activity check prevents
                            // writing through a finishing activity.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (response != null) {
                                        SharedPreferencesUtils.setParam(getActivity(), SharedPreferencedKey.sp_main_types, response);
                                    }
                                }
                            });
                        }
                        // Loads the carousel and video items for the selected tag; with
                        // lastTypePosition at 0 this is the catch-all entry, so tag_id is sent
                        // empty.
                        getTopVideo(bean.getData().get(lastTypePosition).getId());
                    }
                } else {
                    DialogUtil.showToast(getActivity(), bean.getMsg());
                }
            }
        });
        // These requests don't depend on the tag reply, so they start right away and finish in any
        // order.
        getWelcomeNotice();
        getBannerType();
        getSecKill();
        // The notice strip needs a user id and token, so it is only requested after login.
        if (AppConfig.isLogin()) {
            loadNotice();
        }
    }

    //获得控制轮播图类型
    private void getBannerType() {
        // Asks the server which source fills the header banner, switches between the custom banner
        // and the ad container, and starts the matching loader.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        OkHttpUtils.post().url("https://app-server.example//api/home/hostBannerType").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);

                EmptyTypeBean bean = new Gson().fromJson(response, EmptyTypeBean.class);
                if (bean.getStatus() == 1) {
                    // Stored before branching so other code can see which banner source is active.
                    showAdType = bean.getData().getType();
                    // Each SDK branch hides the custom banner and shows the container the SDK
                    // draws into.
                    if (bean.getData().getType() == 1) {
                        bannerTree.setVisibility(View.GONE);
                        mBannerContainer.setVisibility(View.VISIBLE);

                        loadToutiaoAd();
                    } else if (bean.getData().getType() == 2) {
                        bannerTree.setVisibility(View.GONE);
                        mBannerContainer.setVisibility(View.VISIBLE);

                        loadBaiduAd();
                    } else if (bean.getData().getType() == 3) {
                        bannerTree.setVisibility(View.GONE);
                        mBannerContainer.setVisibility(View.VISIBLE);

                        loadTencentAd();
                    } else {
                        // Any other type, including 0 or unknown values, falls back to the banner
                        // filled from the server's own banner list.
                        bannerTree.setVisibility(View.VISIBLE);
                        mBannerContainer.setVisibility(View.GONE);
                        loadCustomerBanner();
                    }
                }

            }
        });
    }

    /**
     * Replaces any previous SDK banner with a new one inside mBannerContainer and toggles the
     * container when the ad loads or fails.
     */
    private void loadBaiduAd() {
        // Removing and destroying the old view first keeps repeated refreshes from leaving several
        // live banners in the container.
        if (adView != null) {
            mBannerContainer.removeView(adView);
            adView.destroy();
        }
        adView = new AdView(getActivity(), AppConfig.BD_MAIN_BANNER_CODE);
        adView.setListener(new AdViewListener() {

            @Override
            public void onAdSwitch() {
                Log.w("", "onAdSwitch");
            }

            @Override
            public void onAdShow(JSONObject info) {
                Log.w("", "onAdShow " + info.toString());
            }

            // The container is shown only once an ad is ready and hidden on failure, so an empty
            // slot does not stay on screen.
            @Override
            public void onAdReady(AdView adView) {
                Log.w("", "onAdReady " + adView);
                mBannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed(String reason) {
                Log.w("", "onAdFailed " + reason);
                mBannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdClick(JSONObject arg0) {

            }

            @Override
            public void onAdClose(JSONObject arg0) {
                Log.w("", "onAdClose");

            }
        });

        // The view is attached right after creation; the listener above then controls whether its
        // container is visible.
        mBannerContainer.addView(adView);


    }

    /**
     * Delegates loading and display to AdUtil, which draws into mBannerContainer using the
     * configured native express code.
     */
    private void loadTencentAd() {
        AdUtil.loadTencentNative(getActivity(), mBannerContainer, AppConfig.TX_MAIN_NATIVE_EXPRESS_CODE);


    }

    private void loadToutiaoAd() {
        // A new native ad loader is created on each call from the shared manager, and permissions
        // are requested if needed before the banner is loaded.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
        // AdUtil loads one banner into mBannerContainer with the configured banner code; the
        // trailing null is passed as it stands.
        AdUtil.loadToutiaoBanner(1, getActivity(), AppConfig.WM_MAIN_BANNER_CODE, mBannerContainer, mTTAdNative, null);


    }

    /**
     * Requests product page number page and either replaces the rows on page 1 or appends them,
     * rolling page back when a later page brings nothing or fails.
     */
    private void getSecKill() {
        tvLoadingText.setText("正在加载...");
        // Set before the request and cleared 500 ms after it ends, so the scroll listeners skip
        // new loads meanwhile.
        isLoadingSecKill = true;
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("page", String.valueOf(page));
        params.put("type", "1");
        // The first page omits order so the server starts fresh; later pages pass the token from
        // the previous reply, or an empty string if none was received.
        if (page > 1) {
            params.put("order", order == null ? "" : order);
        }

        OkHttpUtils.post().url("https://app-server.example/api/index/jdIndex")
                .params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error page goes back one step so the next scroll retries the same
                // page, and the loading flag clears after 500 ms; page 1 stays 1.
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
                    // A fresh first page drops the rows of earlier loads and scrolls the page back
                    // to the top.
                    if (page == 1) {
                        jdListBean.clear();
                        //初始化滑动
                        swipeTarget.fullScroll(ScrollView.FOCUS_UP);

                    }
                    // Rows are appended and the whole list is handed to the adapter; the order
                    // token is updated only when rows arrive.
                    if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        if (page == 1) {
                            llSecKill.setVisibility(View.VISIBLE);
                        }
                        jdListBean.addAll(bean.getData().getList());
                        secKillAdapter.setData(jdListBean);
                        // The token from this reply is what the next page request sends back.
                        order = bean.getData().getOrder();
                    } else if (page == 1) {
                        // An empty first page leaves the section as it was and only shows the
                        // empty-result text.
                        tvLoadingText.setText("未查询到数据");

                    } else {
                        // An empty later page means the end was reached: page steps back so the
                        // next scroll asks for the same page again rather than skipping ahead.
                        page--;
                        tvLoadingText.setText("没有更多了");
                    }

                } else {
                    // A non-success status rolls page back like a network error, keeping it at
                    // least 1.
                    if (page > 1) {
                        page--;
                    } else {
                        page = 1;
                    }

                }

                // The flag is released after a 500 ms pause so scroll events still queued from
                // this gesture do not start another load at once.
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
     * Loads the ad items for a tag and splits them into carousel pages and the video list, then
     * builds the carousel; the user id and token are added when logged in.
     */
    private void getTopVideo(String typeId) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        if (AppConfig.isLogin()) {
            params.put("user_id", AppConfig.getUserId());
            params.put("token", AppConfig.getUserToken());
        }
        params.put("tag_id", typeId);
        params.put("type", "1");
        OkHttpUtils.post().url("https://app-server.example//api/home/top").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                MainTopBean bean = new Gson().fromJson(response, MainTopBean.class);

                // Any exception while handling the reply, for example from missing data, is
                // swallowed here, leaving the carousel as it was.
                try {
                    if (bean.getStatus() == 1) {
                        videoList.clear();
                        topBannerList.clear();
                        // Reset before the size check because an earlier short reply may have
                        // lowered it.
                        TOP_BANNER_SIZE = 5;
                        if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                            rlPager.setVisibility(View.VISIBLE);

                            // Short replies fill only the carousel; for example 3 items make 3
                            // pages and leave the video list empty apart from a reward entry.
                            if (bean.getData().getList().size() <= TOP_BANNER_SIZE) {
                                //轮播未填满
                                TOP_BANNER_SIZE = bean.getData().getList().size();

                                topBannerList.addAll(bean.getData().getList());
                            } else {
                                // Longer replies give the first 5 items to the carousel and the
                                // rest, up to 6, to the video list.
                                TOP_BANNER_SIZE = 5;
                                topBannerList.addAll(bean.getData().getList().subList(0, TOP_BANNER_SIZE));


                                // For 8 items the videos are items 5 to 7; for 14 items only items
                                // 5 to 10 are taken, since the slice ends at 5 + 6 = 11.
                                if (bean.getData().getList().size() <= TOP_BANNER_SIZE + TOP_VIDEO_SIZE) {
                                    //视频未填满
                                    videoList.addAll(bean.getData().getList().subList(TOP_BANNER_SIZE, bean.getData().getList().size()));
                                } else {
                                    videoList.addAll(bean.getData().getList().subList(TOP_BANNER_SIZE, TOP_BANNER_SIZE + TOP_VIDEO_SIZE));
                                }
                            }
                            // The reward entry is added after slicing so it can push out the last
                            // regular video.
                            getRewardVideo(bean);
                            initTopBanner();
                            // The raw reply is cached under sp_main_top only when it carried
                            // items.
                            SharedPreferencesUtils.setParam(getActivity(), SharedPreferencedKey.sp_main_top, response);
                        } else {
                            // An empty reply still gets the reward entry, but the carousel area is
                            // hidden.
                            getRewardVideo(bean);
                            rlPager.setVisibility(View.GONE);
                        }
                    } else {
                        rlPager.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Turns the reply's lead block, when present, into a video item flagged as a reward video and
     * puts it first in videoList.
     */
    private void getRewardVideo(MainTopBean bean) {
        // getData must be non-null here; a null data block throws, which getTopVideo's catch
        // absorbs.
        if (bean.getData().getLead() != null) {
            MainTopBean.DataBean.ListBean rewardVideo = new MainTopBean.DataBean.ListBean();
            rewardVideo.setImg_url(bean.getData().getLead().getUrl());
            rewardVideo.setIs_video(1);
            rewardVideo.setBrand(bean.getData().getLead().getTitle());
            rewardVideo.setRewardVideo(true);
            // Index 0 is where the adapters expect the reward entry.
            videoList.add(0, rewardVideo);
            // Keeps the list at TOP_VIDEO_SIZE; with 6 regular videos the insert makes 7 and the
            // item at index 6, the last regular one, is dropped.
            if (videoList.size() > TOP_VIDEO_SIZE) {
                videoList.remove(TOP_VIDEO_SIZE);
            }
        }
    }

    /**
     * Rebuilds the carousel with TOP_BANNER_SIZE empty page views and a matching row of
     * indicators, then sets a new AdPageAdapter and page listener.
     */
    private void initTopBanner() {
        // All three collections are cleared together so pages, indicators and the indicator row
        // stay the same length after a reload.
        adViews.clear();
        indicatorList.clear();
        llIndicator.removeAllViews();
        // With TOP_BANNER_SIZE at 0 no pages or indicators are made and the carousel is empty.
        for (int i = 0; i < TOP_BANNER_SIZE; i++) {
            // Falls back to the application context when the fragment is detached, so inflating
            // does not depend on an attached activity.
            View viewTemp = LayoutInflater.from(getActivity() != null ? getActivity() : BaseApplication.getContext())
                    .inflate(R.layout.view_main_pager, null);

            adViews.add(viewTemp);
            CustomerAdIndicator indicator = new CustomerAdIndicator(getActivity() != null ? getActivity() : BaseApplication.getContext());
            // The first indicator starts selected and wide (x40 by x15) because the pager opens on
            // page 0; the others are x15 squares.
            if (i == 0) {
                lastIndicatorView = indicator;
                lastIndicatorView.setSelected(true);
                lastIndicatorView.setWH((int) getResources().getDimension(R.dimen.x40), (int) getResources().getDimension(R.dimen.x15));
            } else {
                indicator.setWH((int) getResources().getDimension(R.dimen.x15), (int) getResources().getDimension(R.dimen.x15));
            }

            indicatorList.add(indicator);
            llIndicator.addView(indicator);
        }
        // A new adapter on each rebuild makes the ViewPager drop the old pages and ask for the new
        // ones.
        vpAd.setAdapter(new AdPageAdapter());
        vpAd.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Swaps the wide selected indicator to the new page: the old one shrinks to x15, the
            // new one grows to x40 and becomes lastIndicatorView.
            @Override
            public void onPageSelected(int position) {
                // Skipped when there are no pages, in which case no indicator exists to change.
                if (adViews.size() > 0) {
                    lastIndicatorView.setSelected(false);
                    lastIndicatorView.setWH((int) getResources().getDimension(R.dimen.x15), (int) getResources().getDimension(R.dimen.x15));

                    indicatorList.get(position).setSelected(true);
                    indicatorList.get(position).setWH((int) getResources().getDimension(R.dimen.x40), (int) getResources().getDimension(R.dimen.x15));
                    lastIndicatorView = indicatorList.get(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * After login the notice strip is shown again and the user data and whole page are reloaded
     * with the new credentials.
     */
    @Subscribe
    public void onEvent(LoginEvent event) {
        rlHorn.setVisibility(View.VISIBLE);
        getUser();
        initData();
    }

    /**
     * Hides the notice strip on logout while keeping its space, matching what init does for a
     * logged-out start.
     */
    @Subscribe
    public void onEvent(ExitLoginEvent event) {
        rlHorn.setVisibility(View.INVISIBLE);
    }

    /**
     * Only sets the flag; the actual request waits for onResume.
     */
    @Subscribe
    public void onEvent(NewPeopleDialogEvent event) {
        isNewPeople = true;
    }

    /**
     * When logged in, re-posts AdCoinGiveSuccessEvent so coin listeners refresh when this tab is
     * selected again.
     */
    @Subscribe
    public void onEvent(ClickMainEvent event) {
        if (!AppConfig.isLogin() && !AppConfig.isShowedImg) {

        }
        if (AppConfig.isLogin()) {
            EventBus.getDefault().post(new AdCoinGiveSuccessEvent());
        }
    }

    /**
     * A version check request comes through the bus, so any screen can ask this fragment to check
     * for updates.
     */
    @Subscribe
    public void onEvent(CheckVersionEvent event) {
        getAndroid();
    }

    @Subscribe
    public void onEvent(MainRefreshUserLikeEvent event) {
    }

    /**
     * Shows the notice strip and reloads it when logged in, since a posted fruit total changes the
     * notice content.
     */
    @Subscribe
    public void onEvent(PostFruitSumEvent event) {
        rlHorn.setVisibility(View.VISIBLE);
        if (AppConfig.isLogin()) {
            loadNotice();
        }
    }


    /**
     * Stops and empties the marquee, then fetches the notice lines for the stored user and
     * restarts the marquee with them.
     */
    private void loadNotice() {
        // Clearing first means a failed request leaves an empty strip rather than stale lines.
        marqueeView.stopFlipping();
        marqueeView.removeAllViews();
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        // User id and token come from shared preferences with empty-string defaults, so a
        // logged-out call sends empty values.
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        // A fresh list per call, filled by the callback; lines are never carried over from an
        // earlier load.
        List<String> info = new ArrayList<>();
        OkHttpUtils.get().url("https://app-server.example//api/home/getNotice").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    TreeNoticeBean bean = new Gson().fromJson(response, TreeNoticeBean.class);
                    if (bean.getStatus() == 1) {
                        if (bean.getData() != null) {
                            // A success reply with no data still starts the marquee with an empty
                            // list.
                            info.addAll(bean.getData());
                        }

                        marqueeView.startWithList(info);
                        marqueeView.startFlipping();
                    } else {
                        // A failure status hides the strip and shows the server message.
                        marqueeView.setVisibility(View.INVISIBLE);
                        DialogUtil.showToast(getContext(), bean.getMsg());
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Builds the welcome dialog from the hot list reply: the total amount and the first two list
     * entries with masked phone numbers, times, amounts and avatars.
     */
    private void NewPeopleDialog(final HotListBean bean) {
        LayoutInflater factory = LayoutInflater.from(getContext());
        final View textEntryView = factory.inflate(R.layout.dialog_new_people, null);
        // Only the rl_dialog child is given to the dialog as its custom view; the other views are
        // found inside the same inflated tree.
        LinearLayout rlDialog = (LinearLayout) textEntryView.findViewById(R.id.rl_dialog);
        TextView tvSum = (TextView) textEntryView.findViewById(R.id.tvSum);
        TextView tvPhone1 = (TextView) textEntryView.findViewById(R.id.tvPhone1);
        TextView tvPhone2 = (TextView) textEntryView.findViewById(R.id.tvPhone2);
        TextView tvTime1 = (TextView) textEntryView.findViewById(R.id.tvTime1);
        TextView tvTime2 = (TextView) textEntryView.findViewById(R.id.tvTime2);
        TextView tvNum1 = (TextView) textEntryView.findViewById(R.id.tvNum1);
        TextView tvNum2 = (TextView) textEntryView.findViewById(R.id.tvNum2);
        CircleImageView ivHead1 = (CircleImageView) textEntryView.findViewById(R.id.ivHead1);
        CircleImageView ivHead2 = (CircleImageView) textEntryView.findViewById(R.id.ivHead2);

        // The confirm button is hidden, so the dialog closes only by cancelling, which
        // setCancelable allows.
        SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                .hideConfirmButton();
        dialog.setCancelable(true);
        dialog.setCustomView(rlDialog);
        dialog.show();
        // The amount is parsed as a double before display, so "12" is shown as "12.0"; a
        // non-numeric value throws.
        tvSum.setText(Double.parseDouble(bean.getData().getMoney()) + "");
        // The reply must hold at least two list entries, since indexes 0 and 1 are read without a
        // size check.
        String phone1 = bean.getData().getList().get(0).getMobile();
        // Numbers of 11 or more characters keep the first three and everything from index 7, so
        // 12345678901 is shown as 123****8901; shorter numbers are shown unchanged.
        if (phone1 != null && !"".equals(phone1) && phone1.length() >= 11) {
            phone1 = phone1.substring(0, 3) + "****" + phone1.substring(7, phone1.length());
        }
        String phone2 = bean.getData().getList().get(1).getMobile();
        if (phone2 != null && !"".equals(phone2) && phone2.length() >= 11) {
            phone2 = phone2.substring(0, 3) + "****" + phone2.substring(7, phone2.length());
        }
        tvPhone1.setText(phone1);
        tvPhone2.setText(phone2);
        // Create times are in seconds and are multiplied by 1000 to get milliseconds for DateUtil;
        // a non-numeric value throws.
        tvTime1.setText(DateUtil.getLongToString(Long.valueOf(bean.getData().getList().get(0).getCreate_time()) * 1000));
        tvTime2.setText(DateUtil.getLongToString(Long.valueOf(bean.getData().getList().get(1).getCreate_time()) * 1000));
        tvNum1.setText(bean.getData().getList().get(0).getNum() + "元");
        tvNum2.setText(bean.getData().getList().get(1).getNum() + "元");
        // An empty avatar address skips loading and leaves the default image.
        if (!bean.getData().getList().get(0).getHeadimgurl().equals("")) {
            Picasso.get().load(bean.getData().getList().get(0).getHeadimgurl()).into(ivHead1);
        }
        if (!bean.getData().getList().get(1).getHeadimgurl().equals("")) {
            Picasso.get().load(bean.getData().getList().get(1).getHeadimgurl()).into(ivHead2);
        }

    }

    /**
     * 轮播图
     */
    private void loadCustomerBanner() {
        // Loads the custom banner list with the shared base parameters and hands it to
        // CommonFunction.initBannerData, hiding the banner when the list is empty or the status
        // fails.
        OkHttpUtils.post().url("https://app-server.example/api/home/banner")
                .params(NetHelper.getBaseParamterMap()).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);

                final GetBannerBean bean = new Gson().fromJson(response, GetBannerBean.class);

                if (bean.getStatus() == 1) {
                    // An empty list hides the banner, so getBannerType's earlier VISIBLE is
                    // undone.
                    if (bean.getData().size() != 0) {
                        // The banner is filled only while the activity is alive, since
                        // initBannerData is given the activity.
                        if (getActivity() != null && !getActivity().isFinishing()){
                            CommonFunction.initBannerData(getActivity(), bean,bannerTree);
                        }
                    } else {
                        bannerTree.setVisibility(View.GONE);
                    }
                } else {
                    bannerTree.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches products for the lower grid, hides its section when the list is empty and sets a new
     * two-column adapter on each success.
     */
    private void getBottomProduct() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        Logger.e(params.toString());
        OkHttpUtils.post().url("https://app-server.example/api/home/getProduct")
                .params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                final GetProductBean bean = new Gson().fromJson(response, GetProductBean.class);
                // This reply carries status as a string, unlike the integer status of most other
                // replies, so it is compared as "1".
                if (bean.getStatus().equals("1")) {
                    if (bean.getData().size() == 0) {
                        rlGoods.setVisibility(View.GONE);
                    } else {
                        rlGoods.setVisibility(View.VISIBLE);
                    }
                    // The adapter is replaced on every call instead of updated, so the grid always
                    // shows only the latest reply.
                    treeGoodsRecyclerViewAdapter = new TreeGoodsRecyclerViewAdapter(getContext(), bean.getData());
                    rvTreeGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    rvTreeGoods.setAdapter(treeGoodsRecyclerViewAdapter);
                }
            }
        });
    }

    /**
     * Loads the logged-in user, caches the fields other code reads (run id, coins, verification
     * flag, share image, nickname, avatar) and sets the company tile text.
     */
    private void getUser() {
        OkHttpUtils.post().url("https://app-server.example/api/Levels/getuser").
                params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(GetUserBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(getActivity(), "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                final GetUserBean bean = (GetUserBean) gsonBean;
                if (bean.getStatus() == 1) {
                    // runId and adCoin are only set here and hold the values from the most recent
                    // successful reply.
                    runId = bean.getData().getRun_id();
                    adCoin = bean.getData().getAdcoin();
                    // AppConfig.isReal is read by the company tile click; it stays null until this
                    // reply arrives, and the click does nothing while it is null.
                    AppConfig.isReal = bean.getData().getIs_real();

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Nickname and avatar are saved to preferences on the UI thread and only
                        // while the activity is alive.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SharedPreferencesUtils.setParam(getActivity(), "nickname", bean.getData().getNickname());
                                SharedPreferencesUtils.setParam(getActivity(), SharedPreferencedKey.sp_user_avatar, bean.getData().getHeadimgurl());
                            }
                        });
                    }
                    // Any value other than "1", including null, counts as not verified and shows
                    // the tile text for starting a company.
                    if (bean.getData().getIs_real() == null || !"1".equals(bean.getData().getIs_real())) {
                        mtTopCompany.setTabText("开办公司");
                    } else {
                        mtTopCompany.setTabText("公司升级");
                    }
                    // The share image stored here is what the recruit tile opens; until it is set
                    // that tile does nothing.
                    AppConfig.selfQRCode = bean.getData().getCode_new_img();
                } else {
                    DialogUtil.showToast(getActivity(), bean.getMsg());
                }
            }
        });
    }

    /**
     * Each return to the fragment restarts the two game tile animations, runs the pending new-user
     * request once, and refreshes the user data when logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        mtTopGame1.showAnimation(true);
        mtTopGame2.showAnimation(true);
        // The flag is cleared right after the request starts, so one NewPeopleDialogEvent leads to
        // one dialog.
        if (isNewPeople) {
            hotList();
            isNewPeople = false;
        }
        if (AppConfig.isLogin()) {
            getUser();
        }
    }

    /**
     * The marquee is stopped when the fragment leaves the screen; loadNotice restarts it on the
     * next load.
     */
    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    /**
     * Every listed tile needs a login; without one any tap goes to the login screen and the tile's
     * own action is skipped.
     */
    @OnClick({R.id.tvProductAll, R.id.mtTopPartner,R.id.mtTopRecruit,R.id.mtTopGame1, R.id.mtTopGame2, R.id.mtTopCompany,R.id.ivJd, R.id.ivPDD, R.id.ivTb, R.id.ivLive, R.id.mtTopMoney, R.id.mtTopAdTask, R.id.rlInvite, R.id.mtTopTools, R.id.mtTopGame, R.id.rlPower, R.id.mtTopHelp, R.id.mtTopMarket})
    public void onViewClicked(View view) {
        if (!AppConfig.isLogin()) {
            startActivity(new Intent(getContext(), ActivityLogin.class));
        } else {
            switch (view.getId()) {
                case R.id.ivJd:
                    redirectTo(ActivityMaiMaiJD.class);
                    break;
                case R.id.ivPDD:
                    redirectTo(ActivityMaiMaiPDD.class);
                    break;
                case R.id.ivTb:
                    // This tile shows a waiting notice through DialogUtil with the value 6 and
                    // does nothing when it is dismissed.
                    DialogUtil.loadWaitNotice(getActivity(), 6, new DialogUtil.ILoadWaitNotice() {
                        @Override
                        public void onDismiss() {

                        }
                    });
                    break;
                case R.id.ivLive:
                    redirectTo(ActivityZZVideo.class);
                    break;
                case R.id.tvProductAll:
                    startActivity(new Intent(getContext(), ProductActivity.class));
                    break;
                case R.id.mtTopMoney:
                    // A single-button notice that cannot be closed by tapping outside; it is shown
                    // only while the activity is alive.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(getActivity());
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setMsgTxt("敬请期待");
                        dialog.show();
                    }
                    break;
                case R.id.mtTopAdTask:
                    // Jumps are posted as events, leaving the switch to another screen to whoever
                    // listens for them.
                    EventBus.getDefault().post(new JumpCameraEvent());
                    break;
                case R.id.rlPower:
                    EventBus.getDefault().post(new JumpPowerEvent());
                    break;
                case R.id.rlInvite:
                    // Checks the stored user id as well, so an empty id still opens login even
                    // when AppConfig reports a login.
                    if (!SharedPreferencesUtils.getParam(getContext(), "id", "").toString().equals("")) {
                        EventBus.getDefault().post(new PopupShareEvent());
                    } else {
                        startActivity(new Intent(getContext(), ActivityLogin.class));
                    }
                    break;
                case R.id.mtTopCompany:

                    // The target depends on the verification flag from getUser: "1" opens the
                    // upgrade screen, any other value the name verification preview.
                    if (AppConfig.isReal != null) {
                        if ("1".equals(AppConfig.isReal)) {
                            redirectTo(ActivityCompanyUpgrade.class);
                        } else {
                            redirectTo(ActivityNameVerifyPreview.class);
                        }
                    }
                    break;
                case R.id.mtTopPartner:
                    redirectTo(ActivitySelfPartner.class);

                    break;
                case R.id.mtTopRecruit:
                    // Opens the share screen with the user's share image and a fixed title, only
                    // after getUser has stored that image.
                    if (AppConfig.selfQRCode != null && getActivity()!=null && !getActivity().isFinishing()) {
                        Bundle b = new Bundle();
                        b.putString(IntentKeys.SHARE_PIC_URL, AppConfig.selfQRCode);
                        b.putString(IntentKeys.SHARE_PIC_TITLE, "招募合伙人");

                        redirectTo(ActivitySharePic.class, false, b);
                    }

                    break;
                case R.id.mtTopTools:
                    redirectTo(ActivityToolBox.class);

                    break;
                case R.id.mtTopHelp:
                    Intent intent = new Intent();
                    intent.setClass(getContext(), HelpActivity.class);
                    startActivity(new Intent(getContext(), HelpActivity.class));
                    break;
                // Game tiles delegate to GameUtil with the activity, which opens each game's own
                // screen.
                case R.id.mtTopMarket:
                    redirectTo(ActivityAdBeanProductionStore.class);
                    break;
                case R.id.mtTopGame:
                    GameUtil.startLetoGameCenter(getActivity());

                    break;
                case R.id.mtTopGame1:
                    GameUtil.startGamePdd(getActivity());

                    break;
                case R.id.mtTopGame2:
                    GameUtil.startGamePark(getActivity());

                    break;
            }
        }
    }

    /**
     * Gson model of a reply with status, message and a data block holding two strings; Gson fills
     * it by matching field names to JSON keys, so renaming a field breaks parsing.
     */
    static class MainImgBean {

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

            private String first;
            private String second;

            public String getFirst() {
                return first;
            }

            public void setFirst(String first) {
                this.first = first;
            }

            public String getSecond() {
                return second;
            }

            public void setSecond(String second) {
                this.second = second;
            }
        }
    }

    /**
     * Adapter for a row of top ad items, each card showing a title, a picture and a play mark,
     * where a tap opens the reward video screen or the ad detail screen.
     */
    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
        List<MainTopBean.DataBean.ListBean> dataList = new ArrayList<>();


        /**
         * Keeps the caller's list, not a copy, and redraws every row, so later changes to that
         * list show after the next notify.
         */
        public void setData(List<MainTopBean.DataBean.ListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_video, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Cards get a fixed width and picture height from dimensions, so every row in the list
            // has the same size.
            holder.llAll.getLayoutParams().width = (int) getResources().getDimension(R.dimen.x230);
            holder.ivVideo.getLayoutParams().height = (int) getResources().getDimension(R.dimen.x200);
            holder.tvTitle.setText(dataList.get(position).getBrand());
            // is_video 2 loads the url field and hides the play mark; other values load img_url,
            // and the reward entry also hides the play mark.
            if (dataList.get(position).getIs_video() == 2) {
                holder.icPlay.setVisibility(View.GONE);
                Picasso.get().load(dataList.get(position).getUrl()).into(holder.ivVideo);
            } else {
                Picasso.get().load(dataList.get(position).getImg_url()).into(holder.ivVideo);

                if (dataList.get(position).isRewardVideo()) {
                    holder.icPlay.setVisibility(View.GONE);
                } else {
                    holder.icPlay.setVisibility(View.VISIBLE);
                }
            }
            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any tap without a login goes to the login screen.
                    if (AppConfig.isLogin()) {


                        // The reward entry first needs a connection: a toast is shown only when
                        // both the general and the wifi checks report none.
                        if (dataList.get(position).isRewardVideo()) {
                            if (!SystemUtil.isNetworkConnected(getActivity()) && !SystemUtil.isWifiConnected(getActivity())) {
                                DialogUtil.showToast(getActivity(), "无网络连接");
                            } else {
                                if (!AppConfig.isLogin()) {
                                    int count = (int) SharedPreferencesUtils.getParam
                                            (getActivity()
                                                    , SharedPreferencedKey.sp_unlogin_reward_video_count, 0);
                                    if (count <= 0) {
                                        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(getActivity());
                                        dialog.setSureTxt("现在登陆");
                                        dialog.setCloseShow(true);
                                        dialog.setMsgTxt((String) SharedPreferencesUtils.getParam
                                                (getActivity(),
                                                        SharedPreferencedKey.sp_unlogin_reward_video_msg,
                                                        "今日【激励视频】条数已看完\r\n招募合伙人壮大公司，可得更多广告豆"));
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setCancelable(false);
                                        dialog.setDialogSingle(new ICommonDialogSingle() {
                                            @Override
                                            public void onSingleSurePressed() {
                                                //跳转登录页
                                                redirectTo(ActivityLogin.class);
                                            }
                                        });
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            dialog.show();
                                        }
                                    } else {
                                        redirectTo(RewardVideoActivity.class);
                                    }
                                } else {
                                    //登陆过之后
                                    redirectTo(RewardVideoActivity.class);
                                }

                                // Reports the reward entry tap with the code "4" and records an
                                // analytics event, after the navigation step.
                                CommonFunction.jiliVideoSendBack(getActivity(), "4");
                                MobclickAgent.onEvent(getActivity(), "shouye_ad_jili_jingpintuijian");

                            }
                        } else {
                            // Regular items record the tapped position, brand and id for
                            // analytics, then pass the item id as AID to the ad detail screen.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("position", position + "");
                            map.put("name", dataList.get(position).getBrand());
                            map.put("id", dataList.get(position).getId() + "");
                            MobclickAgent.onEvent(getActivity(), "shouye_advideo_jingpintuijian", map);
                            Bundle b = new Bundle();
                            b.putString(IntentKeys.AID, String.valueOf(dataList.get(position).getId()));
                            if (!AppConfig.isLogin()) {
                                int count = (int) SharedPreferencesUtils.getParam
                                        (getActivity()
                                                , SharedPreferencedKey.sp_unlogin_ad_video_count, 0);
                                if (count <= 0) {
                                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(getActivity());
                                    dialog.setSureTxt("现在登陆");
                                    dialog.setCloseShow(true);
                                    dialog.setMsgTxt((String) SharedPreferencesUtils.getParam
                                            (getActivity(),
                                                    SharedPreferencedKey.sp_unlogin_ad_video_msg,
                                                    "今日【看一看】视频条数已看完\r\n招募合伙人壮大公司，可得更多广告豆"));
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelable(false);
                                    dialog.setDialogSingle(new ICommonDialogSingle() {
                                        @Override
                                        public void onSingleSurePressed() {
                                            //跳转登录页
                                            redirectTo(ActivityLogin.class);
                                        }
                                    });

                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        dialog.show();
                                    }
                                } else {
                                    redirectTo(AdDetailActivity.class, false, b);
                                }
                            } else {
                                //登陆过之后
                                redirectTo(AdDetailActivity.class, false, b);
                            }

                        }
                    } else {
                        redirectTo(ActivityLogin.class);
                    }


                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ivVideo)
            RoundedImageView ivVideo;
            @BindView(R.id.icPlay)
            ImageView icPlay;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.llAll)
            LinearLayout llAll;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Adapter for a list of preference items that renders three item kinds and routes taps either
     * to the reward video screen or to the ad detail screen.
     */
    class VideoHorizontalAdapter extends RecyclerView.Adapter<VideoHorizontalAdapter.MyViewHolder> {
        List<MainPerferBean.DataBean> dataList = new ArrayList<>();


        public void setData(List<MainPerferBean.DataBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_video, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.llAll.getLayoutParams().width = (int) getResources().getDimension(R.dimen.x230);
            holder.ivVideo.getLayoutParams().height = (int) getResources().getDimension(R.dimen.x200);
            holder.tvTitle.setText(dataList.get(position).getBrand());
            // is_video 2 loads url without a play mark, 1 loads img_url with one, 3 loads img_url
            // without one; other values leave the recycled image and mark as they were.
            if (dataList.get(position).getIs_video() == 2) {
                holder.icPlay.setVisibility(View.GONE);
                Picasso.get().load(dataList.get(position).getUrl()).into(holder.ivVideo);
            } else if(dataList.get(position).getIs_video() == 1){
                holder.icPlay.setVisibility(View.VISIBLE);
                Picasso.get().load(dataList.get(position).getImg_url()).into(holder.ivVideo);
            }else if(dataList.get(position).getIs_video() == 3){
                holder.icPlay.setVisibility(View.GONE);
                Picasso.get().load(dataList.get(position).getImg_url()).into(holder.ivVideo);
            }
            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a type 3 item at position 0 is treated as the reward entry; a type 3
                    // item elsewhere takes the regular detail path.
                    if(position==0&&dataList.get(position).getIs_video() == 3){
                        if (!SystemUtil.isNetworkConnected(getActivity()) && !SystemUtil.isWifiConnected(getActivity())) {
                            DialogUtil.showToast(getActivity(), "无网络连接");
                        } else {
                            // The entry's leader token is stored in the fragment and passed as
                            // AD_LEADER_TOKEN to the reward video screen.
                            leader_token=dataList.get(position).getLeader_token();
                            Bundle b = new Bundle();
                            b.putString(IntentKeys.AD_LEADER_TOKEN, leader_token);

                            // Logged-out users may open it only while their stored reward view
                            // count is above zero; at zero or below a non-cancellable dialog
                            // offers login instead.
                            if (!AppConfig.isLogin()) {
                                int count = (int) SharedPreferencesUtils.getParam
                                        (getActivity()
                                                , SharedPreferencedKey.sp_unlogin_reward_video_count, 0);
                                if (count <= 0) {
                                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(getActivity());
                                    dialog.setSureTxt("现在登陆");
                                    dialog.setCloseShow(true);
                                    dialog.setMsgTxt((String) SharedPreferencesUtils.getParam
                                            (getActivity(),
                                                    SharedPreferencedKey.sp_unlogin_reward_video_msg,
                                                    "今日【激励视频】条数已看完\r\n招募合伙人壮大公司，可得更多广告豆"));
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelable(false);
                                    dialog.setDialogSingle(new ICommonDialogSingle() {
                                        @Override
                                        public void onSingleSurePressed() {
                                            //跳转登录页
                                            redirectTo(ActivityLogin.class);
                                        }
                                    });
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        dialog.show();
                                    }
                                } else {
                                    redirectTo(RewardVideoActivity.class, false, b);
                                }
                            } else {
                                //登陆过之后
                                redirectTo(RewardVideoActivity.class, false, b);
                            }

                            // Reports the tap with the code "3" and records analytics whether the
                            // screen opened or the login dialog appeared.
                            CommonFunction.jiliVideoSendBack(getActivity(), "3");
                            MobclickAgent.onEvent(getActivity(), "shouye_ad_jili_cainixihuan");

                        }
                    }else{
                        // Regular items record position, brand and id, then open the ad detail
                        // screen with the item id as AID.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("position", position + "");
                        map.put("name", dataList.get(position).getBrand());
                        map.put("id", dataList.get(position).getId() + "");
                        MobclickAgent.onEvent(getActivity(), "shouye_advideo_cainixihuan", map);
                        Bundle b = new Bundle();
                        b.putString(IntentKeys.AID, String.valueOf(dataList.get(position).getId()));
                        // Logged-out users are limited by the stored ad view count; at zero or
                        // below they get a dialog whose only button leads to login, with a stored
                        // message or the built-in default.
                        if (!AppConfig.isLogin()) {
                            int count = (int) SharedPreferencesUtils.getParam
                                    (getActivity()
                                            , SharedPreferencedKey.sp_unlogin_ad_video_count, 0);
                            if (count <= 0) {
                                DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(getActivity());
                                dialog.setSureTxt("现在登陆");
                                dialog.setCloseShow(true);
                                dialog.setMsgTxt((String) SharedPreferencesUtils.getParam
                                        (getActivity(),
                                                SharedPreferencedKey.sp_unlogin_ad_video_msg,
                                                "今日【看一看】视频条数已看完\r\n招募合伙人壮大公司，可得更多广告豆"));
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                dialog.setDialogSingle(new ICommonDialogSingle() {
                                    @Override
                                    public void onSingleSurePressed() {
                                        //跳转登录页
                                        redirectTo(ActivityLogin.class);
                                    }
                                });

                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    dialog.show();
                                }
                            } else {
                                redirectTo(AdDetailActivity.class, false, b);
                            }
                        } else {
                            //登陆过之后
                            redirectTo(AdDetailActivity.class, false, b);
                        }

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ivVideo)
            RoundedImageView ivVideo;
            @BindView(R.id.icPlay)
            ImageView icPlay;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.llAll)
            LinearLayout llAll;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Update level and download address from the last version reply that reported a newer version.
     */
    private String levelString = "";
    private String urlString = "";

    /**
     * Checks the server version and, when it is newer than the installed one, shows the update
     * dialog depending on the level.
     */
    private void getAndroid() {
        OkHttpUtils.post().url("https://app-server.example/api/index/getAndroid")
                .params(NetHelper.getBaseParamterMap()).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);

                // Uses the shared Gson from GsonUtil; status here is a string and must equal "1".
                final GetAndroidBean bean = GsonUtil.getGson().fromJson(response, GetAndroidBean.class);
                if (bean.getStatus() != null && "1".equals(bean.getStatus())) {
                    // StringUtil.compareVersion returning 1 is the only case handled; equal or
                    // older server versions do nothing.
                    if (StringUtil.compareVersion(bean.getData().getVersion(), AppUtils.getAppVersionName()) == 1) {
                        levelString = bean.getData().getLevel();
                        urlString = bean.getData().getUrl();
                        if (levelString == null || "".equals(levelString)) {
                            //不处理
                        } else {
                            // Level "1" shows the dialog only while
                            // AppConfig.go_check_update_on_fragment_tree is 1; level "2" shows it
                            // every time.
                            if ("1".equals(levelString)) {
                                //仅在需要检查更新时弹窗
                                if (AppConfig.go_check_update_on_fragment_tree == 1) {
                                    VersionCheckUtil.versionDialog(getActivity(), urlString, levelString, bean.getData().getCon());
                                }
                            } else if ("2".equals(levelString)) {
                                VersionCheckUtil.versionDialog(getActivity(), urlString, levelString, bean.getData().getCon());
                            }
                        }

                        // Cleared after any newer-version reply, so a level "1" dialog is offered
                        // at most once until something sets the flag back to 1.
                        AppConfig.go_check_update_on_fragment_tree = 0;
                    }
                }
            }
        });
    }

    /**
     * Gson model with a title and two strings under data; like the other beans its field names
     * must equal the JSON keys.
     */
    static class TitleInfoBean {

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

            private String title;
            private String first;
            private String second;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFirst() {
                return first;
            }

            public void setFirst(String first) {
                this.first = first;
            }

            public String getSecond() {
                return second;
            }

            public void setSecond(String second) {
                this.second = second;
            }
        }
    }


    /**
     * 获得欢迎广告文案
     */
    private void getWelcomeNotice() {
        // Loads the welcome line and makes its row open either a web address or a detail page,
        // depending on extend_value.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        OkHttpUtils.post().url("https://app-server.example/api/Usersinvite/advhome")
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                WelcomeNoticeBean bean = new Gson().fromJson(response, WelcomeNoticeBean.class);
                // The row gets a click handler only for a success reply with data; otherwise the
                // handler is removed so an old target is not opened.
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    tvTitleNotice.setText(bean.getData().getValue());

                    rlTitleNotice.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // extend_value 1 treats answer as a web address for a browser
                                    // view; any other value treats answer as a detail id.
                                    if (bean.getData().getExtend_value() == 1) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        String url = bean.getData().getAnswer();
                                        if (url != null && !"".equals(url)) {
                                            try {
                                                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                                    url = "http://" + url;
                                                }
                                                intent.setData(Uri.parse(url));
                                                startActivity(intent);
                                            } catch (Exception e) {
                                                // When no app can open the address the exception is
                                                // caught and a toast is shown; an empty answer does
                                                // nothing.
                                                DialogUtil.showToast(getActivity(), "获取地址失败，请刷新后尝试");
                                            }
                                        }
                                    } else {
                                        // Opens NewDetailActivity with type "banner" and the
                                        // answer as its id.
                                        Intent intent = new Intent();
                                        intent.setClass(getContext(), NewDetailActivity.class);
                                        intent.putExtra("type", "banner");
                                        intent.putExtra("id", bean.getData().getAnswer());
                                        startActivity(intent);
                                    }
                                }
                            }
                    );

                } else {
                    rlTitleNotice.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * Gson model for a coin reply with the coin amount, button text and message text under data.
     */
    public static class AdCoinWmBean {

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

            private String adcoin;
            private String button;
            private String text;

            public String getAdcoin() {
                return adcoin;
            }

            public void setAdcoin(String adcoin) {
                this.adcoin = adcoin;
            }

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * Gson model for the welcome line reply that getWelcomeNotice reads.
     */
    static class WelcomeNoticeBean {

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

            private String value;
            /**
             * Read as an int; 1 means answer is a web address, any other value that it is a detail
             * id.
             */
            private int extend_value;
            private String answer;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getExtend_value() {
                return extend_value;
            }

            public void setExtend_value(int extend_value) {
                this.extend_value = extend_value;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }

    /**
     * Fetches the company upgrade page content for the stored user and opens it in
     * WebViewActivity, or shows the server message on failure.
     */
    private void getCompanyLevel() {
        Map<String, String> params = new HashMap<>();

        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(getActivity(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getActivity(), "token", "").toString());

        OkHttpUtils.post().url("https://app-server.example/api/levels/company").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                EmptyStrDataBean bean = new Gson().fromJson(response, EmptyStrDataBean.class);
                // The reply's data string is passed as webContent, so the web screen shows it as
                // content rather than loading an address.
                if (bean.getStatus() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("webContent", bean.getData());
                    intent.putExtra("title", "公司升级");
                    startActivity(intent);
                } else {
                    DialogUtil.showToast(getActivity(), bean.getMsg());
                }

            }
        });
    }

    /**
     * Requests the new-user list for the stored user and shows the welcome dialog when the status
     * string is "1".
     */
    private void hotList() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        OkHttpUtils.post().url("https://app-server.example/api/Nutrient/red")
                .params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);

                final HotListBean bean = new Gson().fromJson(response, HotListBean.class);
                // Status is compared as a string; a null status throws here because equals is
                // called on it.
                if (bean.getStatus().equals("1")) {
                    NewPeopleDialog(bean);

                } else {
                    Logger.i("tree_red", bean.getMsg() + "status = " + bean.getStatus());
                }
            }
        });
    }

    /**
     * Pager adapter for the top carousel: page views come from adViews and their content from
     * topBannerList at the same position.
     */
    class AdPageAdapter extends PagerAdapter {

        /**
         * Page count equals adViews.size(), which initTopBanner sets to TOP_BANNER_SIZE.
         */
        @Override
        public int getCount() {
            return adViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // The modulo maps the position back into adViews; with count equal to the list size it
            // is the position itself.
            View viewTemp = adViews.get(position % adViews.size());
            RoundedImageView ivProduction = viewTemp.findViewById(R.id.ivProduction);
            TextView tvTitle = viewTemp.findViewById(R.id.tvTitle);
            TextView tvNotice = viewTemp.findViewById(R.id.tvNotice);
            ImageView ivPlay = viewTemp.findViewById(R.id.ivPlay);

            // is_video 2 shows the url picture without a play mark; any other value shows img_url
            // with one.
            if (topBannerList.get(position).getIs_video() == 2) {
                ivPlay.setVisibility(View.GONE);
                Picasso.get().load(topBannerList.get(position).getUrl() != null && !"".equals(topBannerList.get(position).getUrl()) ? topBannerList.get(position).getUrl() : "1").into(ivProduction);
            } else {
                ivPlay.setVisibility(View.VISIBLE);
                Picasso.get().load(topBannerList.get(position).getImg_url() != null && !""
                        .equals(topBannerList.get(position).getImg_url())
                        ? topBannerList.get(position).getImg_url()
                        : "1").into(ivProduction);
            }

            tvTitle.setText(topBannerList.get(position).getBrand() + "给你的奖励");

            // HTML so the claim count and coin total are drawn in red by Html.fromHtml.
            String str = "已被领取<font color='#ff0000'>" + topBannerList.get(position).getMan_num_new() + "</font>次，共发放<font color='#ff0000'>" + topBannerList.get(position).getMan_get_new() + "</font>广告豆";

            tvNotice.setText(Html.fromHtml(str));


            // Each tap records position, brand and id for analytics and opens the ad detail screen
            // with the item id as AID.
            ivProduction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", position + "");
                    map.put("name", topBannerList.get(position).getBrand());
                    map.put("id", topBannerList.get(position).getId() + "");
                    MobclickAgent.onEvent(getActivity(), "shouye_advideo_lunbo", map);
                    Bundle b = new Bundle();
                    b.putString(IntentKeys.AID, String.valueOf(topBannerList.get(position).getId()));
                    // Logged-out users are limited by the stored ad view count; at zero or below a
                    // dialog offers login instead of opening the detail screen.
                    if (!AppConfig.isLogin()) {
                        int count = (int) SharedPreferencesUtils.getParam
                                (getActivity()
                                        , SharedPreferencedKey.sp_unlogin_ad_video_count, 0);
                        if (count <= 0) {
                            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(getActivity());
                            dialog.setSureTxt("现在登陆");
                            dialog.setCloseShow(true);
                            dialog.setMsgTxt((String) SharedPreferencesUtils.getParam
                                    (getActivity(),
                                            SharedPreferencedKey.sp_unlogin_ad_video_msg,
                                            "今日【看一看】视频条数已看完\r\n招募合伙人壮大公司，可得更多广告豆"));
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.setDialogSingle(new ICommonDialogSingle() {
                                @Override
                                public void onSingleSurePressed() {
                                    //跳转登录页
                                    redirectTo(ActivityLogin.class);
                                }
                            });
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                dialog.show();
                            }
                        } else {
                            redirectTo(AdDetailActivity.class, false, b);
                        }
                    } else {
                        //登陆过之后
                        redirectTo(AdDetailActivity.class, false, b);
                    }

                }
            });

            // The page view is added straight to vpAd, which is the container the ViewPager passes
            // in, and the view itself is returned as the key that isViewFromObject matches.
            vpAd.addView(viewTemp);
            return viewTemp;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the stored view for that position, so a page can be added again later when
            // the pager instantiates it anew.
            vpAd.removeView(adViews.get(position % adViews.size()));
        }
    }


}
