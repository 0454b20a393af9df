package com.zenvenor.appsorianasf.feature_product_detail.domain.model;

import java.util.ArrayList;

/**
 * An attribute a master article varies on ("color", "size", "talla", ...) with its values.
 */
public class VariationAttributesItem {

    private String id;

    private ArrayList<ValuesItem> values;

    public String getId() {
        return id;
    }

    public ArrayList<ValuesItem> getValues() {
        return values;
    }
}
