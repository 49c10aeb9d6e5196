/*
 * Holds a response with only a status and a list of DataBean product records; unlike most sibling
 * responses, it has no msg field. Each record carries title, sub_title, ginkgo_num, price,
 * image_url and id, all as text.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class GetProductBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * ginkgo_num and price are both Strings; parse them before comparing or adding.
         */
        private String ginkgo_num;
        private String price;
        private String sub_title;
        private String image_url;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getGinkgo_num() {
            return ginkgo_num;
        }

        public String getPrice() {
            return price;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getId() {
            return id;
        }
    }
}
