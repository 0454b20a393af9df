package com.zenvenor.appsorianasf.core.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place picked in the address search, read back from the place's JSON: its coordinates are
 * under "zzf".
 */
public class GetDataFromSearchAddress {
    public LatLng zzf;
}
