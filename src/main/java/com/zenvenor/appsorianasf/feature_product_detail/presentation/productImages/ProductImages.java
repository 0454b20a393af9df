package com.zenvenor.appsorianasf.feature_product_detail.presentation.productImages;

/**
 * One picture of the zoomable product gallery; imageShowProduct is its URL.
 */
public class ProductImages {

    public String imageShowProduct;

    public ProductImages(String imageShowProduct) {
        this.imageShowProduct = imageShowProduct;
    }
}
