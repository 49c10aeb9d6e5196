/*
 * Same row filling as the category news list, but fed with home-page article beans.
 * RowAdapter.news binds image, title, date and the tap that opens the article.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.view.View;

import com.xs.healthtree.Bean.GetArticleBean;
import com.xs.healthtree.R;

import java.util.List;

/**
 * 首页文章 (a tap opens the article).
 */
public class TreeNewsRecyclerViewAdapter extends RowAdapter<GetArticleBean.DataBean> {
    public TreeNewsRecyclerViewAdapter(Context context, List<GetArticleBean.DataBean> dataList) {
        super(context, dataList, R.layout.item_news);
    }

    @Override
    protected void bind(View row, GetArticleBean.DataBean item) {
        news(row, item.getImage(), item.getId(), item.getTitle(), item.getCreate_time());
    }
}
