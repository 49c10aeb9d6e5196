/*
 * Shows the ad score and ad beans from the user request and pages the ad-score log through the
 * shared RecordPager. refresh() reruns both and is called on every resume and after a successful
 * release. Releasing takes two requests in order. confirmRelease fetches the confirmation text and
 * shows it in a dialog. Only that dialog's confirm button calls release, which performs the
 * conversion.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Dialog.DialogCommonNotice;
import com.xs.healthtree.Dialog.ICommonDialog;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 广告值: ad score and ad beans with the paged ad-score log; the button turns ad score back into ad
 * beans (退广豆) after the server's confirmation text.
 */
public class ActivitySelfAdScore extends BaseActivity {
    TextView tvNormalTitle;
    TextView tv1;
    TextView tv1No;
    TextView tv2;
    TextView tv2No;
    LinearLayout llInfo;
    TextView tvBtn;
    RecyclerViewNoScroll rvRecord;
    LinearLayout llRecord;
    MyScrollview swipeTarget;
    SwipeToLoadLayout swipeToLoadLayout;
    LinearLayout llNoData;

    private AdCoinRecordActivity.RecordPager pager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_record);
        ButterKnife.bind(this);
        tvNormalTitle.setText("广告值");
        tv1.setText("广告值");
        tv2.setText("广告豆");
        tvBtn.setText("退广告豆");
        findViewById(R.id.ivHelp).setVisibility(View.VISIBLE);
        // No IRecord is given, so only the log rows are taken from each page.
        pager = new AdCoinRecordActivity.RecordPager(this, rvRecord, swipeToLoadLayout, llNoData, Constant3.SELF_ADSCORE, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Loading page 1 replaces the held rows, which keeps the log from doubling when this runs
     * again after a release.
     */
    private void refresh() {
        pager.load(1);
        AdCoinRecordActivity.loadUser(new AdCoinRecordActivity.IUser() {
            @Override
            public void onUser(GetUserBean.DataBean user) {
                tv1No.setText(user.getAd_value());
                tv2No.setText(user.getBeans());
            }
        });
    }

    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvBtn:
                confirmRelease();
                break;
            case R.id.ivHelp:
                AdCoinRecordActivity.openHelp(this, "advalue", "广告值说明");
                break;
        }
    }

    /**
     * Fetches the wording to show before releasing. Any status other than 1 ends with a toast and
     * no dialog, so release is never reached.
     */
    private void confirmRelease() {
        DialogUtil.showLoading(this);
        OkHttpUtils.post().url(Constant3.SELF_ADVALUE_RELEASE_ADBEAN_DIALOG).params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(EmptyStrDataBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                EmptyStrDataBean bean = (EmptyStrDataBean) gsonBean;
                if (bean.getStatus() != 1) {
                    DialogUtil.showToast(ActivitySelfAdScore.this, bean.getMsg());
                    return;
                }
                DialogCommonNotice dialog = new DialogCommonNotice(ActivitySelfAdScore.this);
                // The dialog message is the reply's data string exactly as sent, so the
                // confirmation wording is set by the server.
                dialog.setMsgTxt(bean.getData());
                dialog.setSureTxt("确定");
                dialog.setICommonDialog(new ICommonDialog() {
                    @Override
                    public void onSurePressed() {
                        release();
                    }

                    // Cancelling makes no request, and the balances stay as shown.
                    @Override
                    public void onCancelPressed() {
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Performs the conversion. The server message is shown whether it succeeded or not, and only
     * status 1 reloads the balances and the log.
     */
    private void release() {
        DialogUtil.showLoading(this);
        OkHttpUtils.post().url(Constant3.SELF_ADVALUE_RELEASE_ADBEAN).params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(EmptyBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                EmptyBean bean = (EmptyBean) gsonBean;
                DialogUtil.showToast(ActivitySelfAdScore.this, bean.getMsg());
                if (bean.getStatus() == 1) {
                    refresh();
                }
            }
        });
    }
}
