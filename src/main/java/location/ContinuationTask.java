package location;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.common.api.UnsupportedApiCallException;

import errors.ApiExceptionWrapper;
import errors.LocationException;
import errors.LocationExceptionWrapper;
import gmsapi.CodedApiException;
import gmsapi.LocationSettingsException;
import gmsapi.ResolutionRequiredException;
import taskapi.CallbackResult;

public abstract class ContinuationTask<TResult, TContinuationResult> {
   public abstract TContinuationResult transform(TResult result);

   /**
    * Maps a failure by type to a wrapper, with the gmsapi cause in the first slot and the HMS
    * cause in the second; the other slot is null.
    */
   public TContinuationResult resolve(CallbackResult<TResult> result) throws Exception {
      Exception exception = result.getException();
      if (exception != null) {
         if (exception instanceof ResolutionRequiredException) {
            throw new LocationException((ResolutionRequiredException)exception, null);
         }

         // Checked before ApiException, its superclass, so resolvable failures keep their own
         // wrapper.
         if (exception instanceof ResolvableApiException) {
            throw new LocationException(null, (ResolvableApiException)exception);
         }

         if (exception instanceof CodedApiException) {
            throw new ApiExceptionWrapper((CodedApiException)exception, null);
         }

         if (exception instanceof ApiException) {
            throw new ApiExceptionWrapper(null, (ApiException)exception);
         }

         if (exception instanceof LocationSettingsException) {
            throw new LocationExceptionWrapper((LocationSettingsException)exception, null);
         }

         if (exception instanceof UnsupportedApiCallException) {
            throw new LocationExceptionWrapper(null, (UnsupportedApiCallException)exception);
         }

         // other failures have no wrapper; throwing the empty reference raises a NullPointerException
         throw null;
      }

      // Reached only with no exception; the result is handed to transform as is, null included.
      return this.transform(result.getResult());
   }
}
