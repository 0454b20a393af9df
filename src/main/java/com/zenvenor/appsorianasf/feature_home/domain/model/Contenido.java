/*
 * Carries one home section's content in six separate references that the constructor sets once and
 * the getters hand back unchanged; nothing here checks that only the field matching the section's
 * type is filled, so callers pick the getter by idContenido.
 */
package com.zenvenor.appsorianasf.feature_home.domain.model;

import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of one home section; which field is filled depends on the section's idContenido:
 * squareBanners (SquareBanners), miniBanners (MiniBanners), pillButtons (PillButtons), productos
 * (Productos, Carousel3in1, OfertCarousel), stories (Stories) and departamentos (Departamentos).
 */
public class Contenido {

    private List<Banners> squareBanners;

    private List<Banners> miniBanners;

    private List<Banners> pillButtons;

    private ArrayList<CatalogCategory> productos;

    /**
     * Unlike the banner fields, stories is a single component object that holds its own id and
     * ordered list, not a list itself.
     */
    private StoriesModelItem stories;

    private ArrayList<CatalogCategory> departamentos;

    /**
     * The lists are stored by reference, not copied, so later changes to a list passed in show
     * through the getters.
     */
    public Contenido(List<Banners> squareBanners, List<Banners> miniBanners, List<Banners> pillButtons,
                     ArrayList<CatalogCategory> productos, StoriesModelItem stories, ArrayList<CatalogCategory> departamentos) {
        this.squareBanners = squareBanners;
        this.miniBanners = miniBanners;
        this.pillButtons = pillButtons;
        this.productos = productos;
        this.stories = stories;
        this.departamentos = departamentos;
    }

    public List<Banners> getSquareBanners() {
        return squareBanners;
    }

    public List<Banners> getMiniBanners() {
        return miniBanners;
    }

    public List<Banners> getPillButtons() {
        return pillButtons;
    }

    public ArrayList<CatalogCategory> getProductos() {
        return productos;
    }

    public StoriesModelItem getStories() {
        return stories;
    }
}
