package com.zenvenor.appsorianasf.feature_addresses;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder, which needs a network service Robolectric does not have: it answers the
 * address a test sets, for a point (reverse geocoding) and for an address text alike.
 */
@Implements(Geocoder.class)
public class StandInGeocoder {

    private static Address answer;

    /** The address the geocoder gives from now on: its lines, postal code, place and point. */
    public static void answer(String street, String number, String postalCode, String city, double lat, double lng) {
        answer = new Address(new Locale("es", "MX"));
        answer.setThoroughfare(street);
        answer.setSubThoroughfare(number);
        answer.setPostalCode(postalCode);
        answer.setLocality(city);
        answer.setAdminArea("Ciudad de México");
        answer.setCountryCode("MX");
        answer.setAddressLine(0, street + " " + number + ", " + postalCode + " " + city + ", CDMX, México");
        answer.setLatitude(lat);
        answer.setLongitude(lng);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return answer == null ? Collections.emptyList() : Collections.singletonList(answer);
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return getFromLocation(0, 0, maxResults);
    }
}
