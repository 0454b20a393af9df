/*
 * Plain data holder for one reward: a numeric value, a minimum quantity, a type, two texts and the
 * article it belongs to. Each field is reached only through a getter and setter pair that stores
 * the argument without checks.
 */
package com.zenvenor.appsorianasf.feature_product_detail.domain.model;

public class Recompensa {

    /**
     * Stays 0.0 until set, and no range is enforced, so negative values are accepted.
     */
    private double valorRecompensa;

    /**
     * Defaults to 0 until setCantidadMinima is called.
     */
    private int cantidadMinima;

    /**
     * Tipo de promocion
     **/
    private String tipo;
    /***
     * Texto principal de la promoción
     *
     */
    private String promText;

    /***
     * Texto adicional de la promoción
     *
     */
    private String recompensaPromo;

    /**
     * Null until setProducto is called, so callers must check before use.
     */
    private Articulo producto;

    public String getRecompensaPromo() {
        return recompensaPromo;
    }

    public void setRecompensaPromo(String recompensaPromo) {
        this.recompensaPromo = recompensaPromo;
    }

    public String getPromText() {
        return promText;
    }

    public void setPromText(String promText) {
        this.promText = promText;
    }

    public int getCantidadMinima() {
        return cantidadMinima;
    }

    public void setCantidadMinima(int cantidadMinima) {
        this.cantidadMinima = cantidadMinima;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public double getValorRecompensa() {
        return valorRecompensa;
    }

    public void setValorRecompensa(double valorRecompensa) {
        this.valorRecompensa = valorRecompensa;
    }

    public Articulo getProducto() {
        return producto;
    }

    public void setProducto(Articulo producto) {
        this.producto = producto;
    }
}
