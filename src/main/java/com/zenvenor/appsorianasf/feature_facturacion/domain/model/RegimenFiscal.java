package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * Fiscal regime available for an RFC.
 */
public class RegimenFiscal {
    private String clave;
    private String descripcion;

    public RegimenFiscal(String clave, String descripcion) {
        this.clave = clave;
        this.descripcion = descripcion;
    }

    public String getClave() {
        return clave;
    }

    /**
     * The spinners show this text; an empty one counts as no selection.
     */
    @Override
    public String toString() {
        return descripcion;
    }
}
