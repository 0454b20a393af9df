package com.zenvenor.appsorianasf.feature_product_detail.domain.model;

/**
 * The article's "type": a master groups variants (colour, size); a variant is one of them. The
 * default, with neither flag, is a plain product.
 */
public class TipoArticulo {

    private boolean master;

    private boolean variant;

    public boolean isMaster() {
        return master;
    }

    public boolean isVariant() {
        return variant;
    }
}
