/*
 * One town as Gson reads it through the exposed fields; with no setters, its values can only come
 * from that deserialization.
 */
package com.zenvenor.appsorianasf.feature_addresses.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;

import java.util.ArrayList;

/**
 * A town of a state with its stores. Its name is what a spinner shows.
 */
public class Poblacion {
    @Expose
    @SerializedName("idNumPoblacion")
    private int idNumPoblacion;
    @Expose
    @SerializedName("nombre")
    private String nombre;
    @Expose
    @SerializedName("sucursales")
    private ArrayList<Sucursal> sucursales;

    public int getIdNumPoblacion() {
        return idNumPoblacion;
    }

    /**
     * Returns the list itself, which is null when the JSON had no sucursales.
     */
    public ArrayList<Sucursal> getSucursales() {
        return sucursales;
    }

    /**
     * Returns null when nombre was absent from the JSON.
     */
    @Override
    public String toString() {
        return nombre;
    }
}
