/*
 * Fills item_friend rows through RowAdapter.friend with each member's avatar, nickname and share,
 * suffixed with 元: money 2.5 gives "2.5元". setMemberList is only another name for setData; it
 * replaces the list and redraws every row.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.view.View;

import com.xs.healthtree.Bean.RedShareInvitateBean;
import com.xs.healthtree.R;

import java.util.List;

/**
 * 瓜分红包的成员: avatar, nickname and the share each got.
 */
public class RedInvitateAdapter extends RowAdapter<RedShareInvitateBean.DataBean.PlistBean> {
    public RedInvitateAdapter(Context context, List<RedShareInvitateBean.DataBean.PlistBean> dataList) {
        super(context, dataList, R.layout.item_friend);
    }

    public void setMemberList(List<RedShareInvitateBean.DataBean.PlistBean> memberList) {
        setData(memberList);
    }

    @Override
    protected void bind(View row, RedShareInvitateBean.DataBean.PlistBean item) {
        friend(row, item.getHeadimgurl(), item.getNickname(), item.getMoney() + "元");
    }
}
