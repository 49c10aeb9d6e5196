/*
 * Lists rebate orders in item_product_coin_order rows. orderType, fixed at construction, changes
 * only the order-number label; every other field is copied straight from the bean.
 * setCoinOrderList replaces the list by reference and redraws all rows. Rows have no click
 * handling.
 */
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
import com.xs.healthtree.Bean.JdProductOrderBean;
import com.xs.healthtree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 京东 (orderType 1) / 拼多多 (orderType 2) 返利订单: goods, paid price, rebate and state.
 */
public class ProductCoinOrderAdapter extends RecyclerView.Adapter<ProductCoinOrderAdapter.MyViewHolder> {
    private Context context;
    /**
     * Only the value 2 is tested, so 1 and any other value get the first label.
     */
    private int orderType;
    /**
     * Initialised empty so the adapter can be attached before data arrives; getItemCount then
     * returns 0.
     */
    private List<JdProductOrderBean.DataBean.ListBean> coinOrderList = new ArrayList<>();

    public ProductCoinOrderAdapter(Context context, int orderType) {
        this.context = context;
        this.orderType = orderType;
    }

    public void setCoinOrderList(List<JdProductOrderBean.DataBean.ListBean> coinOrderList) {
        this.coinOrderList = coinOrderList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_coin_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        JdProductOrderBean.DataBean.ListBean item = coinOrderList.get(position);
        Glide.with(context).load(item.getGoods_img()).into(holder.ivGoods);
        holder.tvTitle.setText(item.getGoods_name());
        holder.tvOrderNo.setText((orderType == 2 ? "拼多多订单：" : "京东订单：") + item.getOrder_id());
        holder.tvPrice.setText("实付：¥" + item.getPrice());
        // The rebate is shown as a plain suffix with no number formatting, e.g. commission 1.5
        // gives "返1.5GSO".
        holder.tvCommission.setText("返" + item.getCommission() + "GSO");
        holder.tvStatus.setText(item.getStatus_msg());
        holder.tvDate.setText(item.getCreate_time());
    }

    @Override
    public int getItemCount() {
        return coinOrderList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvTitle;
        TextView tvOrderNo;
        TextView tvPrice;
        TextView tvCommission;
        TextView tvStatus;
        TextView tvDate;

        private MyViewHolder(View view) {
            super(view);
            ivGoods = view.findViewById(R.id.ivGoods);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvOrderNo = view.findViewById(R.id.tvOrderNo);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvCommission = view.findViewById(R.id.tvCommission);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvDate = view.findViewById(R.id.tvDate);
        }
    }
}
