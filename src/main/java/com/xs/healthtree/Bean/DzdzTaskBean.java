/*
 * Reply with an int status and one DataBean. The DataBean holds the task, app_id, meters, steps
 * and a list of image-and-url pairs.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class DzdzTaskBean {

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

        private String task;
        private String app_id;
        /**
         * meters and steps are primitives, so a missing key reads as 0.0 and 0, never null.
         * GetHealthBean carries the same names as strings.
         */
        private double meters;
        private int steps;
        private List<ListBean> list;

        public String getTask() {
            return task;
        }

        public String getApp_id() {
            return app_id;
        }

        public double getMeters() {
            return meters;
        }

        public int getSteps() {
            return steps;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Each entry pairs an img_path with a url, both strings.
         */
        public static class ListBean {

            private String img_path;
            private String url;

            public String getImg_path() {
                return img_path;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
