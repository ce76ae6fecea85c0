package location;

import com.google.android.gms.location.LocationCallback;

/**
 * Keeps the callback registered with each provider so its updates can later be removed.
 */
public class LocationCallbackHolder {
   public LocationCallback gmsCallback;
   public com.huawei.hms.location.LocationCallback hmsCallback;

   public void deliver(LocationUpdate update) {
      // receivers override this; the base version fails with a NullPointerException
      throw null;
   }
}
