/*
 * Fills the invite grid. A row with a nickname shows the friend; a row without one becomes an
 * invite cell whose tap posts InvietFriendEvent.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xs.healthtree.Bean.InviteBean;
import com.xs.healthtree.Event.InvietFriendEvent;
import com.xs.healthtree.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 邀请好友格子: invited friends show avatar and nickname; the empty cells the screen pads the grid
 * with are "邀请" buttons that post InvietFriendEvent (the screen opens its share sheet).
 */
public class InviteRecyclerViewAdapter extends RowAdapter<InviteBean.DataBean.ListBean> {
    public InviteRecyclerViewAdapter(Context context, List<InviteBean.DataBean.ListBean> dataList) {
        super(context, dataList, R.layout.item_friend);
    }

    @Override
    protected void bind(View row, InviteBean.DataBean.ListBean item) {
        ImageView ivHead = row.findViewById(R.id.ivHead);
        // Null and empty nicknames both make an invite cell.
        if (TextUtils.isEmpty(item.getNickname())) {
            ivHead.setImageResource(R.drawable.face);
            text(row, R.id.tvName, "邀请");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new InvietFriendEvent());
                }
            });
        } else {
            Glide.with(context).load(item.getHeadimgurl()).into(ivHead);
            text(row, R.id.tvName, item.getNickname());
            // A recycled row may come from an invite cell, so its listener is removed here and the
            // avatar reloaded.
            row.setOnClickListener(null);
        }
        // The shared layout's info line is hidden in both cases, since this grid shows no date.
        row.findViewById(R.id.tvInfo).setVisibility(View.GONE);
    }
}
