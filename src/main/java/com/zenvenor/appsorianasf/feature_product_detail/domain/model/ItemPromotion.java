package com.zenvenor.appsorianasf.feature_product_detail.domain.model;

/**
 * One promotion of an article ("promotions"): its text, the text colour as "#RRGGBB" and the URL
 * of its icon.
 */
public class ItemPromotion {

    private String description;

    private String color;

    private String icono;

    public String getDescription() {
        return description;
    }

    public String getColor() {
        return color;
    }

    public String getIcono() {
        return icono;
    }
}
