package sg.com.brilalor.spservices.model.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A representative of a network resource.
 */
public class Resource<T> {
    /**
     * Enumerates resource call status.
     */
    public enum Status {SUCCESS, ERROR, LOADING}

    private final Status mStatus;
    private final T mData;
    private final ResourceError mError;
    /**
     * Starts true and flips to false once, on the first getData or getError. Being atomic means
     * only one caller wins even across threads.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(true);

    /**
     * Creates new instance.
     * @param status the resource status
     * @param data the resource data, if any
     * @param error the resource error, only set for {@link Status#ERROR}
     */
    private Resource(Status status,
                     @Nullable T data,
                     @Nullable ResourceError error) {
        mStatus = status;
        mData = data;
        mError = error;
    }

    /**
     * Creates a instance representing an error status.
     * @param <T> the type of resource
     * @param error the resource error
     * @return an instance representing an error status
     */
    public static <T> Resource<T> error(@Nullable ResourceError error) {
        return error(null, error);
    }

    /**
     * Creates a instance representing an error status.
     * @param <T> the type of resource
     * @param data the error data
     * @param error the resource error
     * @return an instance representing an error status
     */
    public static <T> Resource<T> error(@Nullable T data, @Nullable ResourceError error) {
        // An error may still carry data, so hasData can be true for an ERROR resource.
        return new Resource<>(Status.ERROR, data, error);
    }

    /**
     * Creates a instance representing loading status.
     * @param <T> the type of resource
     * @param data the loading data
     * @return a instance representing loading status
     */
    public static <T> Resource<T> loading(@Nullable T data) {
        // Loading may carry data, so hasData can be true while the status is still LOADING.
        return new Resource<>(Status.LOADING, data, null);
    }

    /**
     * Creates a instance representing a default error status.
     * @param <T> the type of resource
     * @return a instance representing a default error status
     */
    public static <T> Resource<T> error() {
        // The default error is GENERIC with no message and no ApiError, so all of its underlying
        // getters return null.
        return error(new ResourceError(ResourceError.ErrorType.GENERIC));
    }

    /**
     * Creates a instance representing loading status with no data.
     * @param <T> the type of resource
     * @return a instance representing loading status with no data
     */
    public static <T> Resource<T> loading() {
        return loading(null);
    }

    /**
     * Creates a instance representing success status.
     * @param data the success data
     * @param <T> the type of resource
     * @return a instance representing a success status
     */
    public static <T> Resource<T> success(@Nullable T data) {
        // hasData is true here only when the caller passes non-null data.
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * Marks the resource as consumed. Throws if it has already been consumed.
     */
    public void consume() {
        // compareAndSet lets exactly one call succeed; every later call throws, including a
        // getError after a getData.
        if (!mPending.compareAndSet(true, false)) {
            throw new RuntimeException("Resource can only be consumed once.");
        }
    }

    /**
     * Gets the resource data and marks this resource as consumed.
     */
    @Nullable
    public T getData() {
        // Consumes before returning, so a second read throws instead of handing the same data out
        // twice.
        consume();
        return mData;
    }

    /**
     * Gets the resource error and marks this resource as consumed.
     */
    @Nullable
    public ResourceError getError() {
        consume();
        return mError;
    }

    /**
     * Returns true if this resource contains data.
     */
    public boolean hasData() {
        // This does not consume; the status checks and the peek methods can be called any number
        // of times.
        return mData != null;
    }

    /**
     * Returns true if this resource represents an error status.
     */
    public boolean isError() {
        return mStatus == Status.ERROR;
    }

    /**
     * Returns true if this resource represents a loading status.
     */
    public boolean isLoading() {
        return mStatus == Status.LOADING;
    }

    /**
     * Returns true if this resource has not yet been consumed.
     * That is, neither {@link #getData()} or {@link #getError()} has been called yet.
     */
    public boolean isPending() {
        return mPending.get();
    }

    /**
     * Returns true if this resource represents a success status.
     */
    public boolean isSuccess() {
        return mStatus == Status.SUCCESS;
    }

    /**
     * Gets the resource data but does not mark this resource as consumed.
     */
    @Nullable
    public T peekData() {
        // Use this when several observers must inspect the same resource without triggering the
        // single-consume rule.
        return mData;
    }

    /**
     * Gets the resource error but does not mark this resource as consumed.
     */
    @Nullable
    public ResourceError peekError() {
        return mError;
    }
}
