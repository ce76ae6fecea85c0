package com.huawei.hms.location;

/**
 * Stand-in for HMS Location Kit's LocationRequest (Location Kit is not served here): how often and
 * how precisely a location is wanted.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private int priority = 102;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "LocationRequest[priority=" + priority + ", interval=" + interval + ", fastestInterval=" + fastestInterval + "]";
    }
}
