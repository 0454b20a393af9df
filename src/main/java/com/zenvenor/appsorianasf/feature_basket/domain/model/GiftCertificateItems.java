package com.zenvenor.appsorianasf.feature_basket.domain.model;

/**
 * Basket line kept as received from the basket service; the app reads none of its values.
 */
public class GiftCertificateItems {
}
