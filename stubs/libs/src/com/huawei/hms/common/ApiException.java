package com.huawei.hms.common;

/**
 * Stand-in for HMS Core's ApiException (the HMS base library is not served here): a failed
 * Huawei Mobile Services call with its status code.
 */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
