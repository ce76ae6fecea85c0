/*
 * Common interface over a location provider, implemented by GmsLocationClient and
 * HmsLocationClient, with every call returning a CallbackResult.
 */
package location;

import android.location.Location;
import android.os.Looper;

import taskapi.CallbackResult;

public interface LocationClient {
   CallbackResult<Location> getLastLocation();

   CallbackResult<Void> removeUpdates(LocationCallbackHolder callbackHolder);

   CallbackResult<Void> requestUpdates(LocationRequestBuilder builder, LocationCallbackHolder holder, Looper looper);
}
