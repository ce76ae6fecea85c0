/*
 * Pairs a GMS and an HMS settings request so either settings checker can take the same holder and
 * read its own field; the constructor does not check either one for null.
 */
package location;

import com.google.android.gms.location.LocationSettingsRequest;

public class SettingsRequestHolder {
   public final LocationSettingsRequest gmsRequest;
   public final com.huawei.hms.location.LocationSettingsRequest hmsRequest;

   public SettingsRequestHolder(LocationSettingsRequest gmsRequest, com.huawei.hms.location.LocationSettingsRequest hmsRequest) {
      this.gmsRequest = gmsRequest;
      this.hmsRequest = hmsRequest;
   }
}
