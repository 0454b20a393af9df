package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.FacturaEmitida;

import java.util.ArrayList;

/**
 * The invoices issued for one request, one entry each.
 */
public class EmitirFacturaResponse extends FacturacionBaseResponse {
    private ArrayList<FacturaEmitida> data;

    public ArrayList<FacturaEmitida> getData() {
        return data;
    }
}
