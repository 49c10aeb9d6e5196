/*
 * Reply with an int status and a DataBean of per-section text strings (entertainment, make_money,
 * video, my, tao, area, live) plus a general text and an int order_num.
 */
package com.xs.healthtree.Bean;

public class ZZNoticeBean {

    private int status;
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String text;
        private String entertainment;
        private String make_money;
        private String video;
        private String my;
        private String tao;
        private String area;
        private String live;
        /**
         * order_num is the only numeric field in DataBean; a missing value reads as 0, while
         * missing strings read as null.
         */
        private int order_num;

        public String getText() {
            return text;
        }

        public String getEntertainment() {
            return entertainment;
        }

        public String getMake_money() {
            return make_money;
        }

        public String getVideo() {
            return video;
        }

        public String getMy() {
            return my;
        }

        public String getTao() {
            return tao;
        }

        public String getArea() {
            return area;
        }

        public String getLive() {
            return live;
        }

        public int getOrder_num() {
            return order_num;
        }
    }
}
