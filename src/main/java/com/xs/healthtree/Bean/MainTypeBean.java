/*
 * Holds a response with an int status, a msg and a list of DataBean entries. Each entry is an id
 * and an ad_title with both getters and setters, so entries can be built or edited in code.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class MainTypeBean {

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

        /**
         * id is a String here and can be replaced with setId.
         */
        private String id;
        private String ad_title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAd_title() {
            return ad_title;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }
    }
}
