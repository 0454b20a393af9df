package com.zenvenor.appsorianasf.feature_addresses.domain.model;

/**
 * The address read from the map pin (reverse geocoding), handed as JSON to the address form so
 * its fields start filled.
 */
public class myAddressFromMap {

    private String calle;
    private String numExterior;
    private String ciudad;
    private String cp;

    public String getCalle() {
        return calle;
    }

    public void setCalle(String calle) {
        this.calle = calle;
    }

    public String getNumExterior() {
        return numExterior;
    }

    public void setNumExterior(String numExterior) {
        this.numExterior = numExterior;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }
}
