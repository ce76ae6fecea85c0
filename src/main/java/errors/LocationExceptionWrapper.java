package errors;

import com.huawei.hms.common.api.UnsupportedApiCallException;

/**
 * A location call the device's services do not support: the GMS cause in the first slot, the HMS
 * cause in the second (the other one is null).
 */
public class LocationExceptionWrapper extends Exception {
   public LocationExceptionWrapper(com.google.android.gms.common.api.UnsupportedApiCallException gmsException, UnsupportedApiCallException hmsException) {
      super(gmsException != null ? gmsException : hmsException);
   }
}
