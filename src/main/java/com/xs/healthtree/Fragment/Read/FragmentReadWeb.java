/*
 * newInstance stores the address in the arguments Bundle under "url". Once the layout is bound,
 * init turns on JavaScript and DOM storage and loads that address. Keeping it in the arguments
 * rather than in a field lets it survive the fragment being recreated.
 */
package com.xs.healthtree.Fragment.Read;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.R;

/**
 * 阅读中心 web page: loads the address given to newInstance.
 */
public class FragmentReadWeb extends BaseFragment {
    @BindView(R.id.webRead)
    WebView webRead;

    public static FragmentReadWeb newInstance(String url) {
        FragmentReadWeb fragment = new FragmentReadWeb();
        Bundle b = new Bundle();
        b.putString("url", url);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_read_web;
    }

    @Override
    protected void init() {
        webRead.getSettings().setJavaScriptEnabled(true);
        webRead.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webRead.setWebViewClient(new WebViewClient());
        String url = getArguments() == null ? null : getArguments().getString("url");
        // With no arguments or no url, the view is left blank.
        if (url != null) {
            webRead.loadUrl(url);
        }
    }
}
