/*
 * Passes a task's result through unchanged, so only ContinuationTask's exception wrapping applies.
 */
package location;

public class IdentityContinuation<TResult> extends ContinuationTask<TResult, TResult> {
   @Override
   public TResult transform(TResult result) {
      return result;
   }
}
