package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * CFDI use available for an RFC and regime.
 */
public class TipoUsoCFDI {
    private String Id_Cve_TipoUsoCfdi;
    private String Desc_TipoUsoCFDI;

    public TipoUsoCFDI(String Id_Cve_TipoUsoCfdi, String Desc_TipoUsoCFDI) {
        this.Id_Cve_TipoUsoCfdi = Id_Cve_TipoUsoCfdi;
        this.Desc_TipoUsoCFDI = Desc_TipoUsoCFDI;
    }

    public String getId_Cve_TipoUsoCfdi() {
        return Id_Cve_TipoUsoCfdi;
    }

    public String getDesc_TipoUsoCFDI() {
        return Desc_TipoUsoCFDI;
    }

    /**
     * The spinners show this text; an empty one counts as no selection.
     */
    @Override
    public String toString() {
        return Desc_TipoUsoCFDI;
    }
}
