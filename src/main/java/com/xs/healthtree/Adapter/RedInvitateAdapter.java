package com.xs.healthtree.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xs.healthtree.Bean.RedShareInvitateBean;
import com.xs.healthtree.R;

import java.util.List;

/**
 * 瓜分红包的成员: avatar, nickname and the share each got.
 */
public class RedInvitateAdapter extends RecyclerView.Adapter<RedInvitateAdapter.MyViewHolder> {
    private Context context;
    private List<RedShareInvitateBean.DataBean.PlistBean> memberList;

    public RedInvitateAdapter(Context context, List<RedShareInvitateBean.DataBean.PlistBean> memberList) {
        this.context = context;
        this.memberList = memberList;
    }

    public void setMemberList(List<RedShareInvitateBean.DataBean.PlistBean> memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        RedShareInvitateBean.DataBean.PlistBean item = memberList.get(position);
        Glide.with(context).load(item.getHeadimgurl()).into(holder.ivHead);
        holder.tvName.setText(item.getNickname());
        holder.tvInfo.setText(item.getMoney() + "元");
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvInfo;

        private MyViewHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.ivHead);
            tvName = view.findViewById(R.id.tvName);
            tvInfo = view.findViewById(R.id.tvInfo);
        }
    }
}
