/*
 * Shows the user's daily walking distance against a server-set target and lets them launch a
 * WeChat mini program to authorize step data. onCreate fills zero placeholders and calls
 * getHealths(1), whose reply sets the target texts, arc and wave progress, status labels and the
 * task list. Tapping tvSend launches the mini program; when a DzdzEvent arrives, its step count is
 * posted by syncSteps, and on success getHealths(2) refreshes the screen and rebinds the button to
 * close it. The progress field, reset by each reply, is the bound a background ProgressThread
 * counts up to while posting values through handler to animate the arc.
 */
package com.xs.healthtree.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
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
import butterknife.OnClick;

import com.czp.library.ArcProgress;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xs.healthtree.Adapter.WaterRecyclerViewAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.DzdzTaskBean;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.WalkBean;
import com.xs.healthtree.Event.DzdzEvent;
import com.xs.healthtree.Net.Constant;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.GsonUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.WaveView.WaveProgressView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Walk3Activity extends BaseActivity {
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
    @BindView(R.id.waveProgress)
    WaveProgressView waveProgress;
    @BindView(R.id.tvTodayStep)
    TextView tvTodayStep;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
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
    @BindView(R.id.tvTag)
    TextView tvTag;
    private WaterRecyclerViewAdapter waterRecyclerViewAdapter;
    /**
     * Mini program user name from the latest successful getHealths reply; used as the request
     * userName in bindDzdz and handed to the list adapter.
     */
    private String appId;
    private String tDayId;
    /**
     * Whole percent of meters walked over the target, truncated; e.g. 1500 of 2000 meters gives
     * 0.75 and then 75. ProgressThread reads it as its loop bound.
     */
    private int progress = 0;
    /**
     * Reused list; each successful reply clears and refills it before a new adapter wraps it.
     */
    private List<DzdzTaskBean.DataBean.ListBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk3);
        ButterKnife.bind(this);
        // Registration is needed for onEvent to receive DzdzEvent and is undone in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this, Color.parseColor("#008ef4"), 0);
        tvTodayStep.setText("0");
        tvTodayNum.setText("0");
        tvTodayRank.setText("0");
        tvTargetM.setText("0米");
        tvTargetM2.setText("今日目标0米");
        tvTeam.setText("0");
        waveProgress.setDrawSecondWave(true);
        // The wave starts at 20, the same floor getHealths applies when progress is lower.
        waveProgress.setProgressNum(20, 3000);
        // from 1 marks the first load, so tvSend keeps its bindDzdz click instead of being turned
        // into a close button.
        getHealths(1);

    }

    @OnClick({R.id.ivBack, R.id.tvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSend:
                bindDzdz();
                break;
        }
    }

    private void bindDzdz() {
        // The static Constant.JUMP_TYPE is set before sendReq, so it already holds "dzdz" when any
        // code handling the launch reads it.
        Constant.JUMP_TYPE = "dzdz";
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId; // 填小程序原始id
        req.path = "pages/app_werun_authorize/app_werun_authorize";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        msgApi.sendReq(req);
    }

    /**
     * Posts the step count with sign, a timestamp in seconds, and user_id and token read from
     * shared preferences (empty string when absent). A status of 1 triggers getHealths(2) so the
     * screen shows the updated distance; either way the server message is toasted.
     */
    private void syncSteps(String step) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SystemUtil.getSign());
        map.put("timestamp", System.currentTimeMillis() / 1000 + "");
        map.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        map.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        map.put("step", step);
        // The JSON string only feeds the log; the request itself sends the map as form parameters.
        Gson gson = new Gson();
        String jsons = gson.toJson(map);
        Logger.json(jsons);
        OkHttpUtils.post()
                .url("https://app-server.example/api/nutrient/getRuns")
                .params(map)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.i(response);
                        EmptyBean emptyBean = new Gson().fromJson(response, EmptyBean.class);
                        if (emptyBean.getStatus() == 1) {
                            getHealths(2);
                            DialogUtil.showToast(Walk3Activity.this, emptyBean.getMsg());
                        } else {
                            DialogUtil.showToast(Walk3Activity.this, emptyBean.getMsg());
                        }


                    }
                });


    }

    /**
     * from is 1 for the first load and 2 after a step sync; it only changes how tvSend is set up
     * once the reply arrives.
     */
    private void getHealths(int from) {

        Map<String, String> map = new HashMap<>();
        map.put("sign", SystemUtil.getSign());
        map.put("timestamp", System.currentTimeMillis() / 1000 + "");
        map.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        map.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        Gson gson = new Gson();
        String jsons = gson.toJson(map);
        Logger.json(jsons);
        OkHttpUtils.post()
                .url("https://app-server.example/api/nutrient/getHealths")
                .params(map)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        DzdzTaskBean dzdzTaskBean = new Gson().fromJson(response, DzdzTaskBean.class);
                        if (dzdzTaskBean.getStatus() == 1) {
                            tvTargetM2.setText("今日目标" + dzdzTaskBean.getData().getTask() + "米");
                            tvTargetM.setText(dzdzTaskBean.getData().getTask() + "米");
                            appId = dzdzTaskBean.getData().getApp_id();
                            double meters = dzdzTaskBean.getData().getMeters();
                            double task = Double.parseDouble(dzdzTaskBean.getData().getTask());
                            // E.g. meters 800 and task "2000" give 0.4, so progress becomes 40.
                            double pro = meters / task;
                            progress = (int) (pro * 100);

                            // Each successful reply starts a new animation thread that counts up
                            // from 0 to the new progress.
                            addProrgress(myProgress);
                            // The wave never drops below 20: progress 5 draws 20, progress 75
                            // draws 75.
                            if (progress < 20) {
                                waveProgress.setDrawSecondWave(true);
                                waveProgress.setProgressNum(20, 3000);
                            } else {
                                waveProgress.setDrawSecondWave(true);
                                waveProgress.setProgressNum(progress, 3000);
                            }

                            tvTodayStep.setText(dzdzTaskBean.getData().getSteps() + "");
                            tvTargetM2.setText("今日目标" + dzdzTaskBean.getData().getTask() + "米");

                            // Here task is parsed as an integer, while above it went through
                            // Double.parseDouble; the comparison decides between the not-reached
                            // and reached texts.
                            if (dzdzTaskBean.getData().getMeters() < Integer.valueOf(dzdzTaskBean.getData().getTask())) {
                                tvTag.setText("今日行走" + dzdzTaskBean.getData().getMeters() + "米，今日还未达标");
                                // setOnClickListener replaces the view's single listener, so after
                                // a sync tvSend closes the screen instead of launching the mini
                                // program again.
                                if (from == 2) {
                                    tvSend.setText("返回任务列表");
                                    tvSend.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                                }
                            } else {
                                tvTag.setText("今日行走" + dzdzTaskBean.getData().getMeters() + "米，已达标");
                                if (from == 2) {
                                    tvSend.setText("返回任务列表");
                                    tvSend.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                                } else {
                                    // On the first load with the target already met, only the text
                                    // changes; the click still goes to bindDzdz.
                                    tvSend.setText("已达标，广告币发放成功");

                                }
                            }
                            dataList.clear();
                            dataList.addAll(dzdzTaskBean.getData().getList());
                            // A fresh adapter is built on every reply and given the current appId,
                            // with a one-column grid so items stack vertically.
                            waterRecyclerViewAdapter = new WaterRecyclerViewAdapter(Walk3Activity.this, dataList);
                            waterRecyclerViewAdapter.setDdzAppId(appId);
                            rvWater.setLayoutManager(new GridLayoutManager(Walk3Activity.this, 1));
                            rvWater.setAdapter(waterRecyclerViewAdapter);
                        } else {
                            DialogUtil.showToast(Walk3Activity.this, dzdzTaskBean.getMsg());
                        }

                    }
                });

    }

    public void addProrgress(ArcProgress circleProgress) {
        ProgressThread progressThread = new ProgressThread(circleProgress);
        Thread thread = new Thread(progressThread);
        thread.start();
    }

    /**
     * Sends one message for each value from 0 through progress inclusive, 50 ms apart, stopping
     * early once the activity is finishing; progress 75 gives 76 messages over about 3.8 seconds.
     */
    class ProgressThread implements Runnable {
        private ArcProgress progressBar;
        /**
         * Counter kept per instance, so every thread begins at 0 no matter how far an earlier one
         * got.
         */
        int i = 0;

        public ProgressThread(ArcProgress circleProgress) {
            progressBar = circleProgress;
        }

        @Override
        public void run() {
            // progress is read on each pass, so a reply arriving mid-animation changes where a
            // running thread stops.
            while (i <= progress && !isFinishing()) {
                Message msg = new Message();
                msg.what = i;
                Log.e("DEMO", "i == " + i);
                // The target view travels in msg.obj and the value in msg.what, so handler needs
                // no other state to update it.
                msg.obj = progressBar;
                SystemClock.sleep(50);
                handler.sendMessage(msg);
                i++;
            }
        }
    }

    /**
     * Created during field initialization with no looper argument, so it is bound to the thread
     * that builds the activity and setProgress runs there rather than on the counting thread.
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
     * The event carries a JSON response; its step value is parsed into WalkBean and passed as a
     * string to syncSteps, which starts the sync and refresh chain.
     */
    @Subscribe
    public void onEvent(DzdzEvent dzdzEvent) {
        WalkBean walkBean = GsonUtil.getGson().fromJson(dzdzEvent.getResponse(), WalkBean.class);
        syncSteps(walkBean.getStep());

    }

    /**
     * Unregistering here pairs with the registration in onCreate, so a destroyed screen no longer
     * receives DzdzEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
