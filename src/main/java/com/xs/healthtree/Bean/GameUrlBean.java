/*
 * Reply with an int status, a message, and data holding two sibling entries, pbean and park. Each
 * entry is an int is_open plus a url string.
 */
package com.xs.healthtree.Bean;

public class GameUrlBean {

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

        private PbeanBean pbean;
        private ParkBean park;

        public PbeanBean getPbean() {
            return pbean;
        }

        public ParkBean getPark() {
            return park;
        }

        /**
         * ParkBean and PbeanBean have the same fields but are separate types, so code written for
         * one cannot take the other.
         */
        public static class ParkBean {

            /**
             * A missing is_open reads as 0, while a missing url reads as null.
             */
            private int is_open;
            private String url;

            public int getIs_open() {
                return is_open;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class PbeanBean {

            private int is_open;
            private String url;

            public int getIs_open() {
                return is_open;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
