/*
 * Lists sponsor items as cards with picture, title, brand and money. A tap is turned into an
 * IsVipEvent on the default EventBus, and the adapter does nothing else. The list is kept by
 * reference; setData swaps it and redraws every row. getItemCount reads its size, so the list must
 * never be null.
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
import com.xs.healthtree.Bean.AdvProductListBean;
import com.xs.healthtree.Event.IsVipEvent;
import com.xs.healthtree.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 赞助商红包列表. A tap posts IsVipEvent(aid, brand, money); the fragment asks the server whether
 * the user may watch the ad.
 */
public class GetMoneyRecyclerViewAdapter extends RecyclerView.Adapter<GetMoneyRecyclerViewAdapter.MyViewHolder> {
    private Context context;
    private List<AdvProductListBean.DataBean> dataList;

    public GetMoneyRecyclerViewAdapter(Context context, List<AdvProductListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setData(List<AdvProductListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_get_money, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the listener posts this row's values. The listener is set again on every bind,
        // so a recycled holder never posts a previous row's item.
        final AdvProductListBean.DataBean item = dataList.get(position);
        Glide.with(context).load(item.getImg()).into(holder.ivPic);
        holder.tvTitle.setText(item.getTitle());
        holder.tvBrand.setText(item.getBrand());
        // The money string is shown as given, after a currency sign.
        holder.tvMoney.setText("¥" + item.getMoney());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries aid, brand and money so the subscriber can act without looking the item
                // up again.
                EventBus.getDefault().post(new IsVipEvent(item.getAid(), item.getBrand(), item.getMoney()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks the four views up once per inflated row, so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        TextView tvBrand;
        TextView tvMoney;

        private MyViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.ivPic);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvBrand = view.findViewById(R.id.tvBrand);
            tvMoney = view.findViewById(R.id.tvMoney);
        }
    }
}
