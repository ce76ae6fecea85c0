package com.huawei.hmf.tasks;

/** Stand-in for Huawei's HMF Continuation (com.huawei.hmf:tasks is not served here). */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
