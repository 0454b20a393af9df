package com.zenvenor.appsorianasf.feature_basket.domain.model;

/**
 * A Marketec discount applied to one PLU (product).
 */
public class Plu {

    private String descripcionOferta;

    public String getDescripcionOferta() {
        return descripcionOferta;
    }
}
