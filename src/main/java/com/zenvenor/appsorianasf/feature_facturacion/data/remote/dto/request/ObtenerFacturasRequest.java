/*
 * Posted as the body of Facturacion/Facturas and fixed once built, so showing page 2 after page 1
 * means constructing a new request with pagina 2 and the same other values.
 */
package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request;

/**
 * One page (1-based) of the invoices issued to an RFC between two d/m/yyyy dates.
 */
public class ObtenerFacturasRequest {
    private String fechaDesde;
    private String fechaHasta;
    private String rfc;
    private String correo;
    private String idCanal;
    private int pagina;
    private boolean sorted;

    public ObtenerFacturasRequest(String fechaDesde, String fechaHasta, String rfc, String correo, String idCanal, int pagina, boolean sorted) {
        this.fechaDesde = fechaDesde;
        this.fechaHasta = fechaHasta;
        this.rfc = rfc;
        this.correo = correo;
        this.idCanal = idCanal;
        this.pagina = pagina;
        this.sorted = sorted;
    }
}
