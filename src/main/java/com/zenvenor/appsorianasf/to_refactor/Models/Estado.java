package com.zenvenor.appsorianasf.to_refactor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.Poblacion;

import java.util.ArrayList;

/**
 * A state with the towns that have stores. Its name is what a spinner shows.
 */
public class Estado {
    @Expose
    @SerializedName("idNumEstado")
    private int idNumEstado;
    @Expose
    @SerializedName("nombre")
    private String nombre;
    @Expose
    @SerializedName("poblaciones")
    private ArrayList<Poblacion> poblaciones;

    public int getIdNumEstado() {
        return idNumEstado;
    }

    public ArrayList<Poblacion> getPoblaciones() {
        return poblaciones;
    }

    @Override
    public String toString() {
        return nombre;
    }
}
