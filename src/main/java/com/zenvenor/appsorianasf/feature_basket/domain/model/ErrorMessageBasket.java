package com.zenvenor.appsorianasf.feature_basket.domain.model;

/**
 * A message the basket service attaches to a basket, for example a product that ran out.
 */
public class ErrorMessageBasket {

    private String message;

    public String getMessage() {
        return message;
    }

    public boolean hasMessage() {
        return message != null && !message.isEmpty();
    }
}
