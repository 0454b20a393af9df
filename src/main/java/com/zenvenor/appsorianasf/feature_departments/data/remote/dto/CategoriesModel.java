package com.zenvenor.appsorianasf.feature_departments.data.remote.dto;

import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;

import java.util.ArrayList;

/**
 * A list of departments as kept in Local ("local_categories").
 */
public class CategoriesModel extends ArrayList<CatalogCategory> {
}
