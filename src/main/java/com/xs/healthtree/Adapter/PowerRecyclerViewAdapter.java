/*
 * Fills item_record_row rows through RowAdapter.record with each entry's message, creation time
 * and amount. The constructor's list is used as is and can later be swapped with setData.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.view.View;

import com.xs.healthtree.Bean.NutrientRecordBean;
import com.xs.healthtree.R;

import java.util.List;

/**
 * Balance log: one row per entry (what, when, amount).
 */
public class PowerRecyclerViewAdapter extends RowAdapter<NutrientRecordBean.DataBean> {
    public PowerRecyclerViewAdapter(Context context, List<NutrientRecordBean.DataBean> dataList) {
        super(context, dataList, R.layout.item_record_row);
    }

    @Override
    protected void bind(View row, NutrientRecordBean.DataBean item) {
        record(row, item.getMsg(), item.getCreate_time(), item.getNum());
    }
}
