package com.zenvenor.appsorianasf.feature_folletos.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The Publitas brochures grouped by store format.
 */
public class PublitasResponse {
    @SerializedName("groups")
    @Expose
    private ArrayList<FolletoGroup> groups = new ArrayList<>();

    public ArrayList<FolletoGroup> getGroups() {
        return groups;
    }

    /**
     * True when at least one group holds a brochure.
     */
    public boolean hasFolletos() {
        for (FolletoGroup group : groups) {
            if (group.getPublications() != null && !group.getPublications().isEmpty()) return true;
        }
        return false;
    }
}
