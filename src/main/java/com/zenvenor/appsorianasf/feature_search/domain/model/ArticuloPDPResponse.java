package com.zenvenor.appsorianasf.feature_search.domain.model;

import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.util.ArrayList;

/**
 * The refreshed detail of a product: data holds the article.
 */
public class ArticuloPDPResponse {

    private ArrayList<Articulo> data;

    public ArrayList<Articulo> getData() {
        return data;
    }
}
