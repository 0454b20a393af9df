package com.zenvenor.appsorianasf.feature_product_detail.domain.model;

import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.Image;

import java.util.ArrayList;

/**
 * Images tied to a variation value, e.g. the swatch of colour "Rojo": variationAttributes names
 * the value, images holds the pictures.
 */
public class ImagesWithVariation {

    private ArrayList<Image> images;

    private ArrayList<VariationAttributesItem> variationAttributes;

    public ArrayList<Image> getImages() {
        return images;
    }

    public ArrayList<VariationAttributesItem> getVariationAttributes() {
        return variationAttributes;
    }
}
