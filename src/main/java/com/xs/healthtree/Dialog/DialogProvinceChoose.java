/*
 * Builds the dialog at construction with a row adapter whose click handler maps the tapped
 * position back into provinceList; setProvinceList fills it, keeping the stored list and the
 * adapter rows in the same order.
 */
package com.xs.healthtree.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.xs.healthtree.Activity.AdCoinRecordActivity;
import com.xs.healthtree.Bean.ProvinceBean;
import com.xs.healthtree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Province picker: lists the provinces handed in; a tap reports (id, name) to IDialogProvince and
 * closes the dialog.
 */
public class DialogProvinceChoose extends Dialog {
    RecyclerView rvProvince;

    private IDialogProvince iDialogProvince;
    /**
     * The dialog's own copy of the provinces, index-aligned with the adapter rows built from it.
     */
    private final List<ProvinceBean.DataBean> provinceList = new ArrayList<>();
    private final AdCoinRecordActivity.RowAdapter adapter;

    public DialogProvinceChoose(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_province_choose);
        ButterKnife.bind(this);
        rvProvince.setLayoutManager(new LinearLayoutManager(context));
        rvProvince.setAdapter(adapter = new AdCoinRecordActivity.RowAdapter(new AdCoinRecordActivity.IRowClick() {
            @Override
            public void onRowClick(int position) {
                if (iDialogProvince != null) {
                    // position indexes provinceList directly, which is valid because
                    // setProvinceList adds one row per item in the same order.
                    iDialogProvince.chooseProvince(provinceList.get(position).getId(), provinceList.get(position).getName());
                }
                dismiss();
            }
        }));
    }

    public void setiDialogProvince(IDialogProvince iDialogProvince) {
        this.iDialogProvince = iDialogProvince;
    }

    public void setProvinceList(List<ProvinceBean.DataBean> list) {
        // Clearing first replaces rather than appends; a null list throws at addAll.
        provinceList.clear();
        provinceList.addAll(list);
        List<AdCoinRecordActivity.Row> rows = new ArrayList<>();
        for (ProvinceBean.DataBean item : provinceList) {
            // Only the name comes from the item; the first argument is null and the last two are
            // empty strings.
            rows.add(new AdCoinRecordActivity.TextRow(null, item.getName(), "", ""));
        }
        adapter.setRows(rows);
    }
}
