package com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.SubCategory;

/**
 * The search result type of SearchViewExtension.OnSearchViewListener.onSearchSF; no member of it
 * is read.
 */
public class SubCategory {
}
