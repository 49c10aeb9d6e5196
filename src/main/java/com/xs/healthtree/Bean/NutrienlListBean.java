/*
 * Holds a response made of a string status and a data object whose ten named entries each carry a
 * text string and a title string. No code here assigns a field or offers a setter, so every value
 * stays null until something outside fills the private fields, for example by reflection. A caller
 * reads status, then data, then the entry it wants, then that entry's two strings. Any level can
 * be null, so each getter in the chain needs a null check before the next call.
 */
package com.xs.healthtree.Bean;

public class NutrienlListBean {

    /**
     * Kept as a String, so a caller must compare it with equals rather than ==. A missing status
     * leaves null, and calling equals on that null throws.
     */
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested, so it can be created without an outer instance. Each of its ten fields has
     * its own type, even though all ten types have the same two fields, so one cannot be assigned
     * to another. A new entry needs its own class, field and getter here.
     */
    public static class DataBean {

        private InviteBean invite;
        private BuyBean buy;
        private Friend_buyBean friend_buy;
        private AmbBean amb;
        private GroupBean group;
        private FollowBean follow;
        private LoginBean login;
        private AddressBean address;
        private CodeBean code;
        private MobileBean mobile;

        public InviteBean getInvite() {
            return invite;
        }

        public BuyBean getBuy() {
            return buy;
        }

        public Friend_buyBean getFriend_buy() {
            return friend_buy;
        }

        public AmbBean getAmb() {
            return amb;
        }

        public GroupBean getGroup() {
            return group;
        }

        public FollowBean getFollow() {
            return follow;
        }

        public LoginBean getLogin() {
            return login;
        }

        public AddressBean getAddress() {
            return address;
        }

        public CodeBean getCode() {
            return code;
        }

        public MobileBean getMobile() {
            return mobile;
        }

        /**
         * Every entry type from here down has the same shape: text and title, both null when
         * absent. They differ only in which field of DataBean holds them.
         */
        public static class AddressBean {

            private String text;
            private String title;

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class AmbBean {

            private String text;
            private String title;

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class BuyBean {

            private String text;
            private String title;

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class CodeBean {

            private String text;
            private String title;

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class FollowBean {

            private String text;
            private String title;

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class Friend_buyBean {

            private String text;
            private String title;

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class GroupBean {

            private String text;
            private String title;

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class InviteBean {

            private String text;
            private String title;

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class LoginBean {

            private String text;
            private String title;

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class MobileBean {

            private String text;
            private String title;

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
