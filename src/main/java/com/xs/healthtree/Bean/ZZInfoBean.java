/*
 * Parses one item's detail reply: status and message around a DataBean of display text, price,
 * postage and stock fields plus option values.
 */
package com.xs.healthtree.Bean;

public class ZZInfoBean {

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
         * Every field but is_address is a String, so price, postage and stock must be parsed
         * before any arithmetic or comparison.
         */
        private String image_url;
        private String title;
        private String sub_title;
        private String price;
        /**
         * is_address is an int and reads 0 when absent, while the similar is_free flag is a String
         * and reads null.
         */
        private int is_address;
        private String is_free;
        private String postage;
        /**
         * from_bane, prop_name, from_value, del_value, back and back_true are kept verbatim;
         * nothing here interprets them.
         */
        private String from_bane;
        private String prop_name;
        private String from_value;
        private String back;
        private String del_value;
        private String content;
        private String back_true;
        /**
         * id and stock are text too; an empty or non-numeric stock is passed through unchanged.
         */
        private String id;
        private String stock;

        public String getImage_url() {
            return image_url;
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getPrice() {
            return price;
        }

        public int getIs_address() {
            return is_address;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getPostage() {
            return postage;
        }

        public String getFrom_bane() {
            return from_bane;
        }

        public String getProp_name() {
            return prop_name;
        }

        public String getFrom_value() {
            return from_value;
        }

        public String getBack() {
            return back;
        }

        public String getDel_value() {
            return del_value;
        }

        public String getContent() {
            return content;
        }

        public String getBack_true() {
            return back_true;
        }

        public String getId() {
            return id;
        }

        public String getStock() {
            return stock;
        }
    }
}
