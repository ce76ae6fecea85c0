package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * Stand-in for the Places SDK's Autocomplete (see Places): the intent of the place search screen and the
 * place it returns. No search screen is installed here; whoever answers ACTION_AUTOCOMPLETE returns the chosen
 * place in the extras EXTRA_ID, EXTRA_NAME, EXTRA_LAT, EXTRA_LNG and EXTRA_ADDRESS.
 */
public final class Autocomplete {
    public static final String ACTION_AUTOCOMPLETE = "com.google.android.libraries.places.AUTOCOMPLETE";
    public static final String EXTRA_ID = "place_id";
    public static final String EXTRA_NAME = "place_name";
    public static final String EXTRA_LAT = "place_lat";
    public static final String EXTRA_LNG = "place_lng";
    public static final String EXTRA_COUNTRY = "place_country";
    public static final String EXTRA_ADDRESS = "place_address";

    private Autocomplete() {
    }

    /** The place in the result intent; without coordinates its latLng is null. */
    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = intent.hasExtra(EXTRA_LAT) && intent.hasExtra(EXTRA_LNG)
                ? new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0.0), intent.getDoubleExtra(EXTRA_LNG, 0.0)) : null;
        return new Place(intent.getStringExtra(EXTRA_ID), intent.getStringExtra(EXTRA_NAME), latLng, intent.getStringExtra(EXTRA_ADDRESS));
    }

    public static class IntentBuilder {
        private String country;

        /** No search screen is installed here, so the mode and the fields it would fill are not passed on. */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(ACTION_AUTOCOMPLETE);
            if (country != null) intent.putExtra(EXTRA_COUNTRY, country);
            return intent;
        }
    }
}
