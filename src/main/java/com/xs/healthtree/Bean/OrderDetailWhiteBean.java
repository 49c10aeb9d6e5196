/*
 * Holds an order's detail under a String status, where OrderDetailBean uses an int. Its DataBean
 * shares the contact, title, image, shipping, invoice and time fields with OrderDetailBean but
 * adds ginkgo_num, commission and from_gso. It lacks is_address, price, back, from_bane and
 * prop_name. Values stay null or 0 until filled from outside, since no field is assigned or has a
 * setter here.
 */
package com.xs.healthtree.Bean;

public class OrderDetailWhiteBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String consignee;
        private String telphone;
        private String address;
        private String p_title;
        private String sub_title;
        /**
         * num is an int here, so a missing value reads as 0, unlike the null that
         * OrderDetailBean's String num gives. A caller cannot detect absence.
         */
        private int num;
        private String is_free;
        private String frank;
        /**
         * ginkgo_num and commission look numeric but are Strings; parse them before doing
         * arithmetic, and expect null when absent.
         */
        private String ginkgo_num;
        private String commission;
        private String remark;
        private String from_gso;
        private String from_value;
        private String del_value;
        private String image_url;
        private String order_number;
        private String create_time;
        private String id;
        private String express_company;
        private String invoice_no;
        private String invoice_time;
        private String buy_time;
        /**
         * order_type is an int, defaulting to 0, while is_pay below is a String that compares with
         * equals.
         */
        private int order_type;
        private String is_pay;

        public String getConsignee() {
            return consignee;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getAddress() {
            return address;
        }

        public String getP_title() {
            return p_title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public int getNum() {
            return num;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getFrank() {
            return frank;
        }

        public String getGinkgo_num() {
            return ginkgo_num;
        }

        public String getCommission() {
            return commission;
        }

        public String getRemark() {
            return remark;
        }

        public String getFrom_gso() {
            return from_gso;
        }

        public String getFrom_value() {
            return from_value;
        }

        public String getDel_value() {
            return del_value;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getExpress_company() {
            return express_company;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public String getInvoice_time() {
            return invoice_time;
        }

        public String getBuy_time() {
            return buy_time;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getIs_pay() {
            return is_pay;
        }
    }
}
