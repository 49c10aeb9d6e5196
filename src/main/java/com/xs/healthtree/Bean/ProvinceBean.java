/*
 * Holds an int status and a list of id-name pairs that sits directly under data, with no wrapper
 * object. A caller iterates getData itself after a null check.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class ProvinceBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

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
