package com.zenvenor.appsorianasf.feature_sucursales.data.remote;

/**
 * Store search near a postal code or a point, optionally limited to one store format.
 */
public class StoresRequest {
    private String zip;
    private double lat;
    private double lon;
    private String format;

    public StoresRequest(String zip, double lat, double lon, String format) {
        this.zip = zip;
        this.lat = lat;
        this.lon = lon;
        this.format = format;
    }
}
