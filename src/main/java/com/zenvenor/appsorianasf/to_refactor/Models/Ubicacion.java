/*
 * Holds a fixed pair of coordinates. Both are set once in the constructor, only read afterwards
 * and never range-checked.
 */
package com.zenvenor.appsorianasf.to_refactor.Models;

/**
 * A point given by latitude and longitude.
 */
public class Ubicacion {
    private double latitud;
    private double longitud;

    public Ubicacion(double latitud, double longitud) {
        this.latitud = latitud;
        this.longitud = longitud;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }
}
