package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request;

/**
 * Identifies the customer whose fiscal data is read or changed. customerNo is sent only when the
 * saved records are listed.
 */
public class DatosFiscalesRequest {
    private String correo;
    private String idCanal;
    private String customerNo;

    public DatosFiscalesRequest(String correo, String idCanal) {
        this.correo = correo;
        this.idCanal = idCanal;
    }

    public DatosFiscalesRequest(String correo, String idCanal, String customerNo) {
        this(correo, idCanal);
        this.customerNo = customerNo;
    }
}
