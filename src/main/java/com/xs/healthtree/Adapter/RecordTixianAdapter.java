package com.xs.healthtree.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xs.healthtree.Bean.TixianRecordBean;
import com.xs.healthtree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录: one row per withdrawal (what, when, amount).
 */
public class RecordTixianAdapter extends RecyclerView.Adapter<RecordTixianAdapter.MyViewHolder> {
    private Context context;
    private List<TixianRecordBean.DataBean.ListBean> dataList = new ArrayList<>();

    public RecordTixianAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TixianRecordBean.DataBean.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TixianRecordBean.DataBean.ListBean item = dataList.get(position);
        holder.tvTitle.setText(item.getMsg());
        holder.tvDate.setText(item.getCreate_time());
        holder.tvNum.setText(item.getNum());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDate;
        TextView tvNum;

        private MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDate = view.findViewById(R.id.tvDate);
            tvNum = view.findViewById(R.id.tvNum);
        }
    }
}
