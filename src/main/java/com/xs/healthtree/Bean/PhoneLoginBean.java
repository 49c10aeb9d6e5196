/*
 * Holds a login response: an int status, a message and data with an int id plus token, get_red,
 * openid, mobile and mobile_token strings. The id reads 0 when absent; every String reads null.
 */
package com.xs.healthtree.Bean;

public class PhoneLoginBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String token;
        private String get_red;
        private String openid;
        private String mobile;
        private String mobile_token;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getGet_red() {
            return get_red;
        }

        public String getOpenid() {
            return openid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMobile_token() {
            return mobile_token;
        }
    }
}
