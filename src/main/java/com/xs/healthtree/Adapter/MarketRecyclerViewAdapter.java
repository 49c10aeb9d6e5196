/*
 * Shows market sell listings, one item_market row each, from a list given at construction that
 * setData can replace. The adapter does nothing about buying beyond reporting the tap: it posts
 * the row's bean on the default EventBus for whichever subscriber is registered.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xs.healthtree.Bean.GetMarketListBean;
import com.xs.healthtree.Event.MarketBuyEvent;
import com.xs.healthtree.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 交易市场卖单: amount and unit price; "购买" posts MarketBuyEvent with the row (the screen confirms
 * and places the order).
 */
public class MarketRecyclerViewAdapter extends RecyclerView.Adapter<MarketRecyclerViewAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied. It must be non-null, because getItemCount reads its size
     * directly.
     */
    private List<GetMarketListBean.DataBean> dataList;

    public MarketRecyclerViewAdapter(Context context, List<GetMarketListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setData(List<GetMarketListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final GetMarketListBean.DataBean item = dataList.get(position);
        holder.tvNum.setText("出售白果：" + item.getSell_num() + "个");
        holder.tvPrice.setText("单价：¥" + item.getSell_price());
        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean captured at bind time is posted. The listener is replaced on each bind,
                // so a recycled row always reports the item it currently shows.
                EventBus.getDefault().post(new MarketBuyEvent(item));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum;
        TextView tvPrice;
        TextView tvBuy;

        private MyViewHolder(View view) {
            super(view);
            tvNum = view.findViewById(R.id.tvNum);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvBuy = view.findViewById(R.id.tvBuy);
        }
    }
}
