package com.zenvenor.appsorianasf.feature_home.domain.model;

/**
 * A badge shown on a product, e.g. "Nuevo".
 */
public class Badged {

    private String badged;

    public String getBadged() {
        return badged;
    }
}
