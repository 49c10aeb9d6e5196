/*
 * Shows one type of market notice as a paged list. init hands the list views, the list endpoint
 * and NoticeBean to a RecordPager, adds the type filter from the arguments and loads page 1. A tap
 * reads the clicked row from the pager, builds request params with its id and opens the detail
 * page under the notice title.
 */
package com.xs.healthtree.Fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Activity.AdCoinRecordActivity;
import com.xs.healthtree.Activity.WebViewActivity;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;

import java.util.List;
import java.util.Map;

/**
 * 市场公告 of one type: the paged notices; one opens its full text.
 */
public class FragmentMarketNotice extends BaseFragment {
    RecyclerView rvNotice;
    SwipeToLoadLayout swipeToLoadLayout;
    LinearLayout llNoData;
    TextView tvLoadingText;
    MyScrollview svNotice;

    /**
     * Created in init; the click handler reads pager.rows, so it is only used after init has run.
     */
    private AdCoinRecordActivity.RecordPager pager;

    /**
     * typeId goes into the arguments bundle so it survives fragment re-creation; a null typeId is
     * stored but later skipped.
     */
    public static FragmentMarketNotice newInstance(String typeId) {
        FragmentMarketNotice fragment = new FragmentMarketNotice();
        Bundle b = new Bundle();
        b.putString("typeId", typeId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_market_notice;
    }

    @Override
    protected void init() {
        tvLoadingText.setText("暂无公告");
        pager = new AdCoinRecordActivity.RecordPager(getActivity(), rvNotice, swipeToLoadLayout, llNoData, Constant3.MARKT_NOTICE_LIST,
                NoticeBean.class, null, new AdCoinRecordActivity.IRowClick() {
            @Override
            public void onRowClick(int position) {
                // The cast holds because the pager was given NoticeBean.class, whose rows are
                // NoticeBean.DataBean.
                NoticeBean.DataBean item = (NoticeBean.DataBean) pager.rows.get(position);
                Map<String, String> params = NetHelper.getBaseParamterMap();
                params.put("id", item.getId());
                WebViewActivity.openContent(getActivity(), Constant3.MARKET_NOTICE_DETAIL, params, item.getTitle());
            }
        });
        // type_id must be in pager.params before load(1) so the first request is already filtered.
        if (getArguments() != null && getArguments().getString("typeId") != null) {
            pager.params.put("type_id", getArguments().getString("typeId"));
        }
        pager.load(1);
    }

    /**
     * Notice list reply, also read for the scrolling notice titles of the market screens.
     */
    public static class NoticeBean extends AdCoinRecordActivity.DataList<NoticeBean.DataBean> {
        public List<DataBean> getData() {
            // Exposes rows() under getData(); it is the same list the pager shows.
            return rows();
        }

        public static class DataBean implements AdCoinRecordActivity.Row {
            private String id;
            private String title;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            /**
             * No picture and an empty number column, so a row shows only title and create_time.
             */
            public String rowPic() {
                return null;
            }

            public String rowTitle() {
                return title;
            }

            public String rowTime() {
                return create_time;
            }

            public String rowNum() {
                return "";
            }
        }
    }
}
