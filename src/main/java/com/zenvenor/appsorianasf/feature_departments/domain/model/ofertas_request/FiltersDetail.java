package com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_request;

/**
 * One step of the offers category path: the filter name ("cgid"), the category id and the level
 * of the category (1 for the top "ofertas").
 */
public class FiltersDetail {

    private String name;

    private String value;

    private int nivel;

    public FiltersDetail(String name, String value, int nivel) {
        this.name = name;
        this.value = value;
        this.nivel = nivel;
    }

    public String getFilterValue() {
        return value;
    }

    public int getNivel() {
        return nivel;
    }
}
