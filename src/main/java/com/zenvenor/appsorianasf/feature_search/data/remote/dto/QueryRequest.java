package com.zenvenor.appsorianasf.feature_search.data.remote.dto;

import java.util.ArrayList;

/**
 * Body of the product searches (text search and a sub-category's products). start is the offset
 * of the page asked for; a response's nextCount is the offset of the page after it. sort holds one
 * of the sort constants (or a buy-again option id), sortingOption the id of a server-given
 * sorting option.
 */
public class QueryRequest {

    public static final String ACOMODO_ALFABETICO = "AcomodoAlfabetico";
    public static final String PRICE_LOW_HIGH = "PrecioMenorMayor";
    public static final String PRICE_HIGH_LOW = "PrecioMayorMenor";
    public static final String PRODUCT_SEARCH_SORTING_OPTION = "ProductSearchSortingOption";

    private String query;

    private int start;

    private String sort = ACOMODO_ALFABETICO;

    private String sortingOption = ACOMODO_ALFABETICO;

    private ArrayList<SearchFilter> filters = new ArrayList<>();

    public QueryRequest() {
        this("");
    }

    public QueryRequest(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public int getStart() {
        return start;
    }

    public void nextPage(int nextCount) {
        this.start = nextCount;
    }

    public void resetStart() {
        this.start = 0;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSortingOption() {
        return sortingOption;
    }

    public void setSortingOption(String sortingOption) {
        this.sortingOption = sortingOption;
    }

    public ArrayList<SearchFilter> getFilters() {
        return filters;
    }

    public void addFilter(SearchFilter filter) {
        filters.add(filter);
    }

    public boolean hasFilters() {
        return !filters.isEmpty();
    }
}
