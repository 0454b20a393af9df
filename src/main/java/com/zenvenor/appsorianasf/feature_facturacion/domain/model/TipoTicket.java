package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * Kind of a ticket: tipo names it and tipoTicketEntero carries its number (2 parking, 3
 * motorcycle).
 */
public class TipoTicket {
    private Tipo tipo;
    private int tipoTicketEntero;

    public Tipo getTipo() {
        return tipo;
    }

    public int getTipoTicketEntero() {
        return tipoTicketEntero;
    }

    public enum Tipo {
        VENTA, ESTACIONAMIENTO, MOTOCICLETA, DONATIVO
    }
}
