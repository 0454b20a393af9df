/*
 * Wraps the reply listing INE committee types, adding a single data list to the fields of
 * FacturacionBaseResponse.
 */
package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.TipoComite;

import java.util.ArrayList;

/**
 * Committee types of the INE complement.
 */
public class TipoComiteResponse extends FacturacionBaseResponse {
    /**
     * Nothing here assigns it, so it holds only what deserialization puts in and stays null when
     * the reply has no data.
     */
    private ArrayList<TipoComite> data;

    public ArrayList<TipoComite> getData() {
        return data;
    }
}
