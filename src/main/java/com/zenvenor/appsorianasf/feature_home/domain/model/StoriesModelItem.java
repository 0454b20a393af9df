package com.zenvenor.appsorianasf.feature_home.domain.model;

import java.util.ArrayList;

/**
 * The stories component of the home: its id and its stories, in display order.
 */
public class StoriesModelItem {

    private String idComponent;

    private ArrayList<Stories> stories;

    public StoriesModelItem(String idComponent, ArrayList<Stories> stories) {
        this.idComponent = idComponent;
        this.stories = stories;
    }

    public String getIdComponent() {
        return idComponent;
    }

    public ArrayList<Stories> getStories() {
        return stories;
    }
}
