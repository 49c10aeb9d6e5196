/*
 * Reply with a status, a message and a DataBean of account fields: token, id, openid, nickname and
 * headimgurl, all Strings read through getters.
 */
package com.xs.healthtree.Bean;

public class UntieBean {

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
         * Every field stays null unless the reply supplies it; no field is validated or defaulted
         * here.
         */
        private String token;
        private String id;
        private String openid;
        private String nickname;
        private String headimgurl;

        public String getToken() {
            return token;
        }

        public String getId() {
            return id;
        }

        public String getOpenid() {
            return openid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
