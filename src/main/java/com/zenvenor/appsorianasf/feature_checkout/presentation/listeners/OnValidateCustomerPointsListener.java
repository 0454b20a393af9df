/*
 * Single-method callback that, given a loyalty payment total, answers whether enough points are
 * available.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.listeners;

public interface OnValidateCustomerPointsListener {
    boolean hasEnoughPoints(double totalPagoLealtad);
}
