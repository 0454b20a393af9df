// Stand-in for Google Places (the served 6.x does not resolve here): a picked place. The app reads
// a place back from its Gson JSON, taking the coordinates under "zzf", so the field has that name.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class Place {
    private final String id;
    private final String name;
    private final String address;
    @SerializedName("zzf")
    private final LatLng latLng;

    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public enum Field {
        ID,
        NAME,
        ADDRESS,
        LAT_LNG
    }
}
