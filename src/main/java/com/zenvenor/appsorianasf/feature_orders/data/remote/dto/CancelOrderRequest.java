package com.zenvenor.appsorianasf.feature_orders.data.remote.dto;

/**
 * Cancellation of an order, with the reason picked and the customer's comment.
 */
public class CancelOrderRequest {
    private String orderNo;
    private String motivo;
    private String comentario;

    public CancelOrderRequest(String orderNo, String motivo, String comentario) {
        this.orderNo = orderNo;
        this.motivo = motivo;
        this.comentario = comentario;
    }
}
