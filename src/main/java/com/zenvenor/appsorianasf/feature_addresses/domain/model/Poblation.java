package com.zenvenor.appsorianasf.feature_addresses.domain.model;

import java.util.ArrayList;

/**
 * What a postal code covers: its city, its state and the neighbourhoods (colonias) in it.
 */
public class Poblation {

    private String ciudad;
    private String estado;
    private ArrayList<String> colonias;

    public String getCiudad() {
        return ciudad;
    }

    public String getEstado() {
        return estado;
    }

    public ArrayList<String> getColonias() {
        if (colonias == null) colonias = new ArrayList<>();
        return colonias;
    }
}
