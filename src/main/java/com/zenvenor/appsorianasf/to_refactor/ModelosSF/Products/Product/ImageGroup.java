/*
 * Holds one group's list of images. getImages returns the list itself, so changes made through it
 * reach the group. hasImages is false for both a null list and an empty one.
 */
package com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A set of pictures of a product (an element of "imageGroups").
 */
public class ImageGroup {
    @Expose
    @SerializedName("images")
    private ArrayList<Image> images;

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public boolean hasImages() {
        return images != null && !images.isEmpty();
    }
}
