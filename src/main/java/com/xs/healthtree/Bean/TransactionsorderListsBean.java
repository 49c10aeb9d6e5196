/*
 * Parses a transaction-order list reply: a status and message around a list of DataBean rows, one
 * per order, each exposing its fields through getters only.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class TransactionsorderListsBean {

    private String status;
    private String msg;
    /**
     * Stays null when the reply carries no data, since nothing here initializes it; check before
     * iterating.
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

    /**
     * One order row; every field, including counts and prices, is a String, so callers parse
     * numbers such as sell_num or price themselves.
     */
    public static class DataBean {

        private String status;
        private String sell_num;
        private String buy_name;
        private String buy_mobile;
        private String sell_price;
        private String price;
        private String order_number;
        private String id;
        private String alipay;
        private String true_name;

        public String getStatus() {
            return status;
        }

        public String getSell_num() {
            return sell_num;
        }

        public String getBuy_name() {
            return buy_name;
        }

        public String getBuy_mobile() {
            return buy_mobile;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getPrice() {
            return price;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getId() {
            return id;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getTrue_name() {
            return true_name;
        }
    }
}
