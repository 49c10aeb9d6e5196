/*
 * Shows the detail page for one advert: it reads the advert id from the launching intent, fetches
 * the advert, plays its video or shows its image, and below it loads a paged list of products that
 * grows as the user scrolls near the bottom. For an unclaimed advert the page runs a
 * fill-in-the-blanks quiz. Option chips tapped in the issue grid fill the answer slots, and
 * notifyRecycle claims the reward once every slot matches the expected answer. The server's status
 * strings decide which panels are shown. They are kept in fields (status, extra_type, linkType,
 * detailBean) so onConfigurationChanged can rebuild the portrait layout after fullscreen. A
 * successful claim sets isCompleteQuestion, leader_token, showAdv, showClose and extraBean, and
 * finish() reads them to post an EventBus event back to the caller.
 */
package com.xs.healthtree.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Adapter.MainSecKillAdapter2;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetHotAdBean;
import com.xs.healthtree.Bean.GetHotBean;
import com.xs.healthtree.Bean.JdProductionBean;
import com.xs.healthtree.Bean.VideoRecordUnLogin;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.MainFloatAnimationEvent;
import com.xs.healthtree.Event.VideoWatchFinishEvent;
import com.xs.healthtree.Event.VideoWatchFinishFromCameraResultEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.SharedPreferencedKey;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RxTextTool;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdDetailActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    /**
     * Headline text from the detail response, kept so the red claimed marker can be appended to it
     * for an already-claimed advert.
     */
    private String adTitle;
    private String buttonMsg;
    @BindView(R.id.ivline)
    ImageView ivline;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.ivzs)
    ImageView ivzs;
    @BindView(R.id.ivys)
    ImageView ivys;
    @BindView(R.id.ivzx)
    ImageView ivzx;
    @BindView(R.id.ivyx)
    ImageView ivyx;
    @BindView(R.id.ivleft)
    ImageView ivleft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.riImg)
    RoundedImageView riImg;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.relative1)
    LinearLayout relative1;
    @BindView(R.id.rvAnswer)
    RecyclerView rvAnswer;
    @BindView(R.id.rvIssue)
    RecyclerView rvIssue;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyScrollview svAll;
    /**
     * Expected answer tokens, one per answer slot, made by splitting the server's comma-separated
     * answer string. Because Arrays.asList gives a fixed-size list, this list is only ever
     * replaced, never added to or removed from.
     */
    private List<String> answerList = new ArrayList<>();
    /**
     * Option chips shown in the grid, split from the server's comma-separated issue string; its
     * order matches issueDataList entry for entry.
     */
    private List<String> issueList = new ArrayList<>();
    private AnswerRecyclerViewAdapter answerRecyclerViewAdapter = new AnswerRecyclerViewAdapter();
    private IssueRecyclerViewAdapter issueRecyclerViewAdapter = new IssueRecyclerViewAdapter();
    /**
     * One single-entry map per option chip, from the chip text to whether that chip is currently
     * selected. Its positions follow issueList, so position i here is chip i in the grid.
     */
    private List<Map<String, Boolean>> issueDataList = new ArrayList<>();
    /**
     * Chips placed into answer slots. Each element is a single-entry map from slot index to chip
     * text, and the gap-filling insert in IssueRecyclerViewAdapter keeps element i holding slot
     * key i.
     */
    private List<Map<Integer, String>> chooseList = new ArrayList<>();
    /**
     * Status string of the last detail response: "1" opens the quiz, "3" means already claimed,
     * and "4" or "5" show the quiz but turn completion into a notice dialog. It becomes "3" after
     * a successful claim and drives the portrait restore.
     */
    private String status;
    private String answerId;
    private OrientationUtils orientationUtils;
    private String aId;
    private String shareUrl;
    private String shareTitle;
    private String shareCover;
    private String shareCon;
    /**
     * 1 selects the video player; AnswerRecyclerViewAdapter also checks for 2 to pick orange
     * answer text.
     */
    private int isVideo;//1--有视频
    @BindView(R.id.ivBottom)
    ImageView ivBottom;
    /**
     * Server message from the detail response, shown in the notice dialog when a status "4" or "5"
     * quiz is completed.
     */
    private String enoughMsg;
    /**
     * Set to true only when the reward request succeeds; finish() posts its watch-finished event
     * only while this is true.
     */
    private boolean isCompleteQuestion;
    /**
     * Only changes the unit word: 1 gives red-packet wording, any other value gives ad-bean
     * wording in the notice and the overlay.
     */
    private int type;//1--红包，其他--广告豆
    @BindView(R.id.rlInfo)
    RelativeLayout rlInfo;
    @BindView(R.id.tvGetRed)
    TextView tvGetRed;
    @BindView(R.id.ivRedClose)
    ImageView ivRedClose;
    @BindView(R.id.tbGetRed)
    TextView tbGetRed;
    @BindView(R.id.rlGetRed)
    RelativeLayout rlGetRed;
    @BindView(R.id.rlLink)
    RelativeLayout rlLink;
    @BindView(R.id.tvLink)
    TextView tvLink;
    @BindView(R.id.ivProductImg)
    RoundedImageView ivProductImg;
    @BindView(R.id.tvLinkBack)
    TextView tvLinkBack;
    @BindView(R.id.tvTag)
    TextView tvTag;
    /**
     * Link fields filled by showLink; the overlay tap handler in showRed reads the same fields, so
     * showLink must have run first.
     */
    private String linkType;
    private String linkWXId;
    private String linkUrl;
    private String linkTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlIsHave)
    LinearLayout rlIsHave;
    @BindView(R.id.ivIsHave)
    ImageView ivIsHave;
    @BindView(R.id.rvProduction)
    RecyclerView rvProduction;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.tvProductionTitle)
    TextView tvProductionTitle;
    @BindView(R.id.llMoreProduction)
    LinearLayout llMoreProduction;
    @BindView(R.id.edTel)
    EditText edTel;
    @BindView(R.id.tvTakeExternalRed)
    TextView tvTakeExternalRed;
    @BindView(R.id.llExternalRed)
    LinearLayout llExternalRed;
    @BindView(R.id.tvNotice1)
    TextView tvNotice1;
    @BindView(R.id.tvNotice2)
    TextView tvNotice2;
    /**
     * Extra red-packet offer from the detail response. extra_type "1" means the phone-number offer
     * panel is shown; takeExternalRed switches it to "2" so the portrait restore shows the claimed
     * row instead.
     */
    private String extra_type;
    private String extra_title;
    private String extra_con;
    private String extra_money;
    @BindView(R.id.llHaveProduction)
    LinearLayout llHaveProduction;
    @BindView(R.id.tvProName)
    TextView tvProName;
    @BindView(R.id.tvProPrice)
    TextView tvProPrice;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    private ProHorizontalAdapter productionAdapter;
    @BindView(R.id.rvProduction2)
    RecyclerView rvProduction2;
    @BindView(R.id.llProduction2)
    LinearLayout llProduction2;
    private MainSecKillAdapter2 mainSecKillAdapter;
    /**
     * Paging cursor returned by the product list endpoint and sent back only for pages after the
     * first.
     */
    private String order;
    /**
     * Product list page, starting at 1; it is rolled back whenever a later page fails or comes
     * back empty, so the same page is asked for again next time.
     */
    private int page = 1;
    /**
     * True while a product page request is in flight and for 500 ms after it returns; the
     * near-bottom scroll trigger checks it so pages are not requested twice.
     */
    private boolean isLoadingSecKill;
    /**
     * Products gathered across all loaded pages; cleared when page 1 comes back, and checked by
     * the portrait restore to decide whether the list is shown.
     */
    private List<JdProductionBean.DataBean.ListBean> jdListBean = new ArrayList<>();
    /**
     * Product id taken from the detail's product block and passed to GoodsBuyActivity by the buy
     * button.
     */
    private String extronalPId;
    /**
     * Detail payload kept after loading, because the reward handler and the portrait restore read
     * its product and goods list later.
     */
    private GetHotAdBean.DataBean detailBean;
    /**
     * These three values come from a successful reward response and are forwarded in the event
     * posted by finish(); showClose is the inverse of the server's is_force flag.
     */
    private String leader_token;
    private boolean showAdv;
    private boolean showClose;
    private String sharePicUrl;
    private String shareType;
    private GetHotBean.DataBean.ExtraBean extraBean;
    /**
     * Origin of the launch from the bundle, -1 when absent; 2 makes finish() post the
     * camera-result variant of the watch-finished event.
     */
    private int from;
    @BindView(R.id.tvLoadingText)
    TextView tvLoadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Sizes the player to two thirds of the screen width less the x60 margin. Example: a 1080
        // px width with x60 = 60 px gives (1080 - 60) * 2 / 3 = 680 px high.
        videoPlayer.getLayoutParams().height = (int) ((BaseApplication.getScreenWidth() - getResources().getDimension(R.dimen.x60)) * 2 / 3);
        // The EventBus registration on the line above comes before load(), and finish() and
        // onDestroy unregister it.
        load();
    }

    /**
     * Wires both product lists, then starts the detail and product requests in parallel. Both
     * adapters are set before any request starts, because each response callback hands its data
     * straight to an adapter.
     */
    private void load() {
        // Prefills the phone field used by the extra red-packet claim from the stored "phone"
        // preference, or an empty string when none is stored.
        edTel.setText(SharedPreferencesUtils.getParam(AdDetailActivity.this, "phone", "").toString());
        rvProduction.setAdapter(productionAdapter = new ProHorizontalAdapter());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvProduction.setLayoutManager(layoutManager);
        // The second product list is vertical and uses the shared adapter with its tracking tag;
        // getSecKill appends each page to it.
        rvProduction2.setAdapter(mainSecKillAdapter = new MainSecKillAdapter2(this, "kanyikan_ad_tehuituijian"));
        rvProduction2.setLayoutManager(new LinearLayoutManager(this));
        // Without the bundle there is no advert id, so the page shows a load-failure toast and
        // calls back() instead of requesting anything. setListener still runs in both cases.
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (b != null) {
            aId = b.getString(IntentKeys.AID);
            from = b.getInt(IntentKeys.AD_DETAIL_FROM, -1);
            getAdDetail();
            getSecKill();
        } else {
            DialogUtil.showToast(this, "加载失败！");
            back();
        }
        setListener();
    }

    /**
     * Watches raw touches on the outer scroll view. It posts floating-animation start and stop
     * events and triggers the next product page when the content nears its bottom. onTouch returns
     * false, so the ScrollView still handles the scroll itself.
     */
    private void setListener() {
        svAll.setOnTouchListener(new View.OnTouchListener() {
            // Scroll offset seen at the last poll; the stop detector compares against it to tell
            // whether a fling is still moving.
            private int lastY = 0;

            // Only a tag: messages carry it in what, so the handler ignores any message not posted
            // by this listener.
            private int touchEventId = -9983761;
            // Ensures only one "moving" event is posted per gesture; handleStop clears it when
            // scrolling settles.
            private boolean isOnMoving;
            // Polls the scroll position every 5 ms after the finger lifts. When two polls in a row
            // see the same scrollY, for example 1200 and then 1200, the fling has stopped and
            // handleStop runs.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            // The next poll is queued before lastY is updated, so that poll
                            // compares against the position just read.
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }

            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (!isOnMoving) {
                            EventBus.getDefault().post(new MainFloatAnimationEvent(true));
                        }
                        isOnMoving = true;
                        int scrollY = v.getScrollY();
                        int height = v.getHeight();
                        // Full height of the scroll view's single content child, as opposed to the
                        // visible viewport height.
                        int scrollViewMeasuredHeight = svAll.getChildAt(0).getMeasuredHeight();
                        System.out.println("滑动 scrollY=" + scrollY);
                        if (scrollY == 0) {
                            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                        }
                        // Near-bottom window: the viewport's bottom edge is within y1000 of the
                        // content's end. Example: with 5000 px of content, a 1800 px viewport and
                        // y1000 = 1000 px, it fires for scrollY from 2200 to 3200.
                        if (scrollY + height >= scrollViewMeasuredHeight - getResources().getDimension(R.dimen.y1000) && scrollY + height <= scrollViewMeasuredHeight) {
                            System.out.println("滑动到了底部 scrollY=" + scrollY);
                            System.out.println("滑动到了底部 height=" + height);
                            System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);
                            // Every move event inside the window can post this, so the checks run
                            // again inside. Only one page is fetched while isLoadingSecKill is
                            // set, and none is fetched while the product section is hidden.
                            swipeToLoadLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (AdDetailActivity.this != null && !AdDetailActivity.this.isFinishing() && !isLoadingSecKill && llProduction2.getVisibility() == View.VISIBLE) {
                                        page++;
                                        getSecKill();
                                    }
                                }
                            }, 0);

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // On finger lift, starts the 5 ms stop-detection poll with this view as
                        // the scroller.
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                        break;
                }
                return false;
            }

            // Clears the moving flag and posts the stop event, so the next drag can post a fresh
            // start event.
            private void handleStop(Object view) {
                final ScrollView scroller = ((ScrollView) view);
                System.out.println(scroller.getScrollY());
                System.out.println(scroller.getHeight());
                isOnMoving = false;
                EventBus.getDefault().post(new MainFloatAnimationEvent(false));
            }
        });
    }

    /**
     * Requests one page of the product list (type "2") for the current page value. It sets the
     * loading text and the in-flight flag before sending, so scroll triggers during the request
     * are ignored.
     */
    private void getSecKill() {
        tvLoadingText.setText("正在加载...");
        isLoadingSecKill = true;
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("page", String.valueOf(page));
        params.put("type", "2");
        // Only later pages send the cursor from the previous response, with a null cursor sent as
        // an empty string; page 1 always starts fresh.
        if (page > 1) {
            params.put("order", order == null ? "" : order);
        }
        OkHttpUtils.post()
                .url("https://app-server.example/api/index/jdIndex")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure, after 500 ms, the page is rolled back (never below
                        // 1) and the flag cleared, so the next near-bottom scroll retries the same
                        // page.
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
                        Gson gson = new Gson();
                        JdProductionBean bean = gson.fromJson(response, JdProductionBean.class);
                        if (bean.getStatus() == 1) {
                            // Page 1 replaces the list, so a first load never stacks on items left
                            // from an earlier load.
                            if (page == 1) {
                                jdListBean.clear();
                            }
                            // A non-empty page is appended and the whole accumulated list handed
                            // to the adapter. The cursor is saved for the next request, and the
                            // section becomes visible on the first page.
                            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                if (page == 1) {
                                    llProduction2.setVisibility(View.VISIBLE);
                                }
                                jdListBean.addAll(bean.getData().getList());
                                mainSecKillAdapter.setData(jdListBean);
                                order = bean.getData().getOrder();
                            } else {
                                // An empty first page only shows the no-data text. An empty later
                                // page rolls page back and shows the no-more toast, so each
                                // further scroll asks for that same page again.
                                if (page == 1) {
                                    tvLoadingText.setText("未查询到数据");
                                } else {
                                    page--;
                                    DialogUtil.showToast(AdDetailActivity.this, "没有更多了");
                                    tvLoadingText.setText("没有更多了");
                                }
                            }
                        } else {
                            // Any non-1 status is treated like a failure: the page number is
                            // rolled back but never drops below 1.
                            if (page > 1) {
                                page--;
                            } else {
                                page = 1;
                            }
                        }

                        // The flag is cleared 500 ms after the reply, not at once, so the burst of
                        // move events that follows an append cannot request another page straight
                        // away.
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
     * Every action except going back needs a logged-in user; otherwise the login screen is opened.
     * Share passes the share fields from the detail response with tag "7", and buy opens
     * GoodsBuyActivity with extronalPId.
     */
    @OnClick({R.id.ivBack, R.id.tvTakeExternalRed, R.id.llShare, R.id.ivBottom, R.id.tvBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.llShare:
                if (AppConfig.isLogin()) {
                    MobclickAgent.onEvent(this, "kanyikan_btn_fenxiang");
                    share(shareTitle, shareCon, shareCover, shareUrl, null, "7");
                } else {
                    redirectTo(ActivityLogin.class);
                }

                break;
            case R.id.tvTakeExternalRed:
                if (AppConfig.isLogin()) {
                    takeExternalRed();
                } else {
                    redirectTo(ActivityLogin.class);
                }
                break;
            case R.id.tvBuy:
                if (AppConfig.isLogin()) {
                    Intent intent = new Intent(this, GoodsBuyActivity.class);
                    intent.putExtra("id", extronalPId);
                    startActivity(intent);
                } else {
                    redirectTo(ActivityLogin.class);
                }
                break;
        }
    }

    /**
     * 获取广告详情
     */
    private void getAdDetail() {
        // Loads the advert by aId and lays out the page from the returned status. User id and
        // token are only sent when logged in, so a logged-out user still gets the advert.
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        if (AppConfig.isLogin()) {
            params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
            params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        }
        params.put("id", aId);
        OkHttpUtils.post()
                .url("https://app-server.example/api/level/getadvert")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(AdDetailActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        DialogUtil.dismissLoading();
                        Gson gson = new Gson();

                        GetHotAdBean bean = gson.fromJson(response, GetHotAdBean.class);
                        // These are stored before the finishing check, because getAdReward and the
                        // portrait restore read them even if no layout work happens here.
                        status = bean.getStatus();
                        enoughMsg = bean.getMsg();
                        detailBean = bean.getData();
                        if (!AdDetailActivity.this.isFinishing()) {
                            // Only statuses 1, 3, 4 and 5 show the page; any other status closes
                            // it and toasts the server message.
                            if ("1".equals(bean.getStatus()) ||
                                    "3".equals(bean.getStatus())
                                    || "4".equals(bean.getStatus()) || "5".equals(bean.getStatus())) {
                                rlInfo.setVisibility(View.VISIBLE);
                                isVideo = bean.getData().getIs_video();
                                type = bean.getData().getType();
                                sharePicUrl = bean.getData().getShare_pic();
                                shareType = bean.getData().getShare_pic_type();
                                // is_video 1 shows the player for the url; any other value shows
                                // the url as an image through Glide in the rounded view.
                                if (bean.getData().getIs_video() == 1) {//视频
                                    rlVideo.setVisibility(View.VISIBLE);
                                    initVideo(bean.getData().getUrl());
                                } else {
                                    riImg.setVisibility(View.VISIBLE);
                                    Glide.with(AdDetailActivity.this).load(bean.getData().getUrl() == null ? "1" : bean.getData().getUrl()).into(riImg);
                                }
                                extra_type = bean.getData().getExtra_type();
                                extra_title = bean.getData().getExtra_title();
                                extra_con = bean.getData().getExtra_con();
                                extra_money = bean.getData().getExtra_money();
                                answerId = bean.getData().getAnswer_id();
                                // Both branches build the same highlighted HTML claim notice from
                                // man_num_new and man_get_new; only the unit word differs with
                                // type.
                                if (bean.getData().getType() == 1) {
                                    tvNotice.setVisibility(View.VISIBLE);
                                    String noticeHtml = "已被领取<font color='#d9962f'>" + bean.getData().getMan_num_new() + "</font>次，共发放<font color='#d9962f'>" + bean.getData().getMan_get_new() + "</font>红包";
                                    tvNotice.setText(Html.fromHtml(noticeHtml));
                                } else {
                                    tvNotice.setVisibility(View.VISIBLE);
                                    String noticeHtml = "已被领取<font color='#d9962f'>" + bean.getData().getMan_num_new() + "</font>次，共发放<font color='#d9962f'>" + bean.getData().getMan_get_new() + "</font>广告豆";
                                    tvNotice.setText(Html.fromHtml(noticeHtml));
                                }
                                tvNormalTitle.setText(bean.getData().getBrand());
                                text1.setText(bean.getData().getSub_title());
                                adTitle = bean.getData().getCue();
                                tvTitle.setText(bean.getData().getCue());
                                shareUrl = bean.getData().getShare_url();
                                shareTitle = bean.getData().getShare_title();
                                shareCover = bean.getData().getShare_image();
                                shareCon = bean.getData().getShare_content();
                                // linkType is kept so the portrait restore can hide the link row
                                // for "1"; showLink sets the row's click handling from the same
                                // value.
                                linkType = bean.getData().getTypes();
                                showLink(bean);
                                initVideo(bean.getData().getUrl());
                                //更多商品推荐
                                if (bean.getData().getGood_list() != null && bean.getData().getGood_list().size() > 0) {
                                    llMoreProduction.setVisibility(View.VISIBLE);
                                    tvProductionTitle.setText(bean.getData().getAdv_text() == null && "".equals(bean.getData().getAdv_text()) ? "" : bean.getData().getAdv_text());
                                    productionAdapter.setData(bean.getData().getGood_list());
                                }
                                // Already claimed: the quiz is hidden. If extra_type is "1" the
                                // phone-number red-packet offer is shown; otherwise the claimed
                                // marker and, when present, the product purchase row.
                                if ("3".equals(bean.getStatus())) {//已兑换
                                    rl2.setVisibility(View.GONE);
                                    relative1.setVisibility(View.GONE);
                                    if (bean.getData().getExtra_type() != null && "1".equals(bean.getData().getExtra_type())) {
                                        llExternalRed.setVisibility(View.VISIBLE);
                                        tvNotice1.setText(bean.getData().getExtra_title());
                                        tvNotice2.setText(bean.getData().getExtra_con());
                                        tvTakeExternalRed.setText("验证并领取 " + bean.getData().getExtra_money() + "元 红包");
                                        rlIsHave.setVisibility(View.GONE);
                                    } else {
                                        rlIsHave.setVisibility(View.VISIBLE);
                                        tvTitle.setText(Html.fromHtml((adTitle == null ? "" : adTitle) + "<font color='#ff3000'>（已领取）</font>"));
                                        // A product only counts when its pid is non-null,
                                        // non-empty and not "0"; only then is the buy row filled
                                        // and extronalPId set.
                                        if (bean.getData().getProduct() != null && bean.getData().getProduct().getPid() != null && !"".equals(detailBean.getProduct().getPid()) && !"0".equals(detailBean.getProduct().getPid())) {
                                            extronalPId = bean.getData().getProduct().getPid();
                                            llHaveProduction.setVisibility(View.VISIBLE);
                                            tvProName.setText(bean.getData().getProduct().getTitle());
                                            tvProPrice.setText("¥" + bean.getData().getProduct().getPrice());
                                            tvBuy.setText(bean.getData().getProduct().getProduct_button() == null ? "立即购买" : bean.getData().getProduct().getProduct_button());
                                        }
                                    }
                                } else if ("1".equals(bean.getStatus())) {//未兑换
                                    // Both strings are split on commas. Example: answer "A,B" and
                                    // issue "X,A,Y,B" give 2 answer slots and 4 chips. If either
                                    // string is null, both lists keep their earlier contents.
                                    if (bean.getData().getAnswer() != null && bean.getData().getIssue() != null) {
                                        String[] answerArray = bean.getData().getAnswer().split(",");
                                        String[] issueArray = bean.getData().getIssue().split(",");
                                        answerList = Arrays.asList(answerArray);
                                        issueList = Arrays.asList(issueArray);
                                    }

                                    //答题页面
                                    for (int i = 0; i < issueList.size(); i++) {
                                        Map<String, Boolean> map = new HashMap<>();
                                        map.put(issueList.get(i), false);
                                        issueDataList.add(map);
                                    }
                                    initRecycle();
                                } else if ("4".equals(bean.getStatus()) || "5".equals(bean.getStatus())) {
                                    if (bean.getData().getAnswer() != null && bean.getData().getIssue() != null) {
                                        String[] answerArray = bean.getData().getAnswer().split(",");
                                        String[] issueArray = bean.getData().getIssue().split(",");
                                        answerList = Arrays.asList(answerArray);
                                        issueList = Arrays.asList(issueArray);
                                    }
                                    for (int i = 0; i < issueList.size(); i++) {
                                        Map<String, Boolean> map = new HashMap<>();
                                        map.put(issueList.get(i), false);
                                        issueDataList.add(map);
                                    }
                                    initRecycle();
                                }
                            } else {
                                back();
                                DialogUtil.showToast(AdDetailActivity.this, bean.getMsg());
                            }
                        }

                    }
                });
    }

    /**
     * 看完广告视频领取广告豆
     */
    private void getAdReward(String answer, String answerId) {
        if (!AppConfig.isLogin()) {
            // Logged-out users have a stored remaining-video count that drops by one per completed
            // quiz and stops at 0. Example: 3 becomes 2, and 0 stays 0.
            int count = (int) SharedPreferencesUtils.getParam(AdDetailActivity.this, SharedPreferencedKey.sp_unlogin_ad_video_count, 0);
            SharedPreferencesUtils.setParam(AdDetailActivity.this, SharedPreferencedKey.sp_unlogin_ad_video_count, (count - 1) >= 0 ? (count - 1) : 0);
        }
        MobclickAgent.onEvent(this, "kanyikan_ad_shurudaan");//回答广告正确
        // For status 4 or 5 no claim is sent. A notice dialog that cannot be dismissed shows
        // enoughMsg; its button shares with tag "8" for status 5 and calls back() for status 4.
        if ("4".equals(status) || "5".equals(status)) {
            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(AdDetailActivity.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setSureTxt(buttonMsg == null ? "好的" : buttonMsg);
            dialog.setMsgTxt(enoughMsg);
            dialog.setDialogSingle(new ICommonDialogSingle() {
                @Override
                public void onSingleSurePressed() {
                    if ("5".equals(status)) {
                        MobclickAgent.onEvent(AdDetailActivity.this, "kanyikan_btn_bofangcishubuzufenxiang");
                        share(null, "8");
                    } else {
                        back();
                    }

                }
            });
            dialog.show();
        } else {
            // Claims the reward with the joined answer string, the answer id and the advert id;
            // type is fixed at "1".
            Map<String, String> params = new HashMap<>();
            params.put("sign", SystemUtil.getSign());
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("is_app", CommonFunction.getBasePostStr());
            if (AppConfig.isLogin()) {
                params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
                params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
            }
            params.put("id", aId);
            params.put("answer", answer);
            params.put("answer_id", answerId);
            params.put("type", "1");
            OkHttpUtils.post()
                    .url("https://app-server.example/api/level/getdrawred")
                    .params(params)
                    .build()
                    .execute(new BaseStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            DialogUtil.showToast(AdDetailActivity.this, "网络错误,请检查你的网络");
                            Logger.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            Logger.json(response);
                            Gson gson = new Gson();

                            GetHotBean bean = gson.fromJson(response, GetHotBean.class);
                            // On success the quiz and notice are hidden and status becomes "3", so
                            // the portrait restore and later code treat the advert as claimed.
                            if ("1".equals(bean.getStatus())) {
                                relative1.setVisibility(View.GONE);
                                rl2.setVisibility(View.GONE);
                                tvNotice.setVisibility(View.GONE);
                                status = "3";
                                isCompleteQuestion = true;//作为是否看完视频的标志，如果为true即关闭页面时候需要一些操作
                                // showAdv follows adv_show == 1 and showClose is false when
                                // is_force == 1; finish() forwards both.
                                if (bean.getData().getAdv_show() == 1) {
                                    showAdv = true;
                                } else {
                                    showAdv = false;
                                }
                                if (bean.getData().getIs_force() == 1) {
                                    showClose = false;
                                } else {
                                    showClose = true;
                                }
                                if (bean.getData().getLeader() != null) {
                                    leader_token = bean.getData().getLeader().getLeader_token();
                                }
                                // The title is rebuilt as HTML from its current plain text with
                                // the red claimed marker appended.
                                tvTitle.setText(Html.fromHtml(tvTitle.getText().toString() + "<font color='#ff3000'>（已领取）</font>"));
                                // The same choice as the status "3" branch of getAdDetail: either
                                // the extra red-packet offer, or the claimed row with the product
                                // taken from detailBean.
                                if (extra_type != null && "1".equals(extra_type)) {
                                    llExternalRed.setVisibility(View.VISIBLE);
                                    tvNotice1.setText(extra_title);
                                    tvNotice2.setText(extra_con);
                                    tvTakeExternalRed.setText("验证并领取 " + extra_money + "元 红包");
                                    rlIsHave.setVisibility(View.GONE);
                                    tvNotice.setVisibility(View.VISIBLE);
                                } else {
                                    rlIsHave.setVisibility(View.VISIBLE);
                                    if (detailBean.getProduct() != null && detailBean.getProduct().getPid() != null && !"".equals(detailBean.getProduct().getPid()) && !"0".equals(detailBean.getProduct().getPid())) {
                                        extronalPId = detailBean.getProduct().getPid();
                                        llHaveProduction.setVisibility(View.VISIBLE);
                                        tvProName.setText(detailBean.getProduct().getTitle());
                                        tvProPrice.setText("¥" + detailBean.getProduct().getPrice());
                                        tvBuy.setText(detailBean.getProduct().getProduct_button() == null ? "立即购买" : detailBean.getProduct().getProduct_button());
                                    }
                                }
                                showRedDialog(bean);
                                // extraBean is stored after the dialog is shown; finish() adds its
                                // picture, title and button fields to the event when it is
                                // non-null.
                                extraBean = bean.getData().getExtra();
                            } else {
                                // Any failed claim clears all placed chips, so the user must
                                // answer again before another claim is sent.
                                clearAnswer();
                                if ("3".equals(bean.getStatus())) {//邀请页面
                                    showInvite(bean.getData().getText(), bean.getData().getButton());
                                } else if ("701".equals(bean.getStatus())) {
                                    final DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(AdDetailActivity.this);
                                    dialog.setMsgTxt(bean.getMsg());
                                    dialog.setCloseShow(true);
                                    dialog.setDialogSingle(new ICommonDialogSingle() {
                                        @Override
                                        public void onSingleSurePressed() {
                                            redirectTo(ActivityNameVerifyPreview.class);
                                        }
                                    });
                                    dialog.setSureTxt("去实名认证");
                                    if (!AdDetailActivity.this.isFinishing()) {
                                        dialog.show();
                                    }
                                } else if ("702".equals(bean.getStatus())) {
                                    final DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(AdDetailActivity.this);
                                    dialog.setMsgTxt(bean.getMsg());
                                    dialog.setCloseShow(true);
                                    dialog.setDialogSingle(new ICommonDialogSingle() {
                                        @Override
                                        public void onSingleSurePressed() {
                                            redirectTo(ActivityToolBox.class);
                                        }
                                    });
                                    dialog.setSureTxt("去购买道具");
                                    if (!AdDetailActivity.this.isFinishing()) {
                                        dialog.show();
                                    }
                                } else if ("700".equals(bean.getStatus())) {
                                    // Status 700 for a logged-out user marks the advert claimed on
                                    // this page, records the watch locally, adds the earned coins
                                    // to a stored total and offers login. A logged-in user only
                                    // gets a toast.
                                    if (!AppConfig.isLogin()) {
                                        tvTitle.setText(Html.fromHtml(tvTitle.getText().toString() + "<font color='#ff3000'>（已领取）</font>"));
                                        relative1.setVisibility(View.GONE);
                                        rl2.setVisibility(View.GONE);
                                        tvNotice.setVisibility(View.GONE);
                                        rlIsHave.setVisibility(View.VISIBLE);
                                        if (detailBean.getProduct() != null && detailBean.getProduct().getPid() != null && !"".equals(detailBean.getProduct().getPid()) && !"0".equals(detailBean.getProduct().getPid())) {
                                            extronalPId = detailBean.getProduct().getPid();
                                            llHaveProduction.setVisibility(View.VISIBLE);
                                            tvProName.setText(detailBean.getProduct().getTitle());
                                            tvProPrice.setText("¥" + detailBean.getProduct().getPrice());
                                            tvBuy.setText(detailBean.getProduct().getProduct_button() == null ? "立即购买" : detailBean.getProduct().getProduct_button());
                                        }
                                        // 记录一下看过的视频记录
                                        String gsonStr = (String) SharedPreferencesUtils.getParam(AdDetailActivity.this, SharedPreferencedKey.sp_unlogin_video_record, "");
                                        VideoRecordUnLogin recordBean = null;
                                        if (gsonStr == null || "".equals(gsonStr)) {//无记录
                                            recordBean = new VideoRecordUnLogin();
                                            List<VideoRecordUnLogin.VideoBean> videoList = new ArrayList<>();
                                            VideoRecordUnLogin.VideoBean videoBean = new VideoRecordUnLogin.VideoBean();
                                            videoBean.setAid(detailBean.getId());
                                            // The watch time is stored as epoch milliseconds in
                                            // string form.
                                            videoBean.setDate_time(new Date().getTime() + "");
                                            videoList.add(videoBean);
                                            List<VideoRecordUnLogin.ErtBean> ertList = new ArrayList<>();
                                            recordBean.setVideo(videoList);
                                            recordBean.setErt(ertList);
                                            SharedPreferencesUtils.setParam(AdDetailActivity.this, SharedPreferencedKey.sp_unlogin_video_record, new Gson().toJson(recordBean));
                                        } else {
                                            // If the stored JSON fails to parse, the exception is
                                            // swallowed and the stored record is left as it was.
                                            try {
                                                recordBean = new Gson().fromJson(gsonStr, VideoRecordUnLogin.class);
                                                VideoRecordUnLogin.VideoBean videoBean = new VideoRecordUnLogin.VideoBean();
                                                videoBean.setAid(detailBean.getId());
                                                videoBean.setDate_time(new Date().getTime() + "");
                                                if (recordBean.getVideo() != null) {//已有看视频看广告记录
                                                    List<VideoRecordUnLogin.VideoBean> videoList = recordBean.getVideo();
                                                    videoList.add(videoBean);
                                                } else {
                                                    List<VideoRecordUnLogin.VideoBean> videoList = new ArrayList<>();
                                                    videoList.add(videoBean);
                                                    recordBean.setVideo(videoList);
                                                }
                                                SharedPreferencesUtils.setParam(AdDetailActivity.this, SharedPreferencedKey.sp_unlogin_video_record, new Gson().toJson(recordBean));
                                            } catch (Exception e) {

                                            }
                                        }

                                        final DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(AdDetailActivity.this, true, true);
                                        dialog.setCloseShow(true);
                                        dialog.setMsgTxt(bean.getMsg());
                                        dialog.setTitleTxt("恭喜获得");
                                        dialog.setSureTxt("注册登录领取");
                                        dialog.setDialogSingle(new ICommonDialogSingle() {
                                            @Override
                                            public void onSingleSurePressed() {
                                                dialog.dismiss();
                                                redirectTo(ActivityLogin.class);
                                            }
                                        });
                                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                            }
                                        });
                                        if (!AdDetailActivity.this.isFinishing()) {
                                            dialog.show();
                                        }
                                        //累计未登录时获得的广告豆
                                        try {
                                            String adbean = bean.getData().getAdcoin();
                                            String adbeanUnlogin = (String) SharedPreferencesUtils.getParam(AdDetailActivity.this, SharedPreferencedKey.sp_unlogin_adbean, "0");
                                            Double aDouble = Double.valueOf(adbean == null || "".equals(adbean) ? "0" : adbean);
                                            Double aDouble1 = Double.valueOf(adbeanUnlogin);
                                            if (adbean == null || "".equals(adbean)) {
                                                adbean = "0";
                                            }
                                            double totalAdBean = Double.valueOf(adbean) + Double.valueOf(adbeanUnlogin);
                                            SharedPreferencesUtils.setParam(AdDetailActivity.this, SharedPreferencedKey.sp_unlogin_adbean, totalAdBean + "");
                                        } catch (Exception e) {
                                            Log.e(AppConfig.LOG_TAG, "看完激励视频后，计算未登录获取广告豆总值出现错误！");
                                        }
                                    } else {
                                        DialogUtil.showToast(AdDetailActivity.this, bean.getMsg());
                                    }
                                } else {
                                    DialogUtil.showToast(AdDetailActivity.this, bean.getMsg());
                                }
                            }
                        }

                        // Shown only while the activity is not finishing. Its message is the brand
                        // and the text on two lines, and its button shares with tag "9".
                        private void showRedDialog(GetHotBean bean) {
                            if (!AdDetailActivity.this.isFinishing()) {
                                DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(AdDetailActivity.this, true, true);
                                dialog.setMsgTxt(bean.getData().getBrand() + "\n" + bean.getData().getText());
                                dialog.setMsgTextSize(getResources().getDimension(R.dimen.y34));
                                dialog.setTitleTxt("恭喜获得");
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setSureTxt(bean.getData().getButton());
                                dialog.setDialogSingle(new ICommonDialogSingle() {
                                    @Override
                                    public void onSingleSurePressed() {
                                        share(shareTitle, shareCon, shareCover, shareUrl, null, "9");
                                    }
                                });
                                dialog.show();
                            }
                        }

                        // Fills the full-screen overlay with the reward amount in yellow followed
                        // by the unit word chosen from type. The link button is hidden when there
                        // is no link title. Tapping the link dispatches on linkType as showLink
                        // does and then hides the overlay.
                        private void showRed(GetHotBean bean) {
                            String countStr;
                            if (type == 1) {
                                countStr = " 红包";
                            } else {
                                countStr = " 广告豆";
                            }
                            rlGetRed.setVisibility(View.VISIBLE);
                            RxTextTool.getBuilder("").setBold().setAlign(Layout.Alignment.ALIGN_CENTER)
                                    .append("恭喜你获得 ").setForegroundColor(Color.parseColor("#ffffff"))
                                    .append(bean.getData().getMoney()).setForegroundColor(Color.parseColor("#fef162"))
                                    .append(countStr).setForegroundColor(Color.parseColor("#ffffff"))
                                    .into(tvGetRed);
                            if (linkTitle == null || "".equals(linkTitle)) {
                                tbGetRed.setVisibility(View.GONE);
                            } else {
                                tbGetRed.setText(linkTitle);
                            }
                            ivRedClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rlGetRed.setVisibility(View.GONE);
                                }
                            });
                            rlGetRed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rlGetRed.setVisibility(View.GONE);
                                }
                            });
                            tbGetRed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // "2" and "3" log the click with type "2", while showLink logs
                                    // "1"; "4" opens the goods page without logging.
                                    if ("2".equals(linkType)) {
                                        uploadCheckDetailLog("2");
                                        ///H5
                                        //点击跳转到第三方的APP
                                        Uri uri = Uri.parse(linkUrl);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    } else if ("3".equals(linkType)) {
                                        uploadCheckDetailLog("2");
                                        String APP_ID = "YOUR_WECHAT_APP_ID";
                                        IWXAPI api = WXAPIFactory.createWXAPI(AdDetailActivity.this, APP_ID);
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = linkWXId; // 填小程序原始id
                                        req.path = linkUrl;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                        api.sendReq(req);
                                    } else if ("4".equals(linkType)) {
                                        Intent intent = new Intent(AdDetailActivity.this, GoodsBuyActivity.class);
                                        intent.putExtra("id", linkWXId);
                                        startActivity(intent);
                                    }
                                    rlGetRed.setVisibility(View.GONE);
                                }
                            });
                        }

                    });
        }

    }

    /**
     * 清空答案
     */
    private void clearAnswer() {
        //获取所有的问题
        issueDataList.clear();
        // Resets every chip to unselected and empties the slots. It does not call notifyRecycle,
        // so no completion check runs after a reset.
        for (int i = 0; i < issueList.size(); i++) {
            Map<String, Boolean> map = new HashMap<>();
            map.put(issueList.get(i), false);
            issueDataList.add(map);
        }
        //清空被选中的
        chooseList.clear();
        answerRecyclerViewAdapter.notifyDataSetChanged();
        issueRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Points the player at the url and starts playback at once. The thumbnail is a new center-crop
     * ImageView and the back and title views are hidden. Each call creates a new OrientationUtils,
     * which the fullscreen button and onBackPressed use.
     */
    private void initVideo(String url) {
        videoPlayer.setUp(url, true, "测试视频");

        //增加封面
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);

        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);

        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullscreen button rotates the screen through OrientationUtils; the resulting
                // configuration change is handled in onConfigurationChanged.
                orientationUtils.resolveByClick();
            }
        });

        //设置触摸显示
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The player's back button goes through onBackPressed, so landscape is left before
                // the page closes.
                AdDetailActivity.this.onBackPressed();
            }
        });


        videoPlayer.startPlayLogic();
    }

    /**
     * 额外领取红包
     */
    private void takeExternalRed() {
        // isEmpty catches an empty field and the trim check catches blanks; for example "  " is
        // refused with the enter-phone toast.
        if (TextUtils.isEmpty(edTel.getText()) || "".equals(edTel.getText().toString().trim())) {
            DialogUtil.showToast(AdDetailActivity.this, "请输入电话号码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("aid", aId);
        params.put("mobile", edTel.getText().toString());
        OkHttpUtils.post()
                .url("https://app-server.example/api/draw/extraRed")//领取额外红包
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        RedResponse bean = new Gson().fromJson(response, RedResponse.class);
                        if (bean.getStatus() == 1) {
                            rl2.setVisibility(View.GONE);
                            relative1.setVisibility(View.GONE);
                            rlIsHave.setVisibility(View.VISIBLE);
                            llExternalRed.setVisibility(View.GONE);
                            // Switching extra_type to "2" stops the portrait restore from showing
                            // the offer panel again.
                            extra_type = "2";//切换成本方红包
                            showExternalRed(bean.getData().getText());
                        } else {
                            DialogUtil.showToast(AdDetailActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 显示外链商品
     *
     * @param bean
     */
    private void showLink(GetHotAdBean bean) {
        if ("1".equals(bean.getData().getTypes())) {//无链接
            // Type "1" only clears the click handler and leaves the row's visibility as laid out;
            // the portrait restore hides it.
            rlLink.setOnClickListener(null);
        } else if ("2".equals(bean.getData().getTypes())) {//链接样式
            rlLink.setVisibility(View.VISIBLE);
            linkUrl = bean.getData().getLink_url();
            linkTitle = bean.getData().getLink_title();
            Glide.with(this).load(bean.getData().getImage_url() == null ? "" : bean.getData().getImage_url()).into(ivProductImg);
            tvLinkBack.setText(bean.getData().getProduct_price());
            tvLink.setText(linkTitle);
            rlLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppConfig.isLogin()) {
                        MobclickAgent.onEvent(AdDetailActivity.this, "kanyikan_ad_wailian");
                        // Logs the click with type "1" before leaving the app; the overlay link in
                        // showRed logs "2".
                        uploadCheckDetailLog("1");
                        //点击跳转到第三方的APP
                        Uri uri = Uri.parse(linkUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        redirectTo(ActivityLogin.class);
                    }
                }
            });
        } else if ("3".equals(bean.getData().getTypes())) {//小程序

            rlLink.setVisibility(View.VISIBLE);
            linkTitle = bean.getData().getLink_title();
            linkWXId = bean.getData().getLink_id();
            linkUrl = bean.getData().getLink_url();
            tvLink.setText(linkTitle);
            Glide.with(this).load(bean.getData().getImage_url() == null ? "" : bean.getData().getImage_url()).into(ivProductImg);
            tvLinkBack.setText(bean.getData().getProduct_price());
            rlLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppConfig.isLogin()) {
                        uploadCheckDetailLog("1");
                        String APP_ID = "YOUR_WECHAT_APP_ID";
                        IWXAPI api = WXAPIFactory.createWXAPI(AdDetailActivity.this, APP_ID);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = linkWXId; // 填小程序原始id
                        req.path = linkUrl;                   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        // Asks the SDK for the release build of the mini program at path linkUrl,
                        // under the id held in linkWXId.
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } else {
                        redirectTo(ActivityLogin.class);
                    }
                }
            });
        } else if ("4".equals(bean.getData().getTypes())) {//商品
            rlLink.setVisibility(View.VISIBLE);
            linkTitle = bean.getData().getLink_title();
            linkWXId = bean.getData().getLink_id();
            tvLink.setText(linkTitle);
            Glide.with(this).load(bean.getData().getImage_url() == null ? "" : bean.getData().getImage_url()).into(ivProductImg);
            tvLinkBack.setText(bean.getData().getProduct_price());
            rlLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppConfig.isLogin()) {
                        Intent intent = new Intent(AdDetailActivity.this, GoodsBuyActivity.class);
                        intent.putExtra("id", linkWXId);
                        startActivity(intent);
                    } else {
                        redirectTo(ActivityLogin.class);
                    }
                }
            });
        } else if ("5".equals(bean.getData().getTypes())) {//积分兑换
            rlLink.setVisibility(View.VISIBLE);
            linkTitle = bean.getData().getLink_title();
            linkWXId = bean.getData().getLink_id();
            Glide.with(this).load(bean.getData().getImage_url() == null ? "" : bean.getData().getImage_url()).into(ivProductImg);
            tvLinkBack.setText(bean.getData().getProduct_price());
            tvLink.setText(linkTitle);
            rlLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppConfig.isLogin()) {
                        Intent intent = new Intent(AdDetailActivity.this, GoodsExchangeActivity.class);
                        intent.putExtra("id", linkWXId);
                        startActivity(intent);
                    } else {
                        redirectTo(ActivityLogin.class);
                    }
                }
            });
        }
    }

    /**
     * 上传记录跳转外链地址的日志
     */
    private void uploadCheckDetailLog(final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("aid", aId);
        params.put("type", type);
        OkHttpUtils.get()
                .url("https://app-server.example/api/user/urlLog")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                    }
                });
    }

    /**
     * 展示答案的适配器
     */
    public class AnswerRecyclerViewAdapter extends RecyclerView.Adapter<AnswerRecyclerViewAdapter.MyViewHolder> {

        @Override
        public AnswerRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AnswerRecyclerViewAdapter.MyViewHolder viewHolder
                    = new MyViewHolder(LayoutInflater.from(AdDetailActivity.this)
                    .inflate(R.layout.item_video_answer_white, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final AnswerRecyclerViewAdapter.MyViewHolder holder, final int position) {
            holder.tvAnswer.setText(answerList.get(position));
            holder.tvAnswer.setBackgroundResource(R.drawable.border_white_4);
            // isVideo 2 gives orange default text; any other value gives white.
            if (isVideo == 2) {
                holder.tvAnswer.setTextColor(Color.parseColor("#FF9600"));//橙色
            } else {
                holder.tvAnswer.setTextColor(Color.parseColor("#FFFFFF"));//白色
            }
            // Held views are recycled, so the delete icon and click listener are reset before the
            // chosen-chip check can set them again for this slot.
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvAnswer.setOnClickListener(null);

            // Flattens chooseList into slot index to chip text; if two entries share a slot key,
            // the later one wins.
            Map<Integer, String> chooseMap = new HashMap<>();
            for (int i = 0; i < chooseList.size(); i++) {
                for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                    int key = entry.getKey();
                    String value = entry.getValue();
                    chooseMap.put(key, value);
                }
            }
            for (Map.Entry<Integer, String> entry : chooseMap.entrySet()) {
                int key = entry.getKey();
                final String value = entry.getValue();
                if (key == position) {
                    holder.tvAnswer.setText(value);
                    if (value.equals(answerList.get(position))) {
                        holder.tvAnswer.setTextColor(Color.parseColor("#ffffff"));
                        holder.tvAnswer.setBackgroundResource(R.drawable.border_green);
                        holder.ivDelete.setVisibility(View.GONE);
                        holder.tvAnswer.setOnClickListener(null);
                    } else {
                        holder.tvAnswer.setTextColor(Color.parseColor("#ffffff"));
                        holder.tvAnswer.setBackgroundResource(R.drawable.border_red);
                        holder.ivDelete.setVisibility(View.VISIBLE);
                        holder.tvAnswer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (chooseList.size() == 0) {
                                    return;
                                }
                                // Finds the last chooseList entry holding this chip's text,
                                // falling back to index 0; the size check above ensures index 0
                                // exists.
                                int deletePosition = 0;
                                for (int i = 0; i < chooseList.size(); i++) {
                                    for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                                        String v = entry.getValue();
                                        if (v.equals(value)) {
                                            deletePosition = i;
                                        }
                                    }
                                }
                                chooseList.remove(deletePosition);
                                //更改问题的数据
                                int valuePosi = -1;
                                for (int i = 0; i < issueDataList.size(); i++) {
                                    Map<String, Boolean> map = issueDataList.get(i);
                                    String key;
                                    for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                                        key = entry.getKey();
                                        if (key.equals(value)) {
                                            valuePosi = i;
                                        }
                                    }
                                }
                                Map<String, Boolean> newMap = new HashMap<>();
                                newMap.put(value, false);
                                if (valuePosi >= 0) {
                                    issueDataList.set(valuePosi, newMap);
                                    // Refreshes both lists; the completion check inside
                                    // notifyRecycle cannot pass here, because a slot was just
                                    // freed.
                                    notifyRecycle();
                                } else {
                                    finish();
                                    DialogUtil.showToast(AdDetailActivity.this, "发生异常！");
                                }
                            }
                        });
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return answerList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvAnswer)
            TextView tvAnswer;
            @BindView(R.id.ivDelete)
            ImageView ivDelete;

            private MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 展示问题选项的适配器
     */
    public class IssueRecyclerViewAdapter extends RecyclerView.Adapter<IssueRecyclerViewAdapter.MyViewHolder> {

        @Override
        public IssueRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            IssueRecyclerViewAdapter.MyViewHolder viewHolder
                    = new MyViewHolder(LayoutInflater.from(AdDetailActivity.this)
                    .inflate(R.layout.item_video_issue, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final IssueRecyclerViewAdapter.MyViewHolder holder, final int position) {
            // Each map holds one entry, so the loop just takes out the chip text and its selected
            // flag.
            Map<String, Boolean> map = issueDataList.get(position);
            String key = "";
            boolean value = false;
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
            }
            holder.tvIssue.setText(key);
            if (value) {
                holder.tvIssue.setBackgroundResource(R.mipmap.issue_click);
            } else {
                holder.tvIssue.setBackgroundResource(R.mipmap.issue);
            }
            // A one-element array lets the listener flip the bound state; each rebind after
            // notifyRecycle gives a fresh copy read from issueDataList.
            final boolean[] clickFlag = {value};
            final String finalKey = key;
            holder.tvIssue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //改变点击状态，如果点击，就添加，否则就从选中数组中移除，同时更改style
                    clickFlag[0] = !clickFlag[0];
                    if (clickFlag[0]) {
                        // With every slot filled, a new selection is refused and the flip undone;
                        // the early return also skips the state update below.
                        if (chooseList.size() == answerList.size()) {//选中的问题已经完整
                            clickFlag[0] = clickFlag[0] ? false : true;
                            return;
                        }
                        boolean isAdd = false;//是否找到可以替换的位置
                        //找到比较小且空缺的位置，添加进去,也就是替换
                        for (int i = 0; i < chooseList.size(); i++) {
                            for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                                int key = entry.getKey();
                                if (key != i) {
                                    Map<Integer, String> chooseMap = new HashMap<>();
                                    chooseMap.put(i, finalKey);
                                    chooseList.add(i, chooseMap);
                                    isAdd = true;
                                    break;
                                }
                            }
                            if (isAdd) {
                                break;
                            }
                        }
                        // With no gap, the chip takes the next slot. Example: [0:X, 1:Y] becomes
                        // [0:X, 1:Y, 2:Z].
                        if (!isAdd) {//没找到，比如一开始选中的是某个而不是第一个，就直接添加
                            Map<Integer, String> chooseMap = new HashMap<>();
                            chooseMap.put(chooseList.size(), finalKey);
                            chooseList.add(chooseMap);
                        }
                    } else {
                        //先找到要吧移除的问题的位置
                        int deletePosition = 0;
                        for (int i = 0; i < chooseList.size(); i++) {
                            for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                                String value = entry.getValue();
                                if (value.equals(finalKey)) {
                                    deletePosition = i;
                                }
                            }
                        }
                        if (chooseList != null && chooseList.size() > 0) {
                            chooseList.remove(deletePosition);
                        }
                    }
                    // The chip's new selected state replaces its map at this position before both
                    // lists refresh.
                    Map<String, Boolean> newMap = new HashMap<>();
                    newMap.put(finalKey, clickFlag[0]);
                    issueDataList.set(position, newMap);
                    notifyRecycle();
                }
            });
        }


        @Override
        public int getItemCount() {
            return issueDataList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvIssue)
            TextView tvIssue;

            private MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Attaches both adapters. The answer row is horizontal and not focusable, so it does not pull
     * the scroll position. The scroll to top is posted, so it runs after the new items are laid
     * out.
     */
    private void initRecycle() {
        //答案适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAnswer.setLayoutManager(linearLayoutManager);

        rvAnswer.setAdapter(answerRecyclerViewAdapter);
        //类似禁用
        rvAnswer.setFocusable(false);
        rvAnswer.setFocusableInTouchMode(false);

        //问题适配器
        rvIssue.setLayoutManager(new GridLayoutManager(this, 5));//问题选项网格排列

        rvIssue.setAdapter(issueRecyclerViewAdapter);
        new Handler().post(new Runnable() {
            public void run() {
                //滚动到顶部
                svAll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * 数据发生改变之后，更新试图数据
     */
    private void notifyRecycle() {
        answerRecyclerViewAdapter.notifyDataSetChanged();
        issueRecyclerViewAdapter.notifyDataSetChanged();
        if (chooseList.size() == answerList.size()) {
            boolean isSuccess = true;
            Map<Integer, String> map = new HashMap<Integer, String>();
            for (int i = 0; i < chooseList.size(); i++) {
                for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                    int key = entry.getKey();
                    String value = entry.getValue();
                    map.put(key, value);
                }
            }
            for (int i = 0; i < answerList.size(); i++) {
                for (Map.Entry<Integer, String> entry : map.entrySet()) {
                    int key = entry.getKey();
                    String value = entry.getValue();
                    if (key == i) {
                        if (!answerList.get(i).equals(value)) {
                            isSuccess = false;
                            break;
                        }
                    }
                }
                if (!isSuccess) {
                    break;
                }
            }
            if (isSuccess) {
                String answer = "";
                for (int i = 0; i < answerList.size(); i++) {
                    // Each token is added after a comma, giving for example ",A,B"; substring(1)
                    // below removes the leading comma.
                    answer = answer + "," + answerList.get(i);
                }
                getAdReward(answer.substring(1), answerId);
            }
        }
    }

    /**
     * 显示邀请
     */
    private void showInvite(String msg, final String button) {
        try {
            if (!isFinishing()) {
                DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(AdDetailActivity.this);
                dialog.setSureTxt(button);
                dialog.setCloseShow(true);
                dialog.setMsgTxt(msg);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setDialogSingle(new ICommonDialogSingle() {
                    @Override
                    public void onSingleSurePressed() {
                        share(null, "10");
                    }
                });
                dialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 显示恭喜
     */
    private void showExternalRed(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                back();
            }
        });
        final AlertDialog alertDialog = dialog.create();
        TextView title = new TextView(this);
        title.setText("提示");
        title.setPadding(10, 30, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        alertDialog.setCustomTitle(title);
        final TextView msg = new TextView(this);
        msg.setText(message == null ? "领取成功！" : message);
        msg.setPadding(10, 10, 10, 10);
        msg.setGravity(Gravity.CENTER);
        msg.setTextSize(18);
        alertDialog.setView(msg);
        alertDialog.setCancelable(true);
        alertDialog.show();

//修改按钮样式
        final Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams cancelBtnPara = (LinearLayout.LayoutParams) btnNegative.getLayoutParams();
        cancelBtnPara.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        cancelBtnPara.width = LinearLayout.LayoutParams.MATCH_PARENT;
        cancelBtnPara.gravity = Gravity.CENTER;
        cancelBtnPara.setMargins(100, 20, 100, 20);
        btnNegative.setLayoutParams(cancelBtnPara);
        btnNegative.setTextColor(ContextCompat.getColor(this, R.color.main_blue_color));
        btnNegative.setTextSize(16);

    }

    /**
     * Gson target for the extra red-packet response: an int status where 1 means success, a
     * message, and a data block whose text feeds showExternalRed.
     */
    class RedResponse {
        private int status;
        private String msg;
        private Video2Activity.RedResponse.DataBean data;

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

        public Video2Activity.RedResponse.DataBean getData() {
            return data;
        }

        public void setData(Video2Activity.RedResponse.DataBean data) {
            this.data = data;
        }

        class DataBean {
            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * 横向商品推荐适配器
     */
    class ProHorizontalAdapter extends RecyclerView.Adapter<ProHorizontalAdapter.MyViewHolder> {

        List<GetHotAdBean.DataBean.GoodList> dataList = new ArrayList<>();

        /**
         * Replaces the list reference with the caller's list rather than copying it, then redraws.
         */
        public void setData(List<GetHotAdBean.DataBean.GoodList> list) {
            dataList = list;
            notifyDataSetChanged();
        }

        @Override
        public ProHorizontalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ProHorizontalAdapter.MyViewHolder viewHolder
                    = new MyViewHolder(LayoutInflater.from(AdDetailActivity.this)
                    .inflate(R.layout.item_ad_detail_prodution, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ProHorizontalAdapter.MyViewHolder holder, final int position) {

            holder.llAll.getLayoutParams().width = (int) getResources().getDimension(R.dimen.x250);
            holder.tvTitle.setText(dataList.get(position).getWareName());
            Glide.with(AdDetailActivity.this).load(dataList.get(position).getImageUrl() == null ? "" : dataList.get(position).getImageUrl()).into(holder.ivVideo);
            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppConfig.isLogin()) {//跳转详情
                        HashMap<String, String> map = new HashMap<>();
                        map.put("position", "" + position);
                        map.put("name", dataList.get(position).getWareName());
                        map.put("price", dataList.get(position).getPrice());
                        map.put("type", "");
                        MobclickAgent.onEvent(AdDetailActivity.this, "kanyikan_ad_fanlishangpin", map);
                        Bundle b = new Bundle();
                        b.putString(IntentKeys.JD_PRODUCT_ID, dataList.get(position).getSkuId());
                        b.putString(IntentKeys.JD_PRODUCT_URL, dataList.get(position).getSort_url());
                        b.putInt(IntentKeys.JD_PRODUCT_FROM, 2);//直接详情类型
                        Intent intent = new Intent();
                        intent.putExtra(IntentKeys.BUNDLE, b);
                        intent.setClass(AdDetailActivity.this, ProductionDetailActivity.class);
                        startActivity(intent);
                    } else {
                        redirectTo(ActivityLogin.class);
                    }
                }
            });
            // Price text is always set, but shown only when the price is non-null, non-empty and
            // not "0".
            if (dataList.get(position).getPrice() != null && !"".equals(dataList.get(position).getPrice()) && !"0".equals(dataList.get(position).getPrice())) {
                holder.tvPrice.setVisibility(View.VISIBLE);
            } else {
                holder.tvPrice.setVisibility(View.GONE);
            }
            holder.tvPrice.setText("¥" + dataList.get(position).getPrice());

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvPrice)
            TextView tvPrice;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.ivVideo)
            RoundedImageView ivVideo;
            @BindView(R.id.llAll)
            LinearLayout llAll;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the player with the activity so playback does not continue in the
        // background.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    public void finish() {
        try {
            if (isCompleteQuestion) {//作为是否看完视频的标志，如果为true即关闭页面时候需要一些操作

                if (from == 2) {
                    if (extraBean != null) {
                        EventBus.getDefault().post(new VideoWatchFinishFromCameraResultEvent(leader_token, showAdv, showClose, extraBean.getExtra_pic(), extraBean.getExtra_title(), extraBean.getExtra_button()));
                    } else {
                        EventBus.getDefault().post(new VideoWatchFinishFromCameraResultEvent(leader_token, showAdv, showClose));
                    }
                } else {
                    if (extraBean != null) {
                        EventBus.getDefault().post(new VideoWatchFinishEvent(leader_token, showAdv, showClose, extraBean.getExtra_pic(), extraBean.getExtra_title(), extraBean.getExtra_button()));
                    } else {
                        EventBus.getDefault().post(new VideoWatchFinishEvent(leader_token, showAdv, showClose));
                    }
                }
            }
            GSYVideoManager.releaseAllVideos();
            // Resetting the player to an empty url keeps it from holding on to the advert video
            // after release.
            videoPlayer.setUp("", true, "视频");
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            back();
            super.onDestroy();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(VideoWatchFinishEvent event) {

    }

    @Subscribe
    public void onEvent(LoginEvent event) {

    }

    /**
     * A back press in landscape only clicks the fullscreen button to rotate back to portrait.
     * Otherwise player callbacks are cleared before back() and the default handling close the
     * page.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //释放所有
        if (videoPlayer != null) {
            videoPlayer.setVideoAllCallBack(null);
        }
        back();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //判断当前是否横屏了
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
//当点击全屏的时候隐藏上面的标题
            title.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            text1.setVisibility(View.GONE);
            ivline.setVisibility(View.GONE);
            rl2.setVisibility(View.GONE);
            relative1.setVisibility(View.GONE);
            ivzs.setVisibility(View.GONE);
            ivys.setVisibility(View.GONE);
            ivzx.setVisibility(View.GONE);
            ivyx.setVisibility(View.GONE);
            ivleft.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            llShare.setVisibility(View.GONE);
            rlLink.setVisibility(View.GONE);
            tvNotice.setVisibility(View.GONE);
            llExternalRed.setVisibility(View.GONE);
            rlIsHave.setVisibility(View.GONE);
            llMoreProduction.setVisibility(View.GONE);
            llProduction2.setVisibility(View.GONE);
            if (isVideo == 1) {//视频
                videoPlayer.getLayoutParams().height = BaseApplication.getScreenWidth();

            }
            StatusBarUtil.setTransparentForImageView(this, null);
            StatusBarUtil.setDarkMode(this);
        } else {
            title.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            text1.setVisibility(View.VISIBLE);
            ivline.setVisibility(View.VISIBLE);
            ivzs.setVisibility(View.VISIBLE);
            ivys.setVisibility(View.VISIBLE);
            ivzx.setVisibility(View.VISIBLE);
            ivyx.setVisibility(View.VISIBLE);
            ivleft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.VISIBLE);
            // Recommended goods return only if the detail held a non-empty goods list, matching
            // the rule in getAdDetail.
            if (detailBean != null && detailBean.getGood_list() != null && detailBean.getGood_list().size() > 0) {
                llMoreProduction.setVisibility(View.VISIBLE);
            }
            if (status != null) {
                if ("1".equals(status)) {
                    rl2.setVisibility(View.VISIBLE);
                    relative1.setVisibility(View.VISIBLE);
                    tvNotice.setVisibility(View.VISIBLE);
                } else if ("3".equals(status)) {
                    // Status "3" rebuilds the title with the red claimed marker appended to its
                    // current text.
                    tvTitle.setText(Html.fromHtml(tvTitle.getText().toString() + "<font color='#ff3000'>（已领取）</font>"));

                    if ("1".equals(extra_type)) {
                        llExternalRed.setVisibility(View.VISIBLE);
                    }else{
                        rlIsHave.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (isVideo == 1) {//视频
                // The same two-thirds-of-width formula used in onCreate, restoring the portrait
                // player height.
                videoPlayer.getLayoutParams().height = (int) ((BaseApplication.getScreenWidth() - getResources().getDimension(R.dimen.x60)) * 2 / 3);

            }
            // A null linkType shows the row; only "1" hides it.
            if (linkType != null && "1".equals(linkType)) {//无链接
                rlLink.setVisibility(View.GONE);
            } else {
                rlLink.setVisibility(View.VISIBLE);
            }
            // The product section returns only when at least one product page has been loaded.
            if (jdListBean != null && jdListBean.size() > 0) {
                llProduction2.setVisibility(View.VISIBLE);
            } else {
                llProduction2.setVisibility(View.GONE);
            }

            // Portrait uses the project's own status bar helper for a white light-mode bar, while
            // landscape used the library's transparent dark mode.
            com.xs.healthtree.Utils.StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
            com.xs.healthtree.Utils.StatusBarUtil.setLightMode(this);
        }

    }
}
