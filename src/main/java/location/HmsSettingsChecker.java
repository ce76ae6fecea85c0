/*
 * Runs an HMS location settings check using the HMS request held in a SettingsRequestHolder and
 * returns the outcome as a CallbackResult of Object.
 */
package location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.SettingsClient;

import hmstasks.HmsTaskAdapter;
import taskapi.CallbackResult;

/**
 * Checks settings through the HMS SettingsClient; a successful check hands on its response.
 */
public class HmsSettingsChecker implements SettingsChecker {
   public final SettingsClient client;

   public HmsSettingsChecker(SettingsClient client) {
      this.client = client;
   }

   @Override
   public CallbackResult<Object> checkLocationSettings(SettingsRequestHolder holder) {
      Task<LocationSettingsResponse> task = this.client.checkLocationSettings(holder.hmsRequest);
      // The continuation only widens the response type to Object; failures are rethrown by resolve
      // as wrapper exceptions before transform runs.
      return (new HmsTaskAdapter(task)).continueWithTask(new ContinuationTask<LocationSettingsResponse, Object>() {
         @Override
         public Object transform(LocationSettingsResponse result) {
            return result;
         }
      });
   }
}
