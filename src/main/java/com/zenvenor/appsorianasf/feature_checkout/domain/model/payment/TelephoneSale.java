/*
 * Read-only result of a phone top-up. It has no setters or constructor, so only reflection, such
 * as JSON deserialization, can fill its fields. Any getter returns null for a value the source
 * lacked.
 */
package com.zenvenor.appsorianasf.feature_checkout.domain.model.payment;

/**
 * Result of a phone top-up sold with the order, with its cancellation when the carrier reversed
 * it.
 */
public class TelephoneSale {

    private String responseMessage;
    private String receipt;
    private String transactionId;
    private String providerTransactionId;
    /**
     * Null when no cancellation was present; check it before reading its codes.
     */
    private Cancelacion cancelacion;

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getProviderTransactionId() {
        return providerTransactionId;
    }

    public Cancelacion getCancelacion() {
        return cancelacion;
    }

    /**
     * Static nested, so it can be built without an enclosing TelephoneSale, as reflective
     * deserializers need.
     */
    public static class Cancelacion {
        private String errorCode;
        private String responseCapture;
        private String orderReferenceNumber;

        public String getErrorCode() {
            return errorCode;
        }

        public String getResponseCapture() {
            return responseCapture;
        }

        public String getOrderReferenceNumber() {
            return orderReferenceNumber;
        }
    }
}
