package errors;

import com.huawei.hms.common.ApiException;

/**
 * A failed location call of either provider: the GMS cause in the first slot, the HMS cause in the
 * second (the other one is null), with the status code of the one that is set.
 */
public class ApiExceptionWrapper extends Exception {
   public final com.google.android.gms.common.api.ApiException gmsException;
   public final ApiException hmsException;

   public ApiExceptionWrapper(com.google.android.gms.common.api.ApiException gmsException, ApiException hmsException) {
      super(gmsException != null ? gmsException : hmsException);
      this.gmsException = gmsException;
      this.hmsException = hmsException;
   }

   public int getStatusCode() {
      return gmsException != null ? gmsException.getStatusCode() : hmsException.getStatusCode();
   }
}
