// Stand-in for the device-profiling SDK's collection context (not served here): the location
// provider and the last location sample, as LocationCollector reads them.
package com.tortazo.threatmetrix;

public class CollectionContext {
    public static class LocationSample {
        public double latitude;
        public double longitude;
        public double altitude;
        public Float accuracy;
        public Float verticalAccuracy;
        public boolean enabled;
        public boolean mock;
    }

    private final String provider;
    private final LocationSample location;

    public CollectionContext(String provider, LocationSample location) {
        this.provider = provider;
        this.location = location;
    }

    public String getProvider() {
        return provider;
    }

    public LocationSample getLocation() {
        return location;
    }
}
