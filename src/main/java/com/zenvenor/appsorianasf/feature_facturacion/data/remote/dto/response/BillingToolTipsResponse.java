package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingToolTipsData;

/**
 * One invoicing section's content, found by its id (e.g. "facturacion-help-section").
 */
public class BillingToolTipsResponse {
    private String id;
    private BillingToolTipsData data;

    public String getId() {
        return id;
    }

    public BillingToolTipsData getData() {
        return data;
    }
}
