package com.zenvenor.appsorianasf.feature_search.domain.model;

import java.util.ArrayList;

/**
 * A bank, the URL of its logo and the instalment plans it offers for a product.
 */
public class Banco {

    private String banco;

    private String icono;

    private ArrayList<MSI> msis;

    public String getBanco() {
        return banco;
    }

    public String getIcono() {
        return icono;
    }

    public ArrayList<MSI> getMsis() {
        return msis;
    }
}
