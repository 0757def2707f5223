// Stand-in for Huawei's account sign-in parameters (not on any registry here): the scopes a sign-in asks for.
package com.huawei.hms.support.account.request;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AccountAuthParams {

    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME =
            new AccountAuthParams(Collections.singleton("game"));

    private final Set<String> scopes;

    AccountAuthParams(Set<String> scopes) {
        this.scopes = Collections.unmodifiableSet(new LinkedHashSet<>(scopes));
    }

    public Set<String> getScopes() {
        return scopes;
    }
}
