/*
 * Binds each invited friend into RowAdapter's shared friend row, passing avatar url, nickname and
 * join time in that order.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.view.View;

import com.xs.healthtree.Bean.HealthyLeaderBean;
import com.xs.healthtree.R;

import java.util.List;

/**
 * 已邀请的好友: avatar, nickname and the date they joined.
 */
public class HealthyLeaderAdapter extends RowAdapter<HealthyLeaderBean.DataBean.ListBean> {
    public HealthyLeaderAdapter(Context context, List<HealthyLeaderBean.DataBean.ListBean> dataList) {
        super(context, dataList, R.layout.item_friend);
    }

    @Override
    protected void bind(View row, HealthyLeaderBean.DataBean.ListBean item) {
        // Uses the same item_friend layout as InviteRecyclerViewAdapter.
        friend(row, item.getHeadimgurl(), item.getNickname(), item.getCreate_time());
    }
}
