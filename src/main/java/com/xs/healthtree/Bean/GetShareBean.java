/*
 * Holds a response whose payload is four share fields, url, img, title and con. All are Strings
 * that read null when unset, since only getters exist.
 */
package com.xs.healthtree.Bean;

public class GetShareBean {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One object, not a list; getData() returns it or null.
     */
    public static class DataBean {

        private String url;
        private String img;
        private String title;
        private String con;

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getCon() {
            return con;
        }
    }
}
