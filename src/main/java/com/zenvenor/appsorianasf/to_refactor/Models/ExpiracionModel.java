/*
 * Pairs a string value with a Calendar expiry date; the value can be replaced through setValue,
 * but the date is fixed once constructed.
 */
package com.zenvenor.appsorianasf.to_refactor.Models;

import java.util.Calendar;

public class ExpiracionModel {
    private String value;
    private Calendar fechaExpiracion;

    public ExpiracionModel( String value, Calendar fechaExpiracion) {
        this.value = value;
        this.fechaExpiracion = fechaExpiracion;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Calendar getFechaExpiracion() {
        return fechaExpiracion;
    }

}
