/*
 * Drives the public analytics API on Robolectric and reads the stored records back through
 * awaitRecords from the base class. The tests read records by index in the order they were stored,
 * with the init record first, so the events under test start at index 1. Tests that need play time
 * call onResume and then poll with await until the counter is above zero.
 */
package com.cocos.sdkhub.analytics.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cocos.sdkhub.analytics.CAAds;
import com.cocos.sdkhub.analytics.CAAgent;
import com.cocos.sdkhub.analytics.CACustomEvent;
import com.cocos.sdkhub.analytics.CAEvent;
import com.cocos.sdkhub.analytics.CAFee;
import com.cocos.sdkhub.analytics.CAUser;
import com.cocos.sdkhub.analytics.utils.AppInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Analytics events end as records in LogManager's SQLite table (no network here: none is sent). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest extends AnalyticsTestBase {

    @Test
    public void initStoresInitEvent() throws Exception {
        // With only an Android ID available here, uniqueID matches androidID.
        CAAgent.init(app, "app1", "store1", "cocos");
        JSONObject e = awaitRecords(1).get(0);
        assertEquals("init", e.getString("eventID"));
        assertEquals("app1", e.getString("appID"));
        assertEquals("store1", e.getString("store"));
        assertEquals("cocos", e.getString("engine"));
        assertEquals(ANDROID_ID, e.getString("androidID"));
        assertEquals(ANDROID_ID, e.getString("uniqueID"));
        assertEquals("org.cocos2dx.javascript", e.getString("packageName"));
    }

    @Test
    public void accountEvents() throws Exception {
        CAAgent.init(app, "app1", "store1", "cocos");
        CAUser.loginSuccess("u1", 20, CAUser.GENDER_FEMALE);
        CAUser.createRole("r1", "Hero", "elf", "mage", "s1");
        CAUser.logout();
        List<JSONObject> r = awaitRecords(4);
        JSONObject login = r.get(1);
        assertEquals("login", login.getString("eventID"));
        assertEquals("u1", login.getString("userID"));
        // Age and sex are stored as strings, and GENDER_FEMALE comes out as "2".
        assertEquals("20", login.getString("age"));
        assertEquals("2", login.getString("sex"));
        // Role details are stored under eventValue rather than at the top level, with the fourth
        // argument stored as "class" and the fifth as "gameServer".
        JSONObject role = r.get(2).getJSONObject("eventValue");
        assertEquals("r1", role.getString("roleID"));
        assertEquals("mage", role.getString("class"));
        assertEquals("s1", role.getString("gameServer"));
        assertEquals("logout", r.get(3).getString("eventID"));
        // The logout record keeps the userID of the login before it.
        assertEquals("u1", r.get(3).getString("userID"));
    }

    @Test
    public void sameUserLoggingInAgainIsTheUserLoggedOut() throws Exception {
        CAAgent.init(app, "app1", "store1", "cocos");
        CAUser.loginSuccess("u1");
        CAAgent.onResume(app);
        // Waits until play time has started, so that the second login happens with time on the
        // clock.
        await(() -> CAAgent.sharedInstance().getPlayTime() > 0);
        CAUser.loginSuccess("u1");
        CAUser.logout();
        // Five records: init, login, the logout written by logging in again as u1, the second
        // login, and the explicit logout.
        List<JSONObject> r = awaitRecords(5);
        assertEquals("logout", r.get(2).getString("eventID"));
        assertEquals("logout", r.get(4).getString("eventID"));
        assertEquals("u1", r.get(4).getString("userID"));
    }

    @Test
    public void missingVersionNameAnswersNullEachTime() {
        // Clears the version name in the shadowed package info, so the app appears to have none.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = null;
        assertNull(AppInfo.getAppVersionName(app));
        // Asked twice, so that anything kept from the first call cannot turn the second answer
        // into something other than null.
        assertNull(AppInfo.getAppVersionName(app));
    }

    @Test
    public void feeAdsAndCustomEvents() throws Exception {
        CAAgent.init(app, "app1", "store1", "cocos");
        CAFee.feeSuccess("6", "o1", "card", "gem", "CNY");
        CAAds.complete("ad1", "30", "10");
        CAEvent.onEventStart("boss");
        CACustomEvent.onFailed("quest", "{\"step\":3}", "timeout");
        List<JSONObject> r = awaitRecords(5);
        assertEquals("pay", r.get(1).getString("eventID"));
        // A successful fee is stored as a "pay" event tagged "successed", with the amount and
        // order under eventValue.
        assertEquals("successed", r.get(1).getString("expendTag"));
        assertEquals("o1", r.get(1).getJSONObject("eventValue").getString("orderID"));
        assertEquals("6", r.get(1).getJSONObject("eventValue").getString("currencyAmount"));
        assertEquals("advertising", r.get(2).getString("eventID"));
        // The second argument of CAAds.complete is stored as timeLong.
        assertEquals("30", r.get(2).getJSONObject("eventValue").getString("timeLong"));
        assertEquals("boss", r.get(3).getString("eventID"));
        assertEquals("started", r.get(3).getString("eventTag"));
        assertEquals("quest", r.get(4).getString("eventID"));
        assertEquals("timeout", r.get(4).getString("eventFailDesc"));
        // The custom event's JSON text is parsed into eventValue, so step reads back as the number
        // 3.
        assertEquals(3, r.get(4).getJSONObject("eventValue").getInt("step"));
    }

    @Test
    public void callsBeforeInitQueueNothing() throws Exception {
        CAUser.loginStart();
        CAFee.feeBegin("6", "o1", "card", "gem", "CNY");
        CAAds.begin("ad1");
        CAEvent.onEvent("boss");
        CACustomEvent.onStarted("quest", new JSONObject());
        CAAgent.init(app, "app1", "store1", "cocos");
        // The first record after the calls made before init is init itself, so those calls stored
        // nothing ahead of it.
        assertEquals("init", awaitRecords(1).get(0).getString("eventID"));
    }

    @Test
    public void emptyBlankOrReservedIdsSendOnlyErrors() throws Exception {
        CAAgent.init(app, "app1", "store1", "cocos");
        CAAds.begin("");
        CAEvent.onEvent("   ");
        CACustomEvent.onSuccess("pay", new JSONObject());
        CAUser.loginSuccess(null);
        // Four bad calls give four error records at indexes 1 to 4, in call order; the reserved
        // custom id "pay" gets the eventID message.
        List<JSONObject> r = awaitRecords(5);
        String[] messages = {"id would not be an empty string!", "eventName would not be an empty string!",
                "eventID would not be an empty string!", "uid would not be an empty string!"};
        for (int i = 0; i < messages.length; i++) {
            assertEquals("error", r.get(i + 1).getString("eventID"));
            assertEquals(messages[i], r.get(i + 1).getJSONObject("eventValue").getString("message"));
        }
    }

    @Test
    public void configChangeAtInitLogsOldUserOut() throws Exception {
        CAAgent.init(app, "app1", "store1", "cocos");
        CAUser.loginSuccess("u1");
        CAAgent.onResume(app);
        // Polls the playTime row in the SQLite table until it holds a positive count.
        await(() -> SQLiteUtil.queryInfoFromTable("playTime") != null
                && Integer.parseInt(SQLiteUtil.queryInfoFromTable("playTime")) > 0);
        // Initializing again with a different store ends the old session, giving four records:
        // init, login, logout, then the new init.
        CAAgent.init(app, "app1", "store2", "cocos");
        List<JSONObject> r = awaitRecords(4);
        JSONObject logout = r.get(2);
        assertEquals("logout", logout.getString("eventID"));
        assertEquals("u1", logout.getString("userID"));
        // The logout still carries the store of the first init and the time spent online before
        // the change.
        assertEquals("store1", logout.getString("store"));
        assertTrue(logout.getLong("onlineDuration") > 0);
        assertEquals("init", r.get(3).getString("eventID"));
        assertEquals("store2", r.get(3).getString("store"));
        // The new init starts with no logged-in user, so userID is empty.
        assertEquals("", r.get(3).getString("userID"));
    }
}
