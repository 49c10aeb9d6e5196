/*
 * Holds two record lists, video and ert, each entry pairing an aid with a date_time string; unlike
 * the reply beans, every level has setters, so code can build or change it.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class VideoRecordUnLogin {

    private List<VideoBean> video;
    private List<ErtBean> ert;

    public List<VideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    public List<ErtBean> getErt() {
        return ert;
    }

    public void setErt(List<ErtBean> ert) {
        this.ert = ert;
    }

    public static class ErtBean {

        /**
         * aid is an int here but a String in VideoBean, so matching entries across the two lists
         * needs a conversion.
         */
        private int aid;
        private String date_time;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }
    }

    public static class VideoBean {

        /**
         * date_time is stored as given; no format is checked.
         */
        private String date_time;
        private String aid;

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }
    }
}
