/*
 * Maps a region from JSON with its id, name and store formats. formatos stays null when
 * "storeFormats" is absent, so callers of getFormatos must allow for null.
 */
package com.zenvenor.appsorianasf.to_refactor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegionModel {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("nombre")
    private String nombre;
    @Expose
    @SerializedName("storeFormats")
    private ArrayList<Formato> formatos = null;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public ArrayList<Formato> getFormatos() {
        return formatos;
    }
}
