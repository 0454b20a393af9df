/*
 * Supplies a module's version string, the only metadata this requires.
 */
package com.tortazo.threatmetrix;

/**
 * @hide
 */
public interface TMXModuleMetadataProviderInterface {
    String getModuleVersion();
}
