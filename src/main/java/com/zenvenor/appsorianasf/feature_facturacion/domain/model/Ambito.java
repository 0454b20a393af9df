package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * Electoral scope of the INE complement. The id is the scope's own name, e.g. "Local".
 */
public class Ambito {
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
