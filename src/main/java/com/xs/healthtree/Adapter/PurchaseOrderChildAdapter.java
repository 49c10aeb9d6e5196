/*
 * Shows, as a RecyclerView list, orders in which the user pays a seller, and turns button taps
 * into EventBus events for whichever screen subscribes. The caller passes in the list and may swap
 * it with setData. onBindViewHolder reads one DataBean per row and picks labels and button
 * visibility from its status string. It then attaches listeners that post cancel, delete,
 * confirm-payment or complaint events, open OrderDetailForFruitActivity, or open the phone dialer.
 * The adapter changes no order itself; it only posts events and starts activities.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.Activity.OrderDetailForFruitActivity;
import com.xs.healthtree.Bean.TransactionsorderListsBean;
import com.xs.healthtree.Event.BuyPeopleComplaintEvent;
import com.xs.healthtree.Event.CancelFruitOrderEvent;
import com.xs.healthtree.Event.DeleteFruitOrderEvent;
import com.xs.healthtree.Event.SureBuyFruitOrderEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.SharedPreferencesUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PurchaseOrderChildAdapter extends RecyclerView.Adapter<PurchaseOrderChildAdapter.MyViewHolder> {
    Context context;
    /**
     * Backing list, held by reference as the caller passed it. It may be null, which getItemCount
     * reports as zero rows.
     */
    List<TransactionsorderListsBean.DataBean> dataList;
    String type = "";

    public PurchaseOrderChildAdapter(Context context, List<TransactionsorderListsBean.DataBean> dataList, String type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
    }

    /**
     * Replaces the reference and asks for a full rebind of every row, so no per-item animation
     * runs. Passing null empties the list.
     */
    public void setData(List<TransactionsorderListsBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent so the row gets layout params, but with attachToRoot false,
        // because RecyclerView attaches the view itself later.
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_purchase_order_child, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Holders are recycled, so every text, visibility and listener a row relies on must be set
        // here; anything left unset keeps the previous item's value. dataList must be non-null
        // whenever getItemCount is above zero.
        TransactionsorderListsBean.DataBean bean = dataList.get(position);
        holder.tvSum.setText(bean.getSell_num());
        // If either the account or the name is missing, the account line is blanked instead of
        // printing null.
        if (bean.getAlipay() == null || bean.getTrue_name() == null) {
            holder.tvAccount.setText("");
        } else {
            String trueName = bean.getTrue_name();
            // Replaces the first character with a star, so "abc" becomes "*bc". An empty name is
            // left empty.
            if (!trueName.isEmpty()) {
                trueName = "*" + trueName.substring(1, trueName.length());
            }
            // The masked name goes in parentheses after the account. For example, account "x" with
            // name "abc" ends in "x（*bc）".
            holder.tvAccount.setText("卖家收款支付宝： " + bean.getAlipay() + "（" + trueName + "）");
        }

        holder.tvSingleMoney.setText("单价：" + bean.getSell_price());
        holder.tvSumMoney.setText("合计金额：¥" + bean.getPrice());
        holder.tvOrderNum.setText("订单号：" + bean.getOrder_number());
        //1交易中 2已付款 3已完成 4交易关闭 5客服处理中

        if (bean.getStatus().equals("1")) {
            // The status chain needs a non-null status. A value outside "1" to "5" matches no
            // branch and leaves the views as the recycled holder had them. Status "1" shows both
            // buttons, labelled for cancelling and for confirming payment. tvTime is shown but
            // emptied, so no stale text from another row remains.
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText("");
            holder.tvStatus.setText("交易中");
            holder.tvForgiveBuy.setVisibility(View.VISIBLE);
            holder.tvForgiveBuy.setText("取消交易");
            holder.tvHavePay.setVisibility(View.VISIBLE);
            holder.tvHavePay.setText("确认支付");
        } else if (bean.getStatus().equals("2")) {
            // Status "2" keeps only tvHavePay, relabelled as the complaint button, which matches
            // the second case of its listener.
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText("");
            holder.tvStatus.setText("等待卖家确认收款");
            holder.tvForgiveBuy.setVisibility(View.GONE);
            holder.tvHavePay.setVisibility(View.VISIBLE);
            holder.tvHavePay.setText("申诉");
        } else if (bean.getStatus().equals("3")) {//已完成
            // Status "3" hides both buttons, so the delete label set here is never visible and no
            // tap can reach a listener from this row.
            holder.tvTime.setVisibility(View.GONE);
            holder.tvStatus.setText("交易完成");
            holder.tvForgiveBuy.setVisibility(View.GONE);
            holder.tvForgiveBuy.setText("删除订单");
            holder.tvHavePay.setVisibility(View.GONE);
        } else if (bean.getStatus().equals("4")) {//4交易关闭
            // Status "4" shows only tvForgiveBuy, labelled as delete, which is the case its
            // listener maps to DeleteFruitOrderEvent.
            holder.tvTime.setVisibility(View.GONE);
            holder.tvStatus.setText("交易关闭");
            holder.tvForgiveBuy.setVisibility(View.VISIBLE);
            holder.tvForgiveBuy.setText("删除订单");
            holder.tvHavePay.setVisibility(View.GONE);
        } else if (bean.getStatus().equals("5")) {//5 客服处理中
            // Status "5" hides tvTime and both buttons; only the status text changes.
            holder.tvTime.setVisibility(View.GONE);
            holder.tvStatus.setText("客服处理中");
            holder.tvForgiveBuy.setVisibility(View.GONE);
            holder.tvForgiveBuy.setText("申诉");
            holder.tvHavePay.setVisibility(View.GONE);
        }

        // Reads the status from the captured bean at tap time. The listener is replaced on each
        // bind, so a recycled holder never posts for its old item. It acts only for statuses "1"
        // and "4", the two in which this button is shown.
        holder.tvForgiveBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getStatus().equals("1")){
                    EventBus.getDefault().post(new CancelFruitOrderEvent("1",bean.getId()));
                }else if (bean.getStatus().equals("4")){
                    EventBus.getDefault().post(new DeleteFruitOrderEvent("4",bean.getId()));
                }
            }
        });

        // Status 1 confirms the payment, status 2 files the buyer's complaint.
        holder.tvHavePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getStatus().equals("1")) {
                    EventBus.getDefault().post(new SureBuyFruitOrderEvent("1", bean.getId()));
                } else if (bean.getStatus().equals("2")) {
                    EventBus.getDefault().post(new BuyPeopleComplaintEvent(bean.getId()));
                }
            }
        });
        // A tap anywhere on the row opens the detail screen with type "1" and the item id. The
        // title is the status label currently shown, so it follows the branch chosen above.
        holder.rlALL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailForFruitActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", holder.tvStatus.getText().toString());
                context.startActivity(intent);
            }
        });

        holder.tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // The number comes from the saved "tel" preference and is the same for every row.
                // If the preference is absent, the URI is just "tel:".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + SharedPreferencesUtils.getParam(context, "tel", "").toString());
                intent.setData(data);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be displayed before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the fields in the constructor, so they are
     * null only before that call or after an unbind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSum)
        TextView tvSum;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvAccount)
        TextView tvAccount;
        @BindView(R.id.tvSingleMoney)
        TextView tvSingleMoney;
        @BindView(R.id.tvSumMoney)
        TextView tvSumMoney;
        @BindView(R.id.tvOrderNum)
        TextView tvOrderNum;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvCall)
        TextView tvCall;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        @BindView(R.id.tvForgiveBuy)
        TextView tvForgiveBuy;
        @BindView(R.id.tvHavePay)
        TextView tvHavePay;
        @BindView(R.id.rlBottomContent)
        RelativeLayout rlBottomContent;
        @BindView(R.id.rlALL)
        RelativeLayout rlALL;
        private MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
