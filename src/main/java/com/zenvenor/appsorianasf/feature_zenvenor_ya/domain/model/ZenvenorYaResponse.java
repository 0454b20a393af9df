/*
 * Models one content block whose id tells which part of the nested Content holds data. The lists
 * and the text that the payload omits stay null. Texto wraps a single string.
 */
package com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model;

import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;

import java.util.ArrayList;

/**
 * One content block of the Zenvenor YA screens, told apart by its id (SYTexto, SYBanner,
 * SYOutsideBanners, SYInsideBanners, SYImageCarousel, SYFAQ).
 */
public class ZenvenorYaResponse {
    private String id;
    private Content content;

    public String getId() {
        return id;
    }

    public Content getContent() {
        return content;
    }

    /**
     * Each getter returns the stored reference unchanged, so a list not sent for this block's id
     * comes back null and must be checked before iterating.
     */
    public static class Content {
        private ArrayList<Banners> bannerZenvenorYa;
        private ArrayList<Banners> outsideBanners;
        private ArrayList<Banners> insideBanners;
        private ArrayList<Banners> imagesCarousel;
        private Texto textZenvenorYa;

        public ArrayList<Banners> getBannerZenvenorYa() {
            return bannerZenvenorYa;
        }

        public ArrayList<Banners> getOutsideBanners() {
            return outsideBanners;
        }

        public ArrayList<Banners> getInsideBanners() {
            return insideBanners;
        }

        public ArrayList<Banners> getImagesCarousel() {
            return imagesCarousel;
        }

        public Texto getTextZenvenorYa() {
            return textZenvenorYa;
        }
    }

    /**
     * The text sits one level below Content, so reading it takes getTextZenvenorYa() and then
     * getTexto(), and either step may return null.
     */
    public static class Texto {
        private String texto;

        public String getTexto() {
            return texto;
        }
    }
}
