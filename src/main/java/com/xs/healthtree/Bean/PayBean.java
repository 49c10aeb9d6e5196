/*
 * Holds status, message and a data object with one url string. OrderPayFruitBean has the same
 * shape but is a distinct type.
 */
package com.xs.healthtree.Bean;

public class PayBean {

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

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
