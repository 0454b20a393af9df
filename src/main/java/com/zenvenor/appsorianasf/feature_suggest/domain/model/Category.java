package com.zenvenor.appsorianasf.feature_suggest.domain.model;

/**
 * A category suggested for the typed text: its id and the name of its parent aisle.
 */
public class Category {

    private String id;

    private String parentCategoryName;

    public String getId() {
        return id;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }
}
