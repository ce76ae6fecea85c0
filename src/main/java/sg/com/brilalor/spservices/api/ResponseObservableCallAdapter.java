/*
 * Turns each Retrofit Call into an observable that sends the request asynchronously and reports
 * the outcome to listeners the caller registers. The adapter keeps only the response type and
 * shares one ErrorConverter and one DelayedTaskExecutor with every observable it creates. After
 * start enqueues the call, Retrofit's callbacks pass the result to the executor, which runs
 * handleResponse or handleFailure with zero delay. These route a body to the success and processed
 * listeners, or turn HTTP errors, query errors and exceptions into error Resources. Listeners are
 * read when the result is handled, so they should be set before start.
 */
package sg.com.brilalor.spservices.api;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import app.logging.LogDispatcher;


import okhttp3.Request;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.api.queries.QueryError;
import sg.com.brilalor.spservices.api.queries.QueryResponse;
import sg.com.brilalor.spservices.arch.executor.DelayedTaskExecutor;
import sg.com.brilalor.spservices.model.resource.Resource;

/**
 * A custom Retrofit call adapter that adapts a {@link Call} into a {@link ResponseObservable}.
 */
public class ResponseObservableCallAdapter<R> implements CallAdapter<R, ResponseObservable<R>> {
    private final ErrorConverter mErrorConverter;
    private final Type mResponseType;
    private final DelayedTaskExecutor mDelayedTaskExecutor;

    public ResponseObservableCallAdapter(Type responseType, ErrorConverter errorConverter, DelayedTaskExecutor delayedTaskExecutor) {
        mErrorConverter = errorConverter;
        mResponseType = responseType;
        mDelayedTaskExecutor = delayedTaskExecutor;
    }

    @Override
    public Type responseType() {
        // Retrofit uses this to pick the body converter, so it is the inner type R supplied by the
        // factory, not ResponseObservable itself.
        return mResponseType;
    }

    @Override
    public ResponseObservable<R> adapt(Call<R> call) {
        // Each adapted call gets its own observable, so listener fields and the empty-body flag
        // are never shared between requests.
        return new InternalResponseObservable<>(mDelayedTaskExecutor, mErrorConverter, call);
    }

    public static class InternalResponseObservable<R>
            implements ResponseObservable<R>, Callback<R> {

        private final Call<R> mCall;
        private final ErrorConverter mErrorConverter;
        private final DelayedTaskExecutor mDelayedTaskExecutor;

        private ResponseObservable.OnSuccessResponseListener<R>
                mOnSuccessListener;
        /**
         * False until allowEmptyBody is called; it decides whether a 2xx response with a null body
         * reaches the success listeners or is reported as a failure.
         */
        private boolean mAllowEmptyBody;
        private ResponseObservable.OnFailureListener mOnFailureListener;
        private ResponseObservable.OnProcessedResourceListener<R>
                mOnProcessedListener;

        public InternalResponseObservable(DelayedTaskExecutor delayedTaskExecutor, ErrorConverter errorConverter, Call<R> call) {
            mDelayedTaskExecutor = delayedTaskExecutor;
            mErrorConverter = errorConverter;
            mCall = call;
        }

        @Override
        public ResponseObservable<R> allowEmptyBody() {
            mAllowEmptyBody = true;
            return this;
        }

        /**
         * Returns true only when the body has at least one query error and a processed-resource
         * listener exists. Only the first error is converted, with null for the last two converter
         * arguments. With errors but no such listener it returns false, so handleResponse treats
         * the body as an ordinary success.
         */
        private boolean handleQueryResponse(Call<R> call, QueryResponse<?> queryResponse) {
            if (queryResponse.getErrors() != null && !queryResponse.getErrors().isEmpty()) {
                QueryError queryError = queryResponse.getErrors().get(0);
                if (mOnProcessedListener != null) {
                    mOnProcessedListener.onProcessedResource(
                            mErrorConverter.processErrorResponse(call.request(), queryError, null, null));
                    return true;
                }
            }

            return false;
        }

        private void handleResponse(Response<R> response, Call<R> call) {

            if (response.isSuccessful()) {
                R body = response.body();
                // The raw cast is needed because the body's type argument is unknown here. When
                // query errors are reported, the success listener is skipped entirely.
                if (body instanceof QueryResponse && handleQueryResponse(call, (QueryResponse) body)) {
                    return;
                }

                // A null body passes only after allowEmptyBody. For example, a 204 with no content
                // reaches onSuccess with null in that case; otherwise it is logged and reported as
                // an HttpException failure.
                if (body != null || mAllowEmptyBody) {
                    if (mOnSuccessListener != null) {
                        mOnSuccessListener.onSuccess(body);
                    }
                    if (mOnProcessedListener != null) {
                        mOnProcessedListener.onProcessedResource(Resource.success(body));
                    }
                } else {
                    // The empty body is logged whether or not any listener is set.
                    log(call);
                    if (mOnFailureListener != null) {
                        mOnFailureListener.onFailure(call.request(), new HttpException(response));
                    }
                    if (mOnProcessedListener != null) {
                        // Unlike the non-2xx branch, this error Resource is built without the
                        // ErrorConverter, so it carries no converted details.
                        mOnProcessedListener.onProcessedResource(Resource.error());
                    }
                }
            } else {
                // Non-2xx status, such as 404 or 500: the failure listener gets the raw
                // HttpException, and the processed listener gets the converter's reading of the
                // error body. Both fire if both are set.
                if (mOnFailureListener != null) {
                    mOnFailureListener.onFailure(call.request(), new HttpException(response));
                }
                if (mOnProcessedListener != null) {
                    Resource<R> resource = mErrorConverter.processErrorResponse(call.request(), response);
                    mOnProcessedListener.onProcessedResource(resource);
                }
            }
        }

        @Override
        public ResponseObservable<R> observeOnFailure(ResponseObservable.OnFailureListener onFailureListener) {
            mOnFailureListener = onFailureListener;
            return this;
        }

        @Override
        public ResponseObservable<R> observeOnProcessedResource(ResponseObservable.OnProcessedResourceListener<R> onProcessedListener) {
            mOnProcessedListener = onProcessedListener;
            return this;
        }

        @Override
        public ResponseObservable<R> observeOnSuccess(ResponseObservable.OnSuccessResponseListener<R> successListener) {
            mOnSuccessListener = successListener;
            return this;
        }

        @Override
        public void onFailure(Call<R> call, Throwable throwable) {
            // Cancelled calls are dropped without notifying any listener or logging anything.
            if (!call.isCanceled()) {
                // Work is handed to the executor with zero delay, so listeners run from the
                // executor rather than directly inside Retrofit's callback.
                mDelayedTaskExecutor.executeDelayed(() -> handleFailure(call, throwable), 0);
            }
        }

        @Override
        public void onResponse(Call<R> call, Response<R> response) {
            // Unlike onFailure, there is no cancellation check here, so a received response is
            // always handled.
            mDelayedTaskExecutor.executeDelayed(() -> handleResponse(response, call), 0);
        }

        @Override
        public void start() {
            // enqueue sends the request asynchronously with this object as the callback. A
            // Retrofit Call can be enqueued only once, so start must not be called twice on one
            // observable.
            mCall.enqueue(this);
        }

        private void handleFailure(Call<R> call, Throwable throwable) {
            // The failure listener, if set, always receives the raw throwable before any
            // conversion.
            if (mOnFailureListener != null) {
                mOnFailureListener.onFailure(call.request(), throwable);
            }
            // With a processed listener, the converter's error Resource is the only report and
            // nothing is logged here; logging happens only when that listener is absent.
            if (mOnProcessedListener != null) {
                mOnProcessedListener.onProcessedResource(mErrorConverter.processApiException(call.request(), throwable));
            }
            else {
                Request request = call.request();
                // Timeouts go to the shared dispatcher with a fixed message and an empty trace id
                // when the X-B3-TraceId header is missing. Other exceptions go to the static
                // logRequestFailure, which gets the header value as it is, possibly null.
                if (throwable instanceof SocketTimeoutException) {
                    String traceId = request.header("X-B3-TraceId");
                    LogDispatcher dispatcher = getLogDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onResponse(request.method(), request.url().toString(), "Request timeout",
                                traceId == null ? "" : traceId);
                    }
                } else {
                    LogDispatcher.logRequestFailure(request.method(), request.url().toString(),
                            request.header("X-B3-TraceId"), throwable);
                }
            }
        }

        /**
         * Reports a successful response with an empty body, in the same dispatcher format as
         * timeouts, with an empty trace id in place of a missing header.
         */
        private void log(Call<R> call) {
            Request request = call.request();
            String traceId = request.header("X-B3-TraceId");
            LogDispatcher dispatcher = getLogDispatcher();
            if (dispatcher != null) {
                dispatcher.onResponse(request.method(), request.url().toString(), "Empty body",
                        traceId == null ? "" : traceId);
            }
        }

        // Lazily creates the shared dispatcher instance.
        private static LogDispatcher getLogDispatcher() {
            // The unlocked read returns at once when an instance exists; the second check under
            // the class lock stops two racing threads from each creating a dispatcher.
            if (LogDispatcher.instance != null) {
                return LogDispatcher.instance;
            }
            synchronized (LogDispatcher.class) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = new LogDispatcher();
                }
            }
            return LogDispatcher.instance;
        }
    }
}
