/*
 * Shows the user's delivery addresses in the shared row list of AdCoinRecordActivity and returns
 * the tapped one by posting ChooseAddressEvent with its id before closing. dataList keeps the
 * address beans in the same order as the rows handed to the adapter, which is what lets a row
 * position find the right id. The list reloads on every onResume, so an address added through the
 * "新增" screen appears on return, and it also reloads on pull to refresh.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.GetAddressList;
import com.xs.healthtree.Event.ChooseAddressEvent;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址: lists the user's addresses; the picked one is sent as ChooseAddressEvent(id) and the
 * screen closes. "新增" adds one.
 */
public class ChooseAddressActivity extends BaseActivity {
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.swipe_target)
    RecyclerView rvAddress;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Kept parallel to the adapter's rows: index i of both describes the same address, so it must
     * be refilled in the same pass as setRows.
     */
    private final List<GetAddressList.DataBean> dataList = new ArrayList<>();
    private AdCoinRecordActivity.RowAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        ButterKnife.bind(this);
        tvNormalTitle.setText("选择收货地址");
        tvRightText.setText("新增");
        tvRightText.setVisibility(View.VISIBLE);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(adapter = new AdCoinRecordActivity.RowAdapter(new AdCoinRecordActivity.IRowClick() {
            @Override
            public void onRowClick(int position) {
                // The position comes from the row adapter and indexes dataList directly, which
                // relies on both lists being built together in getList.
                EventBus.getDefault().post(new ChooseAddressEvent(dataList.get(position).getId()));
                finish();
            }
        }));
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
                // The spinner stops right after the request is sent, not when its answer arrives.
                swipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than only in onCreate covers both the first display and the return
        // from AddReceiveAddressActivity.
        getList();
    }

    private void getList() {
        OkHttpUtils.post().url("https://app-server.example/api/Addresses/getlist").params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(GetAddressList.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                GetAddressList bean = (GetAddressList) gsonBean;
                // On a status other than "1" the previous rows stay on screen unchanged.
                if (!"1".equals(bean.getStatus())) {
                    DialogUtil.showToast(ChooseAddressActivity.this, bean.getMsg());
                    return;
                }
                dataList.clear();
                List<AdCoinRecordActivity.Row> rows = new ArrayList<>();
                if (bean.getData() != null) {
                    dataList.addAll(bean.getData());
                }
                for (GetAddressList.DataBean item : dataList) {
                    // Each address becomes a TextRow. The first line is name and phone joined by
                    // two spaces, the second is province, city, area and street joined with no
                    // separator, and the "默认" tag appears only when the default flag is "1".
                    rows.add(new AdCoinRecordActivity.TextRow(null, item.getConsignee() + "  " + item.getTelphone(),
                            item.getProvince() + item.getCity() + item.getArea() + item.getAddress(), "1".equals(item.getDefaultX()) ? "默认" : ""));
                }
                adapter.setRows(rows);
                // The empty view shows whenever there are no rows, including when data was null.
                llNoData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvRightText})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRightText:
                startActivity(new Intent(this, AddReceiveAddressActivity.class));
                break;
        }
    }
}
