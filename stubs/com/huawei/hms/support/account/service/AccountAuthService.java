// Stand-in for Huawei's account sign-in service (not on any registry here): silent sign-in, the sign-in screen, sign-out.
package com.huawei.hms.support.account.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.AccountStore;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {

    /** Status of a silent sign-in while no account is signed in. */
    public static final int NOT_SIGNED_IN = 2001;

    private final Context context;

    public AccountAuthService(Context context) {
        this.context = context;
    }

    public Task<AuthAccount> silentSignIn() {
        TaskCompletionSource<AuthAccount> source = new TaskCompletionSource<>();
        AuthAccount account = AccountStore.load(context);
        if (account != null) {
            source.setResult(account);
        } else {
            source.setException(new ApiException(NOT_SIGNED_IN));
        }
        return source.getTask();
    }

    /** The sign-in screen; its result goes to {@link AccountAuthManager#parseAuthResultFromIntent}. */
    public Intent getSignInIntent() {
        return new Intent(AccountAuthManager.ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        return forget();
    }

    /**
     * In this stub this is the same as signOut, whereas the real call also revokes the app's
     * authorization.
     */
    public Task<Void> cancelAuthorization() {
        return forget();
    }

    private Task<Void> forget() {
        AccountStore.clear(context);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
