package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * Invoicing tooltip configuration. The screen keeps the answer; its content is read through the
 * per-section BillingToolTipsResponse list instead.
 */
public class BillingToolTips {
}
