/*
 * Reply with an int status and a list of banners, each with picture, action, id and url strings.
 * There is no msg field.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class GetBannerBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Same fields as CameraResultBean.DataBean.BannerBean, but this type does not implement
     * Serializable.
     */
    public static class DataBean {

        private String picture;
        private String action;
        private String id;
        private String url;

        public String getPicture() {
            return picture;
        }

        public String getAction() {
            return action;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
