/*
 * Reply listing products, each with aid, title, brand, money and img as strings.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class AdvProductListBean {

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
        private String aid;
        private String title;
        private String brand;
        /**
         * money is a string, so arithmetic needs it parsed first, and parsing fails on a null or
         * blank value.
         */
        private String money;
        private String img;

        public String getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getBrand() {
            return brand;
        }

        public String getMoney() {
            return money;
        }

        public String getImg() {
            return img;
        }
    }
}
