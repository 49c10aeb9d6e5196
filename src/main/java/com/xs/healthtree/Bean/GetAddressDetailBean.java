/*
 * Reply with a string status, a message and one address, whose id, consignee, telphone, province,
 * city, area and address fields are all strings.
 */
package com.xs.healthtree.Bean;

public class GetAddressDetailBean {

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

    /**
     * Same fields as a GetAddressList entry except the default flag. The two are distinct types
     * and must be copied field by field.
     */
    public static class DataBean {

        private String id;
        private String consignee;
        private String telphone;
        private String province;
        private String city;
        private String area;
        private String address;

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
