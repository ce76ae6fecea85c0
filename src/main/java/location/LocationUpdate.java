package location;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

/**
 * One location update from either provider: the GMS result in the first slot, the HMS result in
 * the second (the other one is null).
 */
public class LocationUpdate {
   public final LocationResult gmsResult;
   public final com.huawei.hms.location.LocationResult hmsResult;

   public LocationUpdate(LocationResult gmsResult, com.huawei.hms.location.LocationResult hmsResult) {
      this.gmsResult = gmsResult;
      this.hmsResult = hmsResult;
   }

   /** The newest location of the result that is set. */
   public Location getLastLocation() {
      return gmsResult != null ? gmsResult.getLastLocation() : hmsResult.getLastLocation();
   }
}
