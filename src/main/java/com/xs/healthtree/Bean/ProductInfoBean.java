/*
 * Holds one product's detail under an int status and a message. DataBean carries the image,
 * titles, ginkgo_num, commission, values, postage and free-shipping text, chuange_rules,
 * friend_num, content, stock and sharing fields. Every value is a String, including those that
 * look numeric, so none has a default other than null.
 */
package com.xs.healthtree.Bean;

public class ProductInfoBean {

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

        private String image_url;
        private String title;
        private String sub_title;
        /**
         * ginkgo_num, commission, from_value and del_value are text; parsing them fails on null or
         * non-numeric input, so check before computing.
         */
        private String ginkgo_num;
        private String commission;
        private String from_value;
        private String del_value;
        private String from_gso;
        private String is_free;
        private String postage;
        private String frank;
        private String id;
        private String chuange_rules;
        private String friend_num;
        private String content;
        /**
         * stock is a String, so a test such as "is stock above zero" must parse it first; a
         * missing stock reads null, not 0.
         */
        private String stock;
        /**
         * share_title and share_url are read as a pair; either may be null independently of the
         * other.
         */
        private String share_title;
        private String share_url;

        public String getImage_url() {
            return image_url;
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getGinkgo_num() {
            return ginkgo_num;
        }

        public String getCommission() {
            return commission;
        }

        public String getFrom_value() {
            return from_value;
        }

        public String getDel_value() {
            return del_value;
        }

        public String getFrom_gso() {
            return from_gso;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getPostage() {
            return postage;
        }

        public String getFrank() {
            return frank;
        }

        public String getId() {
            return id;
        }

        public String getChuange_rules() {
            return chuange_rules;
        }

        public String getFriend_num() {
            return friend_num;
        }

        public String getContent() {
            return content;
        }

        public String getStock() {
            return stock;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
