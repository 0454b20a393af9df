package com.zenvenor.backend;

public final class BrochureRoutes implements Routes {
    @Override
    public void register(Router router, Store store) {
    }
}
