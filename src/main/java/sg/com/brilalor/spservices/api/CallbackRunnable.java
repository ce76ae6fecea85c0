/*
 * Wraps one pending callback for a ResponseObservableCallAdapter.InternalResponseObservable as a
 * Runnable, so it can be handed to an executor and run later. The constructor chosen decides
 * whether payload holds a Throwable or a Response and sets kind to match. run() casts payload back
 * and calls the matching static invoke method.
 */
package sg.com.brilalor.spservices.api;

import retrofit2.Call;
import retrofit2.Response;

public final class CallbackRunnable implements Runnable {

  // 0 = failure callback, 1 = response callback
  public final int kind;

  public final ResponseObservableCallAdapter.InternalResponseObservable observable;
  public final Call call;
  public final Object payload;

  public CallbackRunnable(ResponseObservableCallAdapter.InternalResponseObservable observable, Call call, Throwable throwable) {
    this.kind = 0;
    this.observable = observable;
    this.call = call;
    this.payload = throwable;
  }

  public CallbackRunnable(ResponseObservableCallAdapter.InternalResponseObservable observable, Response response, Call call) {
    this.kind = 1;
    this.observable = observable;
    this.payload = response;
    this.call = call;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ResponseObservableCallAdapter.InternalResponseObservable.invokeOnFailure(observable, call, (Throwable) payload);
        return;
      // Any kind other than 0 takes the response path, and the cast relies on the second
      // constructor being the only one that sets kind to 1.
      default:
        ResponseObservableCallAdapter.InternalResponseObservable.invokeOnResponse(observable, (Response) payload, call);
        return;
    }
  }

}
