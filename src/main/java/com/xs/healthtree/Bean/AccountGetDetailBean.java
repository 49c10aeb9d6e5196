/*
 * Reply with a string status, a message and a list of accounts. Each account has id, account,
 * account_name and is_default, all strings.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class AccountGetDetailBean {

    private String status;
    private String msg;
    /**
     * Null when the reply has no data key, so callers check it before iterating.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String account;
        private String account_name;
        private String is_default;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
