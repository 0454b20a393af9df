/*
 * Carries one loyalty move as read from the response, with every field as text, plus a parsed date
 * that is set from outside.
 */
package com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.last_moves;

import java.util.Date;

/**
 * One move of a loyalty card. fecha is "dd-MM-yyyy"; fechaDate holds it parsed, for sorting.
 */
public class LoyaltyMove {
    private String fecha;
    private String tipoSaldo;
    private String movimiento;
    private String sucursal;
    private String folio;
    private String ticket;
    /**
     * Charge and credit amounts arrive as text, so comparing or adding them needs parsing first.
     */
    private String cargo;
    private String abono;
    /**
     * Being transient, this field is skipped by serializers that honour the modifier, and it stays
     * null until setFechaDate is called.
     */
    private transient Date fechaDate;

    public String getFecha() {
        return fecha;
    }

    public String getTipoSaldo() {
        return tipoSaldo;
    }

    public String getMovimiento() {
        return movimiento;
    }

    public String getSucursal() {
        return sucursal;
    }

    public String getFolio() {
        return folio;
    }

    public String getTicket() {
        return ticket;
    }

    public String getCargo() {
        return cargo;
    }

    public String getAbono() {
        return abono;
    }

    public Date getFechaDate() {
        return fechaDate;
    }

    public void setFechaDate(Date fechaDate) {
        this.fechaDate = fechaDate;
    }
}
