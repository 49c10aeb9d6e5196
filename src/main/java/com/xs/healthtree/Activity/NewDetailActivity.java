/*
 * Shows one news article from the server in a WebView and reports how long the user stayed on it.
 * onCreate picks the request from the intent's "type" extra: "banner" calls articleinfos, which
 * also stores share fields and wires the right-hand icon to share, while a missing type calls
 * articleinfo, which also fills the time label. Both pass the article body to loadWeb. onResume
 * stamps inTime, and onPause posts the rounded stay in seconds to readLog when a user id is
 * stored. Long-pressing an image stores its address, asks for storage permission, then downloads
 * and saves the bitmap.
 */
package com.xs.healthtree.Activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.NewsDetailBean;
import com.xs.healthtree.Dialog.DialogCommonNotice;
import com.xs.healthtree.Dialog.ICommonDialog;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.BitmapUtil;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 资讯详情页面
 */
public class NewDetailActivity extends BaseActivity {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.wbNews)
    WebView wbNews;
    /**
     * Share icon: it is hidden for logged-out users, and it only gets a click listener once a
     * banner response succeeds.
     */
    @BindView(R.id.ivRight)
    ImageView ivRight;
    /**
     * The four share fields are set only by a successful articleinfos response and stay null
     * otherwise. The click handler checks shareUrl before sharing.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareImg;
    private String shareCon;
    /**
     * Image address from the most recent long-press. The background save reads it later, so it
     * always holds the image pressed last.
     */
    private String currentPicPath;
    /**
     * Millisecond timestamps. inTime is reset on every resume, so each pause reports only the
     * latest visible stretch, not the total since creation.
     */
    private long inTime, outTime;//记录进入页面的时间和离开页面的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // Binding must follow setContentView so the views exist before ivRight and the labels are
        // used below.
        ButterKnife.bind(this);
        if (!AppConfig.isLogin()) {
            ivRight.setVisibility(View.GONE);
        }
        // Only the value "banner" selects articleinfos, and a null extra selects articleinfo. The
        // title extra, when present, is shown at once and is replaced by the server title once a
        // request succeeds.
        if (getIntent().getStringExtra("type") != null) {
            if ("banner".equals(getIntent().getStringExtra("type"))) {
                articleinfos();
            }
        } else {
            articleinfo();
        }
        if (getIntent().getStringExtra("title") != null) {
            tvNormalTitle.setText(getIntent().getStringExtra("title"));
        }
        // These settings apply to whatever loadWeb later renders. JavaScript must be on for
        // scripts inside the article body to run.
        wbNews.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = wbNews.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();//用户进入页面的时间

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Skips the report entirely when the stored "id" preference is empty, so no request is
        // sent without a user id.
        if (!("").equals(SharedPreferencesUtils.getParam(this, "id", "").toString())) {
            outTime = System.currentTimeMillis();//用户离开页面的时间

            Map<String, String> params = new HashMap<>();
            params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
            params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
            params.put("sign", SystemUtil.getSign());
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("is_app", CommonFunction.getBasePostStr());
            // Converts the stay from milliseconds to whole seconds and clamps negative spans to 0.
            // For example, 12345 ms gives 123.45, then 12.345, and rounds to 12; 600 ms rounds to
            // 1 and 400 ms to 0.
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
                        // Failures are ignored: nothing is retried and nothing is shown.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            Logger.i(response);
                            EmptyBean bean = new Gson().fromJson(response, EmptyBean.class);
                            // Here status is read as a number, with 1 meaning recorded. Either way
                            // only a log line results.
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
        // The loading dialog is dismissed on both the error path and the response path, so it
        // never stays open after a reply.
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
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
                        DialogUtil.showToast(NewDetailActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        NewsDetailBean bean = new Gson().fromJson(response, NewsDetailBean.class);
                        // Status is compared as the string "1". Any other value shows the server's
                        // msg as a toast and leaves the page empty.
                        if (bean.getStatus().equals("1")) {
                            loadWeb(bean.getData().getContent());
                            tvNormalTitle.setText(bean.getData().getTitle());
                            tvTime.setText(bean.getData().getCreate_time());
                        } else {
                            DialogUtil.showToast(NewDetailActivity.this, bean.getMsg());
                        }
                    }

                });
    }

    /**
     * Sends the same parameters as articleinfo to the articleinfos endpoint. It differs in what it
     * does with a success: it skips the time label and stores share data.
     */
    private void articleinfos() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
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
                        DialogUtil.showToast(NewDetailActivity.this, "网络错误,请检查你的网络");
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
                            shareUrl = bean.getData().getShare_url();
                            shareTitle = bean.getData().getShare_title();
                            shareImg = bean.getData().getShare_image();
                            shareCon = bean.getData().getShare_content();
                            // The listener is installed only here, so tapping the icon before this
                            // response does nothing. A null or empty shareUrl makes the click a
                            // no-op.
                            ivRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (shareUrl != null && !"".equals(shareUrl)) {
                                        share(shareTitle, shareCon, shareImg, shareUrl, null);
                                    }
                                }
                            });
                        } else {
                            DialogUtil.showToast(NewDetailActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Wraps the article in a minimal HTML page. The CSS forces images to full width with auto
     * height and removes side and top margins, and pre-wrap keeps the server's line breaks and
     * spaces.
     */
    private void loadWeb(String webContent) {
        StringBuffer head = new StringBuffer();
        head.append("<style type=\"text/css\"> img {width:100%;height:auto;}");
        head.append("body {margin-right:0px;margin-left:0px;margin-top:0px;");
        head.append("word-wrap:break-word;}</style>");
        String html = "<html><header>" + head + "</header><body><p style=\"white-space: pre-wrap;\">" + webContent + "</p></body></html>";
        // Every "<img" gets a full-width attribute, every "<a" becomes "<span" so links render as
        // plain text, and every "https" in the markup becomes "http". The null base URL leaves
        // relative paths unresolved.
        wbNews.loadDataWithBaseURL(null, html.replaceAll("<img", "<img width='100%'")
                .replaceAll("<a", "<span")
                .replaceAll("https", "http"), "text/html", "utf-8", null);
        // Each call installs a fresh long-press listener, replacing any earlier one.
        wbNews.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final WebView.HitTestResult hitTestResult = wbNews.getHitTestResult();
                // 长按图片或带链接的图片时提示保存
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    currentPicPath = hitTestResult.getExtra();
                    final DialogCommonNotice dialog = new DialogCommonNotice(NewDetailActivity.this);
                    dialog.setMsgTxt("要保存图片吗？");
                    dialog.setSureTxt("保存图片");
                    dialog.setICommonDialog(new ICommonDialog() {
                        @Override
                        public void onSurePressed() {
                            // The permission request is started from a new thread once the user
                            // confirms. Saving itself happens later in the listener.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getPermission();
                                }
                            }).start();
                        }

                        @Override
                        public void onCancelPressed() {

                        }
                    });
                    dialog.show();
                    // Returning true consumes the long press so the WebView does not also handle
                    // it. Returning false for other hit types keeps the default behavior.
                    return true;
                }
                return false;
            }
        });
    }

    private void getPermission() {
        // Request code 100 is echoed back to listener, which handles both outcomes.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

            // 权限申请成功回调。

            if (AndPermission.hasPermission(NewDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                Thread saveImageThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Picasso's get() blocks while downloading, which is why this runs on
                            // its own thread. Both toasts are posted back to the UI thread.
                            Bitmap bm = Picasso.get().load(currentPicPath).get();
                            BitmapUtil.saveBitmap(NewDetailActivity.this, bm);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showToast(NewDetailActivity.this, "保存图片成功，请到相册中查看");
                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showToast(NewDetailActivity.this, "保存图片失败！");
                                }
                            });
                            // Any exception during download, decoding or writing ends in the same
                            // failure toast.
                            e.printStackTrace();
                        }
                    }
                });
                saveImageThread.start();
            }

        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            DialogUtil.showToast(NewDetailActivity.this, "为了正常保存图片，请开启此权限");
            // If the user chose never to be asked again, only the settings hint is shown.
            // Otherwise permission is requested again, and this repeats on each denial.
            if (AndPermission.hasAlwaysDeniedPermission(NewDetailActivity.this, deniedPermissions)) {
                DialogUtil.showToast(NewDetailActivity.this, "保存图片所需权限被禁止，请到设置中开启");
            } else {
                getPermission();
            }
        }
    };
}
