/*
 * Lists orders from the selling side, showing each buyer's mobile number and masked name, and
 * forwards action taps as EventBus events. onBindViewHolder fills a row from one DataBean and sets
 * labels and button visibility by status string. Its two action listeners post the raw status and
 * id without filtering, leaving the subscriber to decide what each status means. Row taps open
 * OrderDetailForFruitActivity with type "2", and the call button opens the dialer.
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
import com.xs.healthtree.Event.TransactionsorderApplyEvent;
import com.xs.healthtree.Event.TransactionsorderOrdersellpayBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.SharedPreferencesUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PurchaseTransferOrderChildAdapter extends RecyclerView.Adapter<PurchaseTransferOrderChildAdapter.MyViewHolder> {
    Context context;
    /**
     * Backing list, held by reference as the caller passed it. It may be null, which getItemCount
     * treats as zero rows.
     */
    List<TransactionsorderListsBean.DataBean> dataList;
    String type = "";

    public PurchaseTransferOrderChildAdapter(Context context, List<TransactionsorderListsBean.DataBean> dataList, String type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
    }

    /**
     * Replaces the reference and rebinds every row at once. Passing null empties the list.
     */
    public void setData(List<TransactionsorderListsBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the transfer row layout against the parent for layout params, with attachToRoot
        // false, because RecyclerView attaches the view itself.
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_purchase_transfer_order_child, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Rows are recycled, so every label, visibility and listener must be set on each bind.
        // dataList must be non-null whenever the count is above zero.
        TransactionsorderListsBean.DataBean bean = dataList.get(position);
        holder.tvSum.setText(bean.getSell_num());
        // Masks the first character, so "abc" shows as "*bc". This needs a non-null buy name of at
        // least one character, because substring(1, length) throws StringIndexOutOfBoundsException
        // on an empty string.
        String trueName = bean.getBuy_name();
        trueName = "*" + trueName.substring(1, trueName.length());
        holder.tvAccount.setText("买家信息： " + bean.getBuy_mobile() + "（" + trueName + "）");
        holder.tvSingleMoney.setText("单价：¥" + bean.getSell_price());
        holder.tvSumMoney.setText("合计金额：¥" + bean.getPrice());
        holder.tvOrderNum.setText("订单号：" + bean.getOrder_number());
        // Needs a non-null status. A value outside "1" to "5" matches no branch and keeps the
        // recycled holder's previous labels and visibility.
        if (bean.getStatus().equals("1")) {
            // Status "1" hides tvTime and both buttons, so the fixed texts set in this branch stay
            // invisible.
            holder.tvTime.setVisibility(View.GONE);
            holder.tvTime.setText("等待买家付款 剩余15:00分钟系统关闭交易");
            holder.tvStatus.setText("交易中");
            holder.tvForgiveBuy.setVisibility(View.GONE);
            holder.tvHavePay.setVisibility(View.GONE);
            holder.tvForgiveBuy.setText("取消交易");
            holder.tvHavePay.setText("付款 14:38");
        } else if (bean.getStatus().equals("2")) {
            // Status "2" is the only branch that makes the buttons visible. tvHavePay is labelled
            // to confirm receipt and tvForgiveBuy to complain; tvTime stays hidden.
            holder.tvTime.setVisibility(View.GONE);
            holder.tvTime.setText("剩余：24:00小时自动确认收款 ");
            holder.tvStatus.setText("已付款");
            holder.tvForgiveBuy.setVisibility(View.VISIBLE);
            holder.tvHavePay.setVisibility(View.VISIBLE);
            holder.tvHavePay.setText("确认收款");
            holder.tvForgiveBuy.setText("申诉");
        } else if (bean.getStatus().equals("3")) {
            // Statuses "3", "4" and "5" hide tvTime and both buttons; their labels are set but
            // never shown.
            holder.tvTime.setVisibility(View.GONE);
            holder.tvStatus.setText("已完成");
            holder.tvForgiveBuy.setVisibility(View.GONE);
            holder.tvHavePay.setVisibility(View.GONE);
            holder.tvForgiveBuy.setText("删除订单");
        } else if (bean.getStatus().equals("4")) {
            holder.tvTime.setVisibility(View.GONE);
            holder.tvStatus.setText("已关闭");
            holder.tvForgiveBuy.setVisibility(View.GONE);
            holder.tvHavePay.setVisibility(View.GONE);
            holder.tvForgiveBuy.setText("删除订单");
        } else if (bean.getStatus().equals("5")) {
            holder.tvTime.setVisibility(View.GONE);
            holder.tvStatus.setText("申诉中");
            holder.tvForgiveBuy.setVisibility(View.GONE);
            holder.tvHavePay.setVisibility(View.GONE);
            holder.tvForgiveBuy.setText("申诉");
        }


        // Posts the status read at tap time together with the id, for any status. The subscriber
        // decides what to do, and this adapter makes the button visible only in the status "2"
        // branch.
        holder.tvForgiveBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TransactionsorderApplyEvent(bean.getStatus(), bean.getId()));
            }
        });

        // Like the listener above, this posts status and id unfiltered, here as
        // TransactionsorderOrdersellpayBean, for the confirm-receipt button.
        holder.tvHavePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TransactionsorderOrdersellpayBean(bean.getStatus(), bean.getId()));
            }
        });
        // Type "2" lets the detail screen tell this list apart from the purchase list, which sends
        // "1". The title is the status label shown for the row.
        holder.rlALL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailForFruitActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", holder.tvStatus.getText().toString());
                context.startActivity(intent);
            }
        });
        holder.tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer, without calling, on the number stored under the "tel"
                // preference, which is the same for every row. An absent value gives the bare
                // "tel:" URI.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + SharedPreferencesUtils.getParam(context, "tel", "").toString());
                intent.setData(data);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the list can be displayed before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds one row's views. The fields are filled by ButterKnife.bind in the constructor and are
     * null after an unbind.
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
