package com.zenvenor.appsorianasf.feature_search.domain.model;

/**
 * An attribute filter of a SearchRequest, e.g. "IsDigital" = "true".
 */
public class SearchFilter {

    private String name;

    private String value;

    public SearchFilter(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
