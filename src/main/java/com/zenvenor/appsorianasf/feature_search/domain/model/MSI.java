package com.zenvenor.appsorianasf.feature_search.domain.model;

/**
 * One instalment plan: mensualidad is the number of months (0 for a single payment), pagos the
 * monthly amount and fixPrice the total paid.
 */
public class MSI {

    private int mensualidad;

    private double pagos;

    private double fixPrice;

    public int getMensualidad() {
        return mensualidad;
    }

    public double getPagos() {
        return pagos;
    }

    public double getFixPrice() {
        return fixPrice;
    }
}
