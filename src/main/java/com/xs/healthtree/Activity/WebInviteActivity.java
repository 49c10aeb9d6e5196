/*
 * Reuses WebViewActivity's web view and title bar, replaces the title and the share button, then
 * asks the server for the invite page's address and loads it. super.onCreate must run first
 * because it finds the views and sets up the web view that the later lines change. The page loads
 * only when the reply arrives; a status other than "1" or missing data shows the server's message
 * instead.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.GetShareBean;
import com.xs.healthtree.Dialog.SharePopup;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.Utils.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 邀请好友: the user's invite page (link from api/home/getShare), with a share button.
 */
public class WebInviteActivity extends WebViewActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvNormalTitle.setText("邀请好友");
        tvRightText.setText("分享");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This popup is built from the activity alone, with no url or title, unlike the
                // parent's share button.
                SharePopup pop = (SharePopup) new SharePopup(WebInviteActivity.this).createPopup();
                pop.showAtAnchorView(rlTitle, 4, 0, 0, 0);
            }
        });
        OkHttpUtils.post().url("https://app-server.example/api/home/getShare").params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(GetShareBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                GetShareBean bean = (GetShareBean) gsonBean;
                if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                    webView.loadUrl(bean.getData().getUrl());
                } else {
                    DialogUtil.showToast(WebInviteActivity.this, bean.getMsg());
                }
            }
        });
    }
}
