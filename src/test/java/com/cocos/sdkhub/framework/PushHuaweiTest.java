/*
 * Exercises the PushHuawei plugin by calling its methods and reading back the results it reports
 * to the native side, which show up as log entries under the tag "SDKHubNative". setUp starts the
 * app first, then creates the plugin by its class name through PluginWrapper. next drains the main
 * looper and scans the log, queuing each "OnPushResult" line for this plugin. expect takes the
 * oldest queued result and checks its code. Results are consumed strictly in arrival order, so the
 * expect calls in each test must follow the order in which the plugin reports.
 */
package com.cocos.sdkhub.framework;

import static com.cocos.sdkhub.framework.AdsHuaweiTest.info;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.sdkhub.framework.huaweihms.PushHuawei;

import org.cocos2dx.javascript.AppStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushHuaweiTest {
    private PushHuawei push;
    /**
     * Holds "code message" strings in arrival order. One log pass can capture several results, and
     * later next calls take those first, before polling again.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        AppStart.start();
        push = (PushHuawei) PluginWrapper.initPlugin("com.cocos.sdkhub.framework.huaweihms.PushHuawei");
    }

    /** Waits for the next push result to reach the native side; gives its code and message. */
    private String[] next() throws InterruptedException {
        // Allows up to 500 rounds, sleeping 10 ms only while nothing is queued, so a missing
        // result fails after roughly five seconds plus idle time.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKHubNative")) {
                // A limit of 4 keeps the whole message in parts[3], spaces included. For example,
                // "OnPushResult <plugin> 50118 deleteToken success" gives a message of
                // "deleteToken success".
                String[] parts = item.msg.split(" ", 4);
                if (parts[0].equals("OnPushResult") && parts[1].equals("com/cocos/sdkhub/framework/huaweihms/PushHuawei16")) {
                    results.add(parts[2] + " " + parts[3]);
                }
            }
            // Clearing the log stops the next round from queuing the same entries a second time.
            ShadowLog.clear();
            Thread.sleep(results.isEmpty() ? 10 : 0);
        }
        assertTrue("no push result", !results.isEmpty());
        // Splitting at the first space separates code from message: "50118 deleteToken success"
        // becomes {"50118", "deleteToken success"}.
        return results.remove(0).split(" ", 2);
    }

    private String expect(int code) throws InterruptedException {
        String[] result = next();
        // On a mismatch the failure message shows the whole result, not just the code.
        assertEquals(String.join(" ", result), String.valueOf(code), result[0]);
        return result[1];
    }

    @Test
    public void tokensMadeOnTheDevice() throws InterruptedException {
        push.startPush();
        // The token comes back as the message of code 1, so it can be compared with later tokens.
        String token = expect(1);
        push.getToken("subject1");
        String subjectToken = expect(50116);
        assertNotEquals(token, subjectToken);
        push.deleteToken("subject1");
        assertEquals("deleteToken success", expect(50118));
        push.closePush();
        expect(3);
        push.startPush();
        assertNotEquals(token, expect(1));
        // An empty subject gives 50117, where "subject1" gave 50116.
        push.getToken("");
        expect(50117);
    }

    @Test
    public void tagsOneResultPerTopic() throws InterruptedException {
        // Two topics produce two separate results, 9 and then 10, one for each topic in list
        // order.
        push.setTags(new ArrayList<>(Arrays.asList("news", "bad topic!")));
        expect(9);
        expect(10);
        push.delTags(new ArrayList<>(Arrays.asList("news")));
        expect(11);
    }

    @Test
    public void switchesAndIds() throws InterruptedException {
        push.turnOnPush();
        expect(50100);
        push.turnOffPush();
        expect(50102);
        // Passing 1 enables auto-init, which isAutoInitEnabled then reports as true.
        push.setAutoInitEnabled(1);
        expect(50114);
        assertTrue(push.isAutoInitEnabled());
        push.getOdid();
        expect(50108);
        push.getAAID();
        String aaid = expect(50110);
        push.deleteAAID();
        expect(50112);
        push.getAAID();
        // After deleteAAID, a new getAAID call must return a different identifier.
        assertNotEquals(aaid, expect(50110));
    }

    @Test
    public void profilesNeedAnId() throws InterruptedException {
        // A profile with an id gives 50120. A missing id, or an empty one even with a subjectId,
        // gives 50121.
        push.addProfile(info("type", "CUSTOM_PROFILE", "profileId", "p1"));
        expect(50120);
        push.addProfile(info("type", "CUSTOM_PROFILE"));
        expect(50121);
        push.addProfile(info("type", "HUAWEI_PROFILE", "profileId", "", "subjectId", "s1"));
        expect(50121);
        push.deleteProfile(info("profileId", "p1"));
        expect(50122);
    }

    @Test
    public void upstreamMessageCarriesItsData() {
        // Only "level" ends up in the data JSON; messageId and ttl appear as their own fields, and
        // sendMode does not show in the logged line at all.
        push.sendMessage(info("messageId", "m1", "ttl", "60", "sendMode", "1", "level", "3"));
        shadowOf(Looper.getMainLooper()).idle();
        String sent = ShadowLog.getLogsForTag("HmsMessaging").get(0).msg;
        assertEquals("send to push.hcm.upstream id m1 ttl 60 data {\"level\":\"3\"}", sent);
    }
}
