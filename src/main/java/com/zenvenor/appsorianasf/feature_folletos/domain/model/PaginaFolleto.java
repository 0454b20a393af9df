package com.zenvenor.appsorianasf.feature_folletos.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of a regional brochure: the address of its image.
 */
public class PaginaFolleto {
    @SerializedName("imagePath")
    @Expose
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}
