package hmstasks;

import com.huawei.hmf.tasks.Task;

import location.ContinuationTask;
import taskapi.CallbackResult;
import taskapi.FailureCallback;
import taskapi.LocationResultListener;

/**
 * Adapts an HMS task to CallbackResult, as TaskAdapter does a GMS one. Each listener method wraps
 * the task returned by the underlying call, not this one.
 */
public class HmsTaskAdapter<TResult> implements CallbackResult<TResult> {
  public final Task<TResult> task;

  public HmsTaskAdapter(Task<TResult> task) {
    this.task = task;
  }

  @Override
  public Exception getException() {
    return task.getException();
  }

  @Override
  public TResult getResult() {
    return task.getResult();
  }

  @Override
  public boolean isSuccessful() {
    return task.isSuccessful();
  }

  @Override
  public CallbackResult<TResult> addOnCompleteListener(final FailureCallback<TResult> callback) {
    return new HmsTaskAdapter<>(task.addOnCompleteListener(completed -> callback.onComplete(new HmsTaskAdapter<>(completed))));
  }

  @Override
  public CallbackResult<TResult> addOnFailureListener(final LocationResultListener listener) {
    return new HmsTaskAdapter<>(task.addOnFailureListener(listener::onFailure));
  }

  @Override
  public <TContinuationResult> CallbackResult<TContinuationResult> continueWithTask(final ContinuationTask<TResult, TContinuationResult> continuation) {
    // An exception thrown by resolve fails the returned task.
    return new HmsTaskAdapter<>(task.continueWith(completed -> continuation.resolve(new HmsTaskAdapter<>(completed))));
  }
}
