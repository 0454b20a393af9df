package com.zenvenor.appsorianasf.feature_promociones_dirigidas.domain.model;

/**
 * A promotion aimed at one customer: what it offers, its detail, its conditions and any further
 * details.
 */
public class PromocionDirigida {
    private String descripcion;
    private String detalle;
    private String condiciones;
    private String detallesAdicionales;

    public String getDescripcion() {
        return descripcion;
    }

    public String getDetalle() {
        return detalle;
    }

    public String getCondiciones() {
        return condiciones;
    }

    public String getDetallesAdicionales() {
        return detallesAdicionales;
    }
}
