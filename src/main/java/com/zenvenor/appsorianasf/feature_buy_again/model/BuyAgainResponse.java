package com.zenvenor.appsorianasf.feature_buy_again.model;

import android.content.Context;

import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.Refinement;

import java.util.ArrayList;
import java.util.List;

/**
 * Products the customer bought before: the articles, how many there are in all, the start of the
 * next page (0 when there is none), and the refinements and sort orders for the filter sheets.
 */
public class BuyAgainResponse {
    private ArrayList<Articulo> data;
    private int count;
    private int nextCount;
    private List<Refinement> refinements;
    private List<SortingOption> sortingOptions;

    /**
     * The articles, never null.
     */
    public ArrayList<Articulo> getArticulos(Context context) {
        return data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return count;
    }

    public boolean hasNextPage() {
        return nextCount > 0 && nextCount < count;
    }

    public List<Refinement> getRefinements() {
        return refinements;
    }

    public List<SortingOption> getSortingOptions() {
        return sortingOptions;
    }
}
