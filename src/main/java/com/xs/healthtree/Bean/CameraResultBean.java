/*
 * Reply with an int status, a message and one DataBean. The DataBean holds text, link, picture,
 * address and advert strings plus goods and banner lists. Every class in the tree implements
 * Serializable, so the whole result can travel in an Intent or Bundle as one Serializable extra.
 */
package com.xs.healthtree.Bean;

import java.io.Serializable;
import java.util.List;

public class CameraResultBean implements Serializable {

    /**
     * Status is an int here, so a missing status reads as 0 and is compared with ==, unlike the
     * string statuses of most other replies.
     */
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

    /**
     * Java serialization walks every field, so any type added to this tree must also implement
     * Serializable, or writing it throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String text;
        private String share_url;
        private String pic;
        private String address;
        private String adv_text;
        private String adcoin;
        private String button;
        private String head;
        /**
         * Either list is null when its key is missing or null in the reply.
         */
        private List<GoodsBean> goods;
        private List<BannerBean> banner;
        /**
         * Values such as adcoin and is_text stay strings, so compare them as text or parse them
         * first.
         */
        private String is_text;

        public String getText() {
            return text;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getPic() {
            return pic;
        }

        public String getAddress() {
            return address;
        }

        public String getAdv_text() {
            return adv_text;
        }

        public String getAdcoin() {
            return adcoin;
        }

        public String getButton() {
            return button;
        }

        public String getHead() {
            return head;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public String getIs_text() {
            return is_text;
        }

        /**
         * Same fields as GetBannerBean.DataBean but a separate Serializable type, so entries of
         * one list cannot be put in the other.
         */
        public static class BannerBean implements Serializable {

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

        /**
         * Product entry in which every value, including skuPrice, is a string, so price arithmetic
         * needs parsing first.
         */
        public static class GoodsBean implements Serializable {

            private String skuId;
            private String sort_url;
            private String skuName;
            private String skuPrice;
            private String imageUrl;

            public String getSkuId() {
                return skuId;
            }

            public String getSort_url() {
                return sort_url;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getSkuPrice() {
                return skuPrice;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        public static class TopBean implements Serializable {

            private String brand;
            private int is_video;
            private String url;
            private String img_url;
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

            public int getId() {
                return id;
            }
        }
    }
}
