package taskapi;

/**
 * Told when a CallbackResult completes, whether it succeeded or failed.
 */
public interface FailureCallback<TResult> {
   void onComplete(CallbackResult<TResult> result);
}
