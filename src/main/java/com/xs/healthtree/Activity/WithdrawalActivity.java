/*
 * Shows the withdrawable balance and a three-column grid of amounts fetched from the server, then
 * withdraws the amount the user picks. loadOption fills optionList and the adapter's rows in the
 * same order, so a tapped grid position indexes straight into optionList. The tap stores that
 * entry in chosen, and the send button sends its id. Sending is refused with a toast until
 * something is chosen, and a successful withdrawal closes the screen.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 现金提现 (WeChat bound): the cash balance and the amounts on offer; the picked amount is withdrawn
 * to WeChat.
 */
public class WithdrawalActivity extends BaseActivity {
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.rvOption)
    RecyclerView rvOption;
    @BindView(R.id.tvSend)
    TextView tvSend;

    /**
     * Parallel to the adapter's rows: entry i is the option shown in cell i.
     */
    private final List<OptionBean.ListBean> optionList = new ArrayList<>();
    private AdCoinRecordActivity.RowAdapter adapter;
    /**
     * Null until a cell is tapped; onViewClicked checks it before withdraw runs.
     */
    private OptionBean.ListBean chosen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);
        tvNormalTitle.setText("提现");
        rvOption.setLayoutManager(new GridLayoutManager(this, 3));
        rvOption.setAdapter(adapter = new AdCoinRecordActivity.RowAdapter(new AdCoinRecordActivity.IRowClick() {
            @Override
            public void onRowClick(int position) {
                // Example: options 10, 50 and 100 give the cells "10元", "50元" and "100元"; tapping
                // position 1 picks the 50 entry and the button reads "提现 50元".
                chosen = optionList.get(position);
                tvSend.setText("提现 " + chosen.money + "元");
            }
        }));
        loadOption();
    }

    private void loadOption() {
        OkHttpUtils.post().url("https://app-api.example/api/cashs/getcashmoney").params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(OptionBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                OptionBean bean = (OptionBean) gsonBean;
                // A failed status or missing data keeps the previous grid and only shows the
                // server's message.
                if (bean.status != 1 || bean.data == null) {
                    DialogUtil.showToast(WithdrawalActivity.this, bean.msg);
                    return;
                }
                tvMoney.setText("可提现金额：" + bean.data.amount + "元");
                // Cleared and refilled together with rows so the indexes stay aligned; a null list
                // leaves an empty grid.
                optionList.clear();
                List<AdCoinRecordActivity.Row> rows = new ArrayList<>();
                if (bean.data.list != null) {
                    for (OptionBean.ListBean item : bean.data.list) {
                        optionList.add(item);
                        rows.add(new AdCoinRecordActivity.TextRow(null, item.money + "元", "", ""));
                    }
                }
                adapter.setRows(rows);
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvSend:
                if (chosen == null) {
                    DialogUtil.showToast(this, "请选择提现金额");
                } else {
                    withdraw();
                }
                break;
        }
    }

    private void withdraw() {
        DialogUtil.showLoading(this);
        Map<String, String> params = NetHelper.getBaseParamterMap();
        // The server is told which offered option to pay out by its id, not by the amount text.
        params.put("cash_money_id", String.valueOf(chosen.id));
        OkHttpUtils.post().url("https://app-api.example/api/cashs/appmoneycash").params(params).build().execute(new BaseBeanCallBack(EmptyBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                EmptyBean bean = (EmptyBean) gsonBean;
                // The message is shown whatever the status; only status 1 closes the screen.
                DialogUtil.showToast(WithdrawalActivity.this, bean.getMsg());
                if (bean.getStatus() == 1) {
                    back();
                }
            }
        });
    }

    /**
     * Reply of the amount query: status 1 means success, and data holds the balance text and the
     * offered amounts, each with the id that is sent back on withdrawal.
     */
    static class OptionBean {
        private int status;
        private String msg;
        private DataBean data;

        static class DataBean {
            private String amount;
            private List<ListBean> list;
        }

        static class ListBean {
            private int id;
            private String money;
        }
    }
}
