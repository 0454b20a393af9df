package com.zenvenor.appsorianasf;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's entry point that injects {@link BottomNavigationActivity}; ActivityC implements it.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BottomNavigationActivity_GeneratedInjector {
    void injectBottomNavigationActivity(BottomNavigationActivity bottomNavigationActivity);
}
