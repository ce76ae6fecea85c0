package com.huawei.hmf.tasks;

/**
 * Stand-in for Huawei's HMF TaskCompletionSource (com.huawei.hmf:tasks is not served here): the
 * producer side of a {@link Task}.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
