/*
 * Adds the scope list under data to the inherited success flag and message; getData is null if
 * data was never set.
 */
package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.Ambito;

import java.util.ArrayList;

/**
 * Scopes of the INE complement.
 */
public class AmbitoResponse extends FacturacionBaseResponse {
    private ArrayList<Ambito> data;

    public ArrayList<Ambito> getData() {
        return data;
    }
}
