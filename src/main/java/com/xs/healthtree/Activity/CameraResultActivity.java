/*
 * Shows the outcome of a photo submission, or of a saved photo looked up by id, and fills the
 * header, a horizontal goods strip, a banner and a paged vertical goods list. onCreate reads the
 * intent bundle and picks one of two paths. When detailFrom is 1, the CameraResultBean arrives in
 * the bundle and load() runs at once. Otherwise loadDetail() fetches the bean by detailId and then
 * calls load(). getSecKill() pages the vertical list, and the scroll listener asks for the next
 * page near the bottom while guarded by isLoadingSecKill. EventBus events drive a reward-video
 * overlay, a reward claim and closing the screen, and sharing first asks for storage permission,
 * then downloads the image on a worker thread.
 */
package com.xs.healthtree.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Adapter.MainSecKillAdapter2;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CameraResultBean;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Bean.JdProductionBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Event.JumpMainEvent;
import com.xs.healthtree.Event.MainFloatAnimationEvent;
import com.xs.healthtree.Event.RewardVideoAdDetailEvent;
import com.xs.healthtree.Event.VideoWatchFinishFromCameraResultEvent;
import com.xs.healthtree.Fragment.FragmentMain;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.BitmapUtil;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CameraResultActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivImg)
    RoundedImageView ivImg;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.rvProduction)
    RecyclerViewNoScroll rvProduction;
    @BindView(R.id.tvProductionTitle)
    TextView tvProductionTitle;
    @BindView(R.id.llProduction)
    LinearLayout llProduction;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.swipe_target)
    MyScrollview svResult;
    @BindView(R.id.tvLoadingText)
    TextView tvLoadingText;
    @BindView(R.id.rlShareTop)
    RelativeLayout rlShareTop;
    @BindView(R.id.tvShareTop)
    TextView tvShareTop;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.rvProduction2)
    RecyclerView rvProduction2;
    @BindView(R.id.vBottom)
    View vBottom;
    @BindView(R.id.llProduction2)
    LinearLayout llProduction2;
    @BindView(R.id.rlAdInfo)
    RelativeLayout rlAdInfo;
    @BindView(R.id.bResult)
    Banner bResult;
    /**
     * Source for every value load() shows. It comes from the bundle when detailFrom is 1, or from
     * a successful loadDetail() response, and it must be non-null with non-null data before load()
     * runs.
     */
    private CameraResultBean resultBean;
    private ProductionAdapter productionAdapter;
    private MainSecKillAdapter2 mainSecKillAdapter;
    /**
     * imgNetPath feeds the header image, the share call and the Picasso download before sharing.
     * order holds the value from the last non-empty jdIndex response and is sent only when
     * requesting page 2 or later.
     */
    private String imgLocalPath, imgNetPath, cameraInfo, cameraAddress, shareLinkUrl, sharePicBgUrl, detailId,order;
    private String runId, adCoin;
    /**
     * Stays -1 when the intent has no bundle. The value 1 means the result came in the bundle, and
     * any other value means it is fetched by detailId.
     */
    private int detailFrom = -1;
    /**
     * isAdvShowing blocks the back key and stops a second reward overlay from stacking.
     * isLoadingSecKill stops the scroll trigger from starting another page while one is in flight.
     */
    private boolean isAdvShowing, isLoadingSecKill;
    /**
     * One-based page of the vertical goods list. It is incremented before a scroll-triggered
     * request and rolled back when that request fails or returns nothing.
     */
    private int page = 1;
    /**
     * Accumulates every loaded page. It is cleared only on a successful page-1 response, and the
     * same list instance is handed to mainSecKillAdapter after each append.
     */
    private List<JdProductionBean.DataBean.ListBean> jdListBean = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_result);
        ButterKnife.bind(this);
        // On Lollipop and later, content is laid out under a transparent status bar, and the
        // light-mode call below makes the status bar icons readable on the light page.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        StatusBarUtil.setStatusBarLightMode(CameraResultActivity.this);
        // Registration happens before any request starts, so the reward events posted while this
        // screen is open reach the handlers below.
        EventBus.getDefault().register(this);
        productionAdapter = new ProductionAdapter();
        rvProduction.setAdapter(productionAdapter);
        // The goods strip scrolls horizontally, while rvProduction2 below uses a default vertical
        // manager for the paged list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvProduction.setLayoutManager(layoutManager);
        mainSecKillAdapter = new MainSecKillAdapter2(this);
        rvProduction2.setAdapter(mainSecKillAdapter);
        rvProduction2.setLayoutManager(new LinearLayoutManager(this));
        // Without a bundle, nothing can be shown, so the else branch toasts and leaves via back().
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (b != null) {
            detailFrom = b.getInt(IntentKeys.CAMETA_DETAIL_FROM);
            // Path 1 takes the result, paths, caption, address and share link straight from the
            // bundle, and no request is made for the header.
            if (detailFrom == 1) {
                imgLocalPath = b.getString(IntentKeys.CAMERA_PHOTO_LOCAL_PATH);
                imgNetPath = b.getString(IntentKeys.CAMERA_PHOTO_PATH);
                resultBean = (CameraResultBean) b.getSerializable(IntentKeys.CAMERA_RESULT_BEAN);
                cameraInfo = b.getString(IntentKeys.CAMERA_INFO);
                cameraAddress = b.getString(IntentKeys.CAMERA_ADDRESS);
                shareLinkUrl = b.getString(IntentKeys.CAMERA_SHARE_LINK);
                int isShowDialog = b.getInt(IntentKeys.CAMERA_SHOW_DIALOG);
                // A non-zero flag builds a notice dialog. Only 701 and 702 attach a button and
                // call show(): 701 leads to ActivityNameVerifyPreview and 702 to ActivityToolBox.
                // Other non-zero values construct the dialog without calling show().
                if (isShowDialog != 0) {
                    String showDialogInfo = b.getString(IntentKeys.CAMERA_SHOW_DIALOG_INFO);
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(this);
                    dialog.setMsgTxt(showDialogInfo);
                    dialog.setCloseShow(true);
                    if (isShowDialog == 701) {
                        dialog.setDialogSingle(new ICommonDialogSingle() {
                            @Override
                            public void onSingleSurePressed() {
                                redirectTo(ActivityNameVerifyPreview.class);
                            }
                        });
                        dialog.setSureTxt("去实名认证");
                        dialog.show();
                    } else if (isShowDialog == 702) {
                        dialog.setDialogSingle(new ICommonDialogSingle() {
                            @Override
                            public void onSingleSurePressed() {
                                redirectTo(ActivityToolBox.class);
                            }
                        });
                        dialog.setSureTxt("去购买道具");
                        dialog.show();
                    }
                } else {
                    // With no dialog flag, the result text is toasted. This reads resultBean from
                    // the bundle before the try block below is entered.
                    DialogUtil.showToast(this, resultBean.getData().getText(), 1);
                }
                // Any exception from the image load or from load(), for example a null resultBean,
                // is turned into a failure toast followed by back().
                try {
                    if (!isFinishing())
                        Glide.with(this).load(imgNetPath).into(ivImg);
                    load();
                } catch (Exception e) {
                    DialogUtil.showToast(this, "加载失败！");
                    back();
                }
            } else {
                // Path 2 only has the saved photo's id. loadDetail() fills resultBean and the
                // paths asynchronously and then calls load().
                detailId = b.getString(IntentKeys.AID);
                loadDetail();
            }
            // Both paths start the vertical list at page 1, so its first response clears
            // jdListBean and can make llProduction2 visible.
            getSecKill();
        } else {
            DialogUtil.showToast(this, "加载失败！");
            back();
        }
        // Runs even when the bundle is missing. It fills runId and adCoin, which the rlAdInfo
        // click passes on and which stay null until the response arrives.
        getUser_2();
        setListener();
    }

    private void setListener() {
        // Pull-to-refresh waits 500 ms and reruns the same branch onCreate chose. It resets page
        // to 1 so the list is replaced rather than appended to, and ends the spinner right away
        // instead of waiting for the requests.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            if (detailFrom == 1) {
                                try {
                                    if (!isFinishing())
                                        Glide.with(CameraResultActivity.this).load(imgNetPath).into(ivImg);
                                    load();
                                } catch (Exception e) {
                                    DialogUtil.showToast(CameraResultActivity.this, "加载失败！");
                                    back();
                                }
                            } else {
                                loadDetail();
                            }
                            // page must be reset before getSecKill() because the response clears
                            // jdListBean only when page is 1.
                            page = 1;
                            getSecKill();
                            swipeToLoadLayout.setRefreshing(false);
                        }
                    }
                }, 500);
            }
        });
        // Tracks scroll start/stop for the floating animation and loads more goods near the bottom
        svResult.setOnTouchListener(new View.OnTouchListener() {

            // Scroll offset seen by the previous poll. It is compared with the current one to tell
            // whether a fling has come to rest.
            private int lastY = 0;
            // Message tag used only to recognise this listener's own poll messages in the handler.
            private int touchEventId = -9983761;
            // Set on the first ACTION_MOVE of a gesture so the "moving" event is posted once, and
            // cleared again in handleStop.
            private boolean isOnMoving;


            // Polls every 5 ms after the finger lifts. Example: lastY is 0 and scrollY is 400, so
            // it reschedules and stores 400; next scrollY is 430, so it reschedules and stores
            // 430; next scrollY is still 430, so the scroll has stopped and handleStop runs.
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

            // Ends the gesture by clearing isOnMoving and posting MainFloatAnimationEvent(false),
            // the counterpart of the true event posted on the first move.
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
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger starts the stop-detection polling, because a fling
                        // can keep scrolling after ACTION_UP.
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isOnMoving) {
                            EventBus.getDefault().post(new MainFloatAnimationEvent(true));
                        }
                        isOnMoving = true;
                        int scrollY = v.getScrollY();
                        int height = v.getHeight();
                        // Full height of the scroll view's content child, used to find how close
                        // the visible bottom edge is to the end.
                        int scrollViewMeasuredHeight = svResult.getChildAt(0).getMeasuredHeight();
                        System.out.println("滑动 scrollY=" + scrollY);
                        if (scrollY == 0) {
                            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);

                        }
                        // Fires when the viewport's bottom edge is within the y1000 dimension of
                        // the content end. Example: with content 5000, height 1800 and dimen 1000,
                        // scrollY from 2200 to 3200 qualifies, because 2200 + 1800 = 4000 and 3200
                        // + 1800 = 5000.
                        if (scrollY + height >= scrollViewMeasuredHeight - getResources().getDimension(R.dimen.y1000) && scrollY + height <= scrollViewMeasuredHeight) {
                            System.out.println("滑动到了底部 scrollY=" + scrollY);
                            System.out.println("滑动到了底部 height=" + height);
                            System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);
                            // Each qualifying ACTION_MOVE queues a runnable. The first one to run
                            // calls getSecKill(), which sets isLoadingSecKill at once, so later
                            // queued runnables skip. The visibility check stops paging once a
                            // later-page error has hidden the list.
                            swipeToLoadLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (CameraResultActivity.this != null && !CameraResultActivity.this.isFinishing() && !isLoadingSecKill && llProduction2.getVisibility() == View.VISIBLE) {
                                        page++;
                                        getSecKill();
                                    }
                                }
                            }, 0);

                        }
                        break;
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });
    }


    /**
     * Loads one page of the vertical goods list for the current page value. The loading flag is
     * set synchronously, before the request, so the scroll trigger cannot start an overlapping
     * request.
     */
    private void getSecKill() {
        tvLoadingText.setText("正在加载...");
        isLoadingSecKill = true;
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("page", String.valueOf(page));
        params.put("type","3");
        // Page 1 is sent without order. Later pages send the value returned by the previous
        // response, or an empty string if none was stored.
        if (page > 1) {
            params.put("order",order==null?"":order);
        }
        OkHttpUtils.post().url("https://app-server.example/api/index/jdIndex").params(params).build().execute(new BaseStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // After 500 ms, a failed later page is rolled back and the list hidden, which also
                // disables further scroll paging. A failed page 1 just stays at 1. The flag is
                // released in the same runnable.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (page > 1) {
                            page--;
                            llProduction2.setVisibility(View.GONE);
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
                    // Clearing only on a successful page 1 keeps the old items on screen if a
                    // refresh fails.
                    if (page == 1) {
                        jdListBean.clear();
                    }
                    if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        if (page == 1) {
                            // The list is revealed only by a non-empty page 1. Later pages just
                            // append to what is already visible.
                            llProduction2.setVisibility(View.VISIBLE);
                        }
                        jdListBean.addAll(bean.getData().getList());
                        mainSecKillAdapter.setData(jdListBean);
                        // Replaced after every non-empty page and sent with the next page request.
                        order=bean.getData().getOrder();
                    } else {
                        // An empty page 1 shows the no-data text. An empty later page rolls page
                        // back, so the next scroll asks for the same page number again, and shows
                        // the "no more" toast and text.
                        if (page == 1) {
                            tvLoadingText.setText("未查询到数据");
                        } else {
                            page--;
                            DialogUtil.showToast(CameraResultActivity.this, "没有更多了");
                            tvLoadingText.setText("没有更多了");
                        }
                    }
                } else {
                    // Any status other than 1 undoes the increment of a later page so it can be
                    // retried.
                    if (page > 1) {
                        page--;
                    } else {
                        page = 1;
                    }
                }
                // Clearing the flag 500 ms after the response, instead of at once, debounces the
                // bursts of ACTION_MOVE events that would otherwise request the next page
                // immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadingSecKill = false;
                    }
                }, 500);
            }
        });
    }

    @Subscribe
    public void onEvent(VideoWatchFinishFromCameraResultEvent event) {
        if (event.isShowAdv() && !isAdvShowing) {
            isAdvShowing = true;
            final View RedRewardView = LayoutInflater.from(this).inflate(R.layout.patch_view_watch_complete_reward, null);
            TextView tbGetRed = RedRewardView.findViewById(R.id.tbGetRed);
            TextView tvGetRed = RedRewardView.findViewById(R.id.tvGetRed);
            ImageView ivRedClose = RedRewardView.findViewById(R.id.ivRedClose);
            ImageView ivGetRed = RedRewardView.findViewById(R.id.ivGetRed);
            RelativeLayout rlGetRed = RedRewardView.findViewById(R.id.rlGetRed);

            // The picture, title and button text from the event are optional, and the layout's own
            // content stays when any of them is null.
            if (event.getExtra_pic() != null && !isFinishing())
                Glide.with(this).load(event.getExtra_pic()).into(ivGetRed);
            if (event.getExtra_title() != null) {
                tvGetRed.setText(event.getExtra_title());
            }
            if (event.getExtra_button() != null) {
                tbGetRed.setText(event.getExtra_button());
            }
            // Because the view is inflated with a null parent, it has no layout params until
            // addView gives it some, so the size can only be set after adding it.
            rlAll.addView(RedRewardView);
            RedRewardView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            RedRewardView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The empty listener consumes taps on the overlay background so they do not reach the
            // page underneath.
            rlGetRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Opens RewardVideoActivity with the event's leader token and source 2, reports "2"
            // through jiliVideoSendBack, then removes the overlay and clears the flag so back
            // works again.
            tbGetRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    b.putString(IntentKeys.AD_LEADER_TOKEN, event.getLeader_token());
                    b.putInt(IntentKeys.AD_REWARD_VIDEO_FROM, 2);
                    redirectTo(RewardVideoActivity.class, false, b);
                    CommonFunction.jiliVideoSendBack(CameraResultActivity.this, "2");
                    rlAll.removeView(RedRewardView);
                    isAdvShowing = false;
                }
            });
            // The close icon appears only when the event allows it. Otherwise the button is the
            // only way to dismiss the overlay.
            if (event.isShowClose()) {
                ivRedClose.setVisibility(View.VISIBLE);
                ivRedClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlAll.removeView(RedRewardView);
                        isAdvShowing = false;
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEvent(RewardVideoAdDetailEvent event) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("leader_token", SystemUtil.md5(AppConfig.S3 + SharedPreferencesUtils.getParam(this, "id", "") + event.getLeader_token()));
        params.put("type", String.valueOf(event.getType()));
        OkHttpUtils.post().url("https://app-server.example//api/home/getWorkAdvBai").params(params).build().execute(new BaseStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                FragmentMain.AdCoinWmBean bean = new Gson().fromJson(response, FragmentMain.AdCoinWmBean.class);
                // Status 1 shows a plain notice. Status 2 shows a notice whose button shares with
                // code "12". Statuses 701 and 702 lead to ActivityNameVerifyPreview and
                // ActivityToolBox. Any other status is only logged.
                if (bean.getStatus() == 1) {
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(CameraResultActivity.this, true);
                    dialog.setMsgTxt(bean.getData().getText());
                    dialog.show();
                } else if (bean.getStatus() == 2) {
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(CameraResultActivity.this);
                    dialog.setMsgTxt(bean.getData().getText());
                    dialog.setDialogSingle(new ICommonDialogSingle() {
                        @Override
                        public void onSingleSurePressed() {
                            share(null, "12");
                        }
                    });
                    dialog.setSureTxt(bean.getData().getButton());
                    dialog.show();
                } else if (bean.getStatus() == 701) {
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(CameraResultActivity.this);
                    dialog.setMsgTxt(bean.getMsg());
                    dialog.setCloseShow(true);
                    dialog.setDialogSingle(new ICommonDialogSingle() {
                        @Override
                        public void onSingleSurePressed() {
                            redirectTo(ActivityNameVerifyPreview.class);
                        }
                    });
                    dialog.setSureTxt("去实名认证");
                    dialog.show();
                } else if (bean.getStatus() == 702) {

                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(CameraResultActivity.this);
                    dialog.setMsgTxt(bean.getMsg());
                    dialog.setCloseShow(true);
                    dialog.setDialogSingle(new ICommonDialogSingle() {
                        @Override
                        public void onSingleSurePressed() {
                            redirectTo(ActivityToolBox.class);
                        }
                    });
                    dialog.setSureTxt("去购买道具");
                    dialog.show();
                } else {
                    Logger.e(AppConfig.LOG_TAG, "获取网盟广告币接口 /api/home/getWorkAdv 状态异常 返回 status = " + bean.getStatus() + " 内容：" + bean.getMsg());
                }
            }
        });
    }

    @Subscribe
    public void onEvent(JumpMainEvent event) {
        back();
    }

    @Override
    public void onBackPressed() {
        if (!isAdvShowing) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean setStatusBar() {
        return false;
    }

    /**
     * Fetches a saved photo by detailId with the stored user id and token. On status 1 it fills
     * resultBean, the share link, the image path and the address, then calls load(), which
     * dismisses the loading dialog shown here.
     */
    private void loadDetail() {
        DialogUtil.showLoading(this, "加载中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("id", detailId);
        OkHttpUtils.post().params(params).url("https://app-server.example/api/user/myPic").build().execute(new BaseStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(CameraResultActivity.this, "网络错误,请检查你的网络");
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                CameraResultBean bean = new Gson().fromJson(response, CameraResultBean.class);
                if (bean.getStatus() == 1) {
                    resultBean = bean;
                    shareLinkUrl = resultBean.getData().getShare_url();
                    imgNetPath = resultBean.getData().getPic();
                    if (!isFinishing())
                        Glide.with(CameraResultActivity.this).load(resultBean.getData().getPic() == null ? "" : resultBean.getData().getPic()).into(ivImg);
                    cameraAddress = resultBean.getData().getAddress();
                    // The saved-photo path has no caption in the intent, so the title comes from
                    // the stored camera_text preference, with a default text when none is stored.
                    cameraInfo = (String) SharedPreferencesUtils.getParam(CameraResultActivity.this, "camera_text", "拍商品 就赚钱");
                    load();
                } else {
                    DialogUtil.showToast(CameraResultActivity.this, bean.getMsg());
                }
            }
        });
    }

    private void load() {
        // Copies resultBean's texts into the header views. It relies on resultBean and its data
        // being set, either from the bundle or from loadDetail().
        tvProductionTitle.setText(resultBean.getData().getAdv_text());
        // Shows a fallback location text when the address is null or empty.
        tvLocation.setText((cameraAddress != null && !"".equals(cameraAddress)) ? cameraAddress : "拍摄于：未知地点");
        tvTitle.setText(cameraInfo);
        tvNotice.setText(resultBean.getData().getText());

        tvMoney.setText(resultBean.getData().getAdcoin());
        tvShare.setText(resultBean.getData().getButton());
        tvShareTop.setText(resultBean.getData().getHead());

        // A null or empty goods list hides the whole strip section instead of showing an empty
        // row.
        if (resultBean.getData().getGoods() != null && resultBean.getData().getGoods().size() > 0) {
            productionAdapter.setData(resultBean.getData().getGoods());
        } else {
            llProduction.setVisibility(View.GONE);
        }
        // The banner is shown and started only when there are entries, so a refresh that returns
        // none hides it again.
        if (resultBean.getData().getBanner() != null && resultBean.getData().getBanner().size() > 0) {
            bResult.setVisibility(View.VISIBLE);
            initBanner(resultBean.getData().getBanner());
        } else {
            bResult.setVisibility(View.GONE);
        }
        // Closes the loading dialog opened by loadDetail(). On path 1 no dialog was opened by this
        // class.
        DialogUtil.dismissLoading();
    }

    private void getUser_2() {
        // Fetches the user's run id and ad coin balance, which the rlAdInfo click forwards to
        // AdCoinRecordActivity.
        OkHttpUtils.post().url("https://app-server.example/api/Levels/getuser").params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(GetUserBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(CameraResultActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                GetUserBean bean = (GetUserBean) gsonBean;
                if (bean.getStatus() == 1) {
                    runId = bean.getData().getRun_id();
                    adCoin = bean.getData().getAdcoin();
                } else {
                    DialogUtil.showToast(CameraResultActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * The top share bar and the share button share one path: both request storage permission
     * before sharing.
     */
    @OnClick({R.id.ivBack, R.id.rlAdInfo, R.id.rlShareTop, R.id.tvShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:

                back();
                break;
            case R.id.rlAdInfo:
                // The analytics event is recorded before the login check, so it counts taps from
                // logged-out users too.
                MobclickAgent.onEvent(this, "paiyipai_btn_fabuchenggong_guanggaobi");
                if (AppConfig.isLogin()) {
                    Bundle b = new Bundle();
                    b.putString("runId", runId);
                    b.putString(IntentKeys.ADCOIN, adCoin);
                    redirectTo(AdCoinRecordActivity.class, false, b);
                } else {
                    redirectTo(ActivityLogin.class);
                }
                break;
            case R.id.rlShareTop:
            case R.id.tvShare:
                getPermission();
                break;
        }
    }

    /**
     * Builds the URL list in the same order as imageList, so the click position indexes straight
     * back into imageList.
     */
    private void initBanner(final List<CameraResultBean.DataBean.BannerBean> imageList) {
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            urlList.add(imageList.get(i).getPicture());
        }
        bResult.setBannerStyle(1);
        bResult.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each slide is centre-cropped, and a gray rounded drawable is shown when Picasso
                // cannot load the picture.
                Picasso.get().load(path.toString()).error(R.drawable.drawable_round_gray).into(imageView);
            }
        });
        bResult.setImages(urlList);
        bResult.isAutoPlay(true);
        // Slides advance every 5000 ms while autoplay is on.
        bResult.setDelayTime(5000);
        bResult.setIndicatorGravity(6);
        bResult.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                // Routes a tap by the entry's action: product, advproduct and articles open detail
                // screens with the entry id, url opens a web view, and tool opens the toolbox with
                // TOOL_TYPE 1. Any other action does nothing.
                if (imageList.get(position).getAction().equals("product")) {
                    intent.setClass(CameraResultActivity.this, GoodsExchangeActivity.class);
                    intent.putExtra("id", imageList.get(position).getId());
                    startActivity(intent);
                } else if (imageList.get(position).getAction().equals("advproduct")) {
                    intent.setClass(CameraResultActivity.this, GoodsBuyActivity.class);
                    intent.putExtra("id", imageList.get(position).getId());
                    startActivity(intent);
                } else if (imageList.get(position).getAction().equals("articles")) {
                    intent.setClass(CameraResultActivity.this, NewDetailActivity.class);
                    intent.putExtra("type", "banner");
                    intent.putExtra("id", imageList.get(position).getId());
                    startActivity(intent);
                } else if (imageList.get(position).getAction().equals("url")) {
                    intent.setClass(CameraResultActivity.this, WebViewActivity.class);
                    intent.putExtra("url", imageList.get(position).getUrl());
                    startActivity(intent);
                } else if ("tool".equals(imageList.get(position).getAction())) {
                    Bundle b = new Bundle();
                    b.putInt(IntentKeys.TOOL_TYPE, 1);
                    redirectTo(ActivityToolBox.class, false, b);
                }
            }
        });
        bResult.start();
    }

    private void getPermission() {
        // Asks for storage write permission with request code 100, and the listener below handles
        // both outcomes.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Permission is checked again before the work starts. Picasso's get() blocks, so the
            // download and the save run on a new thread and not on the main thread.
            if (AndPermission.hasPermission(CameraResultActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bm = Picasso.get().load(imgNetPath).get();
                            String savedPath = BitmapUtil.saveBitmap(CameraResultActivity.this, bm);
                            showShare(new File(savedPath));
                        } catch (Exception e) {
                            // On any failure during download or save, sharing still goes ahead
                            // from the UI thread without a file.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showShare(null);
                                }
                            });
                            e.printStackTrace();
                            DialogUtil.dismissLoading();
                        }
                    }
                }).start();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            DialogUtil.showToast(CameraResultActivity.this, "为了正常保存分享，请开启此权限");
            // When the user has chosen never to be asked again, a second toast points to system
            // settings. Otherwise the request repeats, so the prompt comes back until permission
            // is granted or permanently denied.
            if (AndPermission.hasAlwaysDeniedPermission(CameraResultActivity.this, deniedPermissions)) {
                DialogUtil.showToast(CameraResultActivity.this, "保存分享所需权限被禁止，请到设置中开启");
            } else {
                getPermission();
            }
        }
    };

    private void showShare(File file) {
        // Shares imgNetPath and shareLinkUrl with code "16".
        share(imgNetPath, shareLinkUrl, null, "16");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus does not keep delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adapter for the horizontal goods strip. setData stores the caller's list reference and
     * redraws the whole strip.
     */
    class ProductionAdapter extends RecyclerView.Adapter<ProductionAdapter.MyViewHolder> {
        List<CameraResultBean.DataBean.GoodsBean> dataList = new ArrayList<>();

        public void setData(List<CameraResultBean.DataBean.GoodsBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(CameraResultActivity.this).inflate(R.layout.item_production, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // A tap opens ProductionDetailActivity with the item's sku id and sort URL and source
            // 2, then logs an analytics event with the position, name and price.
            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    b.putString(IntentKeys.JD_PRODUCT_ID, dataList.get(position).getSkuId());
                    b.putString(IntentKeys.JD_PRODUCT_URL, dataList.get(position).getSort_url());
                    b.putInt(IntentKeys.JD_PRODUCT_FROM, 2);
                    Intent intent = new Intent();
                    intent.putExtra(IntentKeys.BUNDLE, b);
                    intent.setClass(CameraResultActivity.this, ProductionDetailActivity.class);
                    startActivity(intent);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", "" + position);
                    map.put("name", dataList.get(position).getSkuName());
                    map.put("price", dataList.get(position).getSkuPrice());
                    map.put("type", "");
                    MobclickAgent.onEvent(CameraResultActivity.this, "paiyipai_ad_fanlishangpin", map);
                }
            });
            holder.tvTitle.setText(dataList.get(position).getSkuName());
            // The price is shown prefixed with the yuan sign.
            holder.tvPrice.setText("¥" + dataList.get(position).getSkuPrice());
            Picasso.get().load(dataList.get(position).getImageUrl() != null ? dataList.get(position).getImageUrl() : "123").into(holder.ivProduction);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ivProduction)
            RoundedImageView ivProduction;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.tvPrice)
            TextView tvPrice;
            @BindView(R.id.llAll)
            LinearLayout llAll;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Adapter for a grid of video and picture tiles from TopBean entries. Each tap opens
     * AdDetailActivity with the entry id and source 2.
     */
    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
        List<CameraResultBean.DataBean.TopBean> dataList = new ArrayList<>();

        public void setData(List<CameraResultBean.DataBean.TopBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(CameraResultActivity.this).inflate(R.layout.item_video, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Tile height is a third of the screen width minus the x120 dimension. Example: width
            // 1080 and x120 of 120 give (1080 - 120) / 3 = 320 px.
            holder.ivVideo.getLayoutParams().height = (int) ((BaseApplication.getScreenWidth() - getResources().getDimension(R.dimen.x120)) / 3f);
            holder.tvTitle.setText(dataList.get(position).getBrand());
            // When is_video is 2, the tile shows the url picture without the play icon. Any other
            // value shows img_url with the play icon. A missing or empty URL falls through to the
            // empty drawable on error.
            if (dataList.get(position).getIs_video() == 2) {
                holder.icPlay.setVisibility(View.GONE);
                Picasso.get().load(dataList.get(position).getUrl() != null && !"".equals(dataList.get(position).getUrl()) ? dataList.get(position).getUrl() : "21").error(R.drawable.empty_drawable).into(holder.ivVideo);
            } else {
                Picasso.get().load(dataList.get(position).getImg_url() != null && !"".equals(dataList.get(position).getImg_url()) ? dataList.get(position).getImg_url() : "21").error(R.drawable.empty_drawable).into(holder.ivVideo);
                holder.icPlay.setVisibility(View.VISIBLE);
            }
            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    b.putString(IntentKeys.AID, String.valueOf(dataList.get(position).getId()));
                    b.putInt(IntentKeys.AD_DETAIL_FROM, 2);
                    redirectTo(AdDetailActivity.class, false, b);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Each holder binds its views with ButterKnife when it is created, so onBindViewHolder can
         * use the fields directly.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ivVideo)
            RoundedImageView ivVideo;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.llAll)
            LinearLayout llAll;
            @BindView(R.id.icPlay)
            ImageView icPlay;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

}
