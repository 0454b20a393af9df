package com.zenvenor.appsorianasf.core.model.interfaces;

import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

/**
 * A screen that opens the detail of an article tapped in its lists.
 */
public interface IArticulo {
    void onVerInfoArticulo(Articulo articulo);
}
