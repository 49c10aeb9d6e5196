package com.xs.healthtree.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
public class InviteRecyclerViewAdapter extends RecyclerView.Adapter<InviteRecyclerViewAdapter.MyViewHolder> {
    private Context context;
    private List<InviteBean.DataBean.ListBean> dataList;

    public InviteRecyclerViewAdapter(Context context, List<InviteBean.DataBean.ListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        InviteBean.DataBean.ListBean item = dataList.get(position);
        if (TextUtils.isEmpty(item.getNickname())) {
            holder.ivHead.setImageResource(R.drawable.face);
            holder.tvName.setText("邀请");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new InvietFriendEvent());
                }
            });
        } else {
            Glide.with(context).load(item.getHeadimgurl()).into(holder.ivHead);
            holder.tvName.setText(item.getNickname());
            holder.itemView.setOnClickListener(null);
        }
        holder.tvInfo.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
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
