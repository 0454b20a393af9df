// Part of the backend stand-in: one area of the backend (config, customers, basket, ...) adds its
// paths to the router and keeps its state in the store.
package com.zenvenor.backend;

public interface Routes {
    void register(Router router, Store store);
}
