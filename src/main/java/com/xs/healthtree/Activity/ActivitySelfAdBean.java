/*
 * Uses the shared record layout and RecordPager to page the ad-bean log, while the balances come
 * from a separate user request. Both requests run again on every onResume, so changes made on the
 * screen the button opens show up on return. The DD row is visible only when the opening bundle
 * carries SELF_COIN_FROM equal to 1.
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
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;

/**
 * 广告豆: ad beans, frozen ad beans and (from the "my" page, SELF_COIN_FROM 1) the DD value, with the
 * paged ad-bean log; the button moves ad beans out (提币), help shows the notes.
 */
public class ActivitySelfAdBean extends BaseActivity {
    TextView tvNormalTitle;
    TextView tv1No;
    TextView tv2No;
    TextView tvBtn;
    RecyclerViewNoScroll rvRecord;
    LinearLayout llRecord;
    MyScrollview swipeTarget;
    SwipeToLoadLayout swipeToLoadLayout;
    LinearLayout llNoData;
    TextView tv3No;
    LinearLayout llDDValue;

    private AdCoinRecordActivity.RecordPager pager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_record);
        ButterKnife.bind(this);
        tvNormalTitle.setText("广告豆");
        ((TextView) findViewById(R.id.tv1)).setText("广告豆");
        ((TextView) findViewById(R.id.tv2)).setText("冻结广告豆");
        findViewById(R.id.ivHelp).setVisibility(View.VISIBLE);
        tvBtn.setText("提币");
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        // With no bundle, or any other SELF_COIN_FROM value, the DD row stays hidden even though
        // onUser still fills tv3No.
        llDDValue.setVisibility(b != null && b.getInt(IntentKeys.SELF_COIN_FROM) == 1 ? View.VISIBLE : View.GONE);
        // No IRecord is given, so only the rows of each page are used; the reply's block and intro
        // fields are ignored here.
        pager = new AdCoinRecordActivity.RecordPager(this, rvRecord, swipeToLoadLayout, llNoData, Constant3.GET_ADBEAN_RECORD, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 makes the pager clear its rows first, so returning to the screen reloads the log
        // from the top instead of appending a duplicate.
        pager.load(1);
        AdCoinRecordActivity.loadUser(new AdCoinRecordActivity.IUser() {
            @Override
            public void onUser(GetUserBean.DataBean user) {
                tv1No.setText(user.getBeans());
                tv2No.setText(user.getFrozen_beans());
                tv3No.setText(user.getMultiple_values());
            }
        });
    }

    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvBtn:
                redirectTo(ActivityOtcExchange.class);
                break;
            case R.id.ivHelp:
                AdCoinRecordActivity.openHelp(this, "adbean", "广告豆说明");
                break;
        }
    }
}
