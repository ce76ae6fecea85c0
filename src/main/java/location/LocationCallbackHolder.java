package location;

import androidx.appcompat.widget.l_2;

import com.huawei.hms.location.LocationCallback;

import gmslocation.GmsLocationCallback;

/**
 * Keeps the callback registered with each provider so its updates can later be removed.
 */
public class LocationCallbackHolder {
   public GmsLocationCallback gmsCallback;
   public LocationCallback hmsCallback;

   public void deliver(l_2 update) {
      // receivers override this; the base version fails with a NullPointerException
      throw null;
   }
}
