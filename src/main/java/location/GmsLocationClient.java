package location;

import android.location.Location;
import android.os.Looper;

import androidx.appcompat.widget.l_2;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.c_2;
import com.google.android.gms.tasks.f_2;

import java.util.Objects;

import gmslocation.GmsFusedLocationClient;
import gmslocation.GmsLocationCallback;
import taskapi.CallbackResult;
import tasks2.TaskAdapter;

/**
 * Wraps each GMS task in TaskAdapter with IdentityContinuation, so failures come out as the
 * wrapper exceptions of ContinuationTask.
 */
public class GmsLocationClient implements LocationClient {
   public final GmsFusedLocationClient gmsClient;

   public GmsLocationClient(GmsFusedLocationClient client) {
      this.gmsClient = client;
   }

   @Override
   public CallbackResult<Location> getLastLocation() {
      c_2 task = this.gmsClient.getLastLocation();
      return (new TaskAdapter(task)).continueWithTask(new IdentityContinuation());
   }

   @Override
   public CallbackResult<Void> removeUpdates(LocationCallbackHolder holder) {
      c_2 task;
      // A holder without a GMS callback was never registered here, so there is nothing to remove.
      if (holder != null && holder.gmsCallback != null) {
         task = this.gmsClient.removeLocationUpdates(holder.gmsCallback);
         return (new TaskAdapter(task)).continueWithTask(new IdentityContinuation());
      } else {
         // nothing registered: hand back an already completed task
         f_2 task2 = new f_2();
         task2.t(null);
         return new TaskAdapter(task2);
      }
   }

   /**
    * holder must not be null; it is used before the request is made.
    */
   @Override
   public CallbackResult<Void> requestUpdates(LocationRequestBuilder builder, LocationCallbackHolder holder, Looper looper) {
      GmsLocationCallback callback = new GmsLocationCallback() {
         @Override
         public void onLocationAvailability(LocationAvailability availability) {
            // Availability changes are ignored beyond this null check.
            Objects.requireNonNull(holder);
         }

         @Override
         public void onLocationResult(LocationResult result) {
            // The GMS result goes in the first argument and the HMS slot stays null.
            l_2 update = new l_2(result, (com.huawei.hms.location.LocationResult)null);
            holder.deliver(update);
         }
      };
      // Kept so removeUpdates can unregister this same callback; a second request through this
      // holder replaces the reference.
      holder.gmsCallback = callback;
      c_2 task = this.gmsClient.requestLocationUpdates(builder.gmsRequest, callback, looper);
      return (new TaskAdapter(task)).continueWithTask(new IdentityContinuation());
   }
}
