package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * Committee type of the INE complement.
 */
public class TipoComite {
    private String id;
    private String descripcion;

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * The spinners show this text; an empty one counts as no selection.
     */
    @Override
    public String toString() {
        return descripcion;
    }
}
