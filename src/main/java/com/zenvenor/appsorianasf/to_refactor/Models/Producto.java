/*
 * Carries a scanned article from the scanner history to a list through setters. Of its nine
 * fields, only idArticulo, description and articuloURL can be read back; the others are only set.
 */
package com.zenvenor.appsorianasf.to_refactor.Models;

import com.zenvenor.appsorianasf.feature_product_detail.domain.model.ItemPromotion;

import java.util.ArrayList;

/**
 * A scanned product as the scanner history hands it to a list: id, barcode, text, prices and
 * image.
 */
public class Producto {
    private String idArticulo;
    private String barCode;
    private String description;
    /**
     * The regular price, kept apart from the discounted price in the next field; neither setter
     * compares the two.
     */
    private double precioArticulo;
    private double precioConDescArticulo;
    private String articuloURL;
    /**
     * Stays 0 until setCantidad runs.
     */
    private int cantidad;
    private ArrayList<ItemPromotion> promotions;
    private boolean cStoreSupply;

    public String getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(String idArticulo) {
        this.idArticulo = idArticulo;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrecioArticulo(double precioArticulo) {
        this.precioArticulo = precioArticulo;
    }

    public void setPrecioConDescArticulo(double precioConDescArticulo) {
        this.precioConDescArticulo = precioConDescArticulo;
    }

    public String getArticuloURL() {
        return articuloURL;
    }

    public void setArticuloURL(String articuloURL) {
        this.articuloURL = articuloURL;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    public void setPromotions(ArrayList<ItemPromotion> promotions) {
        this.promotions = promotions;
    }

    public void setcStoreSupply(boolean cStoreSupply) {
        this.cStoreSupply = cStoreSupply;
    }
}
