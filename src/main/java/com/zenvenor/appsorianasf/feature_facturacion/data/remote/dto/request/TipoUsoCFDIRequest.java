package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request;

/**
 * Asks for the CFDI uses allowed for an RFC and fiscal regime key.
 */
public class TipoUsoCFDIRequest {
    private String rfc;
    private String regimenFiscal;

    public TipoUsoCFDIRequest(String rfc, String regimenFiscal) {
        this.rfc = rfc;
        this.regimenFiscal = regimenFiscal;
    }
}
