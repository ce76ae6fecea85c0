package taskapi;

import location.ContinuationTask;

/**
 * One task type over the GMS and HMS tasks that the location clients return (TaskAdapter,
 * HmsTaskAdapter), so callers listen to either the same way.
 */
public interface CallbackResult<TResult> {
   Exception getException();

   TResult getResult();

   boolean isSuccessful();

   CallbackResult<TResult> addOnCompleteListener(FailureCallback<TResult> callback);

   CallbackResult<TResult> addOnFailureListener(LocationResultListener listener);

   <TContinuationResult> CallbackResult<TContinuationResult> continueWithTask(ContinuationTask<TResult, TContinuationResult> continuation);
}
