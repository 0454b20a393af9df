package com.zenvenor.appsorianasf.to_refactor.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One backend environment: its name, its host and the path of each service on it.
 */
public class Ambiente {

    @SerializedName("Nombre")
    private String nombre;

    @SerializedName("Valor")
    private String valor;

    @SerializedName("Servicios")
    private List<Servicio> servicios = new ArrayList<>();

    public String getNombre() {
        return nombre;
    }

    public String getValor() {
        return valor;
    }

    /**
     * The path of the named service on this host, or "" when the environment does not list it.
     */
    public String getServicio(String nombreServicio) {
        if (servicios != null) {
            for (Servicio servicio : servicios) {
                if (servicio.nombre != null && servicio.nombre.equalsIgnoreCase(nombreServicio)) {
                    return servicio.valor == null ? "" : servicio.valor;
                }
            }
        }
        return "";
    }

    /**
     * The spinner of environments shows the name.
     */
    @Override
    public String toString() {
        return nombre;
    }

    public static class Servicio {
        @SerializedName("Nombre")
        private String nombre;

        @SerializedName("Valor")
        private String valor;
    }
}
