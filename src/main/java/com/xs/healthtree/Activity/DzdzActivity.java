/*
 * Shows today's walking target and progress and lets the user start a step sync through a WeChat
 * mini program. onCreate fills the labels with zeros and a 20 wave, then calls getProfit(1) to
 * load the target, meters, steps and mini program id into the views. Tapping tvSend calls
 * bindDzdz, which opens the mini program. A DzdzEvent delivered through EventBus carries a step
 * value that syncSteps posts to the server; on success, getProfit(2) redraws the screen and turns
 * tvSend into a button that only closes the screen. The arc is animated by a background
 * ProgressThread that sends each value through handler to the main thread, and EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.xs.healthtree.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DzdzActivity extends BaseActivity {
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
    private String task;
    private int steps;
    private int meters;
    private String tDayId;
    /**
     * Percent of today's target already walked, set in getProfit. ProgressThread reads it on each
     * loop as the last value to animate to.
     */
    private int progress = 0;
    /**
     * Mini program id from the last successful getProfit response, passed to bindDzdz as
     * req.userName. It stays null until such a response arrives.
     */
    private String appId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzdz);
        ButterKnife.bind(this);
        // Registration is needed before onEvent can receive a DzdzEvent. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3cc870"), 0);
        tvTodayStep.setText("0");
        tvTodayNum.setText("0");
        tvTodayRank.setText("0");
        tvTargetM.setText("0米");
        tvTargetM2.setText("今日目标0米");
        tvTeam.setText("0");


        // Before any data arrives, the wave starts at 20, the same floor getProfit applies when
        // progress is below 20.
        waveProgress.setDrawSecondWave(true);
        waveProgress.setProgressNum(20, 3000);
        // from = 1 marks the first load, which leaves tvSend's click wired to bindDzdz unless the
        // later sync path changes it.
        getProfit(1);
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

    /**
     * Builds a launch request for the release build of the mini program whose id is appId, opening
     * its authorize page. It first stores "dzdz" in the shared static Constant.JUMP_TYPE.
     */
    private void bindDzdz() {
        Constant.JUMP_TYPE = "dzdz";
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId; // 填小程序原始id
        req.path = "pages/app_werun_authorize/app_werun_authorize";  ///拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Posts the step string together with the same sign, timestamp, user_id and token fields that
     * getProfit uses. Status 1 triggers getProfit(2) to redraw with the new totals; any other
     * status only shows the server's message. onError is empty, so a failed request leaves the
     * screen unchanged.
     */
    private void syncSteps(String step) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Unix time in seconds, from the millisecond clock divided by 1000.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("step", step);
        OkHttpUtils.post().url("https://api.example/api/nutrient/getTdy")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                     @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.i(response);
                        EmptyBean bean = new Gson().fromJson(response, EmptyBean.class);
                        if (bean.getStatus() == 1) {
                            getProfit(2);
                            DialogUtil.showToast(DzdzActivity.this, bean.getMsg());
                        } else {
                            DialogUtil.showToast(DzdzActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the target (task, a numeric string), meters, steps and app_id, then updates the
     * labels, the arc and the wave. from selects the tvSend behaviour: 2, used after a sync,
     * replaces its text and click with "return to task list" whether or not the target is met; 1
     * only changes the text, and only when the target is met.
     */
    private void getProfit(final int from) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils.post().url("https://api.example/api/nutrient/getProfit")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        DzdzTaskBean bean = new Gson().fromJson(response, DzdzTaskBean.class);
                        if (bean.getStatus() == 1) {
                            tvTargetM2.setText("今日目标" + bean.getData().getTask() + "米");
                            tvTargetM.setText(bean.getData().getTask() + "米");
                            appId = bean.getData().getApp_id();
                            // Example: meters 1500 and task "3000" give d = 0.5 and progress 50.
                            // meters 1999 gives 66.63, which the int cast truncates to 66. meters
                            // 4500 gives 150, which is not capped.
                            double d = (double) bean.getData().getMeters() / Double.parseDouble(bean.getData().getTask()) ;
                            progress = (int) (d * 100) ;
                            // Every call starts a new animation thread counting up from 0, so the
                            // refresh after a sync animates the arc again from empty.
                            addProrgress(myProgress);
                            // The wave never shows less than 20. For example, 300 of 3000 meters
                            // gives progress 10, but the wave is set to 20.
                            if (progress < 20) {
                                waveProgress.setDrawSecondWave(true);
                                waveProgress.setProgressNum(20, 3000);
                            } else {
                                waveProgress.setDrawSecondWave(true);
                                waveProgress.setProgressNum(progress, 3000);
                            }
                            tvTodayStep.setText("" + bean.getData().getSteps());
                            tvTargetM2.setText("今日目标" + bean.getData().getTask() + "米");
                            // This comparison parses task as an Integer, while the percentage
                            // above parses it as a double. With meters 3000 and task "3000", the
                            // check is false, so the target-reached branch runs.
                            if (bean.getData().getMeters() < Integer.valueOf(bean.getData().getTask())) {
                                tvTag.setText("今日行走" + bean.getData().getMeters() + "米，今日还未达标");
                                if (from == 2) {
                                    tvSend.setText("返回任务列表");
                                    // Replaces the Butter Knife listener that would call bindDzdz,
                                    // so after a sync a tap only closes the screen.
                                    tvSend.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                                }
                            } else {
                                tvTag.setText("今日行走" + bean.getData().getMeters() + "米，已达标");
                                if (from == 2) {
                                    tvSend.setText("返回任务列表");
                                    tvSend.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                                } else {
                                    // On the first load with the target met, only the text
                                    // changes. The click still reaches onViewClicked and bindDzdz.
                                    tvSend.setText("已达标，广告币发放成功");
                                }
                            }

                        } else {
                            DialogUtil.showToast(DzdzActivity.this, bean.getMsg());
                        }
                    }
                });

    }

    /**
     * A Handler created with no looper argument binds to the thread that builds the activity, so
     * setProgress runs on the main thread. msg.what carries the value and msg.obj carries the
     * ArcProgress to update.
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
     * Each call starts its own thread. Two calls close together run two counters that both post to
     * the same view.
     */
    public void addProrgress(ArcProgress progressBar) {
        ProgressThread progressThread = new ProgressThread(progressBar);
        Thread t = new Thread(progressThread);
        t.start();
    }

    /**
     * Counts i from 0 up to progress inclusive, sleeping 50 ms before each message. Progress 50
     * therefore sends 51 values over about 2.55 s. The bound is read on every loop, so a later
     * getProfit that changes progress moves the end point of a running count.
     */
    class ProgressThread implements Runnable {
        int i = 0;
        private ArcProgress progressBar;

        public ProgressThread(ArcProgress progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void run() {
            while (i <= progress) {
                // Stops as soon as the activity is finishing, so no more values are posted for a
                // closing screen.
                if (DzdzActivity.this.isFinishing()) {
                    return;
                }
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

    @Subscribe
    public void onEvent(DzdzEvent event) {
        // The event's response is JSON that is parsed into WalkBean. Its step string goes to
        // syncSteps unchanged.
        WalkBean bean = GsonUtil.getGson().fromJson(event.getResponse(), WalkBean.class);
        syncSteps(bean.getStep());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register in onCreate, so the destroyed activity no longer receives DzdzEvent.
        EventBus.getDefault().unregister(this);
    }
}
