// Stand-in for Huawei's game-service init client (not on any registry here): the init succeeds once its params are given.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {

    /** Status of an init without params. */
    public static final int INIT_PARAMS_MISSING = 7001;

    public Task<Void> init(AppParams params) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (params == null || params.authParams == null) {
            source.setException(new ApiException(INIT_PARAMS_MISSING));
        } else {
            source.setResult(null);
        }
        return source.getTask();
    }
}
