package location;

import com.huawei.hms.location.LocationSettingsRequest;

import gmslocation.GmsLocationRequest;

/**
 * Pairs the GMS and HMS settings requests, and each checker reads only its own field.
 */
public class SettingsRequestHolder {
   public final GmsLocationRequest gmsRequest;
   public final LocationSettingsRequest hmsRequest;

   public SettingsRequestHolder(GmsLocationRequest gmsRequest, LocationSettingsRequest hmsRequest) {
      this.gmsRequest = gmsRequest;
      this.hmsRequest = hmsRequest;
   }
}
