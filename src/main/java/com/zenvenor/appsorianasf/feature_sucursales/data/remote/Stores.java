/*
 * Holds one store from the store search, read through getters for its list row and map position.
 */
package com.zenvenor.appsorianasf.feature_sucursales.data.remote;

/**
 * A store found by the store search: its data for the list and its position for the map.
 */
public class Stores {
    private String id;
    private String name;
    private String direccion;
    private String hours;
    private String phone;
    /**
     * Plain doubles, so a store given without coordinates reads as 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private String c_format;
    /**
     * Set from outside but has no getter in this class; it defaults to false.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getHours() {
        return hours;
    }

    public String getPhone() {
        return phone;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getC_format() {
        return c_format;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
