package com.huawei.hms.common;

import android.app.PendingIntent;

/**
 * Stand-in for HMS Core's ResolvableApiException (the HMS base library is not served here): a
 * failure the user can fix through the screen its resolution opens.
 */
public class ResolvableApiException extends ApiException {
    private final PendingIntent resolution;

    public ResolvableApiException(int statusCode, String message, PendingIntent resolution) {
        super(statusCode, message);
        this.resolution = resolution;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
