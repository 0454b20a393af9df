package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.ClaveEntidad;

import java.util.ArrayList;

/**
 * Entity keys of the INE complement for one scope.
 */
public class ClaveEntidadResponse extends FacturacionBaseResponse {
    private ArrayList<ClaveEntidad> data;

    public ArrayList<ClaveEntidad> getData() {
        return data;
    }
}
