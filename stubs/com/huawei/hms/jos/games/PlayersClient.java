// Stand-in for Huawei's game players client (not on any registry here): the player of the signed-in account.
package com.huawei.hms.jos.games;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountStore;
import com.huawei.hms.support.account.result.AuthAccount;

import java.util.UUID;

public class PlayersClient {

    /** Status of a player request while no account is signed in. */
    public static final int NOT_SIGNED_IN = 7018;

    private final Context context;

    PlayersClient(Context context) {
        this.context = context;
    }

    public Task<Player> getGamePlayer() {
        TaskCompletionSource<Player> source = new TaskCompletionSource<>();
        AuthAccount account = AccountStore.load(context);
        if (account == null) {
            source.setException(new ApiException(NOT_SIGNED_IN));
        } else {
            // The access token is a fresh random UUID on each call, not an issued token.
            source.setResult(new Player(account.getOpenId(), account.getUnionId(),
                    account.getDisplayName(), UUID.randomUUID().toString()));
        }
        return source.getTask();
    }
}
