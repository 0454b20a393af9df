// Stand-in for Google Places (the served 6.x does not resolve here): the place search screen. No
// place service can be reached here, so it answers at once with RESULT_ERROR and a status that
// says why, as the search does on a device without the service.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = RESULT_FIRST_USER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Status status = Places.isInitialized()
                ? new Status(CommonStatusCodes.API_NOT_CONNECTED, "Place search is not available on this device")
                : new Status(CommonStatusCodes.DEVELOPER_ERROR, "Places must be initialized first");
        setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, status));
        finish();
    }
}
