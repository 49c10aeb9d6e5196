/*
 * Reuses the self-record layout and hands paging to a RecordPager built from the extras bundle.
 * The URL is required; the optional level and member extras become request parameters before the
 * first page loads.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;

/**
 * 贡献明细: the paged contributions of one level of the team (GROUP_CONCTRIBUTE_LEVEL) or of one
 * member (GROUP_CONCTRIBUTE_USER), loaded from GROUP_CONCTRIBUTE_URL under GROUP_CONCTRIBUTE_TITLE.
 */
public class ActivityGroupContributeDetailList extends BaseActivity {
    ImageView ivBack;
    TextView tvNormalTitle;
    RecyclerViewNoScroll rvRecord;
    LinearLayout llRecord;
    MyScrollview swipeTarget;
    SwipeToLoadLayout swipeToLoadLayout;
    LinearLayout llNoData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_record);
        ButterKnife.bind(this);
        // llInfo and tvBtn belong to the shared layout and have no role on this list.
        findViewById(R.id.llInfo).setVisibility(View.GONE);
        findViewById(R.id.tvBtn).setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        // Without a bundle or a URL there is nothing to load, so the screen closes and returns
        // before the pager exists.
        if (b == null || b.getString(IntentKeys.GROUP_CONCTRIBUTE_URL) == null) {
            back();
            return;
        }
        tvNormalTitle.setText(b.getString(IntentKeys.GROUP_CONCTRIBUTE_TITLE));
        AdCoinRecordActivity.RecordPager pager = new AdCoinRecordActivity.RecordPager(this, rvRecord, swipeToLoadLayout, llNoData,
                b.getString(IntentKeys.GROUP_CONCTRIBUTE_URL), null);
        if (b.containsKey(IntentKeys.GROUP_CONCTRIBUTE_LEVEL)) {
            // getInt is read only after containsKey, so an absent level is never sent as 0; level
            // 2 goes out as "2".
            pager.params.put("level", String.valueOf(b.getInt(IntentKeys.GROUP_CONCTRIBUTE_LEVEL)));
        }
        if (b.getString(IntentKeys.GROUP_CONCTRIBUTE_USER) != null) {
            // Both parameters are sent together when the bundle carries both.
            pager.params.put("son_id", b.getString(IntentKeys.GROUP_CONCTRIBUTE_USER));
        }
        // The parameters must be put before load(1), or the first request goes out without them.
        pager.load(1);
    }
}
