/*
 * Wraps the server's reply listing fiscal regimes, adding a single data list to the fields of
 * FacturacionBaseResponse.
 */
package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.RegimenFiscal;

import java.util.ArrayList;

/**
 * Fiscal regimes available for an RFC.
 */
public class RegimenFiscalResponse extends FacturacionBaseResponse {
    /**
     * Nothing here assigns it, so it holds only what deserialization puts in and stays null when
     * the reply has no data.
     */
    private ArrayList<RegimenFiscal> data;

    public ArrayList<RegimenFiscal> getData() {
        return data;
    }
}
