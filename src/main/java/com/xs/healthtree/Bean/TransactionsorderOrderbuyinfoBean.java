/*
 * Parses the reply for a single order's buy info: status and message wrapping one DataBean with
 * seller details, amounts and times.
 */
package com.xs.healthtree.Bean;

public class TransactionsorderOrderbuyinfoBean {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the reply has no data object, since no default is set.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Holds one order; like the list row, all values are Strings, so amounts need parsing before
     * arithmetic.
     */
    public static class DataBean {

        private String status;
        private String alipay;
        private String sell_num;
        private String true_name;
        private String mobile;
        private String sell_price;
        private String price;
        private String order_number;
        /**
         * The three time fields are kept exactly as received; no date parsing or ordering between
         * sell, buy and pay time happens here.
         */
        private String sell_time;
        private String buy_time;
        private String pay_time;

        public String getStatus() {
            return status;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getSell_num() {
            return sell_num;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getMobile() {
            return mobile;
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

        public String getSell_time() {
            return sell_time;
        }

        public String getBuy_time() {
            return buy_time;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}
