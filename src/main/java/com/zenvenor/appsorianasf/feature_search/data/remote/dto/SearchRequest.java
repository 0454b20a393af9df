package com.zenvenor.appsorianasf.feature_search.data.remote.dto;

import com.zenvenor.appsorianasf.feature_search.domain.model.SearchFilter;

import java.util.ArrayList;

/**
 * A search by query text in one store, with attribute filters; skip is the offset of the page.
 */
public class SearchRequest {

    private String query;

    private String storeId;

    private int skip;

    private ArrayList<SearchFilter> filters = new ArrayList<>();

    public SearchRequest(String query, String storeId) {
        this.query = query;
        this.storeId = storeId;
    }

    public void addFilter(SearchFilter filter) {
        filters.add(filter);
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }
}
