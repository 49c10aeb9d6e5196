/*
 * Holds product listings under an int status. Data wraps a list of items, each with an image link,
 * a name, a sales tip, two price strings, gso, a coupon flag, a coupon discount and a goods id.
 * Both data and list may be null, so check each one before looping.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class PddProductionBean {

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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String img;
            private String goods_name;
            private String sales_tip;
            /**
             * price and markprice are text, so a numeric comparison needs parsing; comparing the
             * strings themselves orders "10" before "9".
             */
            private String price;
            private String markprice;
            private String gso;
            /**
             * A primitive boolean, so an absent flag reads false. Its getter is named
             * isHas_coupon, following the boolean getter pattern.
             */
            private boolean has_coupon;
            private String coupon_discount;
            private String goods_id;

            public String getImg() {
                return img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getSales_tip() {
                return sales_tip;
            }

            public String getPrice() {
                return price;
            }

            public String getMarkprice() {
                return markprice;
            }

            public String getGso() {
                return gso;
            }

            public boolean isHas_coupon() {
                return has_coupon;
            }

            public String getCoupon_discount() {
                return coupon_discount;
            }

            public String getGoods_id() {
                return goods_id;
            }
        }
    }
}
