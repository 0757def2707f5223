// Stand-in for Huawei's account sign-in entry point (not on any registry here): the sign-in service and the sign-in screen's result.
package com.huawei.hms.support.account;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;

public class AccountAuthManager {

    /** Action of the sign-in screen's Intent. */
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";
    /** Extra of the sign-in screen's result: the signed-in {@link AuthAccount}. */
    public static final String EXTRA_ACCOUNT = "com.huawei.hms.account.ACCOUNT";
    /** Status of a sign-in result that holds no account (screen cancelled or failed). */
    public static final int SIGN_IN_CANCELLED = 2012;

    /**
     * The params are ignored in this stub, whereas the real service requests the scopes they hold.
     */
    public static AccountAuthService getService(Context context, AccountAuthParams params) {
        return new AccountAuthService(context);
    }

    /** Reads the sign-in screen's result; an account in it becomes the signed-in account. */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        TaskCompletionSource<AuthAccount> source = new TaskCompletionSource<>();
        Object account = data == null ? null : data.getSerializableExtra(EXTRA_ACCOUNT);
        Context context = ResourceLoaderUtil.getmContext();
        if (account instanceof AuthAccount && context != null) {
            AccountStore.save(context, (AuthAccount) account);
            source.setResult((AuthAccount) account);
        } else {
            source.setException(new ApiException(SIGN_IN_CANCELLED));
        }
        return source.getTask();
    }
}
