/*
 * RecyclerView adapter that shows the same PddProductionBean items as a list, with each row built
 * from item_production2. setData replaces the list and redraws. onBindViewHolder fills the image,
 * title, sales text, prices, GSO amount and coupon box. A tap routes to login or to
 * ActivityProductionDetailPdd in the same way as the other adapter. It differs in that image
 * height is left to the layout, the title gets leading spaces, the GSO amount sits in its own
 * llBackMoney box, and the coupon amount is written on every bind.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.xs.healthtree.Activity.ActivityLogin;
import com.xs.healthtree.Activity.ActivityProductionDetailPdd;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Bean.PddProductionBean;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.View.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼多多列表样式的adapter
 */
public class PddProductionAdapter2 extends RecyclerView.Adapter<PddProductionAdapter2.MyViewHolder> {

    private Context context;
    private List<PddProductionBean.DataBean.ListBean> itemList = new ArrayList<>();
    /**
     * A default string that the two-argument constructor can replace.
     */
    private String mobClickType = "shouye_ad_jingdong_fanquanfanli";

    public PddProductionAdapter2(Context context) {
        this.context = context;
    }

    public PddProductionAdapter2(Context context, String mobClickType) {
        this.context = context;
        // Replaces the default mobClickType with the caller's string.
        this.mobClickType = mobClickType;
    }

    public void setData(List<PddProductionBean.DataBean.ListBean> dataList) {
        // The caller's list is stored as is, so it must be non-null for getItemCount to work.
        this.itemList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_production2, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        Glide.with(context).load(itemList.get(position).getImg() == null ? "" : itemList.get(position).getImg()).into(holder.ivGoods);
        // The title is prefixed with a fixed run of spaces before the goods name.
        holder.tvTitle.setText("               " + itemList.get(position).getGoods_name());
        holder.tvBuyCount.setText(itemList.get(position).getSales_tip());
        holder.tvPrice.setText("¥" + itemList.get(position).getPrice());
        holder.tvDisPrice.setText("¥" + itemList.get(position).getMarkprice());

        // The same non-empty, non-"0", non-"0.0" test decides whether the GSO box shows. For
        // example, "2" shows "2GSO" inside llBackMoney.
        if (itemList.get(position).getGso() != null && !"".equals(itemList.get(position).getGso()) && !"0".equals(itemList.get(position).getGso()) && !"0.0".equals(itemList.get(position).getGso())) {
            holder.llBackMoney.setVisibility(View.VISIBLE);
            holder.tvBackMoney.setText(itemList.get(position).getGso() + "GSO");
        } else {
            holder.llBackMoney.setVisibility(View.GONE);
        }

        // Only llCoupon visibility depends on has_coupon. rlCoupon is not changed during binding.
        if (!itemList.get(position).isHas_coupon()) {
            holder.llCoupon.setVisibility(View.GONE);
        } else {
            holder.llCoupon.setVisibility(View.VISIBLE);
        }
        // The amount is written whether or not the box is visible. For example, a coupon_discount
        // of 5 sets "5元" even on an item without a coupon, where the text stays hidden.
        holder.tvCouponMoney.setText(itemList.get(position).getCoupon_discount() + "元");

        // setFlags leaves only the strike-through flag on tvDisPrice's paint, marking the
        // markprice.
        holder.tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logged-in branch comes first here, but the outcome matches the other
                // adapter. An item with a null goods id does nothing, and a logged-out user goes
                // to ActivityLogin.
                if (AppConfig.isLogin()) {
                    if (itemList.get(position).getGoods_id() != null) {
                        Bundle b = new Bundle();
                        b.putString(IntentKeys.JD_PRODUCT_ID, itemList.get(position).getGoods_id());
                        ((BaseActivity) context).redirectTo(ActivityProductionDetailPdd.class, false, b);
                    }
                } else {
                    ((BaseActivity) context).redirectTo(ActivityLogin.class);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Field names and classes must match the binding class, which assigns them directly. llAll is
     * a LinearLayout in this row layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvCouponMoney)
        TextView tvCouponMoney;
        @BindView(R.id.tvBuyCount)
        TextView tvBuyCount;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvDisPrice)
        TextView tvDisPrice;
        @BindView(R.id.ivGoods)
        RoundedImageView ivGoods;
        @BindView(R.id.llAll)
        LinearLayout llAll;
        @BindView(R.id.rlCoupon)
        RelativeLayout rlCoupon;
        @BindView(R.id.tvBackMoney)
        TextView tvBackMoney;
        @BindView(R.id.llBackMoney)
        LinearLayout llBackMoney;
        @BindView(R.id.llCoupon)
        LinearLayout llCoupon;

        private MyViewHolder(View view) {
            super(view);
            // Fills the eleven annotated fields from the inflated row. The returned Unbinder is
            // discarded.
            ButterKnife.bind(this, view);
        }
    }

}
