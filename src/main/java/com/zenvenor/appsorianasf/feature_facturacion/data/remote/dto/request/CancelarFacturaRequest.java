/*
 * Fixed at construction, since it has no setters, so a different invoice needs a new instance; it
 * is posted as the body of Facturacion/CancelarFactura.
 */
package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request;

/**
 * Cancellation of an issued invoice.
 */
public class CancelarFacturaRequest {
    /**
     * A String here, whereas FacturacionService.getFacturaEmitida takes the invoice id as an int,
     * so callers convert between them.
     */
    private String facturaId;
    private String sucursal;
    private String folio;
    private String fechaEmision;
    private String correoLogin;
    private String rfc;

    public CancelarFacturaRequest(String facturaId, String sucursal, String folio, String fechaEmision, String correoLogin, String rfc) {
        this.facturaId = facturaId;
        this.sucursal = sucursal;
        this.folio = folio;
        this.fechaEmision = fechaEmision;
        this.correoLogin = correoLogin;
        this.rfc = rfc;
    }

    public String getFacturaId() {
        return facturaId;
    }

    public String getSucursal() {
        return sucursal;
    }

    public String getFolio() {
        return folio;
    }

    public String getFechaEmision() {
        return fechaEmision;
    }

    public String getCorreoLogin() {
        return correoLogin;
    }

    public String getRfc() {
        return rfc;
    }
}
