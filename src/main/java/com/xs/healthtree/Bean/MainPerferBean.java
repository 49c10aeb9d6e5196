/*
 * The outer class has no members and only namespaces DataBean. DataBean holds brand, an int
 * is_video, url, img_url, leader_token and an int id, each read through a getter.
 */
package com.xs.healthtree.Bean;

public class MainPerferBean {

    public static class DataBean {

        private String brand;
        /**
         * is_video and id are ints, so they read 0 when unset.
         */
        private int is_video;
        private String url;
        private String img_url;
        private String leader_token;
        private int id;

        public String getBrand() {
            return brand;
        }

        public int getIs_video() {
            return is_video;
        }

        public String getUrl() {
            return url;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getLeader_token() {
            return leader_token;
        }

        public int getId() {
            return id;
        }
    }
}
