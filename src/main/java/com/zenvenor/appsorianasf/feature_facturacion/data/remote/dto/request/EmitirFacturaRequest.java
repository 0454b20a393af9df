/*
 * Built in one call with all 24 values and posted as the body of Facturacion/EmitirFactura;
 * because every field is public, callers may read or change any of them after construction without
 * going through the constructor.
 */
package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.ComplementoINE;

/**
 * The invoice to issue for a ticket. correo is the account's email and email the address the
 * invoice goes to. The parking fields (fechaHasta, importe, sucursal, fechaMostrar) are only
 * filled for parking tickets; fechaMostrar is the date as the customer picked it. The preview
 * sheet reads the fields directly.
 */
public class EmitirFacturaRequest {
    public String correo;
    public String idCanal;
    public String idCliente;
    public boolean terminosCondiciones;
    public String email;
    public String fechaHasta;
    public String folioIEPS;
    public double importe;
    public boolean incluirDonativo;
    public String numeroBoleto;
    public String numeroSerie;
    public String numeroTicket;
    public String razonSocial;
    /**
     * A String here, while GuardarDatoFiscalRequest carries regimenFiscalId as an int, so the same
     * value must be converted when moving between the two requests.
     */
    public String regimenFiscalId;
    public String rfc;
    public String sucursal;
    public int idEmpresa;
    public int tipoTicket;
    public String usoCFDI;
    public String usoCFDIDescription;
    public String codigoPostal;
    /**
     * The flag and the complementoINE object are set independently; the constructor does not
     * derive one from the other, so a true flag with a null complement is possible.
     */
    public boolean isComplementoINE;
    public ComplementoINE complementoINE;
    public String fechaMostrar;

    /**
     * Arguments are positional and many share the String type, so swapped values compile without
     * complaint, for example correo (first) and email (fifth), or numeroTicket and numeroSerie;
     * keep the order of the fields.
     */
    public EmitirFacturaRequest(String correo, String idCanal, String idCliente, boolean terminosCondiciones, String email,
                                String fechaHasta, String folioIEPS, double importe, boolean incluirDonativo,
                                String numeroBoleto, String numeroSerie, String numeroTicket, String razonSocial,
                                String regimenFiscalId, String rfc, String sucursal, int idEmpresa, int tipoTicket,
                                String usoCFDI, String usoCFDIDescription, String codigoPostal, boolean isComplementoINE,
                                ComplementoINE complementoINE, String fechaMostrar) {
        this.correo = correo;
        this.idCanal = idCanal;
        this.idCliente = idCliente;
        this.terminosCondiciones = terminosCondiciones;
        this.email = email;
        this.fechaHasta = fechaHasta;
        this.folioIEPS = folioIEPS;
        this.importe = importe;
        this.incluirDonativo = incluirDonativo;
        this.numeroBoleto = numeroBoleto;
        this.numeroSerie = numeroSerie;
        this.numeroTicket = numeroTicket;
        this.razonSocial = razonSocial;
        this.regimenFiscalId = regimenFiscalId;
        this.rfc = rfc;
        this.sucursal = sucursal;
        this.idEmpresa = idEmpresa;
        this.tipoTicket = tipoTicket;
        this.usoCFDI = usoCFDI;
        this.usoCFDIDescription = usoCFDIDescription;
        this.codigoPostal = codigoPostal;
        this.isComplementoINE = isComplementoINE;
        this.complementoINE = complementoINE;
        this.fechaMostrar = fechaMostrar;
    }

    /**
     * The only accessor; the other fields are read directly because they are public.
     */
    public String getNumeroTicket() {
        return numeroTicket;
    }
}
