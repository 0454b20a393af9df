package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

/**
 * Common answer of the invoicing service: whether the operation succeeded and its message.
 */
public class FacturacionBaseResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
