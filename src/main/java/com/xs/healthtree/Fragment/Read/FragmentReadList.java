/*
 * Lists articles from ZZ_READ_LIST through a RecordPager, which is given the RecyclerView, the
 * pull-to-refresh layout and the no-data view. init builds the pager and then loads page 1. A row
 * tap looks up the parsed ReadBean.ListBean by position in pager.rows and opens WebViewActivity
 * with its url and title. The layout is fragment_market_notice, so the bound ids rvNotice,
 * swipeToLoadLayout and llNoData must exist in it.
 */
package com.xs.healthtree.Fragment.Read;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Activity.AdCoinRecordActivity;
import com.xs.healthtree.Activity.WebViewActivity;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.R;

import java.util.List;

/**
 * 阅读中心 list: the paged articles; one opens in the web screen.
 */
public class FragmentReadList extends BaseFragment {
    @BindView(R.id.rvNotice)
    RecyclerView rvRead;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Assigned in init before the first load. The row listener reads pager.rows from it, so rows
     * are always there by the time a click arrives.
     */
    private AdCoinRecordActivity.RecordPager pager;

    public static FragmentReadList newInstance() {
        return new FragmentReadList();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_market_notice;
    }

    @Override
    protected void init() {
        pager = new AdCoinRecordActivity.RecordPager(getActivity(), rvRead, swipeToLoadLayout, llNoData, Constant3.ZZ_READ_LIST,
                ReadBean.class, null, new AdCoinRecordActivity.IRowClick() {
            @Override
            public void onRowClick(int position) {
                ReadBean.ListBean item = (ReadBean.ListBean) pager.rows.get(position);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // These extras use plain "url" and "title" strings rather than IntentKeys, and
                // they must match the names WebViewActivity looks up.
                intent.putExtra("url", item.url);
                intent.putExtra("title", item.title);
                startActivity(intent);
            }
        });
        pager.load(1);
    }

    static class ReadBean extends AdCoinRecordActivity.DataList<ReadBean.ListBean> {

        static class ListBean implements AdCoinRecordActivity.Row {
            private String title;
            private String image;
            private String url;
            private String create_time;

            public String rowPic() {
                return image;
            }

            public String rowTitle() {
                return title;
            }

            public String rowTime() {
                return create_time;
            }

            public String rowNum() {
                // Articles carry no count, so the count column stays empty.
                return "";
            }
        }
    }
}
