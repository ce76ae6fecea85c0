/*
 * Turns a finished CallbackResult into the value a caller gets. resolve looks for a failure first:
 * GMS and HMS resolvable, API and unsupported-call exceptions are rethrown in the shared wrapper
 * types, with the other provider's slot left null. Only a result with no exception reaches
 * transform, which subclasses supply to map the provider's result to the continuation type.
 */
package location;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.common.api.UnsupportedApiCallException;

import errors.ApiExceptionWrapper;
import errors.LocationException;
import errors.LocationExceptionWrapper;
import taskapi.CallbackResult;

public abstract class ContinuationTask<TResult, TContinuationResult> {
   public abstract TContinuationResult transform(TResult result);

   public TContinuationResult resolve(CallbackResult<TResult> result) throws Exception {
      Exception exception = result.getException();
      if (exception != null) {
         // Resolvable checks come before the ApiException checks because in both libraries
         // ResolvableApiException extends ApiException. If the order were swapped, resolvable
         // failures would be wrapped as ApiExceptionWrapper instead of LocationException.
         if (exception instanceof com.google.android.gms.common.api.ResolvableApiException) {
            throw new LocationException((com.google.android.gms.common.api.ResolvableApiException)exception, null);
         }

         if (exception instanceof ResolvableApiException) {
            throw new LocationException(null, (ResolvableApiException)exception);
         }

         if (exception instanceof com.google.android.gms.common.api.ApiException) {
            throw new ApiExceptionWrapper((com.google.android.gms.common.api.ApiException)exception, null);
         }

         if (exception instanceof ApiException) {
            throw new ApiExceptionWrapper(null, (ApiException)exception);
         }

         if (exception instanceof com.google.android.gms.common.api.UnsupportedApiCallException) {
            throw new LocationExceptionWrapper((com.google.android.gms.common.api.UnsupportedApiCallException)exception, null);
         }

         if (exception instanceof UnsupportedApiCallException) {
            throw new LocationExceptionWrapper(null, (UnsupportedApiCallException)exception);
         }

         // other failures have no wrapper; they are rethrown as they are
         throw exception;
      }

      // Reached only when no exception is set; the raw provider result goes to transform as it is.
      return this.transform(result.getResult());
   }
}
