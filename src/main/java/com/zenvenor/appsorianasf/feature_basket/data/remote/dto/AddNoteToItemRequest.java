/*
 * Carries a note for one cart item together with the customer id and item barcode, set only
 * through the constructor, with no accessors.
 */
package com.zenvenor.appsorianasf.feature_basket.data.remote.dto;

public class AddNoteToItemRequest {
    private String descComentarioArticulo;
    private String customerId;
    private String barcode;

    public AddNoteToItemRequest(String descComentarioArticulo,String customerId, String barcode) {
        this.descComentarioArticulo = descComentarioArticulo;
        this.customerId=customerId;
        this.barcode = barcode;
    }
}
