/*
 * Holds one order's detail under an int status: delivery contact, product titles, an image link,
 * shipping and invoice text, times, an order number and flags. Nothing here sets a field, so
 * values keep their Java defaults until filled from outside: null for Strings, 0 for ints. Many
 * values that look numeric are kept as text, so a caller must parse them before doing arithmetic
 * or numeric comparison.
 */
package com.xs.healthtree.Bean;

public class OrderDetailBean {

    /**
     * An int here, while several sibling beans keep status as a String, so the kind of check a
     * caller writes depends on which bean it reads.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A primitive int, so an absent value reads as 0 and cannot be told apart from an explicit
         * 0. The same holds for order_type below.
         */
        private int is_address;
        /**
         * This value, like num, is_free and is_pay, is a String. Arithmetic needs parsing first,
         * which fails on null or non-numeric text.
         */
        private String price;
        private String consignee;
        private String telphone;
        private String address;
        private String is_free;
        private String frank;
        private String back;
        private String from_bane;
        private String prop_name;
        /**
         * num is a String here but an int in OrderDetailWhiteBean's DataBean, so code shared
         * between the two order beans cannot read it the same way.
         */
        private String num;
        private String from_value;
        private String del_value;
        private String p_title;
        private String sub_title;
        private String remark;
        private String image_url;
        private String express_company;
        private String invoice_no;
        private String invoice_time;
        private String buy_time;
        private int order_type;
        private String order_number;
        private String create_time;
        private String id;
        /**
         * is_pay is a String while order_type is an int, so a test against a flag value must use
         * equals for one and == for the other.
         */
        private String is_pay;

        public int getIs_address() {
            return is_address;
        }

        public String getPrice() {
            return price;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getFrank() {
            return frank;
        }

        public String getBack() {
            return back;
        }

        public String getFrom_bane() {
            return from_bane;
        }

        public String getProp_name() {
            return prop_name;
        }

        public String getNum() {
            return num;
        }

        public String getFrom_value() {
            return from_value;
        }

        public String getDel_value() {
            return del_value;
        }

        public String getP_title() {
            return p_title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getRemark() {
            return remark;
        }

        public String getImage_url() {
            return image_url;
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

        public String getOrder_number() {
            return order_number;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getIs_pay() {
            return is_pay;
        }
    }
}
