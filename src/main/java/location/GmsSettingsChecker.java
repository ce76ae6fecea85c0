/*
 * Runs a GMS location settings check using the GMS request held in a SettingsRequestHolder and
 * returns the outcome as a CallbackResult of Object.
 */
package location;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import taskapi.CallbackResult;
import tasks2.TaskAdapter;

/**
 * Checks settings through the GMS SettingsClient; a successful check hands on its response.
 */
public class GmsSettingsChecker implements SettingsChecker {
   public final SettingsClient client;

   public GmsSettingsChecker(SettingsClient client) {
      this.client = client;
   }

   @Override
   public CallbackResult<Object> checkLocationSettings(SettingsRequestHolder holder) {
      Task<LocationSettingsResponse> task = this.client.checkLocationSettings(holder.gmsRequest);
      // The anonymous continuation only widens the response type to Object. A failed check, such
      // as a resolvable settings exception, is rethrown by resolve before transform runs.
      return (new TaskAdapter(task)).continueWithTask(new ContinuationTask<LocationSettingsResponse, Object>() {
         @Override
         public Object transform(LocationSettingsResponse result) {
            return result;
         }
      });
   }
}
