/*
 * Models one product variant with its EAN, list and sales prices, selection flag and color or size
 * values. isPromotion decides which price getPrecioParaMostrar shows. setValues copies a chosen
 * variant into this one and merges only the color or the size.
 */
package com.zenvenor.appsorianasf.to_refactor.Models;

import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.VariationValues;

import java.text.NumberFormat;

public class VariantArticulo {


    private String ean;
    private double salesPrice;
    private double listPrice;
    private boolean orderable;


    private boolean selected;

    private double price;
    private String name;
    private String productId;
    private VariationValues variationValues;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public double getListPrice() {
        return listPrice;
    }

    /**
     * A sales price of 0 means none: 80 against a list price of 100 is a promotion, while 0 or 100
     * against 100 is not.
     */
    public boolean isPromotion() {
        return salesPrice != 0 && salesPrice < listPrice;
    }


    /**
     * Formats the chosen price with the shared currency formatter. If that throws, it falls back
     * to "$" plus Double.toString, e.g. "$80.0".
     */
    public String getPrecioParaMostrar() {
        try {
            NumberFormat formatter = Utils.getCurrencyInstance();
            return isPromotion() ? formatter.format(salesPrice) + "" : formatter.format(listPrice) + "";
        } catch (Exception e) {
            //ignore
        }
        return "$" + (isPromotion() ? salesPrice : listPrice);
    }


    public double getSalesPrice() {
        return salesPrice;
    }

    public double getPrice() {
        return price;

    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public VariationValues getVariationValues() {
        return variationValues;
    }


    /**
     * Dereferences varianteSeleccionada, so it must not be null. With esColor true, only the color
     * is copied and the existing size is kept, so a color pick followed by a size pick ends up
     * with both. Name, product id and the three prices are always overwritten, while ean,
     * orderable and selected are left as they were.
     */
    public void setValues(VariantArticulo varianteSeleccionada, boolean esColor) {


        // Created on first use so the merge below always has a target.
        if (variationValues == null) variationValues = new VariationValues();
        if (varianteSeleccionada.getVariationValues() != null) {
            if (esColor)
                variationValues.setColor(varianteSeleccionada.getVariationValues().getColor());
            else
                variationValues.setSize(varianteSeleccionada.getVariationValues().getSize());
        }

        name = varianteSeleccionada.getName();
        productId = varianteSeleccionada.getProductId();
        price = varianteSeleccionada.getPrice();
        listPrice = varianteSeleccionada.getListPrice();
        salesPrice = varianteSeleccionada.getSalesPrice();
    }

}
