package taskapi;

/**
 * Told the exception when a CallbackResult fails.
 */
public interface LocationResultListener {
   void onFailure(Exception exception);
}
