// Stand-in for HMS tasks (com.huawei.hmf.tasks): a finished task; on this host every HMS request has failed, so success listeners are never called and failure listeners get the failure.
package com.huawei.hmf.tasks;

public class Task<TResult> {
    private final Exception failure;

    public Task(Exception failure) {
        this.failure = failure;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        listener.onFailure(failure);
        return this;
    }
}
