package com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_response;

import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of offers: the products, the categories and category filters to narrow them, the total
 * and the start of the next page (0 when there is none).
 */
public class OfertasResponse {

    private ArrayList<CatalogCategory> categories;

    private ArrayList<Articulo> products;

    private List<SpecialCategoryIdFilter> specialCategoryIdFilters;

    private int total;

    private int nextCount;

    public ArrayList<CatalogCategory> getCategories() {
        return categories;
    }

    public boolean hasCategories() {
        return categories != null && !categories.isEmpty();
    }

    public ArrayList<Articulo> getProducts() {
        return products;
    }

    public List<SpecialCategoryIdFilter> getSpecialCategoryIdFilters() {
        return specialCategoryIdFilters;
    }

    public int getTotal() {
        return total;
    }

    public int getNextCount() {
        return nextCount;
    }

    public boolean hasNextPage() {
        return nextCount > 0 && nextCount < total;
    }
}
