package com.zenvenor.appsorianasf.feature_search.data.remote.dto;

/**
 * One refinement applied to a search: the refinement's attribute id (e.g. "cgid", "brand",
 * "price") and the chosen value.
 */
public class SearchFilter {

    private String name;

    private String value;

    public SearchFilter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getFilterName() {
        return name;
    }

    public String getFilterValue() {
        return value;
    }
}
