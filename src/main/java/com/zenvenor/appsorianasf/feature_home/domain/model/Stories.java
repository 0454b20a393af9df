package com.zenvenor.appsorianasf.feature_home.domain.model;

import com.zenvenor.appsorianasf.feature_stories.model.StoriesResponse;

/**
 * A story circle of the home: a banner (image, title, action) with its own identity. uniqueId
 * identifies it across fetches, hashId changes when its content changes, visto tells that it was
 * watched and newHistories holds the pages the story viewer plays.
 */
public class Stories extends Banners {

    private String uniqueId;

    private String hashId;

    private Boolean visto;

    private StoriesResponse newHistories;

    public String getUniqueId() {
        return uniqueId;
    }

    public String getHashId() {
        return hashId;
    }

    public Boolean getVisto() {
        return visto;
    }

    public void setVisto(Boolean visto) {
        this.visto = visto;
    }

    public StoriesResponse getNewHistories() {
        return newHistories;
    }
}
