package tasks2;

import listener.OnCompleteListener;
import listener.OnFailureListener;
import location.ContinuationTask;

import tasks.CallbackResult;
import tasks.FailureCallback;
import tasks.LocationResultListener;

/**
 * Adapts a gms task to CallbackResult. Each listener method wraps the task returned by the
 * underlying call, not this one.
 */
public class TaskAdapter<TResult> implements CallbackResult<TResult> {
  public final com.google.android.gms.tasks.c_2<TResult> task;

  public TaskAdapter(com.google.android.gms.tasks.c_2<TResult> task) {
    this.task = task;
  }

  @Override
  public Exception getException() {
    return task.k();
  }

  @Override
  public TResult getResult() {
    return task.l();
  }

  @Override
  public boolean isSuccessful() {
    return task.p();
  }

  @Override
  public CallbackResult<TResult> addOnCompleteListener(final FailureCallback<TResult> callback) {
    return new TaskAdapter<>(task.b(new OnCompleteListener<TResult>() {
      @Override
      public void onComplete(com.google.android.gms.tasks.c_2<TResult> task) {
        // The listener sees the completed task as a new adapter, not as this instance.
        callback.onComplete(new TaskAdapter<>(task));
      }
    }));
  }

  @Override
  public CallbackResult<TResult> addOnFailureListener(final LocationResultListener listener) {
    return new TaskAdapter<>(task.d(new OnFailureListener() {
      @Override
      public void onFailure(Exception e) {
        listener.onFailure(e);
      }
    }));
  }

  public <TContinuationResult> CallbackResult<TContinuationResult> continueWith(final ContinuationTask continuation) {
    return new TaskAdapter<>(task.g(new com.google.android.gms.tasks.a_2<TResult, TContinuationResult>() {
      @Override
      public TContinuationResult then(com.google.android.gms.tasks.c_2<TResult> task) throws Exception {
        // The continuation's result is cast unchecked. An exception thrown by resolve fails the
        // returned task.
        return (TContinuationResult) continuation.resolve(new TaskAdapter<>(task));
      }
    }));
  }

}
