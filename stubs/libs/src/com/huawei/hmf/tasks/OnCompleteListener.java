package com.huawei.hmf.tasks;

/** Stand-in for Huawei's HMF OnCompleteListener (com.huawei.hmf:tasks is not served here). */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
