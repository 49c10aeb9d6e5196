/*
 * Shows a news article by loading its server-supplied page URL into an AgentWeb view, and reports
 * reading time much like the plain detail page does. onCreate sends "banner" intents to
 * articleinfos and all others, including a missing type, to articleinfo. On success articleinfo
 * fills the title and time labels first, then builds the AgentWeb from the data's url. onResume
 * stamps inTime and onPause posts the rounded stay to readLog when a user id is stored. These
 * requests omit is_app, and the readLog call also omits sign and timestamp.
 */
package com.xs.healthtree.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.NewsDetailBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 资讯详情页面
 */
public class NewDetailActivityAgent extends BaseActivity {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.web_ll)
    LinearLayout wbLL;
    /**
     * Bound from the layout, but nothing in this class reads or sets it.
     */
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    /**
     * Assigned only inside initWeb, so it stays null until articleinfo succeeds.
     */
    private AgentWeb mAgentWeb;
    private long inTime, outTime;//记录进入页面的时间和离开页面的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_agent);
        ButterKnife.bind(this);
        // The null check runs first so a missing extra falls through to articleinfo instead of
        // throwing.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("banner")) {
            articleinfos();
        } else {
            articleinfo();
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          // Closes the page directly. The pause that follows still
                                          // sends the reading-time report.
                                          finish();
                                      }
                                  }
        );
    }

    /**
     * Builds a new AgentWeb inside wbLL and loads path. Every call creates a fresh instance and
     * overwrites mAgentWeb.
     */
    private void initWeb(String path) {
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };

        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }
        };


        //AgentWeb.with(this) 需要传入 Activity
        //setAgentWebParent 需要为父布局容器。 里面的是WebView 的LayoutParams
        //useDefaultIndicator 是否使用默认进度条
        //setWebChromeClient 重写 web chrome client
        //setWebViewClient webview client
        //createAgentWeb 创建AgentWeb
        //ready  创建WebSettings ，等属性配置，权限的设置
        //go() 加载 url 。

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(wbLL, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(path);


    }

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();//用户进入页面的时间

    }

    @Override
    protected void onPause() {
        super.onPause();

        // No report is sent while the stored "id" preference is empty.
        if (!("").equals(SharedPreferencesUtils.getParam(this, "id", "").toString())) {
            outTime = System.currentTimeMillis();//用户离开页面的时间

            Map<String, String> params = new HashMap<>();
            params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
            params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
            // Converts milliseconds to rounded seconds, clamping negative spans to 0. For example,
            // 2560 ms becomes 25.6, then 2.56, and rounds to 3.
            params.put("time", String.valueOf(Math.round(Double.valueOf(outTime - inTime < 0 ? 0 : outTime - inTime) / 100d / 10d)));//用户停留时间（秒）
            params.put("id", getIntent().getStringExtra("id"));//资讯ID
            // 日志中不输出token
            Map<String, String> logParams = new HashMap<>(params);
            logParams.remove("token");
            Logger.json(new Gson().toJson(logParams));
            OkHttpUtils
                    .post()
                    .url("https://news-server.example/api/nutrient/readLog")
                    .params(params)
                    .build()
                    .execute(new BaseStringCallback() {
                        // Report failures are ignored without retry or message.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            Logger.i(response);
                            EmptyBean bean = new Gson().fromJson(response, EmptyBean.class);
                            // Status is numeric here; 1 logs success and anything else logs
                            // failure, with no effect on the page.
                            if (bean.getStatus() == 1) {
                                Logger.i("记录时间 成功！ inTime:" + inTime + " outTime:" + outTime + " cut:" + Math.round(Double.valueOf(outTime - inTime < 0 ? 0 : outTime - inTime) / 100d / 10d));
                            } else {
                                Logger.e("记录时间 失败！ inTime:" + inTime + " outTime:" + outTime + " cut:" + Math.round(Double.valueOf(outTime - inTime < 0 ? 0 : outTime - inTime) / 100d / 10d));
                            }
                        }
                    });
        }
    }

    /**
     * 资讯详情
     */
    private void articleinfo() {
        // The loading dialog is closed on both paths before any other handling.
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("id", getIntent().getStringExtra("id"));

        OkHttpUtils
                .post()
                .url("https://news-server.example/api/home/articleinfo")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(NewDetailActivityAgent.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        NewsDetailBean bean = new Gson().fromJson(response, NewsDetailBean.class);
                        // On any status other than "1" the server's msg is shown and no web view
                        // is created.
                        if (bean.getStatus().equals("1")) {
                            tvNormalTitle.setText(bean.getData().getTitle());
                            tvTime.setText(bean.getData().getCreate_time());
                            // Labels are set before the page starts loading. The page comes from
                            // getUrl, not the inline content field.
                            initWeb(bean.getData().getUrl());
                        } else {
                            DialogUtil.showToast(NewDetailActivityAgent.this, bean.getMsg());
                        }
                    }

                });
    }

    /**
     * Same request shape as articleinfo, posted to articleinfos. A success sets only the title and
     * hands the content string to loadWeb.
     */
    private void articleinfos() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("id", getIntent().getStringExtra("id"));

        OkHttpUtils
                .post()
                .url("https://news-server.example/api/home/articleinfos")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(NewDetailActivityAgent.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        NewsDetailBean bean = new Gson().fromJson(response, NewsDetailBean.class);
                        if (bean.getStatus().equals("1")) {
                            loadWeb(bean.getData().getContent());
                            tvNormalTitle.setText(bean.getData().getTitle());
                        } else {
                            DialogUtil.showToast(NewDetailActivityAgent.this, bean.getMsg());
                        }
                    }
                });
    }

    private void loadWeb(String webContent) {
    }

}
