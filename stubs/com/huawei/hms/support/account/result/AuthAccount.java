// Stand-in for Huawei's signed-in account (not on any registry here): the account's ids and profile.
package com.huawei.hms.support.account.result;

import java.io.Serializable;

/**
 * Keeps only ids, name, avatar and gender; the SDK's account also carries email and tokens, which
 * are absent here.
 */
public class AuthAccount implements Serializable {

    private final String openId;
    private final String unionId;
    private final String displayName;
    private final String avatarUriString;
    private final int gender;

    public AuthAccount(String openId, String unionId, String displayName, String avatarUriString, int gender) {
        this.openId = openId;
        this.unionId = unionId;
        this.displayName = displayName;
        this.avatarUriString = avatarUriString;
        this.gender = gender;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public int getGender() {
        return gender;
    }
}
