/*
 * Bundles the INE complement values that go with an invoice. The constructor fills all six fields,
 * and no getters or setters follow, so an instance is fixed once built.
 */
package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * INE complement sent with an invoice for a political party.
 */
public class ComplementoINE {
    private String ambito;
    private String claveEntidad;
    private String idContabilidad;
    private String tipoComite;
    private String tipoProceso;
    private String version;

    /**
     * Stores each argument as given, with no checks, so null or empty strings pass straight
     * through into the complement.
     */
    public ComplementoINE(String ambito, String claveEntidad, String idContabilidad, String tipoComite, String tipoProceso, String version) {
        this.ambito = ambito;
        this.claveEntidad = claveEntidad;
        this.idContabilidad = idContabilidad;
        this.tipoComite = tipoComite;
        this.tipoProceso = tipoProceso;
        this.version = version;
    }
}
