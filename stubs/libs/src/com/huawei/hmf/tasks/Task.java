package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Huawei's HMF task (com.huawei.hmf:tasks is not served here): the result of a
 * Huawei Mobile Services call. The location stand-ins complete it on the caller's thread, so the
 * listeners run at once when the task is already done, else when it completes.
 */
public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) listener.onComplete(this);
        else listeners.add(listener);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnCompleteListener(task -> {
            if (task.getException() != null) listener.onFailure(task.getException());
        });
    }

    /** A task that completes with the continuation's value, or fails with what it throws. */
    public <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
        TaskCompletionSource<TContinuationResult> next = new TaskCompletionSource<>();
        addOnCompleteListener(task -> {
            try {
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    void complete(TResult result, Exception exception) {
        if (complete) throw new IllegalStateException("Task is already complete");
        this.complete = true;
        this.result = result;
        this.exception = exception;
        for (OnCompleteListener<TResult> listener : new ArrayList<>(listeners)) listener.onComplete(this);
        listeners.clear();
    }
}
