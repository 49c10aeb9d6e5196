/*
 * Holds a response whose payload carries two Strings, real_name and id_card_number, reachable only
 * through getters.
 */
package com.xs.healthtree.Bean;

public class GetWxBean {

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

        private String real_name;
        /**
         * Kept as a String, so any leading zeros or letters stay exactly as sent.
         */
        private String id_card_number;

        public String getReal_name() {
            return real_name;
        }

        public String getId_card_number() {
            return id_card_number;
        }
    }
}
