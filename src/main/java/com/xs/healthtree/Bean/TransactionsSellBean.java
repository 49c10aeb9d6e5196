/*
 * Holds a String status, a message and data with true_name, alipay, fruit_price, max_num, min_num,
 * min_price and explain, all Strings that read null when absent.
 */
package com.xs.healthtree.Bean;

public class TransactionsSellBean {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String true_name;
        private String alipay;
        /**
         * The price and the min and max limits are text. Before checking an amount against them,
         * parse them: compared as strings, "10" sorts before "9", which would invert a range
         * check.
         */
        private String fruit_price;
        private String max_num;
        private String min_num;
        private String min_price;
        private String explain;

        public String getTrue_name() {
            return true_name;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getFruit_price() {
            return fruit_price;
        }

        public String getMax_num() {
            return max_num;
        }

        public String getMin_num() {
            return min_num;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getExplain() {
            return explain;
        }
    }
}
