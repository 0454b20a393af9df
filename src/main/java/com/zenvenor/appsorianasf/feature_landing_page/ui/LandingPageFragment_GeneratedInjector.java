package com.zenvenor.appsorianasf.feature_landing_page.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's entry point that injects {@link LandingPageFragment}; FragmentC implements it.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LandingPageFragment_GeneratedInjector {
    void injectLandingPageFragment(LandingPageFragment landingPageFragment);
}
