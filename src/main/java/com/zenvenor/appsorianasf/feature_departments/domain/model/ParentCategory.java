package com.zenvenor.appsorianasf.feature_departments.domain.model;

/**
 * An ancestor of a category ("parentCategoryTree"); no member of it is read.
 */
public class ParentCategory {
}
