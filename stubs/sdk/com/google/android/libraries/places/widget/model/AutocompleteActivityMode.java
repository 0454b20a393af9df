// Stand-in for Google Places (the served 6.x does not resolve here): how the search screen shows.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    OVERLAY
}
