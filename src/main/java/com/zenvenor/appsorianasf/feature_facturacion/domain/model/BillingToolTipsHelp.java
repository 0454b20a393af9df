package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

import java.io.Serializable;

/**
 * A titled block: the help section (with WhatsApp and email), a FAQ entry (title is the
 * question, subtitle the answer) or a tooltip row (with an image URL). Serializable so a FAQ list
 * can travel as an Intent extra.
 */
public class BillingToolTipsHelp implements Serializable {
    private String title;
    private String subtitle;
    private String whatsApp;
    private String email;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }
}
