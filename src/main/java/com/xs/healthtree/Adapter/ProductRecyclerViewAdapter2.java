/*
 * Shows products in item_product grid cells and, on tap, opens one of two screens with only the
 * product id. Two ints set after construction steer the adapter: type decides whether the yuan
 * value shows, and jumpType picks the target activity. Both default to 0, so without setters a
 * cell shows only the ad-bean price and opens GoodsBuyActivity. The setters do not notify, so call
 * them before setData.
 */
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
import com.xs.healthtree.Activity.GoodsBuyActivity;
import com.xs.healthtree.Activity.GoodsExchangeActivity;
import com.xs.healthtree.Bean.ProductListBean;
import com.xs.healthtree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告豆商城 grid. type 0 (store) shows the ad-bean price, type 1 (补贴) also the value in yuan;
 * jumpType 1 opens GoodsExchangeActivity, any other GoodsBuyActivity.
 */
public class ProductRecyclerViewAdapter2 extends RecyclerView.Adapter<ProductRecyclerViewAdapter2.MyViewHolder> {
    private Context context;
    private List<ProductListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Read at click time, so a change also affects rows already shown. Only 1 selects the exchange
     * screen.
     */
    private int jumpType;
    /**
     * Read at bind time, so rows already on screen keep their old visibility until they are
     * rebound.
     */
    private int type;

    public ProductRecyclerViewAdapter2(Context context) {
        this.context = context;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(List<ProductListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ProductListBean.DataBean item = dataList.get(position);
        // Only the first comma-separated image URL is loaded: "x.png,y.png" loads x.png. A null
        // value becomes an empty path rather than failing in split.
        Glide.with(context).load(item.getImage_url() == null ? "" : item.getImage_url().split(",")[0]).into(holder.ivGoods);
        holder.tvTitle.setText(item.getTitle());
        holder.tvFruit.setText(item.getGinkgo_num() + "广告豆");
        holder.tvMoney.setText("等值于¥" + item.getPrice() + "元");
        // The text is set even when hidden. Any type other than 1, including the default 0,
        // removes the line with GONE.
        holder.tvMoney.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, jumpType == 1 ? GoodsExchangeActivity.class : GoodsBuyActivity.class);
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvTitle;
        TextView tvFruit;
        TextView tvMoney;

        private MyViewHolder(View view) {
            super(view);
            ivGoods = view.findViewById(R.id.ivGoods);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvFruit = view.findViewById(R.id.tvFruit);
            tvMoney = view.findViewById(R.id.tvMoney);
        }
    }
}
