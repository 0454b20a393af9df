package com.zenvenor.appsorianasf.feature_basket.domain.model;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.local.Local;

/**
 * Local storage of the coupons kept for the current checkout.
 */
public class Coupons {

    private static final String COUPONS_KEY = "coupons";

    public static void remove(Context context) {
        Local.save(COUPONS_KEY, "");
        Local.remove(COUPONS_KEY);
    }
}
