/*
 * Wraps one GetMarketListBean.DataBean reference, set at construction and returned by its getter.
 */
package com.xs.healthtree.Event;

import com.xs.healthtree.Bean.GetMarketListBean;

public class MarketBuyEvent {
    private GetMarketListBean.DataBean bean;

    public MarketBuyEvent(GetMarketListBean.DataBean bean) {
        this.bean = bean;
    }

    public GetMarketListBean.DataBean getBean() {
        return bean;
    }
}
