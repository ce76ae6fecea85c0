package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for HMS Location Kit's LocationSettingsRequest (Location Kit is not served here). */
public class LocationSettingsRequest {
    private final List<LocationRequest> requests;

    private LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = Collections.unmodifiableList(requests);
    }

    public List<LocationRequest> getLocationRequests() {
        return requests;
    }

    public static class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();
        private boolean alwaysShow;

        public Builder addLocationRequest(LocationRequest request) {
            requests.add(request);
            return this;
        }

        /** Whether the settings dialog would always show; the stand-in checks nothing, so it is only kept. */
        public Builder setAlwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(requests));
        }
    }
}
