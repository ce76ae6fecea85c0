package location;

import app.dispatch.DispatchWrapper;
import app.location.LocationProviderHolder;

import com.google.android.gms.tasks.c_2;

import gmsapi.ApiClient;
import gmslocation.GmsLocationRequest;
import gmslocation.GmsSettingsClient;
import gmslocation.GmsSettingsResult;
import taskapi.CallbackResult;
import tasks2.TaskAdapter;

/**
 * Sends the settings check as a raw API call on the GMS client and wraps the response in
 * LocationProviderHolder.
 */
public class GmsSettingsChecker implements SettingsChecker {
   public final GmsSettingsClient client;

   public GmsSettingsChecker(GmsSettingsClient client) {
      this.client = client;
   }

   @Override
   public CallbackResult<Object> checkSettings(SettingsRequestHolder holder) {
      ApiClient api = this.client;
      GmsLocationRequest request = holder.gmsRequest;
      com.google.android.gms.common.api.internal.g_2.a_2 callBuilder = new com.google.android.gms.common.api.internal.g_2.a_2<>();
      callBuilder.a = new DispatchWrapper(request);
      callBuilder.d = 2426;
      c_2 task = api.executeCall(0, callBuilder.a());
      // Failures are mapped by ContinuationTask, and only a successful result reaches transform.
      return (new TaskAdapter(task)).continueWithTask(new ContinuationTask<GmsSettingsResult, Object>() {
         @Override
         public Object transform(GmsSettingsResult result) {
            return new LocationProviderHolder(result);
         }
      });
   }
}
