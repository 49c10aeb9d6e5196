/*
 * Holds a response whose payload mixes text fields, two int flags and two nested objects,
 * ExtraBean and LeaderBean. Only getters exist, so unset Strings and nested objects read as null
 * and the int flags read as 0. Callers check getLeader() and getExtra() for null before reading
 * further.
 */
package com.xs.healthtree.Bean;

public class GetHotBean {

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
         * money and adcoin are held as text; parse them before doing arithmetic.
         */
        private String money;
        /**
         * adv_show and is_force are ints, so an absent value reads as 0, the same as an explicit
         * 0.
         */
        private int adv_show;
        private int is_force;
        private LeaderBean leader;
        private ExtraBean extra;
        private String text;
        private String button;
        private String adcoin;
        private String brand;

        public String getMoney() {
            return money;
        }

        public int getAdv_show() {
            return adv_show;
        }

        public int getIs_force() {
            return is_force;
        }

        public LeaderBean getLeader() {
            return leader;
        }

        public ExtraBean getExtra() {
            return extra;
        }

        public String getText() {
            return text;
        }

        public String getButton() {
            return button;
        }

        public String getAdcoin() {
            return adcoin;
        }

        public String getBrand() {
            return brand;
        }

        public static class ExtraBean {

            private String extra_pic;
            private String extra_title;
            private String extra_button;

            public String getExtra_pic() {
                return extra_pic;
            }

            public String getExtra_title() {
                return extra_title;
            }

            public String getExtra_button() {
                return extra_button;
            }
        }

        /**
         * Wraps a single leader_token string, reached as getData().getLeader().getLeader_token().
         */
        public static class LeaderBean {

            private String leader_token;

            public String getLeader_token() {
                return leader_token;
            }
        }
    }
}
