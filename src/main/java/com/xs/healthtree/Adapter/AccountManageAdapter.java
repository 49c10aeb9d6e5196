package com.xs.healthtree.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xs.healthtree.Bean.AccountGetDetailBean;
import com.xs.healthtree.Event.DefaultAccountEvent;
import com.xs.healthtree.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 提现账户列表. "设为默认" posts DefaultAccountEvent with the account id; the screen saves it.
 */
public class AccountManageAdapter extends RecyclerView.Adapter<AccountManageAdapter.MyViewHolder> {
    private Context context;
    private List<AccountGetDetailBean.DataBean> dataList;

    public AccountManageAdapter(Context context, List<AccountGetDetailBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_account_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final AccountGetDetailBean.DataBean item = dataList.get(position);
        holder.tvName.setText(item.getAccount_name());
        holder.tvAccount.setText("支付宝：" + item.getAccount());
        if ("1".equals(item.getIs_default())) {
            holder.tvDefault.setText("默认账户");
            holder.tvDefault.setOnClickListener(null);
        } else {
            holder.tvDefault.setText("设为默认");
            holder.tvDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new DefaultAccountEvent(item.getId()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAccount;
        TextView tvDefault;

        private MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvAccount = view.findViewById(R.id.tvAccount);
            tvDefault = view.findViewById(R.id.tvDefault);
        }
    }
}
