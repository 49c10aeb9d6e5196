/*
 * Holds a response whose DataBean carries a product list and an order string. The list items and
 * their image entries implement Serializable, so ListBean objects can be written with Java
 * serialization; the outer response and DataBean do not implement it. Fields are read through
 * getters, and only Imgs has a setter.
 */
package com.xs.healthtree.Bean;

import java.io.Serializable;
import java.util.List;

public class JdProductionBean {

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
        /**
         * order is a String kept beside the list, and nothing here ties it to item positions.
         */
        private String order;

        public List<ListBean> getList() {
            return list;
        }

        public String getOrder() {
            return order;
        }

        /**
         * No serialVersionUID is declared, so Java computes one from the class shape. Adding,
         * removing or retyping a field changes that value, and previously serialized instances
         * then fail to read back.
         */
        public static class ListBean implements Serializable {

            private String img;
            private String title;
            private String num;
            private String price;
            private String cost;
            private String commission;
            private String discount;
            /**
             * A plain boolean, so it reads false when unset.
             */
            private boolean jumpToJdDetail;
            private String url;
            private String sku_id;
            private String link;
            private String sale_num;
            private String shop_name;
            private String star_time;
            private String end_time;
            /**
             * Imgs must also be Serializable, because serializing a ListBean writes this list and
             * every element in it. A non-serializable element would throw
             * NotSerializableException, and the List implementation itself must be serializable as
             * well.
             */
            private List<Imgs> img_list;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getCost() {
                return cost;
            }

            public String getCommission() {
                return commission;
            }

            public String getDiscount() {
                return discount;
            }

            public boolean isJumpToJdDetail() {
                return jumpToJdDetail;
            }

            public String getUrl() {
                return url;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getLink() {
                return link;
            }

            public String getSale_num() {
                return sale_num;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getStar_time() {
                return star_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public List<Imgs> getImg_list() {
                return img_list;
            }

            public static class Imgs implements Serializable {

                private String url;

                public String getUrl() {
                    return url;
                }

                /**
                 * The only setter in this file, so an Imgs url can be changed after the object is
                 * filled, while ListBean fields cannot.
                 */
                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
