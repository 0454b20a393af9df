package com.zenvenor.appsorianasf.feature_search.domain.model;

/**
 * One characteristic of an article (its "caracteristicas"), e.g. "Contenido neto": "1 l".
 */
public class SearchFacet {

    private String facetNameText;

    private String facetValue;

    public String getFacetNameText() {
        return facetNameText;
    }

    public String getFacetValue() {
        return facetValue;
    }
}
