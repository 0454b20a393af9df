package com.zenvenor.appsorianasf;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's entry point that injects {@link ZenvenorApplication}; SingletonC implements it.
 */
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface ZenvenorApplication_GeneratedInjector {
    void injectZenvenorApplication(ZenvenorApplication zenvenorApplication);
}
