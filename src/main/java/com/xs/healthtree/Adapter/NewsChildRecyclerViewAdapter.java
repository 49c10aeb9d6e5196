package com.xs.healthtree.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xs.healthtree.Activity.NewDetailActivity;
import com.xs.healthtree.Bean.ArticleListBean;
import com.xs.healthtree.R;

import java.util.List;

/**
 * 资讯列表 of one category. A tap opens the article in NewDetailActivity (extras id and title).
 */
public class NewsChildRecyclerViewAdapter extends RecyclerView.Adapter<NewsChildRecyclerViewAdapter.MyViewHolder> {
    private Context context;
    private List<ArticleListBean.DataBean> dataList;

    public NewsChildRecyclerViewAdapter(Context context, List<ArticleListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setData(List<ArticleListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ArticleListBean.DataBean item = dataList.get(position);
        Glide.with(context).load(item.getImage()).into(holder.ivPic);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDate.setText(item.getCreate_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewDetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        TextView tvDate;

        private MyViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.ivPic);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDate = view.findViewById(R.id.tvDate);
        }
    }
}
