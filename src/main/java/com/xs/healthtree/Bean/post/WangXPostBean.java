/*
 * Request body built in code before sending: a test flag, apptoken and sign at the top and a
 * DataBean tree describing the app, the ad slot, the device and the network. Every level has
 * setters, so a caller creates the leaf objects, sets them on their parents and finally calls
 * setData. Nothing here computes, fills or checks any value, and a child that is never set stays
 * null. The two size classes are the exception: they take width and height in the constructor and
 * have no setters, so their values are fixed once built.
 */
package com.xs.healthtree.Bean.post;

public class WangXPostBean {

    private String test;
    /**
     * apptoken is a plain String with a getter and setter; like every field it stays null until
     * set.
     */
    private String apptoken;
    /**
     * sign is held as given; nothing here derives it from the other fields, so any signing of the
     * body happens outside this class.
     */
    private String sign;
    private DataBean data;

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getApptoken() {
        return apptoken;
    }

    public void setApptoken(String apptoken) {
        this.apptoken = apptoken;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the four sub-objects app, adslot, device and network; each is independent and may be
     * set in any order.
     */
    public static class DataBean {

        private AppBean app;
        private AdslotBean adslot;
        private DeviceBean device;
        /**
         * network, like the other three children, is null until setNetwork is called.
         */
        private NetworkBean network;

        public AppBean getApp() {
            return app;
        }

        public void setApp(AppBean app) {
            this.app = app;
        }

        public AdslotBean getAdslot() {
            return adslot;
        }

        public void setAdslot(AdslotBean adslot) {
            this.adslot = adslot;
        }

        public DeviceBean getDevice() {
            return device;
        }

        public void setDevice(DeviceBean device) {
            this.device = device;
        }

        public NetworkBean getNetwork() {
            return network;
        }

        public void setNetwork(NetworkBean network) {
            this.network = network;
        }

        /**
         * Only wraps app_version; the version parts are separate strings, not one dotted string.
         */
        public static class AppBean {

            private AppVersionBean app_version;

            public AppVersionBean getApp_version() {
                return app_version;
            }

            public void setApp_version(AppVersionBean app_version) {
                this.app_version = app_version;
            }

            /**
             * Holds major, minor and micro as Strings, so a version such as 1.2.3 is stored as
             * "1", "2" and "3" through three setter calls.
             */
            public static class AppVersionBean {

                private String major;
                private String minor;
                private String micro;

                public String getMajor() {
                    return major;
                }

                public void setMajor(String major) {
                    this.major = major;
                }

                public String getMinor() {
                    return minor;
                }

                public void setMinor(String minor) {
                    this.minor = minor;
                }

                public String getMicro() {
                    return micro;
                }

                public void setMicro(String micro) {
                    this.micro = micro;
                }
            }
        }

        /**
         * Pairs a slot id string with an AdslotSizeBean; the size object must be created with both
         * dimensions up front.
         */
        public static class AdslotBean {

            private String adslot_id;
            private AdslotSizeBean adslot_size;

            public String getAdslot_id() {
                return adslot_id;
            }

            public void setAdslot_id(String adslot_id) {
                this.adslot_id = adslot_id;
            }

            public AdslotSizeBean getAdslot_size() {
                return adslot_size;
            }

            public void setAdslot_size(AdslotSizeBean adslot_size) {
                this.adslot_size = adslot_size;
            }

            /**
             * Immutable once built: it has no setters and no no-argument constructor, so the only
             * way to get one is new AdslotSizeBean(width, height).
             */
            public static class AdslotSizeBean {

                private String width;
                private String height;

                /**
                 * Dimensions are Strings, so new AdslotSizeBean("640", "100") stores exactly those
                 * texts; no parsing or range check happens.
                 */
                public AdslotSizeBean(String width, String height) {
                    this.width = width;
                    this.height = height;
                }

                public String getWidth() {
                    return width;
                }

                public String getHeight() {
                    return height;
                }
            }
        }

        /**
         * Device description: four plain strings plus three nested objects for OS version, screen
         * size and udid, each built separately and attached with its setter.
         */
        public static class DeviceBean {

            private String os_type;
            private OsVersionBean os_version;
            private String device_type;
            private String brand;
            private String model;
            private String vendor;
            private ScreenSizeBean screen_size;
            private UdidBean udid;

            public String getOs_type() {
                return os_type;
            }

            public void setOs_type(String os_type) {
                this.os_type = os_type;
            }

            public OsVersionBean getOs_version() {
                return os_version;
            }

            public void setOs_version(OsVersionBean os_version) {
                this.os_version = os_version;
            }

            public String getDevice_type() {
                return device_type;
            }

            public void setDevice_type(String device_type) {
                this.device_type = device_type;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getVendor() {
                return vendor;
            }

            public void setVendor(String vendor) {
                this.vendor = vendor;
            }

            public ScreenSizeBean getScreen_size() {
                return screen_size;
            }

            public void setScreen_size(ScreenSizeBean screen_size) {
                this.screen_size = screen_size;
            }

            public UdidBean getUdid() {
                return udid;
            }

            public void setUdid(UdidBean udid) {
                this.udid = udid;
            }

            /**
             * Holds only the major OS version, as a String.
             */
            public static class OsVersionBean {

                private String major;

                public String getMajor() {
                    return major;
                }

                public void setMajor(String major) {
                    this.major = major;
                }
            }

            /**
             * Same fixed-at-construction shape as AdslotSizeBean; swapping the arguments swaps
             * width and height with nothing to catch it.
             */
            public static class ScreenSizeBean {

                private String width;
                private String height;

                public ScreenSizeBean(String width, String height) {
                    this.width = width;
                    this.height = height;
                }

                public String getWidth() {
                    return width;
                }

                public String getHeight() {
                    return height;
                }
            }

            /**
             * Two independent identifier strings, imei and android_id; either may be left null
             * when not set.
             */
            public static class UdidBean {

                private String imei;
                private String android_id;

                public String getImei() {
                    return imei;
                }

                public void setImei(String imei) {
                    this.imei = imei;
                }

                public String getAndroid_id() {
                    return android_id;
                }

                public void setAndroid_id(String android_id) {
                    this.android_id = android_id;
                }
            }
        }

        /**
         * connection_type and operator_type are free strings; no allowed values are checked here.
         */
        public static class NetworkBean {

            private String connection_type;
            private String operator_type;

            public String getConnection_type() {
                return connection_type;
            }

            public void setConnection_type(String connection_type) {
                this.connection_type = connection_type;
            }

            public String getOperator_type() {
                return operator_type;
            }

            public void setOperator_type(String operator_type) {
                this.operator_type = operator_type;
            }
        }
    }
}
