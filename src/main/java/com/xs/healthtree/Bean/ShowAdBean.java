/*
 * Holds a String status and data with picture, action, id and url strings. data is null when
 * absent, and action is text, so a caller branches on it with equals.
 */
package com.xs.healthtree.Bean;

public class ShowAdBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String picture;
        private String action;
        private String id;
        private String url;

        public String getPicture() {
            return picture;
        }

        public String getAction() {
            return action;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
