/*
 * Adds initialization and a native library name to module version metadata.
 */
package com.tortazo.threatmetrix;

import android.util.Pair;

/**
 * @hide
 */
public interface TMXModuleInitializerInterface extends TMXModuleMetadataProviderInterface {

    Pair<String, Object> initialize();

    String getNativeLibName();
}
