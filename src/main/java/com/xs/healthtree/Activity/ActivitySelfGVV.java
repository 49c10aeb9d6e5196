/*
 * Pages the GVV log through the shared RecordPager. The IRecord callback of each successful page
 * fills the frozen amount and the notice from that same reply, while the GVV balance comes from
 * the user request. Both reload on every onResume.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;

/**
 * GVV(铜板): GVV balance, frozen GVV, notice and the paged GVV log; the button opens the conversion
 * centre.
 */
public class ActivitySelfGVV extends BaseActivity {
    TextView tvNormalTitle;
    TextView tv1;
    TextView tv1No;
    TextView tv2;
    TextView tv2No;
    LinearLayout llInfo;
    TextView tvBtn;
    TextView tvNotice;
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
        tvNormalTitle.setText("GVV");
        tv1.setText("GVV");
        tv2.setText("冻结GVV");
        tvBtn.setText("去转换");
        findViewById(R.id.ivHelp).setVisibility(View.VISIBLE);
        // The callback runs for every successful page, load-more included, so the frozen figure
        // and notice always come from the most recent page.
        pager = new AdCoinRecordActivity.RecordPager(this, rvRecord, swipeToLoadLayout, llNoData, Constant3.GET_GVV_RECORD, new AdCoinRecordActivity.IRecord() {
            @Override
            public void onData(AdCoinRecordActivity.RecordBean.DataBean data) {
                // An empty or missing block shows "0", unlike the ad-coin screen, which leaves its
                // frozen label blank.
                tv2No.setText(TextUtils.isEmpty(data.getBlock()) ? "0" : data.getBlock());
                // tvNotice is passed as both the block and the text view, so an empty text hides
                // the notice itself.
                AdCoinRecordActivity.showIntro(tvNotice, tvNotice, data.getText());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        pager.load(1);
        AdCoinRecordActivity.loadUser(new AdCoinRecordActivity.IUser() {
            @Override
            public void onUser(GetUserBean.DataBean user) {
                tv1No.setText(user.getGvv_num());
            }
        });
    }

    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvBtn:
                redirectTo(ActivityZZTransCenter.class);
                break;
            case R.id.ivHelp:
                AdCoinRecordActivity.openHelp(this, "gvv", "GVV说明");
                break;
        }
    }
}
