/*
 * Carries a format's display name, its code and its brochure list as read from JSON. Each getter
 * hands back the stored value, so getFolletos returns null when the payload omits the brochures.
 */
package com.zenvenor.appsorianasf.to_refactor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.feature_folletos.domain.model.Folleto;

import java.util.ArrayList;

/**
 * A store format of a region (Hiper, Super, Mercado) with its brochures.
 */
public class Formato {
    @Expose
    @SerializedName("nombre")
    private String nombre;
    @Expose
    @SerializedName("codigoFormato")
    private String codigoFormato;
    @Expose
    @SerializedName("folletos")
    private ArrayList<Folleto> folletos;

    public String getNombre() {
        return nombre;
    }

    public String getCodigoFormato() {
        return codigoFormato;
    }

    public ArrayList<Folleto> getFolletos() {
        return folletos;
    }
}
