/*
 * Reply with a string status, a message and a list of saved addresses. Gson fills each entry,
 * including the default flag.
 */
package com.xs.healthtree.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAddressList {

    private String status;
    private String msg;
    /**
     * Null when the reply has no data, so callers check it before iterating.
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

        @SerializedName("default")
        private String defaultX;
        private String id;
        private String consignee;
        private String telphone;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getDefaultX() {
            return defaultX;
        }

        public String getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }
}
