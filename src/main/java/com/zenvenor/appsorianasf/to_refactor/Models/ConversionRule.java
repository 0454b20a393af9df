package com.zenvenor.appsorianasf.to_refactor.Models;

/**
 * How a product sold by weight converts to pieces; baseUnit names the unit the rule starts from.
 */
public class ConversionRule {
    private String baseUnit;

    public String getBaseUnit() {
        return baseUnit;
    }
}
