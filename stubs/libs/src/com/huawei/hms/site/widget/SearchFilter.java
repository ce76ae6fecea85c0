package com.huawei.hms.site.widget;

/** Stand-in for HMS Site Kit's SearchFilter (Site Kit is not served here): limits a place search. */
public class SearchFilter {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
