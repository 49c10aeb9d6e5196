/*
 * Reply listing article categories, each an id and a type_title, both strings. The list is null
 * when the reply has no data.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class ArticleTypeBean {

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
        private String type_title;

        public String getId() {
            return id;
        }

        public String getType_title() {
            return type_title;
        }
    }
}
