/*
 * Holds a response with only a status and a list of DataBean entries, each with picture, id,
 * action and url as Strings.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class NutBannerBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String picture;
        private String id;
        /**
         * action is text, not an enum, so callers must match its value themselves.
         */
        private String action;
        private String url;

        public String getPicture() {
            return picture;
        }

        public String getId() {
            return id;
        }

        public String getAction() {
            return action;
        }

        public String getUrl() {
            return url;
        }
    }
}
