/*
 * Holds one product line of the preview, with its code, text, quantity, unit price and amount.
 * Values come only from deserialization.
 */
package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * One product line of a ticket in the invoice preview.
 */
public class ProductoFacturacion {
    private String codigo;
    private String descripcion;
    /**
     * A double, so quantities can be fractional, such as weighed goods.
     */
    private double cantidad;
    private double precio;
    /**
     * Read as sent; nothing here recomputes it from cantidad and precio.
     */
    private double importe;

    public String getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public double getCantidad() {
        return cantidad;
    }

    public double getPrecio() {
        return precio;
    }

    public double getImporte() {
        return importe;
    }
}
