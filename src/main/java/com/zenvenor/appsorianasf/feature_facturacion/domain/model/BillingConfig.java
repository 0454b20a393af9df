package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

import java.util.ArrayList;

/**
 * Invoicing help from the customer service: the FAQ text and the contact entries (entry 1 is
 * the WhatsApp number, entry 2 the email address).
 */
public class BillingConfig {
    private String billingFAQ;
    private ArrayList<BillingHelp> billingHelp;

    public String getBillingFAQ() {
        return billingFAQ;
    }

    public ArrayList<BillingHelp> getBillingHelp() {
        return billingHelp;
    }

    public boolean hasInfo() {
        return billingHelp != null && !billingHelp.isEmpty();
    }
}
