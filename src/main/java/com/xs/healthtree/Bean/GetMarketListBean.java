/*
 * Holds a response whose data is a list of DataBean entries rather than a single object, each
 * entry with sell_num, sell_price and id as Strings.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class GetMarketListBean {

    private String status;
    private String msg;
    /**
     * Because this is a list, getData() may return null or an empty list, and callers should
     * handle both.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String sell_num;
        private String sell_price;
        private String id;

        public String getSell_num() {
            return sell_num;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getId() {
            return id;
        }
    }
}
