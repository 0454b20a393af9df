/*
 * Parts of an address are set one by one and nothing in the class reads them back; the object
 * travels inside ValidateAddressRequest.
 */
package com.zenvenor.appsorianasf.feature_addresses.domain.model;

import java.util.List;

/**
 * A postal address to validate: country, city, state, postal code and the street lines.
 */
public class AddressRequest {

    /**
     * Each field stays null until its setter is called.
     */
    private String regionCode;
    private String locality;
    private String administrativeArea;
    private String postalCode;
    /**
     * The list is kept as given, not copied, so later changes to it show here.
     */
    private List<String> addressLines;

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setAdministrativeArea(String administrativeArea) {
        this.administrativeArea = administrativeArea;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setAddressLines(List<String> addressLines) {
        this.addressLines = addressLines;
    }
}
