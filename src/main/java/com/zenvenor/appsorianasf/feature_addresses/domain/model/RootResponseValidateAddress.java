package com.zenvenor.appsorianasf.feature_addresses.domain.model;

import java.util.ArrayList;

/**
 * Answer of the address validation: whether some parts could not be confirmed, the address as
 * understood (with the parts that are missing) and where it lies.
 */
public class RootResponseValidateAddress {

    public Value value;

    public static class Value {
        public Result result;
    }

    public static class Result {
        public Verdict verdict;
        public Address address;
        public Geocode geocode;
    }

    public static class Verdict {
        public boolean hasUnconfirmedComponents;
    }

    public static class Address {
        public String formattedAddress;
        public ArrayList<String> missingComponentTypes;
        public ArrayList<AddressComponent> addressComponents;
    }

    public static class Geocode {
        public Bounds bounds;
    }

    public static class Bounds {
        public Point high;
    }

    public static class Point {
        public double latitude;
        public double longitude;
    }
}
