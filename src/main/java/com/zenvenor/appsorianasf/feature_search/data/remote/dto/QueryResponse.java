package com.zenvenor.appsorianasf.feature_search.data.remote.dto;

import android.content.Context;

import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.SortingOptionsModel;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a product search. data holds the page's articles, total the number of matches,
 * limit the number of articles in this page and nextCount the start of the next page (the total
 * on the last page). refinements and sortingOptions feed the filter and sort sheets.
 */
public class QueryResponse {

    private ArrayList<Articulo> data;

    private int total;

    private int limit;

    private int nextCount;

    private List<Refinement> refinements;

    private List<SortingOptionsModel> sortingOptions;

    private List<Banners> searchBanners;

    public ArrayList<Articulo> getData() {
        return data;
    }

    /**
     * The page's articles, never null.
     */
    public ArrayList<Articulo> getArticulos(Context context) {
        return data == null ? new ArrayList<>() : data;
    }

    public int getTotal() {
        return total;
    }

    public int getLimit() {
        return limit;
    }

    public int getNextCount() {
        return nextCount;
    }

    public boolean hasNextPage() {
        return nextCount > 0 && nextCount < total;
    }

    public List<Refinement> getRefinements() {
        return refinements;
    }

    public void setRefinements(List<Refinement> refinements) {
        this.refinements = refinements;
    }

    public List<SortingOptionsModel> getSortingOptions() {
        return sortingOptions;
    }

    public List<Banners> getSearchBanners() {
        return searchBanners;
    }
}
