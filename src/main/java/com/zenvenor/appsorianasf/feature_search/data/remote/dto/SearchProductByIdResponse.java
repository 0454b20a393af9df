package com.zenvenor.appsorianasf.feature_search.data.remote.dto;

/**
 * The articles found for a list of ids (one page of them when paginated); count is how many of the
 * ids were found.
 */
public class SearchProductByIdResponse extends QueryResponse {

    private int count;

    public int getCount() {
        return count;
    }
}
