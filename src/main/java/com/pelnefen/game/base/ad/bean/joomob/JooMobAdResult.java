package com.pelnefen.game.base.ad.bean.joomob;

import java.util.List;
import java.util.Map;

/**
 * A read-only response tree. The ad holds size, texts, three image fields, landing and deep-link
 * targets, click and impression URL lists, an adext block for app package and install-stage URLs,
 * and a videoext block for the video and its trackers. Nothing has setters, so fields are filled
 * only by code that writes them by name. Every object and list can be null.
 */
public class JooMobAdResult {
    private AdBean ad;

    public AdBean getAd() {
        return ad;
    }

    public static class AdBean {
        /**
         * act, adw and adh are plain ints that stay 0 when absent.
         */
        private int act;
        private int adw;
        private int adh;
        private String logo;
        private String icon;
        private String title;
        private String txt;
        private String lpg;
        private String dplink;
        /**
         * These are three separate fields rather than a list. Any of them may be null, so code
         * collecting pictures must skip the missing ones.
         */
        private String img;
        private String img2;
        private String img3;
        /**
         * Both click and imp are flat URL lists, and either may be null.
         */
        private List<String> click;
        private List<String> imp;
        private AdextBean adext;
        private VideoextBean videoext;

        public int getAct() {
            return act;
        }

        public int getAdw() {
            return adw;
        }

        public int getAdh() {
            return adh;
        }

        public String getLogo() {
            return logo;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getTxt() {
            return txt;
        }

        public String getLpg() {
            return lpg;
        }

        public String getDplink() {
            return dplink;
        }

        public String getImg() {
            return img;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }

        public List<String> getClick() {
            return click;
        }

        public List<String> getImp() {
            return imp;
        }

        public AdextBean getAdext() {
            return adext;
        }

        public VideoextBean getVideoext() {
            return videoext;
        }

        /**
         * App tracking: a package name plus one URL list per stage, all possibly null.
         */
        public static class AdextBean {
            private String pkg;
            private List<String> downsucc;
            private List<String> installsucc;
            private List<String> appactive;
            private List<String> kt;

            public String getPkg() {
                return pkg;
            }

            public List<String> getDownsucc() {
                return downsucc;
            }

            public List<String> getInstallsucc() {
                return installsucc;
            }

            public List<String> getAppactive() {
                return appactive;
            }

            public List<String> getKt() {
                return kt;
            }
        }

        /**
         * Field names such as duation are used as they stand. Since only name-based field writes
         * fill them, renaming a field would leave it at its default.
         */
        public static class VideoextBean {
            private String vurl;
            private int duation;
            private String vhtml;
            private String lpic;
            private String lurl;
            /**
             * This has the same Map<String, List<String>> shape as MgcAdBean.exposeReportUrls. Its
             * keys are not defined here, and the map can be null.
             */
            private Map<String, List<String>> pt;
            private VtBean vt;

            public String getVurl() {
                return vurl;
            }

            public int getDuation() {
                return duation;
            }

            public String getVhtml() {
                return vhtml;
            }

            public String getLpic() {
                return lpic;
            }

            public String getLurl() {
                return lurl;
            }

            public Map<String, List<String>> getPt() {
                return pt;
            }

            public VtBean getVt() {
                return vt;
            }

            /**
             * Four URL lists. lpgclose and lpgclick have the same List<String> type as MgcAdBean's
             * landingPageCloseReportUrls and landingPageClickReportUrls.
             */
            public static class VtBean {
                private List<String> vs;
                private List<String> vc;
                private List<String> lpgclose;
                private List<String> lpgclick;

                public List<String> getVs() {
                    return vs;
                }

                public List<String> getVc() {
                    return vc;
                }

                public List<String> getLpgclose() {
                    return lpgclose;
                }

                public List<String> getLpgclick() {
                    return lpgclick;
                }
            }
        }
    }
}
