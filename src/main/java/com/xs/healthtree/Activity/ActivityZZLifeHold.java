/*
 * Shows a page with a banner and four service tiles. onCreate sets the title, opens the wait
 * notice with argument 1, and starts loadBanner. loadBanner posts the base parameters and then
 * either fills bannerHelper through CommonFunction.initBannerData or hides it. clickView sends
 * logged-out users to ActivityLogin; otherwise ivBack goes back and each of the four tiles opens
 * the same notice dialog through showWait.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.GetBannerBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

public class ActivityZZLifeHold extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.bannerHelper)
    Banner bannerHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zz_lifehold);
        ButterKnife.bind(this);
        tvNormalTitle.setText("多帮生活");
        DialogUtil.loadWaitNotice(this,1);

        loadBanner();
    }
    @OnClick({
            R.id.ivBack, R.id.mtZZJzfw, R.id.mtZZHchw, R.id.mtZZXqzz,R.id.mtZZShdsj
    })
    public void clickView(View view) {
        // Login is checked before any click is handled, including back.
        if (!AppConfig.isLogin()) {
            redirectTo(ActivityLogin.class);
        }else{
            switch (view.getId()) {
                case R.id.ivBack:
                    back();
                    break;
                // All four tile ids lead to the same showWait dialog.
                case R.id.mtZZJzfw:
                    showWait();
                    break;
                case R.id.mtZZHchw:
                    showWait();
                    break;
                case R.id.mtZZXqzz:
                    showWait();
                    break;
                case R.id.mtZZShdsj:
                    showWait();
                    break;
            }
        }
    }

    /**
     * 获取广告
     */
    private void loadBanner() {
        // Posts NetHelper's base parameters to the banner endpoint; BaseBeanCallBack parses the
        // reply into GetBannerBean before onBeanResponse runs.
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://app-server.example//api/index/getCenter");
        builder.params(NetHelper.getBaseParamterMap()).build()
                .execute(new BaseBeanCallBack(GetBannerBean.class) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are left to BaseBeanCallBack, and the banner keeps its current
                        // visibility.
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int id) {
                        GetBannerBean bean = (GetBannerBean) gsonBean;
                        // Status 1 with a non-empty list fills the banner unless the activity is
                        // finishing. Status 1 with an empty list, or any other status, hides
                        // bannerHelper.
                        if (bean.getStatus() == 1) {
                            if(bean.getData().size() != 0){
                                if (!isFinishing()) {
                                    CommonFunction.initBannerData(ActivityZZLifeHold.this, bean, bannerHelper);
                                }
                            }else{
                                bannerHelper.setVisibility(View.GONE);
                            }
                        } else {
                            bannerHelper.setVisibility(View.GONE);
                        }
                    }
                });
    }
    /**
     * Builds a single-button notice with a fixed message, and shows it only while the activity is
     * not finishing.
     */
    private void showWait(){
        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(this);
        dialog.setMsgTxt("敬请期待");
        if(!isFinishing()){
            dialog.show();
        }
    }
}
