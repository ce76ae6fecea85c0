package com.huawei.hms.site.widget;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.site.api.model.Coordinate;
import com.huawei.hms.site.api.model.Site;

/**
 * Stand-in for HMS Site Kit's SearchIntent (Site Kit is not served here): the intent of Site Kit's
 * place search screen, and the place it returns. No search screen is installed here; whoever
 * answers ACTION_SEARCH returns the chosen place in the extras EXTRA_NAME, EXTRA_LAT and EXTRA_LNG.
 */
public class SearchIntent {
    public static final String ACTION_SEARCH = "com.huawei.hms.site.action.SEARCH";
    public static final String EXTRA_NAME = "site_name";
    public static final String EXTRA_LAT = "site_lat";
    public static final String EXTRA_LNG = "site_lng";
    public static final String EXTRA_COUNTRY = "site_country";

    private String apiKey;
    private SearchFilter searchFilter;

    public static boolean isSuccess(int resultCode) {
        return resultCode == Activity.RESULT_OK;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public SearchFilter getSearchFilter() {
        return searchFilter;
    }

    public void setSearchFilter(SearchFilter searchFilter) {
        this.searchFilter = searchFilter;
    }

    public Intent getIntent(Activity activity) {
        Intent intent = new Intent(ACTION_SEARCH);
        if (searchFilter != null) intent.putExtra(EXTRA_COUNTRY, searchFilter.getCountryCode());
        return intent;
    }

    /** The place the search screen returned, or null without one. */
    public Site getSiteFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_NAME)) return null;
        return new Site(data.getStringExtra(EXTRA_NAME),
                new Coordinate(data.getDoubleExtra(EXTRA_LAT, 0.0), data.getDoubleExtra(EXTRA_LNG, 0.0)));
    }
}
