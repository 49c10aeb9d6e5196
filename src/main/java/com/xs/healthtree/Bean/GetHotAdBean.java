/*
 * Holds one response whose DataBean is a flat record of about thirty text fields, two int flags,
 * one nested ProductBean and a list of GoodList items. Only getters exist, and there is no setter
 * or constructor, so fields keep Java defaults unless filled directly. Strings, the list and the
 * product may be null, while is_video and type default to 0. Values that look numeric, such as
 * money, counts and prices, are kept as Strings, so callers must parse them and handle null or
 * non-numeric text themselves.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class GetHotAdBean {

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

        private String extra_type;
        private String extra_title;
        private String extra_con;
        /**
         * Kept as text, so a caller doing arithmetic must parse it; a missing value reads as null
         * rather than zero.
         */
        private String extra_money;
        private String url;
        private String answer;
        private String issue;
        private String cue;
        /**
         * man_num and man_get have counterparts named man_num_new and man_get_new. The two pairs
         * are separate fields, and nothing here copies one into the other.
         */
        private String man_num;
        private String man_get;
        private String share_url;
        /**
         * types, a String, and type, an int below, are distinct fields despite the similar names.
         */
        private String types;
        private String link_url;
        private String link_title;
        private String link_id;
        /**
         * is_video and type are the only ints in this record, so a missing value reads as 0 and
         * cannot be told apart from an explicit 0.
         */
        private int is_video;
        private int type;
        private String share_pic;
        private String share_pic_type;
        private String answer_id;
        private String man_num_new;
        private String man_get_new;
        private String brand;
        private String sub_title;
        private String share_title;
        private String share_image;
        private String share_content;
        /**
         * Reads null when absent, not an empty list, so check it before iterating.
         */
        private List<GoodList> good_list;
        private String adv_text;
        /**
         * A single nested object that may be null; check it before calling its getters.
         */
        private ProductBean product;
        private String image_url;
        /**
         * product_price is separate from ProductBean.price, and nothing here links the two.
         */
        private String product_price;
        private String id;

        public String getExtra_type() {
            return extra_type;
        }

        public String getExtra_title() {
            return extra_title;
        }

        public String getExtra_con() {
            return extra_con;
        }

        public String getExtra_money() {
            return extra_money;
        }

        public String getUrl() {
            return url;
        }

        public String getAnswer() {
            return answer;
        }

        public String getIssue() {
            return issue;
        }

        public String getCue() {
            return cue;
        }

        public String getMan_num() {
            return man_num;
        }

        public String getMan_get() {
            return man_get;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getTypes() {
            return types;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getLink_title() {
            return link_title;
        }

        public String getLink_id() {
            return link_id;
        }

        public int getIs_video() {
            return is_video;
        }

        public int getType() {
            return type;
        }

        public String getShare_pic() {
            return share_pic;
        }

        public String getShare_pic_type() {
            return share_pic_type;
        }

        public String getAnswer_id() {
            return answer_id;
        }

        public String getMan_num_new() {
            return man_num_new;
        }

        public String getMan_get_new() {
            return man_get_new;
        }

        public String getBrand() {
            return brand;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_image() {
            return share_image;
        }

        public String getShare_content() {
            return share_content;
        }

        public List<GoodList> getGood_list() {
            return good_list;
        }

        public String getAdv_text() {
            return adv_text;
        }

        public ProductBean getProduct() {
            return product;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getId() {
            return id;
        }

        /**
         * Uses camelCase field names (wareName, imageUrl, skuId) unlike the snake_case used
         * elsewhere, except for sort_url. Any name-based mapping must match these names exactly as
         * written.
         */
        public static class GoodList {

            private String wareName;
            private String imageUrl;
            /**
             * The price stays text here too, so parse it before comparing or adding.
             */
            private String price;
            private String skuId;
            private String sort_url;

            public String getWareName() {
                return wareName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPrice() {
                return price;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getSort_url() {
                return sort_url;
            }
        }

        /**
         * Holds pid, title, price and button text, all Strings that read null when unset.
         */
        public static class ProductBean {

            private String pid;
            private String title;
            private String price;
            private String product_button;

            public String getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getProduct_button() {
                return product_button;
            }
        }
    }
}
