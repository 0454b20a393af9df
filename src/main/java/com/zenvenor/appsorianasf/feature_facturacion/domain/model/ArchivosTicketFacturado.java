package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * Files of an invoice already issued for a ticket, Base64-encoded.
 */
public class ArchivosTicketFacturado {
    private String pdf64;
    private String xml64;

    public String getPdf64() {
        return pdf64;
    }

    public String getXml64() {
        return xml64;
    }
}
