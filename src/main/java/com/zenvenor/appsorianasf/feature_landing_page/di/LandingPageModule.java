package com.zenvenor.appsorianasf.feature_landing_page.di;

import com.zenvenor.appsorianasf.feature_landing_page.data.remote.ApiLandingPageService;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * What the landing page's view model is built with: the service that fetches a page.
 */
@Module
@InstallIn(ViewModelComponent.class)
public final class LandingPageModule {

    private LandingPageModule() {
    }

    @Provides
    static ApiLandingPageService provideApiLandingPageService() {
        return new ApiLandingPageService();
    }
}
