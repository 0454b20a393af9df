package com.zenvenor.appsorianasf.feature_product_detail.domain.model;

import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.ImageGroup;

import java.util.ArrayList;

/**
 * The image groups of one variant, keyed by the variant's product id.
 */
public class VariantsImages {

    private String idVariant;

    private ArrayList<ImageGroup> images;

    public String getIdVariant() {
        return idVariant;
    }

    public ArrayList<ImageGroup> getImages() {
        return images;
    }
}
