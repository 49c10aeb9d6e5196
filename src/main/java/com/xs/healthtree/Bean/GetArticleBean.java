/*
 * Reply listing articles with id, title, image and create_time strings; the list is null when the
 * reply has no data.
 */
package com.xs.healthtree.Bean;

import java.util.List;

/**
 * Identical in shape to ArticleListBean yet a separate type, so a list of one cannot be passed
 * where the other is expected.
 */
public class GetArticleBean {

    private String status;
    private String msg;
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
        private String id;
        private String title;
        private String image;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
