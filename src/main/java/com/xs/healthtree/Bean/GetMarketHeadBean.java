/*
 * Holds a response envelope whose payload has three text fields, fruit_price, trading_time and
 * rules, each read through a getter and null when unset.
 */
package com.xs.healthtree.Bean;

public class GetMarketHeadBean {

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

        /**
         * The price is text, not a number, so callers must parse it and handle null.
         */
        private String fruit_price;
        private String trading_time;
        private String rules;

        public String getFruit_price() {
            return fruit_price;
        }

        public String getTrading_time() {
            return trading_time;
        }

        public String getRules() {
            return rules;
        }
    }
}
