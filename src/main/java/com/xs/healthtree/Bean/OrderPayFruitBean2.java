/*
 * Holds status, message and a data object of six strings: appid, partnerid, prepayid, noncestr,
 * timestamp and sign. A caller reads them together from getData, which is null when absent.
 */
package com.xs.healthtree.Bean;

public class OrderPayFruitBean2 {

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
         * All six values, timestamp included, are Strings, and each getter returns the field as
         * stored. A caller that needs timestamp as a number must parse it first.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
