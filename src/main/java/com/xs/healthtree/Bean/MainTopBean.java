/*
 * Holds a response with an int status and a DataBean that has a list of ListBean entries and a
 * single LeadBean. ListBean is partly mutable: brand, is_video, img_url and rewardVideo have
 * setters, while url, id and the man_*_new fields are read-only. Code can therefore adjust how an
 * entry is shown after it is filled without changing the read-only fields.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class MainTopBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private LeadBean lead;

        public List<ListBean> getList() {
            return list;
        }

        public LeadBean getLead() {
            return lead;
        }

        public static class ListBean {

            private String brand;
            private int is_video;
            private String url;
            private String img_url;
            /**
             * A boolean with a setter, so it starts false and changes only when this instance's
             * setter is called.
             */
            private boolean rewardVideo;
            /**
             * id is an int here, while the id in MainTypeBean.DataBean is a String.
             */
            private int id;
            private String man_num_new;
            private String man_get_new;

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public int getIs_video() {
                return is_video;
            }

            public void setIs_video(int is_video) {
                this.is_video = is_video;
            }

            public String getUrl() {
                return url;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public boolean isRewardVideo() {
                return rewardVideo;
            }

            public void setRewardVideo(boolean rewardVideo) {
                this.rewardVideo = rewardVideo;
            }

            public int getId() {
                return id;
            }

            public String getMan_num_new() {
                return man_num_new;
            }

            public String getMan_get_new() {
                return man_get_new;
            }
        }

        /**
         * A single object beside the list, with url and title; it may be null.
         */
        public static class LeadBean {

            private String url;
            private String title;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
