package errors;

import android.app.PendingIntent;

import com.huawei.hms.common.ResolvableApiException;

/**
 * A location failure the user can resolve (location settings off): the resolution of the GMS or
 * HMS cause, whichever is set.
 */
public class LocationException extends ApiExceptionWrapper {
   public LocationException(com.google.android.gms.common.api.ResolvableApiException gmsException, ResolvableApiException hmsException) {
      super(gmsException, hmsException);
   }

   public PendingIntent getResolution() {
      return gmsException != null
            ? ((com.google.android.gms.common.api.ResolvableApiException)gmsException).getResolution()
            : ((ResolvableApiException)hmsException).getResolution();
   }
}
