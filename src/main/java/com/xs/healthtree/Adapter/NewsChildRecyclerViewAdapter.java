/*
 * Lists articles in item_news rows. RowAdapter.news fills image, title and date, and makes a tap
 * start the detail screen with the article's id and title.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.view.View;

import com.xs.healthtree.Bean.ArticleListBean;
import com.xs.healthtree.R;

import java.util.List;

/**
 * 资讯列表 of one category (a tap opens the article).
 */
public class NewsChildRecyclerViewAdapter extends RowAdapter<ArticleListBean.DataBean> {
    public NewsChildRecyclerViewAdapter(Context context, List<ArticleListBean.DataBean> dataList) {
        super(context, dataList, R.layout.item_news);
    }

    @Override
    protected void bind(View row, ArticleListBean.DataBean item) {
        news(row, item.getImage(), item.getId(), item.getTitle(), item.getCreate_time());
    }
}
