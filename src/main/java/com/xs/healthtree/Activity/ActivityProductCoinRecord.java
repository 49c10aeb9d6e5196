/*
 * Shows the goods-coin balance and a paged log on the shared coin-record layout, with its exchange
 * button hidden. A RecordPager loads the log and passes each result to a callback that fills the
 * notice and the intro. onResume reloads page one and the balance, so returning from a sub-screen
 * shows fresh numbers.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.View.AutoFitTextView;
import com.xs.healthtree.View.MyScrollview;

/**
 * 商品币(GSO): balance, notice, notes and the paged goods-coin log; withdraw, give to a friend and
 * the JD / PDD / ad-bean goods order lists.
 */
public class ActivityProductCoinRecord extends BaseActivity {
    ImageView ivBack;
    TextView tvNormalTitle;
    TextView tvGive;
    AutoFitTextView tvSum;
    RelativeLayout rlOrder;
    TextView tvContext;
    LinearLayout rlIntro;
    RecyclerView rvHistory;
    MyScrollview swipeTarget;
    SwipeToLoadLayout swipeToLoadLayout;
    TextView tvSend;
    TextView tvNotice;

    private AdCoinRecordActivity.RecordPager pager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_record);
        ButterKnife.bind(this);
        tvNormalTitle.setText("商品币");
        findViewById(R.id.tvExchange).setVisibility(View.GONE);
        // The pager is built once here and only loaded in onResume, which also runs on the first
        // display.
        pager = new AdCoinRecordActivity.RecordPager(this, rvHistory, swipeToLoadLayout, findViewById(R.id.llNoData),
                "https://app-server.example/api/user/gsolog", new AdCoinRecordActivity.IRecord() {
            @Override
            public void onData(AdCoinRecordActivity.RecordBean.DataBean data) {
                // tvNotice serves as both the container and the text view, while the intro pairs
                // rlIntro with tvContext.
                AdCoinRecordActivity.showIntro(tvNotice, tvNotice, data.getText());
                AdCoinRecordActivity.showIntro(rlIntro, tvContext, data.getIntro());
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
                // The balance comes from gso_num of the reloaded user.
                tvSum.setText(user.getGso_num());
            }
        });
    }

    public void clickView(View view) {
        // A fresh Bundle for each click carries at most one key; back and tvSend leave it empty.
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvSend:
                redirectTo(ActivityTixianProduct.class);
                break;
            case R.id.tvGive:
                b.putString(IntentKeys.COIN_GIVE_TYPE, "pro");
                // The give preview is opened with COIN_GIVE_TYPE set to "pro".
                redirectTo(AdGivePreviewActivity.class, false, b);
                break;
            case R.id.rlOrder:
                // Both order rows open ActivityProductCoinOrder and differ only by
                // ORDER_TYPE_EXTRA, which is 1 here and 2 for rlOrderPdd.
                b.putInt(IntentKeys.ORDER_TYPE_EXTRA, 1);
                redirectTo(ActivityProductCoinOrder.class, false, b);
                break;
            case R.id.rlOrderPdd:
                b.putInt(IntentKeys.ORDER_TYPE_EXTRA, 2);
                redirectTo(ActivityProductCoinOrder.class, false, b);
                break;
            case R.id.rlGDDOrder:
                // This row uses the other key, ORDER_TYPE, and opens MyOrderActivity, so its 2 is
                // read by MyOrderActivity, not by the coin order list.
                b.putInt(IntentKeys.ORDER_TYPE, 2);
                redirectTo(MyOrderActivity.class, false, b);
                break;
        }
    }
}
