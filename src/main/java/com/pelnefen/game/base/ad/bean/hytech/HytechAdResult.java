/*
 * A nested read-only result: a search id plus ads, whose native_material holds a type, an
 * interaction type and a video snippet string. Any level can be null, so reading the snippet needs
 * a check at ads and at native_material.
 */
package com.pelnefen.game.base.ad.bean.hytech;

public class HytechAdResult {
    private String search_id;
    private AdsBean ads;

    public String getSearch_id() {
        return search_id;
    }

    public AdsBean getAds() {
        return ads;
    }

    /**
     * There are no setters. native_material is filled only by code that writes fields by name.
     */
    public static class AdsBean {
        private NativeMaterialBean native_material;

        public NativeMaterialBean getNative_material() {
            return native_material;
        }

        public static class NativeMaterialBean {
            private int type;
            private int interaction_type;
            private String video_snippet;

            public int getType() {
                return type;
            }

            public int getInteraction_type() {
                return interaction_type;
            }

            public String getVideo_snippet() {
                return video_snippet;
            }
        }
    }
}
