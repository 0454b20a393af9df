package com.zenvenor.appsorianasf.feature_basket.domain.model;

import java.util.ArrayList;

/**
 * One pay-in-store asset: a text (HTML allowed) and the image URLs shown under it.
 */
public class PayInStoreModel {

    private String text;
    private ArrayList<String> images;

    public String getText() {
        return text;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
