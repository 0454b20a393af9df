package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * Result of issuing or fetching one invoice, with its files Base64-encoded.
 */
public class FacturaEmitida {
    private boolean success;
    private String message;
    private String pdf64;
    private String xml64;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getPdf64() {
        return pdf64;
    }

    public String getXml64() {
        return xml64;
    }
}
