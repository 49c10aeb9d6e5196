/*
 * Binds market conversion orders into item_market_order rows and turns taps into calls on the
 * IMarketOrder listener. The list starts empty and is replaced whole by setData, which redraws
 * every row. The listener is set separately and may be absent. While it is absent, taps do
 * nothing.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xs.healthtree.Fragment.FragmentMarketOrder;
import com.xs.healthtree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的转换单: a tap asks IMarketOrder to show the detail; "撤销" (only while the order waits, status
 * 1) asks it to cancel the order at that row.
 */
public class MarketOrderAdapter extends RecyclerView.Adapter<MarketOrderAdapter.MyViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before the first setData. setData keeps the caller's
     * list itself, so later edits to that list show only after another notify.
     */
    private List<FragmentMarketOrder.OrderListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Null until setiMarketOrder is called. Both click handlers read this field at click time, so
     * rows bound before it was set still work once it is set.
     */
    private IMarketOrder iMarketOrder;

    public MarketOrderAdapter(Context context) {
        this.context = context;
    }

    public void setiMarketOrder(IMarketOrder iMarketOrder) {
        this.iMarketOrder = iMarketOrder;
    }

    public void setData(List<FragmentMarketOrder.OrderListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final FragmentMarketOrder.OrderListBean.DataBean item = dataList.get(position);
        holder.tvNum.setText("数量：" + item.getBuy_num());
        holder.tvDate.setText(item.getUpdate_time());
        holder.tvStatus.setText(item.getStatus_msg());
        // Visibility is set on every bind because holders are recycled. Otherwise a row reused
        // from a status-1 order would keep its cancel button.
        holder.tvCancel.setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iMarketOrder != null) {
                    // getAdapterPosition is read at click time rather than using the bound
                    // position, so the index stays right if rows moved since binding. It is
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    iMarketOrder.cancelOrder(String.valueOf(item.getId()), holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iMarketOrder != null) {
                    iMarketOrder.showOrderDetail(String.valueOf(item.getId()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum;
        TextView tvDate;
        TextView tvStatus;
        TextView tvCancel;

        private MyViewHolder(View view) {
            super(view);
            tvNum = view.findViewById(R.id.tvNum);
            tvDate = view.findViewById(R.id.tvDate);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvCancel = view.findViewById(R.id.tvCancel);
        }
    }
}
