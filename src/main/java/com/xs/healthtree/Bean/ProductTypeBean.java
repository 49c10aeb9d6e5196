/*
 * Holds a list of tags, each with an id and a name, under an int status. Both data and its tag
 * list can be null, so check each one before iterating.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class ProductTypeBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TagBean> tag;

        public List<TagBean> getTag() {
            return tag;
        }

        public static class TagBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
