/*
 * Wraps the list of stores a store search returns.
 */
package com.zenvenor.appsorianasf.feature_sucursales.domain.model;

import com.zenvenor.appsorianasf.feature_sucursales.data.remote.Stores;

import java.util.ArrayList;

/**
 * Stores found by the store search.
 */
public class StoresResponse {
    private ArrayList<Stores> stores;

    public ArrayList<Stores> getStoresArray() {
        // Returns the held list itself, null when the field was never filled.
        return stores;
    }
}
