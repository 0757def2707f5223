// Stand-in for Huawei's game player (not on any registry here): the ids, name and access token of a signed-in player.
package com.huawei.hms.jos.games.player;

public class Player {

    private final String openId;
    private final String unionId;
    private final String displayName;
    private final String accessToken;

    public Player(String openId, String unionId, String displayName, String accessToken) {
        this.openId = openId;
        this.unionId = unionId;
        this.displayName = displayName;
        this.accessToken = accessToken;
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

    public String getAccessToken() {
        return accessToken;
    }
}
