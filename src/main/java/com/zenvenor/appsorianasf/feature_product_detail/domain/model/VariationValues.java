/*
 * Holds the colour and size of a variant as free strings. isValidColor and isValidSize treat null
 * and "" alike as missing, while a value of only spaces still counts as valid.
 */
package com.zenvenor.appsorianasf.feature_product_detail.domain.model;

/**
 * The colour and size that identify one variant of a master article.
 */
public class VariationValues {

    private String color;

    private String size;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isValidColor() {
        return color != null && !color.isEmpty();
    }

    public boolean isValidSize() {
        return size != null && !size.isEmpty();
    }
}
