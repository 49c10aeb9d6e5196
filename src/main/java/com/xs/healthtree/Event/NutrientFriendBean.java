/*
 * Reply bean despite its package: a status and message plus a DataBean whose single value field is
 * a String, null when absent.
 */
package com.xs.healthtree.Event;

public class NutrientFriendBean {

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

        private String value;

        public String getValue() {
            return value;
        }
    }
}
