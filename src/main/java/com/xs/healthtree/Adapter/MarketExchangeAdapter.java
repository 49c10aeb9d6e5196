/*
 * Lists exchange requests with avatar, nickname, quantity, unit price and total. When a logged-in
 * user taps 转换, it opens ActivityMarketExchangeDetail. setData also records the last row's
 * update_time and buy_price in two static fields, which outlive the adapter and are the same for
 * every instance.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xs.healthtree.Activity.ActivityLogin;
import com.xs.healthtree.Activity.ActivityMarketExchangeDetail;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Bean.MarketBean;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告豆转换需求列表. "转换" opens ActivityMarketExchangeDetail (login first). The last row's
 * update_time and buy_price are kept in the statics for the next page request.
 */
public class MarketExchangeAdapter extends RecyclerView.Adapter<MarketExchangeAdapter.MyViewHolder> {
    /**
     * Static, so all screens and instances share one value; it changes only when setData gets a
     * non-empty list.
     */
    public static String lastItemUpdateTime;
    public static String lastItemPrice;
    private Context context;
    private List<MarketBean.MarketIndexList.DataBean> dataList = new ArrayList<>();

    public MarketExchangeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Requires a non-null list, since its size is read at once.
     */
    public void setData(List<MarketBean.MarketIndexList.DataBean> dataList) {
        this.dataList = dataList;
        // An empty page leaves the previous values untouched. Example: rows updated at t1, t2 and
        // t3 set lastItemUpdateTime to t3's value and lastItemPrice to that row's buy_price, and a
        // following empty reply keeps both.
        if (dataList.size() > 0) {
            MarketBean.MarketIndexList.DataBean last = dataList.get(dataList.size() - 1);
            lastItemUpdateTime = last.getUpdate_time();
            lastItemPrice = last.getBuy_price();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market_exchange, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MarketBean.MarketIndexList.DataBean item = dataList.get(position);
        // A null or empty avatar address falls back to the bundled face drawable.
        Glide.with(context).load(item.getHeadimgurl() != null && !"".equals(item.getHeadimgurl()) ? item.getHeadimgurl() : R.drawable.face).into(holder.ivHead);
        holder.tvName.setText(item.getNickname());
        holder.tvNum.setText("需求数量：" + item.getBuy_num());
        // Unit value and total are shown as the strings the bean holds; no arithmetic is done
        // here.
        holder.tvPrice.setText("单个价值：" + item.getBuy_price() + "  总额：" + item.getPrice());
        holder.tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who isn't logged in gets the login screen, and the method returns, so the
                // detail screen is never reached.
                if (!AppConfig.isLogin()) {
                    context.startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                Bundle b = new Bundle();
                // The detail screen receives id, unit price and total price as strings inside the
                // bundle under IntentKeys.BUNDLE.
                b.putString(IntentKeys.MARKET_EXCHANGE_ID, item.getId());
                b.putString(IntentKeys.MARKET_EXCHANGE_UNIT_PRICE, item.getBuy_price());
                b.putString(IntentKeys.MARKET_EXCHANGE_TOTAL_PRICE, item.getPrice());
                Intent intent = new Intent(context, ActivityMarketExchangeDetail.class);
                intent.putExtra(IntentKeys.BUNDLE, b);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvNum;
        TextView tvPrice;
        TextView tvExchange;

        private MyViewHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.ivHead);
            tvName = view.findViewById(R.id.tvName);
            tvNum = view.findViewById(R.id.tvNum);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvExchange = view.findViewById(R.id.tvExchange);
        }
    }
}
