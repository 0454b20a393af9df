/*
 * Holds the parsed reply of the suggestions endpoint: the echoed query, a product list and a
 * nested holder of categories and phrases. The has-methods let callers test for content without
 * their own null checks. The nested getters turn an absent list into a new empty one, which lets
 * hasCategoriesSuggestions call isEmpty directly.
 */
package com.zenvenor.appsorianasf.feature_suggest.data.remote.dto;

import com.zenvenor.appsorianasf.feature_suggest.domain.model.Category;
import com.zenvenor.appsorianasf.feature_suggest.domain.model.Product;
import com.zenvenor.appsorianasf.feature_suggest.domain.model.SuggestedPhrase;

import java.util.ArrayList;
import java.util.List;

/**
 * What is suggested for a typed text: products, and categories with suggested phrases (either
 * list may be absent).
 */
public class SuggestionsResponse {

    private String query;

    private List<Product> productsSuggestions;

    private CategorySuggestions categorySuggestions;

    public String getQuery() {
        return query;
    }

    public List<Product> getProductsSuggestions() {
        return productsSuggestions;
    }

    /**
     * False for both a null and an empty list, so a missing field and an empty one look the same
     * to callers.
     */
    public boolean hasProductsSuggestions() {
        return productsSuggestions != null && !productsSuggestions.isEmpty();
    }

    public CategorySuggestions getCategorySuggestions() {
        return categorySuggestions;
    }

    /**
     * True when there are suggested categories or phrases.
     */
    public boolean hasCategoriesSuggestions() {
        // False unless at least one of the two lists has an item; for example, zero categories and
        // two phrases gives true.
        return categorySuggestions != null
                && !(categorySuggestions.getCategories().isEmpty() && categorySuggestions.getSuggestedPhrases().isEmpty());
    }

    public static class CategorySuggestions {

        private List<Category> categories;

        private List<SuggestedPhrase> suggestedPhrases;

        public List<Category> getCategories() {
            return categories == null ? new ArrayList<>() : categories;
        }

        public List<SuggestedPhrase> getSuggestedPhrases() {
            return suggestedPhrases == null ? new ArrayList<>() : suggestedPhrases;
        }
    }
}
