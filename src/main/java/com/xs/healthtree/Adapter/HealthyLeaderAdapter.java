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
import com.xs.healthtree.Bean.HealthyLeaderBean;
import com.xs.healthtree.R;

import java.util.List;

/**
 * 已邀请的好友: avatar, nickname and the date they joined.
 */
public class HealthyLeaderAdapter extends RecyclerView.Adapter<HealthyLeaderAdapter.MyViewHolder> {
    private Context context;
    private List<HealthyLeaderBean.DataBean.ListBean> dataList;

    public HealthyLeaderAdapter(Context context, List<HealthyLeaderBean.DataBean.ListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setData(List<HealthyLeaderBean.DataBean.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HealthyLeaderBean.DataBean.ListBean item = dataList.get(position);
        Glide.with(context).load(item.getHeadimgurl()).into(holder.ivHead);
        holder.tvName.setText(item.getNickname());
        holder.tvInfo.setText(item.getCreate_time());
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
