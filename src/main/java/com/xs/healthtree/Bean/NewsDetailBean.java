/*
 * Holds a response whose payload is one article record: content, title, create_time, a plain url
 * and four share_* fields, all Strings read through getters.
 */
package com.xs.healthtree.Bean;

public class NewsDetailBean {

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

    public static class DataBean {

        /**
         * content is held as one String, and nothing here processes it.
         */
        private String content;
        private String title;
        private String create_time;
        /**
         * share_url is separate from url below, and nothing here falls back from one to the other.
         */
        private String share_url;
        private String share_title;
        private String share_image;
        private String share_content;
        private String url;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_image() {
            return share_image;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getUrl() {
            return url;
        }
    }
}
