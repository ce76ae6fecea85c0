/*
 * Adapts the HMS fused location client to LocationClient. Each call starts an HMS Task, wraps it
 * in HmsTaskAdapter and chains an IdentityContinuation, so failures go through ContinuationTask's
 * exception mapping while results pass through unchanged. requestUpdates stores its HMS callback
 * on the holder and removeUpdates reads it back, so the same holder must be used for both calls.
 */
package location;

import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationResult;

import java.util.Objects;

import hmstasks.HmsTaskAdapter;
import taskapi.CallbackResult;

public class HmsLocationClient implements LocationClient {
   public final FusedLocationProviderClient hmsClient;

   public HmsLocationClient(FusedLocationProviderClient client) {
      this.hmsClient = client;
   }

   @Override
   public CallbackResult<Location> getLastLocation() {
      Task<Location> task = this.hmsClient.getLastLocation();
      return (new HmsTaskAdapter(task)).continueWithTask(new IdentityContinuation());
   }

   @Override
   public CallbackResult<Void> removeUpdates(LocationCallbackHolder callbackHolder) {
      Task<Void> task;
      // A null holder, or one whose HMS callback was never set, makes no HMS call; the registered
      // callback instance is needed for removal.
      if (callbackHolder != null && callbackHolder.hmsCallback != null) {
         task = this.hmsClient.removeLocationUpdates(callbackHolder.hmsCallback);
         return (new HmsTaskAdapter(task)).continueWithTask(new IdentityContinuation());
      } else {
         // nothing registered: hand back an already completed task
         TaskCompletionSource<Void> completedTask = new TaskCompletionSource<>();
         completedTask.setResult(null);
         return new HmsTaskAdapter(completedTask.getTask());
      }
   }

   @Override
   public CallbackResult<Void> requestUpdates(LocationRequestBuilder requestBuilder, LocationCallbackHolder holder, Looper looper) {
      LocationCallback callback = new LocationCallback() {
         @Override
         public void onLocationAvailability(LocationAvailability availability) {
            // Availability changes are not passed on; this only requires the captured holder to be
            // non-null.
            Objects.requireNonNull(holder);
         }

         @Override
         public void onLocationResult(LocationResult locationResult) {
            // HMS results fill the second LocationUpdate slot and leave the GMS slot null.
            holder.deliver(new LocationUpdate(null, locationResult));
         }
      };
      // Stored before registering so a later removeUpdates with this holder can find it; a second
      // request through the same holder replaces it.
      holder.hmsCallback = callback;
      Task<Void> task = this.hmsClient.requestLocationUpdates(requestBuilder.hmsRequest, callback, looper);
      return (new HmsTaskAdapter(task)).continueWithTask(new IdentityContinuation());
   }
}
