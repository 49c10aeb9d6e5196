/*
 * Maps each fruit log entry onto RowAdapter's shared record row, passing its message, creation
 * time and count in that order.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.view.View;

import com.xs.healthtree.Bean.GetFruitRecordListBean;
import com.xs.healthtree.R;

import java.util.List;

/**
 * 白果记录: one row per log entry (what, when, how many).
 */
public class FruitHistoryRecyclerViewAdapter extends RowAdapter<GetFruitRecordListBean.DataBean> {
    public FruitHistoryRecyclerViewAdapter(Context context, List<GetFruitRecordListBean.DataBean> dataList) {
        super(context, dataList, R.layout.item_record_row);
    }

    @Override
    protected void bind(View row, GetFruitRecordListBean.DataBean item) {
        // The values pass through as the bean returns them; no formatting is done here.
        record(row, item.getMsg(), item.getCreate_time(), item.getNum());
    }
}
