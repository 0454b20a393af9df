package com.zenvenor.appsorianasf.feature_folletos.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The Publitas brochures of one store format, named by a four-letter code (HIPE, SUPE, MERC).
 */
public class FolletoGroup {
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("publications")
    @Expose
    private ArrayList<Folleto> publications = new ArrayList<>();

    public String getFormat() {
        return format;
    }

    public ArrayList<Folleto> getPublications() {
        return publications;
    }
}
