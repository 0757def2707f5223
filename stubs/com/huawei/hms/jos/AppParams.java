// Stand-in for Huawei's game-service init parameters (not on any registry here): sign-in params and the exit callback.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {

    /** Called when the service tells the game to exit. */
    public interface ExitCallback {
        void onExit();
    }

    final AccountAuthParams authParams;
    final ExitCallback exitCallback;

    public AppParams(AccountAuthParams authParams, ExitCallback exitCallback) {
        this.authParams = authParams;
        this.exitCallback = exitCallback;
    }
}
