/*
 * Reply with a string status and one DataBean. The DataBean holds version, level, url and con
 * strings plus an int type, and the reply has no msg field.
 */
package com.xs.healthtree.Bean;

public class GetAndroidBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version;
        private String level;
        private String url;
        private String con;
        /**
         * type is the only number here, so a missing key reads as 0 while the string fields read
         * as null.
         */
        private int type;

        public String getVersion() {
            return version;
        }

        public String getLevel() {
            return level;
        }

        public String getUrl() {
            return url;
        }

        public String getCon() {
            return con;
        }

        public int getType() {
            return type;
        }
    }
}
