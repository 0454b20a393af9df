package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.Factura;

import java.util.ArrayList;

/**
 * One page of issued invoices with the total page count.
 */
public class ObtenerFacturasResponse extends FacturacionBaseResponse {
    private ArrayList<Factura> data;
    private int totalPaginas;
    private boolean selected;

    public ArrayList<Factura> getData() {
        return data;
    }

    public int getTotalPaginas() {
        return totalPaginas;
    }

    /**
     * Marks the current page as selected in the page strip and returns the flag.
     */
    public boolean setSelected(boolean selected) {
        this.selected = selected;
        return selected;
    }
}
