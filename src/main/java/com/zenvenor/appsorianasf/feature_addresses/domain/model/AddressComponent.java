package com.zenvenor.appsorianasf.feature_addresses.domain.model;

/**
 * One part of a validated address (street, number, neighbourhood...): its text, its type, how
 * sure the validation is of it ("CONFIRMED" or not) and whether its spelling was corrected.
 */
public class AddressComponent {

    public ComponentName componentName;
    public String componentType;
    public String confirmationLevel;
    public boolean spellCorrected;

    public static class ComponentName {
        public String text;
    }
}
