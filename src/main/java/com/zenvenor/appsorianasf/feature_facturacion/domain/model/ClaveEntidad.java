package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * Federal entity key of the INE complement.
 */
public class ClaveEntidad {
    private String id;
    private String descripcion;

    public String getId() {
        return id;
    }

    /**
     * The spinners show this text; an empty one counts as no selection.
     */
    @Override
    public String toString() {
        return descripcion;
    }
}
