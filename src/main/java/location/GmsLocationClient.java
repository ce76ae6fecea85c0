/*
 * Adapts the GMS fused location client to LocationClient. Each call starts a GMS Task, wraps it in
 * TaskAdapter and chains an IdentityContinuation, so failures go through ContinuationTask's
 * exception mapping while results reach the caller unchanged. requestUpdates stores its GMS
 * callback on the holder and removeUpdates reads it back, so the same holder must be used for both
 * calls.
 */
package location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

import taskapi.CallbackResult;
import tasks2.TaskAdapter;

public class GmsLocationClient implements LocationClient {
   public final FusedLocationProviderClient gmsClient;

   public GmsLocationClient(FusedLocationProviderClient client) {
      this.gmsClient = client;
   }

   @Override
   public CallbackResult<Location> getLastLocation() {
      Task<Location> task = this.gmsClient.getLastLocation();
      return (new TaskAdapter(task)).continueWithTask(new IdentityContinuation());
   }

   @Override
   public CallbackResult<Void> removeUpdates(LocationCallbackHolder holder) {
      Task<Void> task;
      // Removal must pass the very callback instance that was registered, which is why it is read
      // back from the holder.
      if (holder != null && holder.gmsCallback != null) {
         task = this.gmsClient.removeLocationUpdates(holder.gmsCallback);
         return (new TaskAdapter(task)).continueWithTask(new IdentityContinuation());
      } else {
         // nothing registered: hand back an already completed task
         TaskCompletionSource<Void> task2 = new TaskCompletionSource<>();
         task2.setResult(null);
         return new TaskAdapter(task2.getTask());
      }
   }

   @Override
   public CallbackResult<Void> requestUpdates(LocationRequestBuilder builder, LocationCallbackHolder holder, Looper looper) {
      LocationCallback callback = new LocationCallback() {
         @Override
         public void onLocationAvailability(LocationAvailability availability) {
            // Availability changes are not passed on to the holder; this only requires the
            // captured holder to be non-null.
            Objects.requireNonNull(holder);
         }

         @Override
         public void onLocationResult(LocationResult result) {
            // GMS results fill the first LocationUpdate slot and leave the HMS slot null.
            LocationUpdate update = new LocationUpdate(result, null);
            holder.deliver(update);
         }
      };
      // Stored before registering so removeUpdates can find it later; a second request through the
      // same holder replaces the earlier callback.
      holder.gmsCallback = callback;
      Task<Void> task = this.gmsClient.requestLocationUpdates(builder.gmsRequest, callback, looper);
      return (new TaskAdapter(task)).continueWithTask(new IdentityContinuation());
   }
}
