/*
 * Holds the preview totals as received, six doubles read through getters only. Nothing here checks
 * that they add up to total.
 */
package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * Totals of a ticket in the invoice preview.
 */
public class Totales {
    private double subtotal;
    private double descuentos;
    private double bonificacionTipoPago;
    private double iva;
    private double ieps;
    /**
     * Taken from the reply as is, not derived from the other fields.
     */
    private double total;

    public double getSubtotal() {
        return subtotal;
    }

    public double getDescuentos() {
        return descuentos;
    }

    public double getBonificacionTipoPago() {
        return bonificacionTipoPago;
    }

    public double getIva() {
        return iva;
    }

    public double getIeps() {
        return ieps;
    }

    public double getTotal() {
        return total;
    }
}
