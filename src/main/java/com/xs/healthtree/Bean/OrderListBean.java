/*
 * Holds a list of order summaries under a String status and a message. Each summary has an id, an
 * order number, a title, an image link, ginkgo_num, num, a payment flag and an order type. The
 * list is null when absent.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class OrderListBean {

    private String status;
    private String msg;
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
        private String order_number;
        private String p_title;
        private String image_url;
        private String ginkgo_num;
        private String num;
        private String is_pay;
        /**
         * The only int in the summary, so it reads 0 when absent. Every other value is a String
         * and may be null.
         */
        private int order_type;

        public String getId() {
            return id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getP_title() {
            return p_title;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getGinkgo_num() {
            return ginkgo_num;
        }

        public String getNum() {
            return num;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public int getOrder_type() {
            return order_type;
        }
    }
}
