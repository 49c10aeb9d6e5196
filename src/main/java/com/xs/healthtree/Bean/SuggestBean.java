/*
 * Holds a String status, a message and data with a single suggest string. data and suggest may
 * each be null.
 */
package com.xs.healthtree.Bean;

public class SuggestBean {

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

        private String suggest;

        public String getSuggest() {
            return suggest;
        }
    }
}
