/*
 * Holds a product list under an int status and a message. Each item has id, title, image link,
 * ginkgo_num and price, all Strings. The list is null when absent.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class ProductListBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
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
        private String title;
        private String image_url;
        private String ginkgo_num;
        private String price;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getGinkgo_num() {
            return ginkgo_num;
        }

        public String getPrice() {
            return price;
        }
    }
}
