/*
 * Holds an invoice preview reply on top of FacturacionBaseResponse. It pairs one Totales object
 * with the list of product lines, and both are read through getters only.
 */
package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.ProductoFacturacion;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.Totales;

import java.util.ArrayList;

/**
 * Preview of a ticket's invoice: totals and product lines.
 */
public class VistaPreviaResponse extends FacturacionBaseResponse {
    private Totales totales;
    /**
     * Null when the reply omits it; AdapterProductosTicket turns a null list into an empty one.
     */
    private ArrayList<ProductoFacturacion> productos;

    public Totales getTotales() {
        return totales;
    }

    public ArrayList<ProductoFacturacion> getProductos() {
        return productos;
    }
}
