/*
 * Holds a response with an int status, a message and data for a share-and-invite view. The data
 * has two image links, counts, an amount, a list of participants with avatar, nickname and money,
 * a lasttime value, two end-time texts and an is_get flag. Nothing here sets a field, so ints
 * default to 0 and Strings and the list default to null.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class RedShareInvitateBean {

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

    public static class DataBean {

        private String share_image;
        private String down_image;
        /**
         * p_num, lasttime, invite_num and is_get are ints, so an absent value reads 0 and looks
         * like a real zero.
         */
        private int p_num;
        private String amount;
        /**
         * Null when absent. Each PlistBean's money is a String, so summing the entries needs
         * parsing.
         */
        private List<PlistBean> plist;
        private int lasttime;
        private String end_time_msg;
        private int invite_num;
        private String end_time_dabiao;
        private int is_get;

        public String getShare_image() {
            return share_image;
        }

        public String getDown_image() {
            return down_image;
        }

        public int getP_num() {
            return p_num;
        }

        public String getAmount() {
            return amount;
        }

        public List<PlistBean> getPlist() {
            return plist;
        }

        public int getLasttime() {
            return lasttime;
        }

        public String getEnd_time_msg() {
            return end_time_msg;
        }

        public int getInvite_num() {
            return invite_num;
        }

        public String getEnd_time_dabiao() {
            return end_time_dabiao;
        }

        public int getIs_get() {
            return is_get;
        }

        public static class PlistBean {
            private String headimgurl;
            private String nickname;
            private String money;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
