/*
 * Parses an ad reply: the single wxad object carries package, link, deeplink, video, icon, title
 * and description strings plus a nested YdBean holding file_url.
 */
package com.xs.healthtree.Bean;

public class WangxResponseBean {

    /**
     * Null when the reply lacks wxad; every nested getter then has no object to call on.
     */
    private WxadBean wxad;

    public WxadBean getWxad() {
        return wxad;
    }

    public static class WxadBean {

        private String app_package;
        /**
         * interaction_type and fallback_type are raw strings; no set of allowed values is enforced
         * here.
         */
        private String interaction_type;
        private String strLinkUrl;
        /**
         * Nested one level deeper; getYd() may return null even when wxad is present, so guard
         * before calling getFile_url().
         */
        private YdBean yd;
        private String fallback_type;
        private String deeplink_url;
        private String video_url;
        private String icon_src;
        private String ad_title;
        private String description;

        public String getApp_package() {
            return app_package;
        }

        public String getInteraction_type() {
            return interaction_type;
        }

        public String getStrLinkUrl() {
            return strLinkUrl;
        }

        public YdBean getYd() {
            return yd;
        }

        public String getFallback_type() {
            return fallback_type;
        }

        public String getDeeplink_url() {
            return deeplink_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getIcon_src() {
            return icon_src;
        }

        public String getAd_title() {
            return ad_title;
        }

        public String getDescription() {
            return description;
        }

        public static class YdBean {

            private String file_url;

            public String getFile_url() {
                return file_url;
            }
        }
    }
}
