/*
 * Lets Retrofit adapt service methods that return ResponseObservable. For each declared return
 * type, get answers with an adapter only for ResponseObservable and passes its type argument on as
 * the response type. The ErrorConverter is held lazily and resolved only when an adapter is built,
 * while one DelayedTaskExecutor is shared by all adapters.
 */
package sg.com.brilalor.spservices.api;

import dagger.Lazy;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import sg.com.brilalor.spservices.api.error.ErrorConverter;
import sg.com.brilalor.spservices.arch.executor.DelayedTaskExecutor;

/**
 * Custom call adapter factory that can be added to a Retrofit instance.
 */
public class ResponseObservableCallAdapterFactory extends CallAdapter.Factory {
    private final Lazy<ErrorConverter> mErrorConverter;
    private final DelayedTaskExecutor mDelayedTaskExecutor;

    public ResponseObservableCallAdapterFactory(Lazy<ErrorConverter> errorConverter, DelayedTaskExecutor delayedTaskExecutor) {
        mErrorConverter = errorConverter;
        mDelayedTaskExecutor = delayedTaskExecutor;
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(type) != ResponseObservable.class) {
            // Returning null tells Retrofit this factory does not handle the type, so it moves on
            // to its other factories.
            return null;
        }

        ParameterizedType parameterizedType = (ParameterizedType) type;
        // For ResponseObservable<User> this gives User, and for a wildcard such as
        // ResponseObservable<? extends User> it gives the upper bound User.
        Type responseType = getParameterUpperBound(0, parameterizedType);
        return new ResponseObservableCallAdapter<>(responseType, mErrorConverter.get(), mDelayedTaskExecutor);
    }
}
