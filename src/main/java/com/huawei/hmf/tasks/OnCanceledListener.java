/*
 * Callback for a task that was canceled instead of finishing normally.
 */
package com.huawei.hmf.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
