/*
 * Starts with an empty list so it can be attached before data loads. setData later replaces it,
 * and RowAdapter.record fills each row with message, time and amount.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.view.View;

import com.xs.healthtree.Bean.TixianRecordBean;
import com.xs.healthtree.R;

import java.util.ArrayList;

/**
 * 提现记录: one row per withdrawal (what, when, amount).
 */
public class RecordTixianAdapter extends RowAdapter<TixianRecordBean.DataBean.ListBean> {
    public RecordTixianAdapter(Context context) {
        super(context, new ArrayList<TixianRecordBean.DataBean.ListBean>(), R.layout.item_record_row);
    }

    @Override
    protected void bind(View row, TixianRecordBean.DataBean.ListBean item) {
        record(row, item.getMsg(), item.getCreate_time(), item.getNum());
    }
}
