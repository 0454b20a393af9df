/*
 * Wraps the reply listing the customer's RFCs, adding a single data list to the fields of
 * FacturacionBaseResponse.
 */
package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.TipoRFC;

import java.util.ArrayList;

/**
 * The RFCs the customer has invoiced to.
 */
public class TipoRFCResponse extends FacturacionBaseResponse {
    /**
     * Nothing here assigns it, so it holds only what deserialization puts in and stays null when
     * the reply has no data.
     */
    private ArrayList<TipoRFC> data;

    public ArrayList<TipoRFC> getData() {
        return data;
    }
}
