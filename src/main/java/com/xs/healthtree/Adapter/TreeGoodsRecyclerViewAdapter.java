/*
 * Shows a list of exchangeable goods in a RecyclerView. Each row is inflated from one item layout,
 * and its views are filled in through the holder's binding. onBindViewHolder then fills the row
 * from the product entry at that index. The list from the constructor or setData is kept by
 * reference and sets the row count. Tapping the exchange text opens the exchange screen with that
 * product's id, and tapping anywhere on the row opens the product screen.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.xs.healthtree.Activity.GoodsExchangeActivity;
import com.xs.healthtree.Activity.ProductActivity;
import com.xs.healthtree.Bean.GetProductBean;
import com.xs.healthtree.R;

import java.util.List;

public class TreeGoodsRecyclerViewAdapter extends RecyclerView.Adapter<TreeGoodsRecyclerViewAdapter.MyViewHolder> {

    Context context;
    List<GetProductBean.DataBean> dataList;

    public TreeGoodsRecyclerViewAdapter(Context context, List<GetProductBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The list is kept by reference, not copied. Changes made to it later appear only after
     * another notify call such as this one.
     */
    public void setData(List<GetProductBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout params come from it.
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tree_goods, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tvTitle.setText(dataList.get(position).getTitle());
        holder.tvFruit.setText(dataList.get(position).getGinkgo_num());
        // The price is wrapped in fixed text on both sides. A price of 12 shows as the prefix,
        // then 12, then the suffix.
        holder.tvMoney.setText("等值于¥"+dataList.get(position).getPrice()+"元");
        holder.tvSize.setText("规格:"+dataList.get(position).getSub_title());
        // The first of the comma-separated image URLs is shown
        Picasso.get().load(dataList.get(position).getImage_url().split(",")[0]).into(holder.ivGoods);

        holder.tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsExchangeActivity.class);
                // The id comes from the position captured when this row was last bound, not from a
                // lookup made at tap time.
                intent.putExtra("id", dataList.get(position).getId());
                context.startActivity(intent);
            }
        });
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extra is put on this intent, so the product screen is not told which row was
                // tapped.
                context.startActivity(new Intent(context, ProductActivity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvExchange)
        TextView tvExchange;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSize)
        TextView tvSize;
        @BindView(R.id.tvFruit)
        TextView tvFruit;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.ivGoods)
        ImageView ivGoods;
        @BindView(R.id.llAll)
        FrameLayout llAll;

        private MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
