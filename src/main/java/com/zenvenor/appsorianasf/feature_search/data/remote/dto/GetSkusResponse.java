package com.zenvenor.appsorianasf.feature_search.data.remote.dto;

/**
 * The product ids of a category, comma separated.
 */
public class GetSkusResponse {

    private String skus;

    public String getSkus() {
        return skus;
    }
}
