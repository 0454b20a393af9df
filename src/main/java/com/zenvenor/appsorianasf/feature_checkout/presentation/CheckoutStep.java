package com.zenvenor.appsorianasf.feature_checkout.presentation;

/**
 * A collapsible step of the checkout screen. isExpanded records whether the step is open; isDone
 * whether the customer has completed it.
 */
public abstract class CheckoutStep {

    protected boolean isExpanded;
    protected boolean isDone;

    public abstract void expand();

    public abstract void collapse();

    public boolean isDone() {
        return isDone;
    }
}
