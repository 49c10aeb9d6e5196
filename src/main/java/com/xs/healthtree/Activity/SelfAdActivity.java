/*
 * Lists the ads the user photographed through AdCoinRecordActivity.RecordPager, which loads pages
 * from the server into SelfAdBean rows and drives the refresh layout and the empty view. A tapped
 * row opens CameraResultActivity with the ad's id and a source of 2. pager.rows holds the loaded
 * ListBean items, so the click handler casts the entry back to read its id.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;

import java.util.List;

/**
 * 我的广告: the ads the user photographed (拍一拍), paged; one opens its result page.
 */
public class SelfAdActivity extends BaseActivity {
    TextView tvNormalTitle;
    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView rvAd;
    ImageView ivEmpty;

    /**
     * Assigned in onCreate before the first load; the row click callback reaches pager.rows
     * through this field.
     */
    private AdCoinRecordActivity.RecordPager pager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        ButterKnife.bind(this);
        tvNormalTitle.setText("我的广告");
        pager = new AdCoinRecordActivity.RecordPager(this, rvAd, swipeToLoadLayout, findViewById(R.id.llNoData),
                "https://app-server.example/api/user/myPics", SelfAdBean.class, null, new AdCoinRecordActivity.IRowClick() {
            @Override
            public void onRowClick(int position) {
                Bundle b = new Bundle();
                b.putInt(IntentKeys.CAMETA_DETAIL_FROM, 2);
                b.putString(IntentKeys.AID, ((SelfAdBean.ListBean) pager.rows.get(position)).id);
                redirectTo(CameraResultActivity.class, false, b);
            }
        });
        // Paging starts at 1, not 0.
        pager.load(1);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            back();
        }
    }

    /**
     * Response type for the pager: DataList supplies the paging wrapper and ListBean the row drawn
     * by the shared adapter.
     */
    static class SelfAdBean extends AdCoinRecordActivity.DataList<SelfAdBean.ListBean> {

        static class ListBean implements AdCoinRecordActivity.Row {
            private String id;
            private String pic;
            private String address;
            private String create_time;
            private String adcoin;

            /**
             * A missing picture becomes an empty string, so the row never gets null here.
             */
            public String rowPic() {
                return pic == null ? "" : pic;
            }

            public String rowTitle() {
                return address;
            }

            public String rowTime() {
                return create_time;
            }

            public String rowNum() {
                // The coin amount gets a leading plus, e.g. "5" becomes "+5"; with no amount the
                // number slot is empty.
                return adcoin == null ? "" : "+" + adcoin;
            }
        }
    }
}
