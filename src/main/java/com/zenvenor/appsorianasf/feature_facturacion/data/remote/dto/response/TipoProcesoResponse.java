/*
 * Wraps the reply listing INE process types, adding a single data list to the fields of
 * FacturacionBaseResponse.
 */
package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.TipoProceso;

import java.util.ArrayList;

/**
 * Process types of the INE complement.
 */
public class TipoProcesoResponse extends FacturacionBaseResponse {
    /**
     * Nothing here assigns it, so it holds only what deserialization puts in and stays null when
     * the reply has no data.
     */
    private ArrayList<TipoProceso> data;

    public ArrayList<TipoProceso> getData() {
        return data;
    }
}
