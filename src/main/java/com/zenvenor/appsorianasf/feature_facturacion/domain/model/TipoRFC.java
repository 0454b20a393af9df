package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * An RFC the customer can invoice to; the entry with id "0" stands for typing another one.
 */
public class TipoRFC {
    private String id;
    private String descripcion;
    private String rfc;

    public TipoRFC(String id, String descripcion, String rfc) {
        this.id = id;
        this.descripcion = descripcion;
        this.rfc = rfc;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getRfc() {
        return rfc;
    }

    /**
     * The spinners show this text; an empty one counts as no selection.
     */
    @Override
    public String toString() {
        return descripcion;
    }
}
