package com.huawei.hms.site.api.model;

/** Stand-in for HMS Site Kit's Site (Site Kit is not served here): a place's name and location. */
public class Site {
    private final String name;
    private final Coordinate location;

    public Site(String name, Coordinate location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public Coordinate getLocation() {
        return location;
    }
}
