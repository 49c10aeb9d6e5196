/*
 * Holds a response whose payload carries rule_url, image_url and a list of ListBean entries with
 * headimgurl and nickname. Only getters exist, so any level may read null.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class InviteBean {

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

        private String rule_url;
        private String image_url;
        private List<ListBean> list;

        public String getRule_url() {
            return rule_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Has the same first two fields as HealthyLeaderBean.DataBean.ListBean but is a separate
         * type, so a list of one cannot be assigned to the other.
         */
        public static class ListBean {
            private String headimgurl;
            private String nickname;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
