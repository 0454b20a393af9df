package com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_request;

import com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_response.SpecialCategoryIdFilter;

import java.util.List;

/**
 * Body of the offers search: the category path, the query text, the sort, the page start and the
 * category filters the previous answer offered.
 */
public class OfertasRequest {

    private List<FiltersDetail> filtersDetail;

    private String query;

    private String sort;

    private int start;

    private List<SpecialCategoryIdFilter> filters;

    public OfertasRequest(List<FiltersDetail> filtersDetail, String query, String sort, int start, List<SpecialCategoryIdFilter> filters) {
        this.filtersDetail = filtersDetail;
        this.query = query;
        this.sort = sort;
        this.start = start;
        this.filters = filters;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
