/*
 * Holds one parsed reply: a text status, a message and a data block of walk figures, a task list
 * and a list of links. Every field is read-only through getters, and there are no setters or
 * constructors, so only whatever builds the object fills it.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class GetHealthBean {

    /**
     * The status is kept as text, unlike the int status of the record replies, so callers compare
     * it as a string.
     */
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

        private String run;
        private String app_id;
        private List<ListBean> list;
        private List<String> url;
        private String task;
        private String steps;
        private String meters;
        private String rank;
        private String team;

        public String getRun() {
            return run;
        }

        public String getApp_id() {
            return app_id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<String> getUrl() {
            return url;
        }

        public String getTask() {
            return task;
        }

        public String getSteps() {
            return steps;
        }

        public String getMeters() {
            return meters;
        }

        public String getRank() {
            return rank;
        }

        public String getTeam() {
            return team;
        }

        /**
         * Adds nothing to the task list item it extends; it only gives that item type a name
         * inside this reply.
         */
        public static class ListBean extends DzdzTaskBean.DataBean.ListBean {
        }
    }
}
