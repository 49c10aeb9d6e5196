/*
 * Presets the shared product grid. jumpType and type are both set to 1 before setData, so the
 * first redraw already uses them.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;

import com.xs.healthtree.Bean.ProductListBean;

import java.util.List;

/**
 * 兑换商品 grid: the store grid of ProductRecyclerViewAdapter2 showing the value in yuan, a tap always opening
 * GoodsExchangeActivity.
 */
public class ProductRecyclerViewAdapter extends ProductRecyclerViewAdapter2 {

    public ProductRecyclerViewAdapter(Context context, List<ProductListBean.DataBean> dataList) {
        super(context);
        setJumpType(1);
        setType(1);
        setData(dataList);
    }
}
