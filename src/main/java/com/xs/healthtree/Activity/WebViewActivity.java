/*
 * Hosts one web view that opens either a page address or an HTML text passed in the intent, with a
 * title bar and an optional share button. onCreate wires the views, the link handling and the
 * title fallback before anything is loaded, so the first page's title can fill an empty bar.
 * Subclasses reuse the protected views. loadContent shows HTML in place, loadRemoteContent fetches
 * HTML for this screen, and openContent fetches HTML and opens a new screen. Back steps through
 * the web view's history before it leaves.
 */
package com.xs.healthtree.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Dialog.SharePopup;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

/**
 * 网页: loads the "url" extra, or shows the "webContent" HTML; "title" names the page (else the page's
 * own title), "hideTitleBar" hides the bar and "showShare" offers sharing the url to WeChat.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Protected so subclasses can retitle the bar, replace the share button and load their own
     * page after super.onCreate has filled these fields.
     */
    protected WebView webView;
    protected TextView tvNormalTitle;
    protected TextView tvRightText;
    protected View rlTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webView);
        tvNormalTitle = findViewById(R.id.tvNormalTitle);
        tvRightText = findViewById(R.id.tvRightText);
        rlTitle = findViewById(R.id.rlTitle);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link.startsWith("http")) {
                    view.loadUrl(link);
                } else {
                    // 其他协议(如微信、支付宝)交给系统打开
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (Exception e) {
                        DialogUtil.showToast(WebViewActivity.this, "无法打开该链接");
                    }
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Fills only an empty bar, so a "title" extra wins. Once the first page's title is
                // set, later pages don't replace it.
                if (TextUtils.isEmpty(tvNormalTitle.getText())) {
                    tvNormalTitle.setText(pageTitle);
                }
            }
        });
        // Set before any load so the title callback sees it; a missing extra leaves the bar empty.
        tvNormalTitle.setText(getIntent().getStringExtra("title"));
        if (getIntent().getBooleanExtra("hideTitleBar", false)) {
            rlTitle.setVisibility(View.GONE);
        }
        // Final because the share listener captures it, so sharing always uses this first address,
        // not the page currently shown.
        final String url = getIntent().getStringExtra("url");
        if (getIntent().getBooleanExtra("showShare", false) && !TextUtils.isEmpty(url)) {
            tvRightText.setText("分享");
            tvRightText.setVisibility(View.VISIBLE);
            tvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharePopup pop = (SharePopup) new SharePopup(WebViewActivity.this, url, tvNormalTitle.getText().toString()).createPopup();
                    pop.showAtAnchorView(rlTitle, 4, 0, 0, 0);
                }
            });
        }
        // A url takes precedence over webContent; with neither extra the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (getIntent().getStringExtra("webContent") != null) {
            loadContent(getIntent().getStringExtra("webContent"));
        }
    }

    protected void loadContent(String html) {
        // With a null base URL the HTML loads as about:blank, so relative references in it have
        // nothing to resolve against; a null string becomes an empty page.
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    /**
     * Posts the base params to contentUrl and shows the HTML text of the reply's data.
     */
    protected void loadRemoteContent(String contentUrl) {
        DialogUtil.showLoading(this);
        OkHttpUtils.post().url(contentUrl).params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(EmptyStrDataBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                EmptyStrDataBean bean = (EmptyStrDataBean) gsonBean;
                // Status 1 is the only success; the reply's data is the HTML text itself.
                if (bean.getStatus() == 1) {
                    loadContent(bean.getData());
                } else {
                    DialogUtil.showToast(WebViewActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Fetches an HTML text (the reply's data) and opens it in this screen under the given title.
     */
    public static void openContent(final Activity activity, String contentUrl, Map<String, String> params, final String title) {
        DialogUtil.showLoading(activity);
        // The caller supplies the whole parameter map, unlike loadRemoteContent, which always
        // sends the base map.
        OkHttpUtils.post().url(contentUrl).params(params).build().execute(new BaseBeanCallBack(EmptyStrDataBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                EmptyStrDataBean bean = (EmptyStrDataBean) gsonBean;
                if (bean.getStatus() == 1) {
                    // The new screen gets webContent and no url, so its onCreate takes the HTML
                    // branch, and the given title fills the bar.
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("webContent", bean.getData());
                    intent.putExtra("title", title);
                    activity.startActivity(intent);
                } else {
                    DialogUtil.showToast(activity, bean.getMsg());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // canGoBack is false on the first page, so one press there finishes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
