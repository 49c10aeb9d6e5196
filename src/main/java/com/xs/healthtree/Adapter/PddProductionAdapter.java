/*
 * RecyclerView adapter that shows PddProductionBean list items as cards built from item_seckill.
 * setData swaps in a new list and redraws every row. onCreateViewHolder inflates a card, and
 * onBindViewHolder fills it with image, title, sales text, prices, GSO amount and coupon state. A
 * tap sends a logged-out user to ActivityLogin, and otherwise opens ActivityProductionDetailPdd
 * with the goods id. Taps cast context to BaseActivity, so the adapter must be built with such an
 * activity for clicks to work.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.xs.healthtree.Activity.ActivityLogin;
import com.xs.healthtree.Activity.ActivityProductionDetailPdd;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Bean.PddProductionBean;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.View.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PddProductionAdapter extends RecyclerView.Adapter<PddProductionAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts as an empty list, so getItemCount is 0 until setData runs.
     */
    private List<PddProductionBean.DataBean.ListBean> itemList = new ArrayList<>();

    public PddProductionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PddProductionBean.DataBean.ListBean> dataList) {
        // Keeps the caller's list itself. Later changes by the caller show only after another
        // notify, and a null list would make getItemCount throw.
        this.itemList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false lets the layout params of the item's
        // root come from the RecyclerView, which adds the view itself.
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seckill, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Image height is (screen width minus the x60 dimension) divided by 2, truncated to int.
        // For example, with a 1080 px screen and x60 resolving to 60 px, the height is (1080 - 60)
        // / 2 = 510.
        holder.ivGoods.getLayoutParams().height = (int) ((BaseApplication.getScreenWidth() - context.getResources().getDimension(R.dimen.x60)) / 2f);
        // A null image URL is passed to Glide as an empty string, so the load always gets a
        // non-null model.
        Glide.with(context).load(itemList.get(position).getImg() == null ? "" : itemList.get(position).getImg()).into(holder.ivGoods);
        holder.tvTitle.setText(itemList.get(position).getGoods_name());
        holder.tvBuyCount.setText(itemList.get(position).getSales_tip());
        holder.tvPrice.setText("¥" + itemList.get(position).getPrice());
        holder.tvDisPrice.setText("¥" + itemList.get(position).getMarkprice());

        // The GSO label is shown only when the value is non-null and is not "", "0" or "0.0". For
        // example, "1.5" shows "返1.5GSO", while a string like "0.00" also passes the check.
        if (itemList.get(position).getGso() != null && !"".equals(itemList.get(position).getGso()) && !"0".equals(itemList.get(position).getGso()) && !"0.0".equals(itemList.get(position).getGso())) {
            holder.tvFeedBack.setVisibility(View.VISIBLE);
            holder.tvFeedBack.setText("返" + itemList.get(position).getGso() + "GSO");
        } else {
            holder.tvFeedBack.setVisibility(View.GONE);
        }

        // Both branches set all three views because holders are recycled. Without the else branch,
        // a card reused from a coupon item would keep the old coupon box and amount.
        if (!itemList.get(position).isHas_coupon()) {
            holder.llCoupon.setVisibility(View.GONE);
            holder.tvSecKill.setVisibility(View.VISIBLE);
            holder.tvCouponMoney.setText("");
        } else {
            holder.llCoupon.setVisibility(View.VISIBLE);
            holder.tvSecKill.setVisibility(View.GONE);
            holder.tvCouponMoney.setText(itemList.get(position).getCoupon_discount() + "元");
        }

        // setFlags replaces the paint's whole flag set with the strike-through flag, which marks
        // the markprice shown in tvDisPrice.
        holder.tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A new listener is set on every bind. It captures this bind's position and reads itemList
        // at click time.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login check comes first, so a logged-out user never reaches the goods id
                // lookup.
                if (!AppConfig.isLogin()) {
                    ((BaseActivity) context).redirectTo(ActivityLogin.class);
                    return;
                }
                // Items with a null goods id do nothing on click once the user is logged in. The
                // id is passed under the JD_PRODUCT_ID key.
                if (itemList.get(position).getGoods_id() != null) {
                    Bundle b = new Bundle();
                    b.putString(IntentKeys.JD_PRODUCT_ID, itemList.get(position).getGoods_id());
                    ((BaseActivity) context).redirectTo(ActivityProductionDetailPdd.class, false, b);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * The fields are package-visible so the separate binding class can assign and clear them
     * directly.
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
        @BindView(R.id.tvFeedBack)
        TextView tvFeedBack;
        @BindView(R.id.ivGoods)
        RoundedImageView ivGoods;
        @BindView(R.id.llAll)
        FrameLayout llAll;
        @BindView(R.id.llCoupon)
        LinearLayout llCoupon;
        @BindView(R.id.tvSecKill)
        TextView tvSecKill;

        private MyViewHolder(View view) {
            super(view);
            // Fills the annotated fields from view. The returned Unbinder is not kept, so the
            // binding is never undone from here.
            ButterKnife.bind(this, view);
        }
    }

}
