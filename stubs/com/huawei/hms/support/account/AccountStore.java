// Stand-in for the account state HMS Core keeps on the device (not on any registry here): the signed-in account, in SharedPreferences.
package com.huawei.hms.support.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.support.account.result.AuthAccount;

public class AccountStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("hms_account", Context.MODE_PRIVATE);
    }

    /** The signed-in account, or null. */
    public static AuthAccount load(Context context) {
        SharedPreferences p = prefs(context);
        String openId = p.getString("openId", null);
        if (openId == null) {
            return null;
        }
        return new AuthAccount(openId, p.getString("unionId", null), p.getString("displayName", null),
                p.getString("avatar", null), p.getInt("gender", -1));
    }

    public static void save(Context context, AuthAccount account) {
        prefs(context).edit()
                .putString("openId", account.getOpenId())
                .putString("unionId", account.getUnionId())
                .putString("displayName", account.getDisplayName())
                .putString("avatar", account.getAvatarUriString())
                .putInt("gender", account.getGender())
                .apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
