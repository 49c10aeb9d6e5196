/*
 * Shows a daily walking screen: it fills the views with zeros, then on each resume and on each
 * LoginEvent posts to the getHealth endpoint and renders either a not-yet-connected state or the
 * step, distance, rank and team figures. A WalkEvent carries a JSON reply whose openid is stored
 * in shared preferences and sent, with the run id, to the healthRun endpoint, and that reply
 * triggers another getHealth. The last getHealth reply leaves the mini program id in App_id and
 * the jump paths in jumpList, which the click listeners check before launching a WeChat mini
 * program. The arc progress is animated by a background Runnable that posts one message per
 * percent to a main-thread Handler.
 */
package com.xs.healthtree.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.czp.library.ArcProgress;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xs.healthtree.Adapter.WaterRecyclerViewAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Bean.GetHealthBean;
import com.xs.healthtree.Bean.WalkBean;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.WalkEvent;
import com.xs.healthtree.Net.Constant;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.GsonUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.WaveView.WaveProgressView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Stays registered on the default EventBus from onCreate to onDestroy, so LoginEvent and WalkEvent
 * reach it only while it exists.
 */
public class Walk2Activity extends BaseActivity {
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivSign)
    ImageView ivSign;


    @BindView(R.id.myProgress)
    ArcProgress myProgress;
    @BindView(R.id.tvTargetM)
    TextView tvTargetM;

    /**
     * Whole percent of meters over task, set in getHealth and read by ProgressThread on another
     * thread as its loop bound; it exceeds 100 when meters pass the task.
     */
    private int progress = 0;


    @BindView(R.id.waveProgress)
    WaveProgressView waveProgress;
    @BindView(R.id.tvTodayStep)
    TextView tvTodayStep;
    @BindView(R.id.tvTargetM2)
    TextView tvTargetM2;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTodayNum)
    TextView tvTodayNum;
    @BindView(R.id.llTodayNum)
    LinearLayout llTodayNum;
    @BindView(R.id.tvTodayRank)
    TextView tvTodayRank;
    @BindView(R.id.llTodayRank)
    LinearLayout llTodayRank;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.lltvTeam)
    LinearLayout lltvTeam;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.rvWater)
    RecyclerView rvWater;
    private WaterRecyclerViewAdapter waterRecyclerViewAdapter;
    /**
     * Mini program id from the most recent getHealth reply; static, so every instance sees it and
     * it outlives this activity. Every launching listener does nothing while it is empty.
     */
    public static String App_id = "";
    /**
     * Paths from the reply's url list: the rank row opens index 0 and the team row opens index 1,
     * each behind its own size check.
     */
    private List<String> jumpList = new ArrayList<>();
    /**
     * Cleared and refilled on each reply, then handed to a newly built adapter.
     */
    private List<GetHealthBean.DataBean.ListBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setColor(this, Color.parseColor("#008ef4"), 0);
        // Paired with the unregister in onDestroy; without it the bus would keep a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_walk_new);
        // Must follow setContentView so the ids resolve; the setText calls below need the bound
        // fields.
        ButterKnife.bind(this);
        // Placeholders shown until a getHealth reply overwrites them.
        tvTodayStep.setText("0");
        tvTodayNum.setText("0");
        tvTodayRank.setText("0");
        tvTargetM.setText("0米");
        tvTargetM2.setText("今日目标0米");
        tvTeam.setText("0");
        waveProgress.setDrawSecondWave(true);
        // Starts the wave at 20, the same floor getHealth uses for low progress.
        waveProgress.setProgressNum(20, 3000);
        initListener();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Each launching listener sets Constant.JUMP_TYPE to "ddz", builds an IWXAPI and sends a
     * WXLaunchMiniProgram.Req whose userName is App_id; only the page path differs.
     */
    private void initListener() {
        llTodayRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches only when a login id is stored, App_id is set and at least one jump
                // path exists; otherwise the click does nothing.
                if (!SharedPreferencesUtils.getParam(Walk2Activity.this, "id", "").toString().equals("") && !App_id.equals("") && jumpList.size() > 0) {
                    Constant.JUMP_TYPE = "ddz";
                    String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
                    IWXAPI api = WXAPIFactory.createWXAPI(Walk2Activity.this, appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = App_id; // 填小程序原始id
                    // Index 0 exists because of the size check above.
                    req.path = jumpList.get(0);     //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the row listeners, this one does not require a stored login id.
                if (!App_id.equals("")) {
                    // The label picks the page: the sync label, set only in getHealth's connected
                    // branch, opens stepManage; any other label, including the initial connect
                    // label, opens app_authorize.
                    if (tvSend.getText().toString().equals("同步今日步数")) {
                        Constant.JUMP_TYPE = "ddz";
                        String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
                        IWXAPI api = WXAPIFactory.createWXAPI(Walk2Activity.this, appId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = App_id; // 填小程序原始id
                        req.path = "pages/stepManage/stepManage";     //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } else {
                        Constant.JUMP_TYPE = "ddz";
                        String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
                        IWXAPI api = WXAPIFactory.createWXAPI(Walk2Activity.this, appId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = App_id; // 填小程序原始id
                        req.path = "pages/app_authorize/app_authorize";     //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    }
                }
            }
        });

        lltvTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires two paths because index 1 is read below.
                if (!SharedPreferencesUtils.getParam(Walk2Activity.this, "id", "").toString().equals("") && !App_id.equals("") && jumpList.size() > 1) {
                    Constant.JUMP_TYPE = "ddz";
                    String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
                    IWXAPI api = WXAPIFactory.createWXAPI(Walk2Activity.this, appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = App_id; // 填小程序原始id
                    req.path = jumpList.get(1);     //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Refreshes on every return to the screen, including coming back from a launched mini program.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The stored openid is empty until the first WalkEvent saves one.
        getHealth(SharedPreferencesUtils.getParam(this, "ddz_openid", "").toString());
    }

    /**
     * Refetches after a login so the request carries the new id and token.
     */
    @Subscribe
    public void onEvent(LoginEvent event) {
        getHealth(SharedPreferencesUtils.getParam(this, "ddz_openid", "").toString());
    }


    /**
     * The openid is saved before healthRun so later onResume refreshes read it too.
     */
    @Subscribe
    public void onEvent(WalkEvent event) {
        WalkBean bean = GsonUtil.getGson().fromJson(event.getResponse(), WalkBean.class);
        SharedPreferencesUtils.setParam(this, "ddz_openid", bean.getOpenid());
        healthRun(bean.getUser_id(), bean.getOpenid());
    }

    /**
     * Posts the sign, a timestamp, the stored id and token plus run_id and openid. A loading
     * dialog is shown and dismissed in both callbacks, and a successful reply triggers getHealth
     * whatever its status.
     */
    private void healthRun(final String run_id, final String openId) {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Seconds, not milliseconds: 12345678 ms becomes "12345".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("run_id", run_id);
        params.put("openid", openId);
        OkHttpUtils
                .post()
                .url("https://app-server.example/api/nutrient/healthRun")
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(Walk2Activity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                CommonBean bean = GsonUtil.getGson().fromJson(response, CommonBean.class);
                getHealth(openId);
            }
        });
    }


    /**
     * 走步接口
     */
    private void getHealth(String openId) {
        // Posts the sign, a timestamp and the stored id and token. Status "1" or "2" is rendered
        // and any other status shows the reply's msg as a toast.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils
                .post()
                .url("https://app-server.example/api/nutrient/getHealth")
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

                DialogUtil.showToast(Walk2Activity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                GetHealthBean bean = new Gson().fromJson(response, GetHealthBean.class);
                if (bean.getStatus().equals("1") || bean.getStatus().equals("2")) {
                    // Run "0" is the not-connected state: only the label, App_id, list, jump paths
                    // and target text change, so the step figures keep their earlier values.
                    if (bean.getData().getRun().equals("0")) {
                        tvSend.setText("连接多多走小程序");
                        App_id = bean.getData().getApp_id();
                        dataList.clear();
                        dataList.addAll(bean.getData().getList());
                        waterRecyclerViewAdapter = new WaterRecyclerViewAdapter(Walk2Activity.this, dataList);
                        waterRecyclerViewAdapter.setDdzAppId(App_id);
                        rvWater.setLayoutManager(new GridLayoutManager(Walk2Activity.this, 1));
                        rvWater.setAdapter(waterRecyclerViewAdapter);
                        jumpList.clear();
                        jumpList.addAll(bean.getData().getUrl());
                        tvTargetM2.setText("今日目标" + bean.getData().getTask() + "米");
                    } else {

                        App_id = bean.getData().getApp_id();
                        // The figures and jump paths are filled only when a login id is stored;
                        // otherwise just App_id and the list refresh and tvSend keeps its text.
                        if (!SharedPreferencesUtils.getParam(Walk2Activity.this, "id", "").toString().equals("")) {
                            tvSend.setText("同步今日步数");
                            tvTodayStep.setText(bean.getData().getSteps());
                            tvTargetM.setText(bean.getData().getTask() + "米");
                            // Meters over task, truncated to a whole percent: 1500 over 3000 gives
                            // 0.5 and progress 50, and 0.1234 gives 12.
                            double d = Double.parseDouble(bean.getData().getMeters()) / Double.parseDouble(bean.getData().getTask());
                            progress = ((int) (d * 100));
                            // Each reply starts a new animation thread counting up from 0.
                            addProrgress(myProgress);
                            // Below 20 the wave is drawn at 20, so 12 shows as 20 while 50 shows
                            // as 50.
                            if (progress < 20) {
                                waveProgress.setDrawSecondWave(true);
                                waveProgress.setProgressNum(20, 3000);
                            } else {
                                waveProgress.setDrawSecondWave(true);
                                waveProgress.setProgressNum(progress, 3000);
                            }
                            tvTodayNum.setText(bean.getData().getMeters());
                            tvTodayRank.setText(bean.getData().getRank());
                            tvTeam.setText(bean.getData().getTeam());
                            jumpList.clear();
                            jumpList.addAll(bean.getData().getUrl());
                            tvTargetM2.setText("今日目标" + bean.getData().getTask() + "米");
                        }
                        dataList.clear();
                        dataList.addAll(bean.getData().getList());
                        // A new adapter is built on each reply instead of updating the old one;
                        // the grid has one column.
                        waterRecyclerViewAdapter = new WaterRecyclerViewAdapter(Walk2Activity.this, dataList);
                        waterRecyclerViewAdapter.setDdzAppId(App_id);
                        rvWater.setLayoutManager(new GridLayoutManager(Walk2Activity.this, 1));
                        rvWater.setAdapter(waterRecyclerViewAdapter);
                    }
                    // Because tvSend keeps its text across replies, tvType stays visible once any
                    // reply has set the sync label.
                    if (tvSend.getText().toString().equals("同步今日步数")) {
                        tvType.setVisibility(View.VISIBLE);
                    } else {
                        tvType.setVisibility(View.INVISIBLE);
                    }
                } else {
                    DialogUtil.showToast(Walk2Activity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Created while the activity is built on the main thread, so messages run there; it applies
     * msg.what as the progress of the ArcProgress in msg.obj, letting the worker thread change the
     * view without touching it directly.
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
     * Starts a new thread on every call; earlier threads keep running until their own loops end.
     */
    public void addProrgress(ArcProgress progressBar) {
        ProgressThread progressThread = new ProgressThread(progressBar);
        Thread thread = new Thread(progressThread);
        thread.start();
    }

    /**
     * Counts i from 0 to progress inclusive and sleeps 50 ms before each send, so progress 50
     * takes 51 steps, about 2.55 seconds. It reads the progress field live, so a later reply moves
     * the bound of a loop already running.
     */
    class ProgressThread implements Runnable {
        private ArcProgress progressBar;
        int i = 0;

        public ProgressThread(ArcProgress progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void run() {
            // Also stops once the activity is finishing, so no more messages are posted after
            // finish.
            while (i <= progress && !Walk2Activity.this.isFinishing()) {
                Message msg = new Message();
                msg.what = i;
                Log.e("DEMO", "i == " + i);
                msg.obj = progressBar;
                SystemClock.sleep(50);
                handler.sendMessage(msg);
                i++;
            }
        }
    }
}
