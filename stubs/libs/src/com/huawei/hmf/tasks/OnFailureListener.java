package com.huawei.hmf.tasks;

/** Stand-in for Huawei's HMF OnFailureListener (com.huawei.hmf:tasks is not served here). */
public interface OnFailureListener {
    void onFailure(Exception e);
}
