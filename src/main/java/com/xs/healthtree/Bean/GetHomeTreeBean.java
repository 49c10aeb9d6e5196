/*
 * Holds a three-level response: an outer status/msg envelope, a DataBean payload, and under it two
 * list sections, each with its own status string and item list. Every field is private with only a
 * getter, and there is no constructor or setter, so values stay null unless something fills the
 * private fields directly, such as reflection. Callers walk getData(), then getFruit_list() or
 * getHot_list(), then getList(), and each step may return null.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class GetHomeTreeBean {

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

        /**
         * A single object, not a list; its items sit one level further down, in its list field.
         */
        private FruitListBean fruit_list;
        private HotListBean hot_list;
        private String sub_title;

        public FruitListBean getFruit_list() {
            return fruit_list;
        }

        public HotListBean getHot_list() {
            return hot_list;
        }

        public String getSub_title() {
            return sub_title;
        }

        public static class FruitListBean {

            private String status;
            private String last_msg;
            private List<ListBeanX> list;

            public String getStatus() {
                return status;
            }

            public String getLast_msg() {
                return last_msg;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            /**
             * Named ListBeanX so it does not clash with HotListBean.ListBean below. Both carry
             * aid, but their other fields differ.
             */
            public static class ListBeanX {

                private String num;
                private String aid;

                public String getNum() {
                    return num;
                }

                public String getAid() {
                    return aid;
                }
            }
        }

        /**
         * Nested inside DataBean, so within this file it shadows the top-level
         * com.xs.healthtree.Bean.HotListBean. The two types are unrelated and not interchangeable.
         */
        public static class HotListBean {

            private String status;
            private List<ListBean> list;

            public String getStatus() {
                return status;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String money;
                private String aid;
                private String brand;

                public String getMoney() {
                    return money;
                }

                public String getAid() {
                    return aid;
                }

                public String getBrand() {
                    return brand;
                }
            }
        }
    }
}
