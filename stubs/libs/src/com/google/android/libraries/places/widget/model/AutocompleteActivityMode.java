package com.google.android.libraries.places.widget.model;

/** Stand-in for the Places SDK's AutocompleteActivityMode (see Places). */
public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
