/*
 * Read-only holder of one discount: a coupon code and state, an offer description for the whole
 * sale and per-PLU entries, with the nested classes carrying strings back through their getters.
 */
package com.zenvenor.appsorianasf.feature_basket.domain.model;

import java.util.List;

/**
 * One Marketec discount of the begin-sale response: the coupon state, the total discount and the
 * discount per PLU.
 */
public class Descuento {

    private EstadoCupon estadoCupon;
    private DescuentoTotal descuentoTotal;
    private List<Plu> plu;

    public EstadoCupon getEstadoCupon() {
        return estadoCupon;
    }

    public DescuentoTotal getDescuentoTotal() {
        return descuentoTotal;
    }

    /**
     * Returns the stored list itself; nothing here assigns it, so it stays null unless it is
     * filled from outside this class.
     */
    public List<Plu> getPlu() {
        return plu;
    }

    public static class EstadoCupon {
        private String codigo;
        private String estado;

        public String getCodigo() {
            return codigo;
        }

        public String getEstado() {
            return estado;
        }
    }

    public static class DescuentoTotal {
        private String descripcionOferta;

        public String getDescripcionOferta() {
            return descripcionOferta;
        }
    }
}
