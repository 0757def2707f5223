/*
 * Static entry points that turn account and role calls into "account" CustomEvents queued through
 * CAAgent. They keep the current user's profile in AppInfo and the uid and channel ID in shared
 * preferences. Every reporting method first checks CAAgent's init state and returns quietly if it
 * fails, and bad arguments are reported through sendError instead of thrown. A session runs
 * loginStart, then loginSuccess, which persists uid and channel and turns the heartbeat on, then
 * logout, which reports play time, turns the heartbeat off and clears the uid. Role methods send
 * "role" events whose details sit in a nested eventValue object.
 */
package com.cocos.sdkhub.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.cocos.sdkhub.analytics.event.CustomEvent;
import com.cocos.sdkhub.analytics.utils.AppInfo;
import com.cocos.sdkhub.analytics.utils.SharedPrefUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CAUser {

    /**
     * Integer codes accepted by setGender and loginSuccess; each is stored in AppInfo as its
     * decimal string, e.g. GENDER_FEMALE becomes "2".
     */
    public final static int GENDER_UNKNOWN = 0;
    public final static int GENDER_MALE = 1;
    public final static int GENDER_FEMALE = 2;

    /**
     * Reports the end of the session for the uid stored in preferences, with onlineDuration taken
     * from CAAgent's play time. It then stops the heartbeat and clears the uid in both AppInfo and
     * preferences. It does not check that a uid is stored, so a call with nobody logged in still
     * sends a logout with an empty userID.
     */
    public static void logout() {
        if (!CAAgent.sharedInstance().checkSDKInit()) {
            return;
        }
        Context con = CAAgent.sharedInstance().getContext();
        String uid = new SharedPrefUtil(con).getValue("uid", "");
        // Restores AppInfo's channel ID from the value the last loginSuccess persisted;
        // loginSuccess saves the caller's channel before calling here and puts it back afterwards.
        AppInfo.setChannelID(new SharedPrefUtil(con).getValue("channelID", ""));
        JSONObject accountJSON = new JSONObject();
        try {
            accountJSON.put("onlineDuration", CAAgent.sharedInstance().getPlayTime());
            accountJSON.put("exitTag", "successed");
            accountJSON.put("eventID", "logout");
            // The uid is put in the extra explicitly because CustomEvent copies extra keys over
            // the base fields, so this userID wins over AppInfo's, which is cleared below and may
            // already be empty when the event JSON is built.
            accountJSON.put("userID", uid);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        CustomEvent accountEvent = new CustomEvent(CAAgent.sharedInstance().getContext(), "account", accountJSON);
        CAAgent.sharedInstance().addEvent(accountEvent);

        //close heart beat
        CAAgent.sharedInstance().enableHeartBeat(false);
        // Clearing the stored uid lets the next loginSuccess skip its implicit logout, since that
        // logout needs a non-empty stored uid.
        AppInfo.setUserID("");
        new SharedPrefUtil(CAAgent.sharedInstance().getContext()).setValue("uid", "");
    }

    /**
     * Values other than the three GENDER_ constants are reported and leave AppInfo unchanged, e.g.
     * 3 is rejected and 1 is stored as "1".
     */
    public static void setGender(final int gender) {
        if (!CAAgent.sharedInstance().checkSDKInit()) {
            return;
        }
        if (gender != GENDER_UNKNOWN && gender != GENDER_MALE && gender != GENDER_FEMALE) {
            CAAgent.sharedInstance().sendError("gender would be CAAccount.GENDER_UNKNOWN, CAAccount.GENDER_MALE or CAAccount.GENDER_FEMALE");
            return;
        }

        AppInfo.setSex(String.valueOf(gender));
    }

    /**
     * Accepts 0 and above, stored as a string; a negative age is reported and ignored, and no
     * upper bound is checked.
     */
    public static void setAge(final int age) {
        if (!CAAgent.sharedInstance().checkSDKInit()) {
            return;
        }
        if (age < 0) {
            CAAgent.sharedInstance().sendError("age would be >= 0");
            return;
        }
        AppInfo.setAge(String.valueOf(age));
    }

    /**
     * Sends the same started login event as loginStart(), but first records the channel ID in
     * AppInfo; it is written to preferences only by loginSuccess.
     */
    public static void loginStart(String channelID) {
        if (!CAAgent.sharedInstance().checkSDKInit()) {
            return;
        }
        AppInfo.setChannelID(channelID);
        JSONObject accountJSON = new JSONObject();
        try {
            accountJSON.put("eventTag", "started");
            accountJSON.put("eventID", "login");
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        CustomEvent accountEvent = new CustomEvent(CAAgent.sharedInstance().getContext(), "account", accountJSON);
        CAAgent.sharedInstance().addEvent(accountEvent);
    }

    /**
     * The channel ID is written to AppInfo before the delegated call checks initialization, so it
     * changes even when that call then returns early.
     */
    public static void loginSuccess(final String uid, final int age, final int gender, String channelID) {
        AppInfo.setChannelID(channelID);
        loginSuccess(uid, age, gender);
    }

    /**
     * The channel is set only in AppInfo, not persisted, so a later logout puts AppInfo back to
     * the stored channel.
     */
    public static void loginFailed(String expdesc, String channelID) {
        AppInfo.setChannelID(channelID);
        loginFailed(expdesc);
    }

    public static void loginStart() {
        if (!CAAgent.sharedInstance().checkSDKInit()) {
            return;
        }
        JSONObject accountJSON = new JSONObject();
        try {
            accountJSON.put("eventTag", "started");
            accountJSON.put("eventID", "login");
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        CustomEvent accountEvent = new CustomEvent(CAAgent.sharedInstance().getContext(), "account", accountJSON);
        CAAgent.sharedInstance().addEvent(accountEvent);
    }

    /**
     * Starts a session for uid: ends any previous session that has play time, persists channel and
     * uid, stores age and gender, sends a successful login with onlineDuration 0 and turns the
     * heartbeat on. A null or empty uid is reported and nothing changes.
     */
    public static void loginSuccess(final String uid, final int age, final int gender) {
        if (!CAAgent.sharedInstance().checkSDKInit()) {
            return;
        }
        if (TextUtils.isEmpty(uid)) {
            CAAgent.sharedInstance().sendError("uid would not be an empty string!");
            return;
        }
        // Captured before the possible logout below, because logout overwrites AppInfo's channel
        // ID with the persisted one; the captured value is put back right after.
        String channelID = AppInfo.getChannelID();
        Context con = CAAgent.sharedInstance().getContext();
        String suid = new SharedPrefUtil(con).getValue("uid", "");

        // The stored uid is checked even when it equals the new uid, so logging in twice as the
        // same user still emits a logout first when play time is positive. That logout clears the
        // stored uid, so the uid is compared with what is stored now.
        if (suid.length() > 0 && CAAgent.sharedInstance().getPlayTime() > 0) {
            logout();
        }
        AppInfo.setChannelID(channelID);
        // Persisting the channel is what lets the next logout restore it into AppInfo.
        new SharedPrefUtil(con).setValue("channelID", AppInfo.getChannelID());
        if (new SharedPrefUtil(con).getValue("uid", "").compareTo(uid) != 0) {
            new SharedPrefUtil(con).setValue("uid", uid);
        }
        AppInfo.setUserID(uid);
        // Unlike setAge and setGender, these values are stored without validation, e.g. an age of
        // -1 is kept as "-1".
        AppInfo.setAge(String.valueOf(age));
        AppInfo.setSex(String.valueOf(gender));
        JSONObject accountJSON = new JSONObject();
        try {
            accountJSON.put("onlineDuration", 0);
            accountJSON.put("eventTag", "successed");
            accountJSON.put("eventID", "login");
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        CustomEvent accountEvent = new CustomEvent(CAAgent.sharedInstance().getContext(), "account", accountJSON);
        CAAgent.sharedInstance().addEvent(accountEvent);

        //start heatbeat
        CAAgent.sharedInstance().enableHeartBeat(true);
    }

    /**
     * Reports a failed login with the caller's text under exitFailDesc and changes no user state.
     * A null description leaves exitFailDesc out, since org.json's put removes a key given null.
     */
    public static void loginFailed(String expdesc) {
        if (!CAAgent.sharedInstance().checkSDKInit()) {
            return;
        }
        JSONObject accountJSON = new JSONObject();
        try {
            accountJSON.put("eventTag", "failed");
            accountJSON.put("eventID", "login");
            accountJSON.put("exitFailDesc", expdesc);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        CustomEvent accountEvent = new CustomEvent(CAAgent.sharedInstance().getContext(), "account", accountJSON);
        CAAgent.sharedInstance().addEvent(accountEvent);
    }

    /**
     * Sends a failed login with an empty exitFailDesc.
     */
    public static void loginFailed() {
        loginFailed("");
    }

    /**
     * Defaults to age 0 and GENDER_UNKNOWN, which overwrite any values set earlier through setAge
     * or setGender.
     */
    public static void loginSuccess(final String uid) {
        loginSuccess(uid, 0, GENDER_UNKNOWN);
    }

    /**
     * Only roleID and roleName must be non-empty; race, grade and server are sent as given under
     * race, class and gameServer, and roleName goes under userName.
     */
    public static void createRole(final String roleID, final String roleName, final String race, final String grade, final String server) {
        if (!CAAgent.sharedInstance().checkSDKInit()) {
            return;
        }

        if (TextUtils.isEmpty(roleID) || TextUtils.isEmpty(roleName)) {
            CAAgent.sharedInstance().sendError("roleID and userName would not be an empty string!");
            return;
        }
        //event
        JSONObject accountJSON = new JSONObject();
        //value
        JSONObject valueJSON = new JSONObject();
        try {
            valueJSON.put("roleID", roleID);
            valueJSON.put("userName", roleName);
            valueJSON.put("race", race);
            valueJSON.put("class", grade);
            valueJSON.put("gameServer", server);
            valueJSON.put("action", "createRole");

            accountJSON.put("eventTag", "successed");
            accountJSON.put("eventID", "role");
            accountJSON.put("eventValue", valueJSON);

        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        CustomEvent accountEvent = new CustomEvent(CAAgent.sharedInstance().getContext(), "account", accountJSON);
        CAAgent.sharedInstance().addEvent(accountEvent);
    }

    /**
     * Sends a role update with the level; 0 is allowed and negatives are reported and dropped. The
     * level is not kept in AppInfo, so it appears only in this event.
     */
    public static void setLevel(final int level) {
        if (!CAAgent.sharedInstance().checkSDKInit()) {
            return;
        }
        if (level < 0) {
            CAAgent.sharedInstance().sendError("level would be >= 0");
            return;
        }
        JSONObject accountJSON = new JSONObject();
        JSONObject valueJSON = new JSONObject();
        try {
            valueJSON.put("level", level);
            valueJSON.put("action", "update");
            accountJSON.put("eventTag", "successed");
            accountJSON.put("eventID", "role");
            accountJSON.put("eventValue", valueJSON);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        CustomEvent accountEvent = new CustomEvent(CAAgent.sharedInstance().getContext(), "account", accountJSON);
        CAAgent.sharedInstance().addEvent(accountEvent);
    }

    /**
     * Sends a role update that carries only accountType; the value is not kept in AppInfo or
     * preferences.
     */
    public static void setAccountType(final String accountType) {
        if (!CAAgent.sharedInstance().checkSDKInit()) {
            return;
        }
        if (TextUtils.isEmpty(accountType)) {
            CAAgent.sharedInstance().sendError("accountType would not be an empty string!");
            return;
        }
        JSONObject accountJSON = new JSONObject();
        JSONObject valueJSON = new JSONObject();
        try {
            valueJSON.put("accountType", accountType);
            valueJSON.put("action", "update");
            accountJSON.put("eventTag", "successed");
            accountJSON.put("eventID", "role");
            accountJSON.put("eventValue", valueJSON);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        CustomEvent accountEvent = new CustomEvent(CAAgent.sharedInstance().getContext(), "account", accountJSON);
        CAAgent.sharedInstance().addEvent(accountEvent);
    }
}
