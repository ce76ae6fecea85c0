/*
 * Declares the fluent API a service method returns. Callers chain allowEmptyBody and up to three
 * observer registrations, then call start to send the request. The listener types receive a raw
 * failure with its request, a processed Resource, or a successful body.
 */
package sg.com.brilalor.spservices.api;

import okhttp3.Request;

import sg.com.brilalor.spservices.model.resource.Resource;

/**
 * Returned by Retrofit call adapters to allow observation of responses or failures.
 */
public interface ResponseObservable<T> {

    /**
     * In the adapter's implementation, this makes a successful response with a null body count as
     * success rather than failure.
     */
    ResponseObservable<T> allowEmptyBody();

    ResponseObservable<T> observeOnFailure(OnFailureListener onFailureListener);

    ResponseObservable<T> observeOnProcessedResource(OnProcessedResourceListener<T> onProcessedListener);

    ResponseObservable<T> observeOnSuccess(OnSuccessResponseListener<T> successListener);

    void start();

    interface OnFailureListener {
        void onFailure(Request request, Throwable throwable);
    }

    interface OnProcessedResourceListener<T> {
        void onProcessedResource(Resource<T> result);
    }

    interface OnSuccessResponseListener<T> {
        void onSuccess(T response);
    }
}
