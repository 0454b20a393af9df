package com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.SortingOptionsModel;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.Refinement;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the offers screen: the products, the offers aisles, the banners, the refinements and
 * sorting options for the sheets, the total and the start of the next page (0 when there is none).
 */
public class EstructuraComercialOfertasResponse {

    private ArrayList<Articulo> data;

    private ArrayList<OffersAisleItem> offersAisle;

    private List<Banners> bannersResponse;

    private List<Refinement> refinements;

    private List<SortingOptionsModel> sortingOptions;

    private Integer total = 0;

    private int nextCount;

    public ArrayList<Articulo> getData() {
        return data;
    }

    public ArrayList<OffersAisleItem> getOffersAisle() {
        return offersAisle;
    }

    public List<Banners> getBannersResponse() {
        return bannersResponse;
    }

    public List<Refinement> getRefinements() {
        return refinements;
    }

    public List<SortingOptionsModel> getSortingOptions() {
        return sortingOptions;
    }

    public Integer getTotal() {
        return total;
    }

    public int getNextCount() {
        return nextCount;
    }

    public boolean hasNextPage() {
        return nextCount > 0 && nextCount < total;
    }
}
