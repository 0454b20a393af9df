/*
 * Holds a ticket lookup reply on top of FacturacionBaseResponse. It carries the ticket kind, the
 * store's name and id, and a flag saying whether the ticket is already invoiced, with the issued
 * files. There are only getters, so every value comes from deserialization.
 */
package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.ArchivosTicketFacturado;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.TipoTicket;

import java.util.ArrayList;

/**
 * Kind of a ticket and the store that issued it. A ticket already invoiced carries its files
 * instead.
 */
public class TipoTicketResponse extends FacturacionBaseResponse {
    private TipoTicket data;
    private String nombreTienda;
    private String storeId;
    /**
     * Defaults to false when the reply omits it, so a missing flag reads as not yet invoiced.
     */
    private boolean ticketFacturado;
    /**
     * May be null even when ticketFacturado is true, since nothing here ties the two together;
     * check both.
     */
    private ArrayList<ArchivosTicketFacturado> archivos;

    public TipoTicket getData() {
        return data;
    }

    public String getNombreTienda() {
        return nombreTienda;
    }

    public String getStoreId() {
        return storeId;
    }

    public boolean isTicketFacturado() {
        return ticketFacturado;
    }

    public ArrayList<ArchivosTicketFacturado> getArchivos() {
        return archivos;
    }
}
