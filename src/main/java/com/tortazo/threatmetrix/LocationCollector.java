/*
 * Captures a snapshot of device location from a collection context as strings, then copies those
 * strings into a caller's map under the location attribute keys. readFrom must run before
 * addLocationTo for the fields to hold values. Until then, or when the context lacks a provider or
 * a location, addLocationTo writes null values. The mock status packs three booleans into one
 * bit-flag number.
 */
package com.tortazo.threatmetrix;

import java.util.Map;

public class LocationCollector extends DataCollector {
    /**
     * These three constants are the same bits that readFrom sets, and they can be combined with
     * OR.
     */
    public static final int FLAG_ENABLED = 1;
    public static final int FLAG_GPS = 2;
    public static final int FLAG_MOCK = 4;
    private String verticalAccuracy;
    private String latitude;
    private String altitude;
    private String accuracy;
    private String longitude;
    private String mockStatus;

    public LocationCollector(long samplingInterval, boolean attributionsOptIn, boolean isEventsLiteCollection) {
        super(samplingInterval, attributionsOptIn, isEventsLiteCollection);
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_LOCATION;
    }

    @Override
    public void addLocationTo(Map<String, String> location) {
        // A null map is ignored and raises no error.
        if (location == null) {
            return;
        }
        location.put(DeviceAttribute.LOCATION_LATITUDE.getKey(), this.latitude);
        location.put(DeviceAttribute.LOCATION_LONGITUDE.getKey(), this.longitude);
        location.put(DeviceAttribute.LOCATION_ALTITUDE.getKey(), this.altitude);
        location.put(DeviceAttribute.LOCATION_ACCURACY.getKey(), this.accuracy);
        location.put(DeviceAttribute.LOCATION_VERTICAL_ACCURACY.getKey(), this.verticalAccuracy);
        location.put(DeviceAttribute.LOCATION_MOCK_STATUS.getKey(), this.mockStatus);
    }

    @Override
    public void readFrom(CollectionContext context, Map<String, String> result) throws InterruptedException {
        // Both the provider and the location must be present; otherwise the values read earlier
        // are kept unchanged.
        if (!(context.getProvider() == null || context.getLocation() == null)) {
            this.latitude = String.valueOf(context.getLocation().latitude);
            this.longitude = String.valueOf(context.getLocation().longitude);
            this.altitude = String.valueOf(context.getLocation().altitude);
            String str;
            // A null accuracy is stored as an empty string, because String.valueOf on a null
            // object would give the text "null".
            if (context.getLocation().accuracy == null) {
                str = "";
            } else {
                str = String.valueOf(context.getLocation().accuracy);
            }
            this.accuracy = str;
            if (context.getLocation().verticalAccuracy != null) {
                str = String.valueOf(context.getLocation().verticalAccuracy);
            } else {
                str = "";
            }
            this.verticalAccuracy = str;
            // Bit flags: 2 = GPS provider, 1 = enabled, 4 = mock location
            int flag = 0;
            if (CpuInfo.isGpsProvider(context.getProvider())) {
                flag = 2;
            }
            if (context.getLocation().enabled) {
                flag |= 1;
            }
            if (context.getLocation().mock) {
                flag |= 4;
            }
            // For example, a GPS provider that is enabled and not mocked gives 2|1 = 3, and all
            // three conditions give 7.
            this.mockStatus = String.valueOf(flag);
        }
    }
}
