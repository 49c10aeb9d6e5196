/*
 * Holds a response with an int status, unlike the String status used by several sibling responses,
 * and a payload of five Strings.
 */
package com.xs.healthtree.Bean;

public class IsHasRedResponse {

    /**
     * An int, so an absent status reads as 0.
     */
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

        /**
         * is_red is text, not a boolean, so callers compare its string value; null means it was
         * not set.
         */
        private String is_red;
        private String partition_id;
        private String red_id;
        private String title;
        private String sub_title;

        public String getIs_red() {
            return is_red;
        }

        public String getPartition_id() {
            return partition_id;
        }

        public String getRed_id() {
            return red_id;
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }
    }
}
