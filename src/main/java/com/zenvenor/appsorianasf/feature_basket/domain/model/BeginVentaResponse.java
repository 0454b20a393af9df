package com.zenvenor.appsorianasf.feature_basket.domain.model;

import java.util.List;

/**
 * Marketec begin-sale answer kept on the basket: whether it failed and the discounts it applied.
 */
public class BeginVentaResponse {

    private Boolean hasError;
    private List<Descuento> descuentos;

    public Boolean getHasError() {
        return hasError;
    }

    public List<Descuento> getDescuentos() {
        return descuentos;
    }
}
