/*
 * Holds a response with an int status and a DataBean that wraps a single list of order records.
 * Each ListBean record keeps the order id, goods name and image, price, commission, status message
 * and creation time, all as Strings read through getters.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class JdProductOrderBean {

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
         * The only field of DataBean, so a payload without it gives null here rather than an empty
         * list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String order_id;
            private String goods_name;
            private String goods_img;
            private String price;
            /**
             * Commission and price are text; parse them before doing any arithmetic.
             */
            private String commission;
            /**
             * status_msg is per-order text, separate from the outer int status.
             */
            private String status_msg;
            private String create_time;

            public String getOrder_id() {
                return order_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getPrice() {
                return price;
            }

            public String getCommission() {
                return commission;
            }

            public String getStatus_msg() {
                return status_msg;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
