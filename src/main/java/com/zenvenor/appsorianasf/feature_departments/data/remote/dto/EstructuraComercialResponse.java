package com.zenvenor.appsorianasf.feature_departments.data.remote.dto;

import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;

import java.util.ArrayList;
import java.util.List;

/**
 * The commercial structure: the departments (or one page of a department's sub-categories), the
 * structure's version id, the background image, the number of pages and the Kevel banners. It is
 * also what is kept in Local under "EstructuraComercialLocal_SF_02".
 */
public class EstructuraComercialResponse {

    private String idEstructura;

    private ArrayList<CatalogCategory> categories;

    private String backgroundImage;

    private int totalPages;

    private List<Banners> kevelBanners;

    public String getIdEstructura() {
        return idEstructura;
    }

    public ArrayList<CatalogCategory> getCategories() {
        return categories;
    }

    public boolean hasCategories() {
        return categories != null && !categories.isEmpty();
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<Banners> getKevelBanners() {
        return kevelBanners;
    }
}
