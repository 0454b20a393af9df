/*
 * Holds one issued invoice for the consult list. Its status comes in as an int, and
 * getEstatusFactura maps that int onto the nested enum.
 */
package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * An issued invoice as listed by the consult screen.
 */
public class Factura {
    private int facturaId;
    private String sucursalId;
    private String sucursal;
    private String serie;
    private String folio;
    private String fecha;
    private String rfc;
    private String numeroTicket;
    /**
     * The amount is a plain double, so sums of many invoices can carry binary rounding error.
     */
    private double monto;
    /**
     * A raw code; read it through getEstatusFactura to get the enum value.
     */
    private int estatusId;

    public int getFacturaId() {
        return facturaId;
    }

    public String getSucursalId() {
        return sucursalId;
    }

    public String getSucursal() {
        return sucursal;
    }

    public String getSerie() {
        return serie;
    }

    public String getFolio() {
        return folio;
    }

    public String getFecha() {
        return fecha;
    }

    public String getRfc() {
        return rfc;
    }

    public String getNumeroTicket() {
        return numeroTicket;
    }

    public double getMonto() {
        return monto;
    }

    public int getEstatusId() {
        return estatusId;
    }

    /**
     * Scans the enum values in declaration order and returns the first whose id equals estatusId.
     * Any code with no match falls back to VIGENTE. For example, 2 gives CANCELADA, while 0 (a
     * missing field) or 7 both give VIGENTE.
     */
    public EstatusFactura getEstatusFactura() {
        for (EstatusFactura estatus : EstatusFactura.values()) {
            if (estatus.id == estatusId) return estatus;
        }
        return EstatusFactura.VIGENTE;
    }

    /**
     * VIGENTE (1) can be downloaded and cancelled; CANCELADA (2) has a cancellation in process;
     * CANCELADA_PAC (3) was cancelled by the certifying provider.
     */
    public enum EstatusFactura {
        VIGENTE(1), CANCELADA(2), CANCELADA_PAC(3);

        /**
         * Only the outer class reads this private field, which Java allows because the enum is
         * nested inside Factura.
         */
        private final int id;

        EstatusFactura(int id) {
            this.id = id;
        }
    }
}
