/*
 * RecyclerView adapter that shows JD product items in the item_production2 layout with image,
 * title, count, price, struck-through cost, an optional rebate row and an optional coupon row.
 * setData swaps the list and redraws all rows, and onBindViewHolder fills each holder and attaches
 * a click handler. The click flow matches MainSecKillAdapter: it checks login and sends an
 * analytics event under mobClickType. It then opens the item through JDUtil, resolving its link
 * first if needed, or starts ProductionDetailActivity with the serialized item.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.content.Intent;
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
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Activity.ActivityLogin;
import com.xs.healthtree.Activity.ProductionDetailActivity;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Bean.JdProductionBean;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.JDUtil;
import com.xs.healthtree.View.roundimage.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainSecKillAdapter2  extends RecyclerView.Adapter<MainSecKillAdapter2.MyViewHolder> {

    private Context context;
    private List<JdProductionBean.DataBean.ListBean> itemList =new ArrayList<>();
    /**
     * Analytics event id for clicks; the two-argument constructor overrides this default.
     */
    private String mobClickType = "shouye_ad_jingdong_fanquanfanli";

    public MainSecKillAdapter2(Context context) {
        this.context = context;

    }

    public MainSecKillAdapter2(Context context,String mobClickType) {
        this.context = context;
        this.mobClickType = mobClickType;
    }

    /**
     * Stores the given list itself and triggers a full refresh. A null list makes getItemCount
     * throw.
     */
    public void setData(List<JdProductionBean.DataBean.ListBean> dataList) {
        this.itemList = dataList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView adds the row view itself.
        MyViewHolder viewHolder =  new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_production2, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // A null image url becomes an empty string before Glide loads it. Unlike
        // MainSecKillAdapter, the image height is left as the layout defines it.
        Glide.with(context).load(itemList.get(position).getImg() == null ? "" : itemList.get(position).getImg()).into(holder.ivGoods);
        // The title is prefixed with a run of spaces, which pushes the start of its first line to
        // the right.
        holder.tvTitle.setText("               "+itemList.get(position).getTitle());
        holder.tvBuyCount.setText(itemList.get(position).getNum());
        holder.tvPrice.setText("¥" + itemList.get(position).getPrice());
        holder.tvDisPrice.setText("¥"+itemList.get(position).getCost());
        // The rebate row is hidden for null, "", "0" or "0.0". Any other value, such as "3.5", is
        // shown as 3.5GSO.
        if (itemList.get(position).getCommission() == null || "".equals(itemList.get(position).getCommission()) || "0".equals(itemList.get(position).getCommission()) || "0.0".equals(itemList.get(position).getCommission())){
            holder.llBackMoney.setVisibility(View.GONE);
        }else {
            holder.llBackMoney.setVisibility(View.VISIBLE);
            holder.tvBackMoney.setText(itemList.get(position).getCommission()+"GSO");
        }

        // Only null, "" or "0" hide the coupon row, so "0.0" still shows it. No other label
        // replaces the hidden row.
        if (itemList.get(position).getDiscount() == null || "".equals(itemList.get(position).getDiscount()) || "0".equals(itemList.get(position).getDiscount())){
            holder.llCoupon.setVisibility(View.GONE);
        }else {
            holder.llCoupon.setVisibility(View.VISIBLE);
        }
        // Set in both branches; the text stays out of sight when the row is hidden.
        holder.tvCouponMoney.setText(itemList.get(position).getDiscount() + "元");
        // Replaces all paint flags with strike-through, so the cost shows crossed out.
        holder.tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The handler uses the position captured at this bind, and each rebind installs a new one.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged out, the else branch calls redirectTo on the context cast to
                // BaseActivity, so the context must be one.
                if (AppConfig.isLogin()) {
                    // Position, title, price and an empty type are sent with the analytics event
                    // before navigating.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", "" + position);
                    map.put("name", itemList.get(position).getTitle());
                    map.put("price", itemList.get(position).getPrice());
                    map.put("type", "");
                    MobclickAgent.onEvent(context, mobClickType, map);
                    // JD-detail items open with their stored url, or with a url fetched
                    // asynchronously from their link.
                    if (itemList.get(position).isJumpToJdDetail()) {
                        if (itemList.get(position).getUrl() != null) {
                            JDUtil.openJDHome(context, itemList.get(position).getSku_id(), itemList.get(position).getUrl());
                        } else {

                            CommonFunction.getJdUrl(itemList.get(position).getLink(), new CommonFunction.IJDUrl() {
                                @Override
                                public void onSuccess(String url) {
                                    // A null fetched url is passed as an empty string.
                                    JDUtil.openJDHome(context, itemList.get(position).getSku_id(), url == null ? "" : url);
                                }

                                @Override
                                public void onErr(String err) {
                                    // On failure, the error text is toasted and no screen opens.
                                    DialogUtil.showToast(context, err);
                                }
                            });
                        }
                    } else {
                        // Non-JD-detail items go to ProductionDetailActivity. The item must
                        // implement Serializable for the cast to succeed, and JD_PRODUCT_FROM is
                        // set to 1.
                        Bundle b = new Bundle();
                        b.putSerializable(IntentKeys.JD_PRODUCT, (Serializable) itemList.get(position));
                        b.putInt(IntentKeys.JD_PRODUCT_FROM, 1);
                        Intent intent = new Intent();
                        intent.putExtra(IntentKeys.BUNDLE, b);
                        intent.setClass(context, ProductionDetailActivity.class);
                        context.startActivity(intent);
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
     * Views of one item_production2 row, left package-private so that the binding class can set
     * them.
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
            // Populates the @BindView fields from view using the matching binding class.
            ButterKnife.bind(this, view);
        }
    }
}
