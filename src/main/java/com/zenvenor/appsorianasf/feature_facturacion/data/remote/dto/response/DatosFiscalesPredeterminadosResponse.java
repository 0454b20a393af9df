package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.DatoFiscalPredeterminado;

import java.util.ArrayList;

/**
 * The customer's default fiscal data; the first entry is used.
 */
public class DatosFiscalesPredeterminadosResponse extends FacturacionBaseResponse {
    private ArrayList<DatoFiscalPredeterminado> data;

    public ArrayList<DatoFiscalPredeterminado> getData() {
        return data;
    }
}
