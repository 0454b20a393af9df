/*
 * Holds one parcel's tracking as read-only fields: nothing in the class sets them, so they are
 * filled from outside. The event getter keeps callers from ever seeing a missing list.
 */
package com.zenvenor.appsorianasf.feature_orders.data.remote;

import java.util.ArrayList;

/**
 * One parcel: its carrier, its tracking number and the events the carrier reported.
 */
public class RastreoTrackingResponse {
    private String paqueteria;
    private String numeroGuia;
    private ArrayList<Evento> eventos;

    public String getPaqueteria() {
        return paqueteria;
    }

    public String getNumeroGuia() {
        return numeroGuia;
    }

    public ArrayList<Evento> getEventos() {
        // A missing list gives a new empty list on each call that is not stored, so adding to it
        // leaves this object unchanged.
        return eventos == null ? new ArrayList<>() : eventos;
    }

    public static class Evento {
        private String lugar;
        private String fecha;
        private String comentario;

        public String getLugar() {
            return lugar;
        }

        public String getFecha() {
            return fecha;
        }

        public String getComentario() {
            return comentario;
        }
    }
}
