/*
 * A read-mostly policy tree: a strategy string and a preload flag over a list of AdStrategy
 * entries. Each entry holds platform keys, a name, coin settings and a list of Ads slots. There
 * are no constructors, and every field but first_show_num lacks a setter, so values can only
 * arrive through code that writes private fields directly.
 */
package com.pelnefen.game.base.ad.bean;

import java.util.List;

/**
 * 广告策略
 */
public class MgcAdNewPolicy {
    private String adstrategy;
    /**
     * An int flag rather than a boolean. An absent value leaves 0.
     */
    private int is_open_preloading;
    /**
     * Null when no strategies were filled in, so callers must check it before iterating.
     */
    private List<AdStrategy> adstrategyinfo;

    public String getAdstrategy() {
        return adstrategy;
    }

    public int getIs_open_preloading() {
        return is_open_preloading;
    }

    public List<AdStrategy> getAdstrategyinfo() {
        return adstrategyinfo;
    }

    /**
     * Its hb_max_coins, hb_min_coins, hb_rate, is_open_hb and pack fields share names and types
     * with AdConfig's setters, and app_name corresponds to AdConfig.setAppName.
     */
    public static class AdStrategy {
        private int id;
        private String name;
        private int jointype;
        private String SDKKEY;
        private String SDKTOKEN;
        private String app_name;
        private int hb_max_coins;
        private int hb_min_coins;
        private int hb_rate;
        private int is_open_hb;
        private String pack;
        /**
         * May be null. Each Ads entry carries its own type, position id, token and url.
         */
        private List<Ads> ads;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getJointype() {
            return jointype;
        }

        public String getSDKKEY() {
            return SDKKEY;
        }

        public String getSDKTOKEN() {
            return SDKTOKEN;
        }

        public String getApp_name() {
            return app_name;
        }

        public int getHb_max_coins() {
            return hb_max_coins;
        }

        public int getHb_min_coins() {
            return hb_min_coins;
        }

        public int getHb_rate() {
            return hb_rate;
        }

        public int getIs_open_hb() {
            return is_open_hb;
        }

        public String getPack() {
            return pack;
        }

        public List<Ads> getAds() {
            return ads;
        }

        /**
         * One slot in a strategy. Its posId, token and url are single strings, while
         * first_show_time is a two-dimensional int array whose shape is not checked here.
         */
        public static class Ads {
            private int type;
            private String posId;
            private String token;
            private String url;
            private int first_show_num;
            /**
             * Null when absent. The row lengths may differ, so index each row separately.
             */
            private int[][] first_show_time;
            private int banner_width;
            private int banner_height;
            private int skip_ad_time;
            private int task_success_coins;

            public int getType() {
                return type;
            }

            public String getPosId() {
                return posId;
            }

            public String getToken() {
                return token;
            }

            public String getUrl() {
                return url;
            }

            public int getFirst_show_num() {
                return first_show_num;
            }

            /**
             * The only setter in the whole policy tree, so this is the one value that code here
             * can change after loading.
             */
            public void setFirst_show_num(int first_show_num) {
                this.first_show_num = first_show_num;
            }

            public int[][] getFirst_show_time() {
                return first_show_time;
            }

            public int getBanner_width() {
                return banner_width;
            }

            public int getBanner_height() {
                return banner_height;
            }

            public int getSkip_ad_time() {
                return skip_ad_time;
            }

            public int getTask_success_coins() {
                return task_success_coins;
            }
        }
    }
}
