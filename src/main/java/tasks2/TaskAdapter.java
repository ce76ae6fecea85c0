/*
 * Wraps a Google Play services Task behind the CallbackResult interface. Status queries forward
 * directly to the task. Each listener method registers a Play services listener that either
 * rewraps the task or forwards the exception. It then returns a new adapter around the Task that
 * the call returns, so calls can be chained.
 */
package tasks2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import location.ContinuationTask;

import taskapi.CallbackResult;
import taskapi.FailureCallback;
import taskapi.LocationResultListener;

public class TaskAdapter<TResult> implements CallbackResult<TResult> {
  public final Task<TResult> task;

  public TaskAdapter(Task<TResult> task) {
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
    // The callback receives the completed task wrapped in a fresh adapter, not this instance.
    return new TaskAdapter<>(task.addOnCompleteListener(new OnCompleteListener<TResult>() {
      @Override
      public void onComplete(Task<TResult> task) {
        callback.onComplete(new TaskAdapter<>(task));
      }
    }));
  }

  @Override
  public CallbackResult<TResult> addOnFailureListener(final LocationResultListener listener) {
    return new TaskAdapter<>(task.addOnFailureListener(new OnFailureListener() {
      @Override
      public void onFailure(Exception e) {
        listener.onFailure(e);
      }
    }));
  }

  @Override
  public <TContinuationResult> CallbackResult<TContinuationResult> continueWithTask(final ContinuationTask<TResult, TContinuationResult> continuation) {
    // continueWith runs resolve once the task completes, whether it succeeded or failed. The value
    // resolve returns becomes the result of the new task.
    return new TaskAdapter<>(task.continueWith(new Continuation<TResult, TContinuationResult>() {
      @Override
      public TContinuationResult then(Task<TResult> task) throws Exception {
        // An exception thrown by resolve fails the returned task.
        return continuation.resolve(new TaskAdapter<>(task));
      }
    }));
  }

}
