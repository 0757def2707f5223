// Stand-in for Huawei's sign-in parameter builder (not on any registry here): adds scopes to given params.
package com.huawei.hms.support.account.request;

import java.util.LinkedHashSet;
import java.util.Set;

public class AccountAuthParamsHelper {

    private final Set<String> scopes;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        scopes = new LinkedHashSet<>(params.getScopes());
    }

    public AccountAuthParamsHelper setEmail() {
        scopes.add("email");
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(scopes);
    }
}
