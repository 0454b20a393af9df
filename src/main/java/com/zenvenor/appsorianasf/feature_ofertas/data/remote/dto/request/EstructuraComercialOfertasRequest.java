/*
 * Carries the offers page query as the POST body of OfertasService, while the aisle, store and
 * home flag travel beside it as query and header values. Every field can be changed after
 * construction, so a caller can keep one request and change filters, query, sort, sorting option
 * or start before sending it again.
 */
package com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.request;

import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchFilter;

import java.util.List;

/**
 * Body of the offers page request: filters, query text, sort, page start and the id of a
 * server-given sorting option.
 */
public class EstructuraComercialOfertasRequest {

    private List<SearchFilter> filters;

    private String query;

    private String sort;

    /**
     * Page offset sent to the server; the response reports where the next page starts, so a caller
     * can set that value here to ask for it.
     */
    private int start;

    private String sortingOption;

    public EstructuraComercialOfertasRequest(List<SearchFilter> filters, String query, String sort, int start, String sortingOption) {
        this.filters = filters;
        this.query = query;
        this.sort = sort;
        this.start = start;
        this.sortingOption = sortingOption;
    }

    public int getStart() {
        return start;
    }

    /**
     * Changes the offset in place, so the same request object asks for a later page.
     */
    public void setStart(int start) {
        this.start = start;
    }

    public void setFilters(List<SearchFilter> filters) {
        this.filters = filters;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSortingOption(String sortingOption) {
        this.sortingOption = sortingOption;
    }
}
