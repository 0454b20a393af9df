package com.zenvenor.backend;

public final class CouponRoutes implements Routes {
    @Override
    public void register(Router router, Store store) {
    }
}
