package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.DatoFiscal;

import java.util.ArrayList;

/**
 * The customer's saved fiscal records.
 */
public class DatosFiscalesResponse extends FacturacionBaseResponse {
    private ArrayList<DatoFiscal> data;

    public ArrayList<DatoFiscal> getData() {
        return data;
    }

    /**
     * True when one of the records has recurring invoicing on.
     */
    public boolean hasRecurrente() {
        if (getData() == null) return false;
        for (DatoFiscal datoFiscal : getData()) {
            if (datoFiscal.isRecurrente()) return true;
        }
        return false;
    }
}
