package com.zenvenor.appsorianasf.feature_suggest.domain.model;

/**
 * A search phrase suggested for the typed text.
 */
public class SuggestedPhrase {

    private String phrase;

    public String getPhrase() {
        return phrase;
    }
}
