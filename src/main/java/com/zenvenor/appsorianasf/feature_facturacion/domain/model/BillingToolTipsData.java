package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

import java.util.ArrayList;

/**
 * Content of one invoicing section: a plain text, a help block, FAQ entries and the rows of a
 * tooltip or tutorial (image, title, subtitle).
 */
public class BillingToolTipsData {
    private String text;
    private BillingToolTipsHelp helpSection;
    private ArrayList<BillingToolTipsHelp> faq;
    private ArrayList<BillingToolTipsHelp> items;

    public String getText() {
        return text;
    }

    public BillingToolTipsHelp getHelpSection() {
        return helpSection;
    }

    public ArrayList<BillingToolTipsHelp> getFaq() {
        return faq;
    }

    public ArrayList<BillingToolTipsHelp> getItems() {
        return items;
    }
}
