/*
 * Wraps an image URL. hasLink() treats null and empty alike, so a caller can skip an image with a
 * single check before loading it.
 */
package com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One picture of a product; link is its URL.
 */
public class Image {
    @Expose
    @SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean hasLink() {
        return link != null && !link.isEmpty();
    }
}
