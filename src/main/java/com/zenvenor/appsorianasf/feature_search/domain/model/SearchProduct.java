package com.zenvenor.appsorianasf.feature_search.domain.model;

import android.content.Context;

import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

/**
 * A search hit in its short form (a category's "productos"): product id, barcode, name, image and
 * prices.
 */
public class SearchProduct {

    private String sku;

    private String barcode;

    private String name;

    private String image;

    private double listPrice;

    private double salesPrice;

    public String getSku() {
        return sku;
    }

    public String getBarcode() {
        return barcode;
    }

    /**
     * The hit as an article, with its ids, name, image and prices.
     */
    public Articulo toArticulo(Context context) {
        Articulo articulo = new Articulo(barcode);
        articulo.setSku(sku);
        articulo.setProductId(sku);
        articulo.setName(name);
        articulo.setArticuloURL(image);
        articulo.setListPrice(listPrice);
        articulo.setSalesPrice(salesPrice);
        return articulo;
    }
}
