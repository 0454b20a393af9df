package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.TipoUsoCFDI;

import java.util.ArrayList;

/**
 * CFDI uses allowed for an RFC and regime.
 */
public class TipoUsoCFDIResponse extends FacturacionBaseResponse {
    private ArrayList<TipoUsoCFDI> data;

    public ArrayList<TipoUsoCFDI> getData() {
        return data;
    }
}
