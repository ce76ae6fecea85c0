package com.huawei.hms.common.api;

/**
 * Stand-in for HMS Core's UnsupportedApiCallException (the HMS base library is not served here):
 * the device's HMS Core lacks the API that was called.
 */
public class UnsupportedApiCallException extends UnsupportedOperationException {
    public UnsupportedApiCallException(String message) {
        super(message);
    }
}
