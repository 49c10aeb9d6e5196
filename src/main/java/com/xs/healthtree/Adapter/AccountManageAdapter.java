/*
 * Binds each withdrawal account row with its name and its account behind a fixed prefix. It also
 * hands RowAdapter's defaultToggle the default state together with a DefaultAccountEvent for that
 * account's id.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.view.View;

import com.xs.healthtree.Bean.AccountGetDetailBean;
import com.xs.healthtree.Event.DefaultAccountEvent;
import com.xs.healthtree.R;

import java.util.List;

/**
 * 提现账户列表. "设为默认" posts DefaultAccountEvent with the account id; the screen saves it.
 */
public class AccountManageAdapter extends RowAdapter<AccountGetDetailBean.DataBean> {
    public AccountManageAdapter(Context context, List<AccountGetDetailBean.DataBean> dataList) {
        super(context, dataList, R.layout.item_account_manage);
    }

    @Override
    protected void bind(View row, AccountGetDetailBean.DataBean item) {
        text(row, R.id.tvName, item.getAccount_name());
        text(row, R.id.tvAccount, "支付宝：" + item.getAccount());
        // Only the string "1" marks the default; any other value, null included, counts as not
        // default.
        defaultToggle(row, "1".equals(item.getIs_default()), "默认账户", new DefaultAccountEvent(item.getId()));
    }
}
