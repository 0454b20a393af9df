package com.zenvenor.appsorianasf.feature_search.domain.model;

import java.util.ArrayList;

/**
 * The months-without-interest offers of a product per bank, and its estimated delivery date for
 * the customer's postal code; without a date, descMensajeError tells why (a text with "HIDE" hides
 * the delivery line, one with "SETC" announces delivery from three hours).
 */
public class MSIPDP {

    private ArrayList<PDPResponse> pdpResponse;

    private String delieryDate;

    private String descMensajeError;

    public ArrayList<PDPResponse> getPdpResponse() {
        return pdpResponse;
    }

    public String getDelieryDate() {
        return delieryDate;
    }

    public String getDescMensajeError() {
        return descMensajeError;
    }
}
