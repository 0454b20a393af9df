package com.zenvenor.appsorianasf.feature_suggest.domain.model;

/**
 * One of the most searched terms, offered before anything is typed.
 */
public class MostSearchedTerm {

    private String term;

    public String getTerm() {
        return term;
    }
}
