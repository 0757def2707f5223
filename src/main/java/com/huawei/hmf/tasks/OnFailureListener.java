/*
 * Callback given the exception that a failed task ended with.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
